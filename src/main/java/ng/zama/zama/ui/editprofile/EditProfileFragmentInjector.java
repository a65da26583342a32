package ng.zama.zama.ui.editprofile;

import androidx.appcompat.app.e_2;
import androidx.lifecycle.x;

import com.b.a.t;

/**
 * Static setters that write straight into the fragment's injected fields, with no null check.
 */
public final class EditProfileFragmentInjector {
  public static void setHostActivity(EditProfileFragment instance,
      e_2 hostActivity) {
    instance.activity = hostActivity;
  }

  public static void setViewModelFactory(EditProfileFragment instance,
      x.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setImageLoader(EditProfileFragment instance, t imageLoader) {
    instance.picasso = imageLoader;
  }
}
