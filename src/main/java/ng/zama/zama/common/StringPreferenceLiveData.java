package ng.zama.zama.common;

import android.content.SharedPreferences;

public final class StringPreferenceLiveData extends SharedPreferenceLiveData<String> {
  @Override
  public String readValue(String key, String defValue) {
    c.c.b.g_2.b(key, "key");
    c.c.b.g_2.b(defValue, "defValue");
    // Returns defValue when the key is absent.
    String value = this.getPreferences().getString(key, defValue);
    c.c.b.g_2.a(value, "sharedPrefs.getString(key, defValue)");
    return value;
  }

  /**
   * Java requires super() first, so the base class receives the arguments before this
   * constructor's own checks run.
   */
  public StringPreferenceLiveData(SharedPreferences sharedPrefs, String key,
                                  String defValue) {
    super(sharedPrefs, key, defValue);
    c.c.b.g_2.b(sharedPrefs, "sharedPrefs");
    c.c.b.g_2.b(key, "key");
    c.c.b.g_2.b(defValue, "defValue");
  }
}
