package ng.zama.zama.common;

import java.lang.reflect.Type;

public class LongTypeAdapter implements com.google.a.k {

  @Override
  public Object a(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    return readLong(json, typeOfT, context);
  }

  /**
   * Null or empty text gives 0L, and any exception also gives 0L instead of failing the parse.
   */
  public Long readLong(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    try {
      String str = json.b();
      if (str == null || str.isEmpty()) {
        return 0L;
      }

      return json.d();
    } catch (Exception e) {
      return 0L;
    }
  }
}
