/*
 * Connects AddEditPropertyFragment's view fields to views in its inflated layout by id and
 * expected type, and routes retry-button clicks to retryLoading. unbind clears the fields and can
 * run only once; a second call throws IllegalStateException.
 */
package ng.zama.zama.ui.addeditproperty;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ng.zama.zama.R;

import params.com.stepview.StatusViewScroller;

public class AddEditPropertyFragment_ViewBinding implements Unbinder {
	private AddEditPropertyFragment target;

	public AddEditPropertyFragment_ViewBinding(AddEditPropertyFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has the wrong type, and the quoted
		// field name appears in the message.
		target.stepsView = Utils.findRequiredViewAsType(source, R.id.statusViewScroller, "field 'stepsView'", StatusViewScroller.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.form_view_pager, "field 'viewPager'", ViewPager.class);
		target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
		target.errorWrapper = Utils.findRequiredView(source, R.id.page_error_wrapper, "field 'errorWrapper'");
		target.pageErrorView = Utils.findRequiredViewAsType(source, R.id.tv_page_error, "field 'pageErrorView'", TextView.class);
		target.emptyDataView = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyDataView'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_retry_loading, "method 'retryLoading'");
		retryLoadingButton = view;
		// The debouncing listener ignores a second click in the same frame, so a double tap calls
		// retryLoading only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.retryLoading();
			}
		});
	}

	@Override
	public void unbind() {
		AddEditPropertyFragment target = this.target;
		// Clearing target first makes any later unbind fail instead of nulling the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.stepsView = null;
		target.viewPager = null;
		target.progressBarWrapper = null;
		target.errorWrapper = null;
		target.pageErrorView = null;
		target.emptyDataView = null;
	}

	private View retryLoadingButton;
}
