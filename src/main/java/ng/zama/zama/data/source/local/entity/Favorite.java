/*
 * Pairs a favorite's id with its data kept as a raw JSON string. Both are fixed at construction,
 * and toString prints them together.
 */
package ng.zama.zama.data.source.local.entity;

public class Favorite {

  private long favoriteId;
  private String jsonString;

  public Favorite(long favoriteId, String jsonString) {
    this.favoriteId = favoriteId;
    this.jsonString = jsonString;
  }

  public long getFavoriteId() {
    return favoriteId;
  }

  public String getJsonString() {
    return jsonString;
  }

  @Override
  public String toString() {
    return "Favorite{" + "id=" + favoriteId + ", jsonString='" + jsonString + '\'' + '}';
  }
}
