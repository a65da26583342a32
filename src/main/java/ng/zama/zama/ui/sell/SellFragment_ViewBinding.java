package ng.zama.zama.ui.sell;

import android.view.View;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    // Fills SellFragment.progressBarWrapper from the view with id progress_bar_wrapper in source.
    target.progressBarWrapper = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
  }
}
