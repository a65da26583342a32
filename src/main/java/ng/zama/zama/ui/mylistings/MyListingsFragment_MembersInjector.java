/*
 * Injects a MyListingsFragment by assigning the given activity straight to its activity field.
 */
package ng.zama.zama.ui.mylistings;

import androidx.appcompat.app.AppCompatActivity;

public final class MyListingsFragment_MembersInjector {
  public static void injectActivity(MyListingsFragment instance, AppCompatActivity activity) {
    instance.activity = activity;
  }
}
