/*
 * Static setters that give an EditProfileFragment its host activity, ViewModel factory and Picasso
 * loader by writing straight into its fields; each call overwrites the field, so a later value
 * replaces an earlier one.
 */
package ng.zama.zama.ui.editprofile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;

public final class EditProfileFragmentInjector {
  public static void setHostActivity(EditProfileFragment instance,
      AppCompatActivity hostActivity) {
    instance.activity = hostActivity;
  }

  public static void setViewModelFactory(EditProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setImageLoader(EditProfileFragment instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }
}
