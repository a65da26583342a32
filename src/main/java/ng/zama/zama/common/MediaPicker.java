/*
 * Builds the request for picking an image and reads the result: getPickIntent offers only openable
 * image content, so the Uri that getPickedUri returns can be opened as a stream.
 */
package ng.zama.zama.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that lets the user pick an image and reads the picked image back from the
 * result.
 */
public class MediaPicker {

    /**
     * An intent for any app that can hand out an image, wrapped in a chooser.
     */
    public static Intent getPickIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A null title lets the system show its default chooser title.
        return Intent.createChooser(intent, null);
    }

    /**
     * The Uri of the picked image, or null when the result carries none.
     */
    public static Uri getPickedUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }
}
