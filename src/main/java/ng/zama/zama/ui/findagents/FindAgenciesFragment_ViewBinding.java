/*
 * Finds FindAgenciesFragment's six views by id and sends clicks on the retry button to its reload
 * method through a debouncing listener. The button is kept in retryView so that unbind can remove
 * its click listener. unbind also nulls every bound field and the target, so a second unbind
 * throws.
 */
package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class FindAgenciesFragment_ViewBinding implements Unbinder {
    private FindAgenciesFragment target;

    /**
     * Held only so unbind can reach the button, because the button is not a field on the fragment.
     */
    private View retryView;

    public FindAgenciesFragment_ViewBinding(final FindAgenciesFragment target, View source) {
        this.target = target;

        target.agentList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_agent_list, "field 'agentList'", RecyclerView.class);
        target.progressBarWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.emptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'emptyView'", TextView.class);
        target.progressBarBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'", FrameLayout.class);
        target.errorWrapper = butterknife.internal.Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
        target.pageError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
        View view;
        // The description names the method, so a layout without the retry button fails with a
        // message naming reload.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'reload'");
        retryView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls reload once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }
        });
    }

    @Override
    public void unbind() {
        FindAgenciesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agentList = null;
        target.progressBarWrapper = null;
        target.emptyView = null;
        target.progressBarBottom = null;
        target.errorWrapper = null;
        target.pageError = null;

        // Removing the listener drops the button's hold on the anonymous listener, which refers to
        // the fragment.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
