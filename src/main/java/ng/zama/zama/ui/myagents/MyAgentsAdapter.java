/*
 * Shows agents in a RecyclerView, one row per agent with name, designation, status badge, register
 * date and a round photo. setAgents replaces the list and redraws all rows. onCreateViewHolder and
 * onBindViewHolder delegate to typed helpers that inflate item_agent and fill an AgentsViewHolder.
 * A row click passes its agent to the listener.
 */
package ng.zama.zama.ui.myagents;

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
import ng.zama.zama.common.DateUtils;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.widget.CircleTransform;

public class MyAgentsAdapter extends RecyclerView.Adapter {

    /**
     * AgentsFragment implements this to open the clicked agent's details.
     */
    public interface OnAgentClickListener {
        void onAgentClick(UserDetails userDetails);
    }

    /**
     * Starts empty, so getItemCount returns 0 before the first setAgents.
     */
    private List<UserDetails> agents = new ArrayList<>();

    /**
     * Taken from the parent in each createAgentsViewHolder call. bind uses it for strings and
     * colors, and no row is bound before one has been created.
     */
    private Context context;

    private final OnAgentClickListener listener;

    private final Picasso picasso;

    public MyAgentsAdapter(OnAgentClickListener listener, Picasso picasso) {
        this.listener = listener;
        this.picasso = picasso;
    }

    public AgentsViewHolder createAgentsViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_agent, parent, false);
        return new AgentsViewHolder(view);
    }

    void setAgents(List<UserDetails> agents) {
        // Keeps the caller's list itself, and notifyDataSetChanged makes every visible row rebind.
        this.agents = agents;
        this.notifyDataSetChanged();
    }

    public void bindViewHolder(AgentsViewHolder holder, int position) {
        holder.bind(agents.get(position));
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AgentsViewHolder.
        bindViewHolder((AgentsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAgentsViewHolder(parent, viewType);
    }

    public class AgentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_agent_name)
        TextView agentName;

        @BindView(R.id.tv_agent_register_date)
        TextView agentRegisterDate;

        @BindView(R.id.tv_agent_designation)
        TextView agentDesignation;

        @BindView(R.id.tv_agent_status)
        TextView agentStatus;

        @BindView(R.id.iv_agent_picture)
        ImageView agentPicture;

        public AgentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onItemClicked(UserDetails agent, View view) {
            listener.onAgentClick(agent);
        }

        public void bind(UserDetails user) {
            agentName.setText(user.getName());
            agentDesignation.setText(user.designation);

            // Inactive agents get an orange badge and active ones a green badge. Both branches set
            // the background and the text color, so a recycled row never keeps the other row's
            // style.
            agentStatus.setText(user.active ? context.getString(R.string.active) :
                    context.getString(R.string.inactive));

            if (!user.active) {
                agentStatus.setBackgroundResource(R.drawable.rounded_orange_bordered_rect);
                agentStatus.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
            } else {
                agentStatus.setBackgroundResource(R.drawable.rounded_green_bordered_rect);
                agentStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }

            // DateUtils parses createdAt and then reformats it in dashed form.
            agentRegisterDate.setText(
                    DateUtils.formatDashedDate(DateUtils.parseDate(user.createdAt))
            );

            // Replaced on each bind, so the listener receives the agent that this recycled row now
            // shows.
            itemView.setOnClickListener(view -> onItemClicked(user, view));

            // fit and centerCrop size the image to the view, and CircleTransform crops it round.
            // The placeholder shows while loading, and photo_not_available shows on failure.
            picasso.load(user.pictureUrl).fit().centerCrop().transform(new CircleTransform())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.photo_not_available)
                    .into(agentPicture);
        }
    }
}
