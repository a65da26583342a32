/*
 * Shows a list of Rating objects in a RecyclerView, one inflated list_item_review row per rating.
 * setReviews swaps the whole list and redraws every row; each holder reads its rating by position
 * from the adapter's current list when bound.
 */
package ng.zama.zama.ui.agentdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.Rating;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder> {

    /**
     * Starts empty so getItemCount returns zero before setReviews is first called.
     */
    private List<Rating> reviews = new ArrayList<>();

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReviewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        bindReview(holder, position);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public ReviewViewHolder createReviewViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review, parent, false);
        return new ReviewViewHolder(view);
    }

    public void bindReview(ReviewViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setReviews(List<Rating> reviews) {
        // The given list is kept by reference, not copied, and a null list would make getItemCount
        // throw.
        this.reviews = reviews;
        notifyDataSetChanged();
    }

    /**
     * Non-static so bind can read the enclosing adapter's reviews list.
     */
    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_review_comment)
        TextView comment;
        @BindView(R.id.tv_reviewer_name)
        TextView reviewerName;
        @BindView(R.id.rating)
        RatingBar ratingBar;

        public ReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            // The position must be within the current list; getItemCount keeps RecyclerView to
            // that range.
            Rating rating = reviews.get(position);
            comment.setText(rating.comment);
            reviewerName.setText(rating.reviewerName);
            ratingBar.setRating(rating.numberOfStars);
        }
    }
}
