/*
 * Holds the result of an upload, reading id and URL from either image or video keys, plus progress
 * and completion fields.
 */
package ng.zama.zama.data.dto;

import com.google.gson.annotations.SerializedName;

public class UploadResponse {
    /**
     * One field serves both media kinds, so a video_url also lands in imageUrl.
     */
    @SerializedName(value = "image_id", alternate = "video_id") public long   id;
    @SerializedName(value = "image_url", alternate = "video_url") public String imageUrl;

    public String createdAt;

    public double  progress;
    public boolean uploadComplete;

    @Override
    public String toString() {
        return "UploadResponse{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", progress=" + progress +
                ", uploadComplete=" + uploadComplete +
                '}';
    }
}
