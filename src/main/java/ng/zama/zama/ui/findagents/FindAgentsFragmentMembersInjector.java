/*
 * Sets the fragment's injected fields: the view model, the host activity and the image loader. The
 * view model must be set before onCreate calls it, and the other two before onCreateView uses
 * them.
 */
package ng.zama.zama.ui.findagents;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public final class FindAgentsFragmentMembersInjector {
  public static void injectViewModel(FindAgentsFragment instance, FindAgentsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectActivity(FindAgentsFragment instance, AppCompatActivity appCompatActivity) {
    instance.activity = appCompatActivity;
  }

  public static void injectImageLoader(FindAgentsFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
