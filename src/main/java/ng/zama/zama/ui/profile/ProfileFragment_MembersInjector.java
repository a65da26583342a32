/*
 * Three static setters, each storing its argument into one ProfileFragment field as given, with no
 * null check; they touch separate fields, so their order among themselves does not matter.
 */
package ng.zama.zama.ui.profile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

/**
 * Static setters write ProfileFragment's package-private fields directly. They must run before the
 * fragment's onCreate(Bundle).
 */
public final class ProfileFragment_MembersInjector {
    public static void injectViewModelFactory(ProfileFragment profileFragment, ViewModelProvider.Factory factory) {
        profileFragment.viewModelFactory = factory;
    }

    public static void injectActivity(ProfileFragment profileFragment, AppCompatActivity activity) {
        profileFragment.activity = activity;
    }

    public static void injectPicasso(ProfileFragment profileFragment, Picasso picasso) {
        profileFragment.picasso = picasso;
    }
}
