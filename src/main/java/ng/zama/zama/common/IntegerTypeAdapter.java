package ng.zama.zama.common;

import java.lang.reflect.Type;

public class IntegerTypeAdapter implements com.google.a.k {

  @Override
  public Object a(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    return readInteger(json, typeOfT, context);
  }

  /**
   * Null or empty text gives 0, and any exception also gives 0, so malformed values silently
   * become 0.
   */
  public Integer readInteger(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    try {
      String str = json.b();
      if (str == null || str.isEmpty()) {
        return 0;
      }
      return json.e();
    }
    catch (Exception e) {
      return 0;
    }
  }
}
