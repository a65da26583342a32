package ng.zama.zama.ui.agentdetails;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import ng.zama.zama.R;

public class ReviewsAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.ReviewViewHolder target;

  public ReviewsAdapter$ReviewViewHolder_ViewBinding(ReviewsAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    target.comment = b_2.b(source, R.id.tv_review_comment, "field 'comment'", TextView.class);
    target.reviewerName = b_2.b(source, R.id.tv_reviewer_name, "field 'reviewerName'", TextView.class);
    target.ratingBar = b_2.b(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
  }

}
