package ng.zama.zama.ui.findagents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ng.zama.zama.R;

public class FindAgenciesFragment_ViewBinding implements Unbinder {
    private FindAgenciesFragment target;

    private View retryView;

    /**
     * Binds six views and attaches reload to btn_retry_loading. All seven ids must exist in
     * fragment_find_agents. retryView keeps the button reference.
     */
    public FindAgenciesFragment_ViewBinding(final FindAgenciesFragment target, View source) {
        this.target = target;

        target.agentList = butterknife.a.b_2.b(source, R.id.rv_agent_list, "field 'agentList'", RecyclerView.class);
        target.progressBarWrapper = butterknife.a.b_2.a(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
        target.emptyView = butterknife.a.b_2.b(source, R.id.empty_list_view, "field 'emptyView'", TextView.class);
        target.progressBarBottom = butterknife.a.b_2.b(source, R.id.progress_bar_wrapper_bottom, "field 'progressBarBottom'", FrameLayout.class);
        target.errorWrapper = butterknife.a.b_2.a(source, R.id.page_error_wrapper, "field 'errorWrapper'");
        target.pageError = butterknife.a.b_2.b(source, R.id.tv_page_error, "field 'pageError'", TextView.class);
        View view;
        view = butterknife.a.b_2.a(source, R.id.btn_retry_loading, "method 'reload'");
        retryView = view;
        // target is final so the anonymous listener can capture it, and each click calls reload on
        // that fragment.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.reload();
            }
        });
    }

}
