package ng.zama.zama.common;

import java.lang.reflect.Type;

public class LongTypeAdapter implements com.google.gson.JsonDeserializer {

  @Override
  public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    return readLong(json, typeOfT, context);
  }

  /**
   * Null or empty text gives 0L, and any exception also gives 0L instead of failing the parse.
   */
  public Long readLong(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    try {
      String str = json.getAsString();
      if (str == null || str.isEmpty()) {
        return 0L;
      }

      return json.getAsLong();
    } catch (Exception e) {
      return 0L;
    }
  }
}
