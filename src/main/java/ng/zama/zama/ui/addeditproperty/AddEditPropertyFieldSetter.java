package ng.zama.zama.ui.addeditproperty;

import androidx.appcompat.app.AppCompatActivity;

/**
 * These write the fields directly, so those fields must stay non-private and in this package.
 */
public final class AddEditPropertyFieldSetter {
  public static void setActivity(final AddEditPropertyFragment target,
      final AppCompatActivity activity) {
    target.activity = activity;
  }

  public static void setViewModel(final AddEditPropertyFragment target,
      final AddEditPropertyViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
