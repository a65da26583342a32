/*
 * Tracks one image through upload: its local Uri, the running RxJava upload as a Disposable,
 * progress, failure and deletion flags, and the server id and URL.
 */
package ng.zama.zama.data.dto;

import android.net.Uri;

import io.reactivex.disposables.Disposable;

import ng.zama.zama.common.StringUtils;

public class ZamaFile {
    public long     id;
    public String   imageUrl;
    public double   uploadProgress;
    public boolean  isDeleted;
    public boolean  uploadFailed;
    public Uri      uri;
    public Disposable uploadRequest;

    /**
     * Copies the path and id from a property image, so the new entry counts as uploaded when both
     * are valid.
     */
    public static ZamaFile fromPropertyImage(PropertyImage propertyImage) {
        ZamaFile zamaFile = new ZamaFile();
        zamaFile.imageUrl = propertyImage.path;
        zamaFile.id = propertyImage.id;
        return zamaFile;
    }

    /**
     * Needs both a non-empty URL and a positive id; id 0 with a URL is not uploaded.
     */
    public boolean isUploaded() {
        return !StringUtils.isNullOrEmpty(imageUrl) && id > 0;
    }

    @Override
    public String toString() {
        return "ZamaFile{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", uploadProgress=" + uploadProgress +
                ", isDeleted=" + isDeleted +
                ", uploadFailed=" + uploadFailed +
                '}';
    }
}
