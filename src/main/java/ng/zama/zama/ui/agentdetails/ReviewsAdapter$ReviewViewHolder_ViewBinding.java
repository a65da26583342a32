/*
 * Looks up the three review row views in an inflated layout and assigns them to a
 * ReviewViewHolder's fields, then clears them again on unbind.
 */
package ng.zama.zama.ui.agentdetails;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ng.zama.zama.R;

public class ReviewsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.ReviewViewHolder target;

  public ReviewsAdapter$ReviewViewHolder_ViewBinding(ReviewsAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type; the quoted field
    // name goes into that error message.
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_review_comment, "field 'comment'", TextView.class);
    target.reviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'reviewerName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ReviewsAdapter.ReviewViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment = null;
    target.reviewerName = null;
    target.ratingBar = null;
  }
}
