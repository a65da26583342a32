/*
 * String version of SharedPreferenceLiveData that reads its key with getString and keeps the base
 * class's activation and change handling.
 */
package ng.zama.zama.common;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class StringPreferenceLiveData extends SharedPreferenceLiveData<String> {
  @Override
  public String readValue(String key, String defValue) {
    Intrinsics.checkParameterIsNotNull(key, "key");
    // A null default throws here, so every stored or default value returned is non-null.
    Intrinsics.checkParameterIsNotNull(defValue, "defValue");
    // getString throws ClassCastException if the key holds a non-String value.
    String value = this.getPreferences().getString(key, defValue);
    Intrinsics.checkExpressionValueIsNotNull(value, "sharedPrefs.getString(key, defValue)");
    return value;
  }

  public StringPreferenceLiveData(SharedPreferences sharedPrefs, String key,
                                  String defValue) {
    super(sharedPrefs, key, defValue);
    // The base constructor has already stored the values. The default is checked for null only
    // here, after being stored.
    Intrinsics.checkParameterIsNotNull(sharedPrefs, "sharedPrefs");
    Intrinsics.checkParameterIsNotNull(key, "key");
    Intrinsics.checkParameterIsNotNull(defValue, "defValue");
  }
}
