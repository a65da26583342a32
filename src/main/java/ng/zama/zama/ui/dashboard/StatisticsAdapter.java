/*
 * Displays Statistic items in a RecyclerView, one item_dashboard_stat row each, with the label and
 * value taken from the statistic at the row's position.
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
import ng.zama.zama.data.dto.Statistic;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.StatisticViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until the list holds entries.
     */
    private List<Statistic> statistics = new ArrayList<>();

    @Override
    public StatisticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_stat, parent, false);
        return new StatisticViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StatisticViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so get stays in range.
        holder.bind(statistics.get(position));
    }

    @Override
    public int getItemCount() {
        return statistics.size();
    }

    class StatisticViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_value) TextView valueView;
        @BindView(R.id.tv_label) TextView labelView;

        StatisticViewHolder(View view) {
            super(view);
            // ButterKnife fills valueView and labelView through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }

        void bind(Statistic s) {
            labelView.setText(s.getLabel());
            valueView.setText(s.getValue());
        }
    }

}
