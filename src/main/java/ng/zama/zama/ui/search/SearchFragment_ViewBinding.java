package ng.zama.zama.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import ng.zama.zama.R;

/**
 * Copies bound views into SearchFragment's fields and routes btn_retry_loading clicks to reload().
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View reloadView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.a.b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchField = butterknife.a.b_2.b(source, R.id.search, "field 'searchField'", EditText.class);
    target.emptyListMessage = butterknife.a.b_2.b(source, R.id.tv_empty_data, "field 'emptyListMessage'", TextView.class);
    target.progressBarWrapper = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.progressBarBottom = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'");
    target.errorWrapper = butterknife.a.b_2.a(source, R.id.page_error_wrapper, "field 'errorWrapper'");
    target.pageError = butterknife.a.b_2.b(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
    view = butterknife.a.b_2.a(source, R.id.btn_retry_loading, "method 'reload'");
    // Kept so the retry listener can be removed when the bindings are cleared.
    reloadView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.reload();
      }
    });
  }

  /**
   * Nulls all bound fields and removes the retry listener; a second call throws
   * IllegalStateException.
   */
  @Override
  public void a() {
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

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
