/*
 * Robolectric tests cover picture and video handling on the edit-profile screen, reusing
 * EditProfileActivityTest's sign-in, open and click helpers. The Gallery provider, registered
 * under the authority "gallery.test", reports MIME types by file extension, and png serves a real
 * bitmap under a content Uri, so the screen's type check and crop flow both run. answer and crop
 * play back the results of the activities the screen starts for a result: first the chooser, then
 * CropImageActivity. Uploaded files are checked by fetching their URL over HTTPS, with a 200 while
 * a file exists and a 404 after it is deleted.
 */
package ng.zama.zama.ui.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import io.reactivex.plugins.RxJavaPlugins;

import ng.zama.zama.Backend;
import ng.zama.zama.R;

import static ng.zama.zama.ui.editprofile.EditProfileActivityTest.click;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditProfileMediaTest {

    /** The gallery: names the type of its content Uris by extension. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true marks the provider as loaded when Robolectric sets it up.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) {
            // Only paths ending in ".gif" report image/gif; every other path is reported as
            // image/png.
            return uri.getPath().endsWith(".gif") ? "image/gif" : "image/png";
        }
        /**
         * The tests rely only on getType and on the input streams registered in png, so query
         * returns no cursor.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Reuses the other test class's setup so Backend is started here too.
        new EditProfileActivityTest().setUp();
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // The storage write permission is granted before each test, so permission checks on the
        // screen pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the bytes into the app's cache directory under the name, replacing any earlier file
     * of that name.
     */
    static File cacheFile(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** A small PNG the gallery hands out under content://gallery.test/{name}. */
    static Uri png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://gallery.test/" + name);
        // Every read of the Uri through the content resolver opens a fresh stream on the cached
        // file; a missing file fails the test with an AssertionError.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    /** Answers the next activity the screen started for a result with the given data. */
    static Intent answer(Activity a, Intent data) {
        // The screen must already have started an activity for a result; that start is answered
        // with RESULT_OK and the data, and its intent is returned so the caller can check what was
        // launched.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    /** Runs the crop screen the app started and hands its result back. */
    static void crop(Activity a) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // Runs the crop activity from the app's own intent, then hands its actual result code and
        // intent back to the screen.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    static int status(String url) throws IOException {
        // The cast requires an https URL, and the socket factory comes from StubServer's client
        // SSL context.
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        c.setSSLSocketFactory(StubServer.clientSslContext().getSocketFactory());
        return c.getResponseCode();
    }

    static JsonObject me(String token) {
        return Backend.call("GET", "me", token, null).getAsJsonObject("data");
    }

    @Test
    public void aPickedPictureIsCroppedPreviewedUploadedAndSaved() throws IOException {
        String token = EditProfileActivityTest.signIn(4, null);
        EditProfileActivity a = EditProfileActivityTest.open(false);
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        Uri face = png("face.png");

        click(a.findViewById(R.id.btn_pick_picture));
        // The first activity started is a chooser, and it is answered with the gallery Uri.
        Intent pick = answer(a, new Intent().setData(face));
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // After the pick the screen starts the crop, and the upload runs after the crop result
        // comes back, shown in tv_upload_progress.
        crop(a);
        TextView progress = a.findViewById(R.id.tv_upload_progress);
        Backend.waitFor("the upload to end", () -> progress.getVisibility() != View.VISIBLE);

        click(a.findViewById(R.id.btn_submit));
        Backend.waitFor("the screen to close", a::isFinishing);
        String url = me(token).get("image_url").getAsString();
        // The saved image URL ends in ".jpg" even though a PNG was picked, because the cropped
        // output is what gets uploaded.
        assertTrue(url, url.endsWith(".jpg"));
        assertEquals(HttpURLConnection.HTTP_OK, status(url));
    }

    @Test
    public void aPictureThatIsNotJpgOrPngIsRefused() throws IOException {
        EditProfileActivityTest.signIn(4, null);
        EditProfileActivity a = EditProfileActivityTest.open(false);
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        cacheFile("anim.gif", new byte[]{'G', 'I', 'F', '8', '9', 'a'});

        click(a.findViewById(R.id.btn_pick_picture));
        // No stream is registered for this Uri, so the refusal rests only on the image/gif type
        // from Gallery.
        answer(a, new Intent().setData(Uri.parse("content://gallery.test/anim.gif")));
        assertEquals(a.getString(R.string.select_jpg_or_png), ShadowToast.getTextOfLatestToast());
        // After the refusal, no crop activity may be started.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void aPickedVideoUploadsWithProgressPlaysAndDeleteRemovesIt() throws IOException {
        // Role 3 signs in through the agent path; the video tests use this account.
        EditProfileActivityTest.signIn(3, null);
        EditProfileActivity a = EditProfileActivityTest.open(false);
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        // 64 KiB of zero bytes behind a file Uri, so Gallery is not involved in the video tests.
        File clip = cacheFile("clip.mp4", new byte[64 * 1024]);
        TextView label = a.findViewById(R.id.tv_upload_video);
        View wrapper = a.findViewById(R.id.video_wrapper);
        assertEquals(View.GONE, wrapper.getVisibility());

        click(label);
        Intent pick = answer(a, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // While uploading, the label shows the picked file's name in place of its prompt.
        assertEquals("clip.mp4", label.getText().toString());
        TextView status = a.findViewById(R.id.tv_video_upload_status);
        // Progress text ending in "%" shows the upload reported progress before it finished.
        Backend.waitFor("the progress", () -> status.getText().toString().endsWith("%"));
        Backend.waitFor("the player", () -> wrapper.getVisibility() == View.VISIBLE);
        PlayerView playerView = a.findViewById(R.id.videoView);
        // Reads the Uri of the player's media source to find where the uploaded video is served.
        String url = ((ExtractorMediaSource) ((SimpleExoPlayer) playerView.getPlayer()).getMediaSource()).getUri().toString();
        assertTrue(url, url.endsWith(".mp4"));
        assertEquals(HttpURLConnection.HTTP_OK, status(url));

        click(a.findViewById(R.id.btn_delete_video));
        Backend.waitFor("the video to go", () -> wrapper.getVisibility() == View.GONE);
        assertEquals(a.getString(R.string.select_video_file), label.getText().toString());
        // Deleting the video restores the prompt and removes the file from the server, so the URL
        // now gives 404.
        assertEquals(HttpURLConnection.HTTP_NOT_FOUND, status(url));
    }

    @Test
    public void aFailedVideoUploadCanBeRetriedAndARunningOneCancelled() throws IOException {
        String token = EditProfileActivityTest.signIn(3, null);
        Context app = RuntimeEnvironment.getApplication();
        EditProfileActivity a = EditProfileActivityTest.open(false);
        Backend.waitFor("the form", () -> a.findViewById(R.id.et_first_name) != null);
        File clip = cacheFile("tour.mp4", new byte[64 * 1024]);
        TextView label = a.findViewById(R.id.tv_upload_video);
        TextView status = a.findViewById(R.id.tv_video_upload_status);
        TextView button = a.findViewById(R.id.btn_cancel_retry_video_upload);
        View statusGroup = a.findViewById(R.id.group_video_upload_status);
        View wrapper = a.findViewById(R.id.video_wrapper);

        // The session ends during the upload: the server refuses it.
        app.getSharedPreferences("Zama", Context.MODE_PRIVATE).edit().putString("API_TOKEN_KEY", "expired").commit();
        click(label);
        answer(a, new Intent().setData(Uri.fromFile(clip)));
        Backend.waitFor("the failure", () -> status.getText().toString().equals(a.getString(R.string.upload_failed)));
        assertEquals(a.getString(R.string.retry), button.getText().toString());
        assertEquals(View.VISIBLE, statusGroup.getVisibility());

        // Restoring the token before tapping retry shows that retry re-sends the same file with
        // the current token.
        app.getSharedPreferences("Zama", Context.MODE_PRIVATE).edit().putString("API_TOKEN_KEY", token).commit();
        click(button);
        Backend.waitFor("the player", () -> wrapper.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, statusGroup.getVisibility());
        click(a.findViewById(R.id.btn_delete_video));
        Backend.waitFor("the video to go", () -> wrapper.getVisibility() == View.GONE);

        // A new upload cancelled at once never reaches the player, nor the saved profile, and
        // its interrupted request's error is not handed on (on a device that ends the app).
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Collects errors RxJava could not deliver, which would otherwise go to its global
        // handler.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            click(label);
            answer(a, new Intent().setData(Uri.fromFile(clip)));
            // The same button cancels while an upload is running, so this tap cancels the upload
            // just started.
            click(button);
            assertEquals(View.GONE, statusGroup.getVisibility());
            assertEquals(a.getString(R.string.select_video_file), label.getText().toString());
            click(a.findViewById(R.id.btn_submit));
            Backend.waitFor("the screen to close", a::isFinishing);
            assertEquals(View.GONE, wrapper.getVisibility());
            // The cancelled video must not reach the saved profile, so video_url stays JSON null.
            assertTrue(me(token).get("video_url").isJsonNull());
            // Waits up to 2 seconds for a stray error; reaching the deadline with the list still
            // empty is the expected outcome.
            long end = System.currentTimeMillis() + 2000;
            Backend.waitFor("the cancelled upload to end", () -> !undelivered.isEmpty() || System.currentTimeMillis() > end);
            assertEquals(Collections.emptyList(), undelivered);
        } finally {
            // Clears the handler so later tests go back to RxJava's default error handling.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
