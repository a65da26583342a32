package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class PropertyImage {
  public long id;
  public long imageId;

  /**
   * The URL is read from "image_url". id and imageId are kept as separate values.
   */
  @SerializedName(value = "image_url")
  public String path;

  public PropertyImage(long id, String path, long imageId) {
    this.id = id;
    this.path = path;
    this.imageId = imageId;
  }
}
