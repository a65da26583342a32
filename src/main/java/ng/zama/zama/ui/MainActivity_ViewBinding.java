/*
 * Connects MainActivity to its layout by looking up the required pager and bottom bar by id and
 * storing them in the activity's fields; unbind clears both fields.
 */
package ng.zama.zama.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ng.zama.zama.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  public MainActivity_ViewBinding(MainActivity activity, View view) {
    this.activity = activity;

    activity.mainViewPager = Utils.findRequiredViewAsType(view, R.id.main_view_pager, "field 'mainViewPager'", ViewPager.class);
    activity.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activity;
    // The cleared activity reference acts as the guard, so calling unbind a second time throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mainViewPager = null;
    activity.bottomNavigationView = null;
  }
}
