/*
 * Sets the activity field that MoreFragment uses as the context for its intents.
 */
package ng.zama.zama.ui.more;

import androidx.appcompat.app.AppCompatActivity;

public final class MoreFragmentInjector {
  public static void setActivity(MoreFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
