/*
 * Runs the app once at 360x640 dp, xhdpi, with native graphics. It starts the stub server, creates
 * three sample listings through one owner account and builds MainActivity through its full
 * lifecycle. Then it visits each bottom navigation tab, draws the window into a PNG and prints
 * every visible text.
 */
package ng.zama.zama;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.FileOutputStream;
import java.io.IOException;

import ng.zama.zama.ui.Listings;
import ng.zama.zama.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in with a few
 * sample listings, launches
 * MainActivity under Robolectric, and for the opening Search tab and then each other tab saves a
 * screenshot under target/ and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws IOException {
        System.out.println(Backend.start().urls());
        listSamples();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        show(activity, "search");
        // nav_search comes last, but the loop stops before it because the Search tab is already
        // shown at launch.
        int[] tabs = {R.id.nav_home, R.id.nav_sell, R.id.nav_more, R.id.nav_search};
        String[] names = {"home", "sell", "more", "search"};
        for (int i = 0; i < tabs.length - 1; i++) {
            nav.setSelectedItemId(tabs[i]);
            show(activity, names[i]);
        }
    }

    /** A few listings around Lagos, so that a new user finds the map and the Home tab filled. */
    private static void listSamples() {
        // The owner's token from this confirmed account is used for all three listings.
        String owner = Backend.confirmedUser(4, "sample.owner@listings.example", "sample123");
        Listings.create(owner, Listings.home("Two-bedroom flat in Ikeja", 36, 1_800_000, 2, 6.6014, 3.3527));
        Listings.create(owner, Listings.home("Family house in Lekki", 37, 4_500_000, 4, 6.4449, 3.4727));
        Listings.create(owner, Listings.home("Studio on Victoria Island", 38, 2_500_000, 1, 6.4301, 3.4196));
    }

    private static void show(MainActivity activity, String name) throws IOException {
        // Runs the looper for a fixed 1.5 s of real time; the condition is the clock itself, so it
        // never hits waitFor's ten-second timeout.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor("the screen to load", () -> System.currentTimeMillis() > end);
        // Drawing the decor view captures the whole window, bottom navigation included.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        String file = "target/screen-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " tab: " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or fully off-screen view is skipped with its whole subtree, so only visible
        // text is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Texts are printed depth-first in child order.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
