/*
 * Lists UserActivity entries in a RecyclerView, each row showing the activity title and date.
 * setActivities replaces the whole list and redraws every row.
 */
package ng.zama.zama.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.UserActivity;

public class UserActivitiesAdapter extends RecyclerView.Adapter<UserActivitiesAdapter.ActivitiesViewHolder> {

    private List<UserActivity> activities = new ArrayList<>();
    private ActivityListener listener;

    public UserActivitiesAdapter(ActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public ActivitiesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_activity, parent, false);
        return new ActivitiesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivitiesViewHolder holder, int position) {
        holder.bind(activities.get(position));
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show only after
     * another notify. A null list makes getItemCount throw, so callers must pass an empty list
     * when there is no data.
     */
    public void setActivities(List<UserActivity> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    class ActivitiesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.activity_text) TextView activityText;
        @BindView(R.id.activity_date) TextView activityDate;

        ActivitiesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(UserActivity activity) {
            activityDate.setText(activity.getActivityDate());
            activityText.setText(activity.getActivityTitle());
        }
    }

    /**
     * Declares no methods; DashboardFragment implements it.
     */
    public interface ActivityListener {}

}
