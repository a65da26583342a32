/*
 * Static setters that write DashboardActivity's four @Inject fields directly, one per dependency;
 * onCreate and bindProfile use the view-model factory, sessionManager, gson and picasso, so each
 * must be set before those methods run.
 */
package ng.zama.zama.ui;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;

import ng.zama.zama.data.AppPreferences;

public final class DashboardActivityInjector {
  public static void injectViewModelFactory(DashboardActivity activity,
      ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }

  public static void injectPicasso(DashboardActivity activity, Picasso picasso) {
    activity.picasso = picasso;
  }

  public static void injectGson(DashboardActivity activity, Gson gson) {
    activity.gson = gson;
  }

  public static void injectSessionManager(DashboardActivity activity,
      AppPreferences sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
