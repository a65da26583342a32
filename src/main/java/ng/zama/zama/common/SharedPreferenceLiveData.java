/*
 * Exposes a single SharedPreferences key as LiveData. When the first observer becomes active, it
 * reads the current value and registers a change listener. The listener re-reads and publishes the
 * value only when this key changes, and onInactive unregisters it. Subclasses supply readValue to
 * fetch the value with the right type.
 */
package ng.zama.zama.common;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {
  private final SharedPreferences preferences;
  private final String key;
  private final T defaultValue;
  /**
   * Kept in a field because SharedPreferences holds registered listeners only weakly. Without a
   * strong reference here, the listener could be collected and never called.
   */
  private final SharedPreferences.OnSharedPreferenceChangeListener listener;

  public SharedPreferenceLiveData(SharedPreferences sharedPrefs, String key, T defValue) {
    // Null preferences or a null key throw at once. The default value may be null at this level.
    Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
    Intrinsics.checkParameterIsNotNull(key, "key");

    this.preferences = sharedPrefs;
    this.key = key;
    this.defaultValue = defValue;

    this.listener =
        new SharedPreferences.OnSharedPreferenceChangeListener() {
          @Override
          public final void onSharedPreferenceChanged(SharedPreferences current, String key) {
            // areEqual is null-safe, and changes to any other key are ignored.
            if (Intrinsics.areEqual(key, SharedPreferenceLiveData.this.getKey())) {
              // SharedPreferences calls its listeners on the main thread, which is where setValue
              // must be called.
              dispatchValue(SharedPreferenceLiveData.this,
                  SharedPreferenceLiveData.this.readValue(key, SharedPreferenceLiveData.this.getDefaultValue()));
            }
          }
        };
  }

  public abstract T readValue(String key, T defaultValue);

  @Override
  protected void onActive() {
    super.onActive();
    // Reading on activation gives observers the current value, including changes made while no
    // listener was registered.
    this.setValue(this.readValue(this.key, this.defaultValue));
    this.preferences.registerOnSharedPreferenceChangeListener(this.listener);
  }

  @Override
  protected void onInactive() {
    // Mirrors the registration in onActive(), so the preferences stop calling back.
    preferences.unregisterOnSharedPreferenceChangeListener(this.listener);
    super.onInactive();
  }

  public final SharedPreferences getPreferences() {
    return this.preferences;
  }

  public final String getKey() {
    return this.key;
  }

  public final T getDefaultValue() {
    return this.defaultValue;
  }

  public static final void dispatchValue(SharedPreferenceLiveData liveData, Object value) {
    // A static route to setValue, which is protected in LiveData, for use from the anonymous
    // listener.
    liveData.setValue(value);
  }
}
