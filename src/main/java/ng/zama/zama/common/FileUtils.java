/*
 * Resolves a Uri the user picked to a File that can be uploaded. getFile first tries the real path
 * from getPath, which is either the path of a file Uri or the data column a content Uri's provider
 * reports, and uses that path only when the file is readable. Otherwise it streams the content
 * into the cache directory under a name from getFileName. Failures are printed and turned into
 * null, so callers must check the result.
 */
package ng.zama.zama.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns picked content Uris into files that can be uploaded.
 */
public class FileUtils {

    /**
     * The file system path behind the Uri: the path of a file Uri, or the media store's data
     * column of a content Uri. Null when the provider does not expose one.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // The cursor is closed by try-with-resources on every path. A provider that rejects
            // the data column can throw at query time; that is caught, and the method then returns
            // null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The file behind the Uri. When it has no readable path, its content is copied into a file in
     * the cache directory, named after the content's display name. Null if it cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        String path = getPath(context, uri);
        if (path != null) {
            File file = new File(path);
            if (file.canRead()) {
                return file;
            }
        }
        // The copy overwrites any cache file with the same name, so picking two files that are
        // both named photo.jpg leaves only the second copy.
        File copy = new File(context.getCacheDir(), getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // A null stream from the resolver means there is nothing to copy, so the method
            // returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1. Example: a 20,000-byte image takes
            // three reads, of 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return copy;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the display name the provider reports, falls back to the last path segment, and
     * finally to "upload_" followed by the current time in milliseconds.
     */
    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "upload_" + System.currentTimeMillis();
        }
        // Only the last segment, so a name can never leave the cache directory.
        return new File(name).getName();
    }
}
