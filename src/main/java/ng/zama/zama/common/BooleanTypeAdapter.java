/*
 * Gson deserializer that reads a JSON value as a Boolean. Numbers count as true only when they
 * equal 1, and anything that is not a number is read as text.
 */
package ng.zama.zama.common;

import java.lang.reflect.Type;

public class BooleanTypeAdapter implements com.google.gson.JsonDeserializer {

  @Override
  public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    return readBoolean(json, typeOfT, context);
  }

  public Boolean readBoolean(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
    try {
      // Any other number, such as 0 or 2, gives false. A value that cannot be read as an int
      // throws and falls through to the text path.
      return json.getAsInt() == 1;
    }
    catch (Exception e) {
      // Boolean.valueOf gives true only for "true", ignoring case, so text such as "yes" gives
      // false.
      return Boolean.valueOf(json.getAsString());
    }
  }
}
