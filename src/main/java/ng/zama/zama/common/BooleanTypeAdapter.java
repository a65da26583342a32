package ng.zama.zama.common;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements com.google.a.k {

  @Override
  public Object a(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    return readBoolean(json, typeOfT, context);
  }

  /**
   * Any result other than 1 gives false; on an exception the fallback is true only for text equal
   * to "true", ignoring case.
   */
  public Boolean readBoolean(com.google.a.l json, Type typeOfT, com.google.a.j context) {
    try {
      return json.e() == 1;
    }
    catch (Exception e) {
      return Boolean.valueOf(String.valueOf(json));
    }
  }
}
