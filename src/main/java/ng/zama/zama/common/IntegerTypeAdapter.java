/*
 * Gson deserializer for Integer that turns blank text and any value it cannot read into 0 instead
 * of failing.
 */
package ng.zama.zama.common;

import java.lang.reflect.Type;

public class IntegerTypeAdapter implements com.google.gson.JsonDeserializer {

  @Override
  public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    return readInteger(json, typeOfT, context);
  }

  public Integer readInteger(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    try {
      String str = json.getAsString();
      if (str == null || str.isEmpty()) {
        // Empty text gives 0 without attempting a parse.
        return 0;
      }
      return json.getAsInt();
    }
    catch (Exception e) {
      // Non-numeric text such as "abc" or "1.5", and JSON null, all end here and become 0.
      return 0;
    }
  }
}
