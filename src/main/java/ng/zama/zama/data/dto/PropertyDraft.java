package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class PropertyDraft {
  /**
   * The id is read from "draft_id" or "id". The listing data itself sits in draft.
   */
  @SerializedName(value = "draft_id", alternate = {"id"})
  public long id;
  public String createdAt;
  public Property draft;

  @Override
  public String toString() {
    return "PropertyDraft{" +
        "id=" + id +
        ", draft=" + draft +
        ", createdAt='" + createdAt + '\'' +
        '}';
  }
}
