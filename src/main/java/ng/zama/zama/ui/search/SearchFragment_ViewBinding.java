/*
 * Assigns SearchFragment's seven bound view fields from the inflated layout and sends
 * btn_retry_loading clicks to reload(). Each lookup uses findRequiredView, so a layout missing any
 * of these ids fails in the constructor. unbind() is single-use: it nulls target first, so a
 * second call throws. It then clears every field and the retry listener.
 */
package ng.zama.zama.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View reloadView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchField'", EditText.class);
    target.emptyListMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyListMessage'", TextView.class);
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.progressBarBottom = Utils.findRequiredView(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'");
    target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    // The description string only appears in the exception message when btn_retry_loading is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
    reloadView = view;
    // DebouncingOnClickListener filters out repeat clicks in quick succession, so a double tap
    // triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchField = null;
    target.emptyListMessage = null;
    target.progressBarWrapper = null;
    target.progressBarBottom = null;
    target.errorWrapper = null;
    target.pageError = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
