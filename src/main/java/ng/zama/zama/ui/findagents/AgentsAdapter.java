/*
 * Shows a list of UserDetails as rows with a name, coverage text and a circular picture, and
 * reports row taps to a listener. The list starts empty and is replaced whole by setAgents, which
 * redraws everything. The context captured in onCreateViewHolder is later read by bind for the
 * no-coverage text. This works because a row is bound only after its holder has been created.
 */
package ng.zama.zama.ui.findagents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.widget.CircleTransform;

class AgentsAdapter extends RecyclerView.Adapter<AgentsAdapter.AgentsViewHolder> {

    private List<UserDetails> agents = new ArrayList<>();
    private final OnAgentClickListener listener;
    private final Picasso picasso;
    /**
     * Taken from the parent in onCreateViewHolder and null until the first holder is created.
     */
    private Context context;

    AgentsAdapter(OnAgentClickListener listener, Picasso picasso) {
        this.listener = listener;
        this.picasso = picasso;
    }

    @Override
    public AgentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_find_agents, parent, false);

        return new AgentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgentsViewHolder holder, int position) {
        holder.bind(agents.get(position));
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    void setAgents(List<UserDetails> agents) {
        // The reference is stored without a copy. A null list would make getItemCount throw, which
        // is why FindAgenciesFragment passes an empty list instead.
        this.agents = agents;
        notifyDataSetChanged();
    }

    class AgentsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agent_name) TextView agentName;
        @BindView(R.id.tv_agent_coverage) TextView agentCoverage;
        @BindView(R.id.iv_agent_picture) ImageView agentPicture;

        AgentsViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void onItemClicked(UserDetails agent, View view) {
            listener.onAgentClick(agent);
        }

        void bind(UserDetails agent) {
            agentName.setText(agent.getName());
            // coverageAreas must be non-null. An empty list shows a fixed message in place of
            // coverageToString.
            if (agent.coverageAreas.size() > 0) {
                agentCoverage.setText(agent.coverageToString());
            } else {
                agentCoverage.setText(context.getString(R.string.no_coverage_added_by_this_agent));
            }
            // The listener is set again on every bind, so a recycled row reports the agent it now
            // shows.
            itemView.setOnClickListener(view -> onItemClicked(agent, view));
            // fit and centerCrop scale the image to the ImageView's size before the circle
            // transform. The placeholder shows while loading, and the error image replaces it if
            // loading fails.
            picasso.load(agent.pictureUrl)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.photo_not_available)
                    .into(agentPicture);
        }
    }

    public interface OnAgentClickListener {
        void onAgentClick(UserDetails user);
    }
}
