/*
 * Copies the pager and tab strip views of MyListingsFragment from its layout into its fields, and
 * routes the add button to addProperty. unbind clears both fields and the button's listener. Each
 * lookup throws, naming the field or method, if its id is missing.
 */
package ng.zama.zama.ui.mylistings;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;
import ng.zama.zama.widget.SlidingTabLayout;

public class MyListingsFragment_ViewBinding implements Unbinder {
  private MyListingsFragment target;

  private View addPropertyButton;

  public MyListingsFragment_ViewBinding(
      final MyListingsFragment target, View source) {
    this.target = target;

    View view;
    target.listingsViewPager =
        Utils.findRequiredViewAsType(
            source, R.id.form_view_pager, "field 'listingsViewPager'", ViewPager.class);
    target.slidingTabLayout =
        Utils.findRequiredViewAsType(
            source, R.id.sliding_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_property, "method 'addProperty'");
    addPropertyButton = view;
    // Debouncing drops taps in quick succession, so one tap opens one add screen.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.addProperty();
          }
        });
  }

  @Override
  public void unbind() {
    MyListingsFragment target = this.target;
    // A second unbind throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listingsViewPager = null;
    target.slidingTabLayout = null;

    addPropertyButton.setOnClickListener(null);
    addPropertyButton = null;
  }
}
