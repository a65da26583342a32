/*
 * Binds the rating form fragment's fields to views in the inflated layout and wires the submit
 * button to submitReview. Construction looks up each view by id and fails if one is missing;
 * unbind reverses it by nulling the fields and the listener. Unbind may run only once, since a
 * second call finds the target already cleared and throws.
 */
package ng.zama.zama.ui.agencydetails;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class RateAgencyFragment_ViewBinding implements Unbinder {
  private RateAgencyFragment target;

  private View submitReviewView;

  public RateAgencyFragment_ViewBinding(final RateAgencyFragment target, View source) {
    this.target = target;

    View view;
    // The progress wrapper is looked up as a plain View, while the other fields are also checked
    // against their declared widget type.
    target.progressBarWrapper = Utils.findRequiredView(source, R.id.progress_bar_wrapper, "field 'progressBarWrapper'");
    target.reviewerName = Utils.findRequiredViewAsType(source, R.id.et_reviewer_name, "field 'reviewerName'", EditText.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'review'", EditText.class);
    target.reviewerEmail = Utils.findRequiredViewAsType(source, R.id.et_reviewer_email, "field 'reviewerEmail'", EditText.class);
    target.reviewerPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_reviewer_phone_number, "field 'reviewerPhoneNumber'", EditText.class);
    target.starWrapper = Utils.findRequiredViewAsType(source, R.id.star_wrapper, "field 'starWrapper'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_review, "method 'submitReview'");
    submitReviewView = view;
    // The debouncing listener keeps rapid repeated taps from each calling submitReview.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitReview();
      }
    });
  }

  @Override
  public void unbind() {
    RateAgencyFragment target = this.target;
    // Clearing the target first makes a second unbind call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarWrapper = null;
    target.reviewerName = null;
    target.review = null;
    target.reviewerEmail = null;
    target.reviewerPhoneNumber = null;
    target.starWrapper = null;
    target.errorView = null;

    // Removing the listener keeps the button from calling back into a fragment whose bindings are
    // gone.
    submitReviewView.setOnClickListener(null);
    submitReviewView = null;
  }
}
