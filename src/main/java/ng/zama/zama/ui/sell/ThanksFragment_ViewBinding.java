package ng.zama.zama.ui.sell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class ThanksFragment_ViewBinding implements Unbinder {
  private ThanksFragment target;

  private View submitButton;

  public ThanksFragment_ViewBinding(final ThanksFragment target, View source) {
    this.target = target;

    // Binds both fields by id, typed as FrameLayout and TextView to match the fields in
    // ThanksFragment.
    target.progressWrapper = butterknife.a.b_2.b(source, R.id.progress_bar_wrapper, "field 'progressWrapper'", FrameLayout.class);
    target.activateMessage = butterknife.a.b_2.b(source, R.id.activateMessage, "field 'activateMessage'", TextView.class);
    submitButton = butterknife.a.b_2.a(source, R.id.btn_submit, "method 'submit'");
    // Clicks on btn_submit call ThanksFragment.submit; the bound view is kept in submitButton.
    submitButton.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.submit();
      }
    });
  }
}
