// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper.CropImageActivity).
// Crops the source image to its centred square at once (no interactive crop window), writes it as
// a JPEG into the app's cache and returns its file Uri with RESULT_OK, or the error with result
// code 204. Needs an <activity> entry in the app manifest, as the library's does.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Intent result = new Intent();
        try {
            Uri cropped = cropToSquare(source);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, cropped, null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, null, e));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        // Unlike the library's screen, which returns RESULT_CANCELED when the user backs out, this
        // one sets OK or 204 before finishing.
        finish();
    }

    private Uri cropToSquare(Uri source) throws IOException {
        if (source == null) throw new IOException("No image to crop");
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // The library applies the image's EXIF orientation; this decode does not, so a
            // sideways-stored photo stays sideways.
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Failed to decode image: " + source);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        Bitmap square = Bitmap.createBitmap(bitmap, left, top, side, side);
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("Failed to write cropped image");
            }
        }
        return Uri.fromFile(out);
    }
}
