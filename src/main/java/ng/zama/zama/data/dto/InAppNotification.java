/*
 * Notification whose id, message, read flag and creation date are set once in the constructor and
 * then only read through getters. The date comes from the created_at key and is kept as raw text.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class InAppNotification {
  @SerializedName(value = "created_at")
  private String createdDate;

  private long id;

  private String message;

  private boolean isRead;

  public InAppNotification(long id, String message, boolean isRead, String createdDate) {
    this.id = id;
    this.message = message;
    this.isRead = isRead;
    this.createdDate = createdDate;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public long getId() {
    return id;
  }

  public String getMessage() {
    return message;
  }

  public boolean isRead() {
    return isRead;
  }
}
