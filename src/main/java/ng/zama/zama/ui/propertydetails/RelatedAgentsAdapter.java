/*
 * Shows related agents as rows with a round photo, a name and a view-properties button, and
 * reports taps to an OnAgentClickListener. setAgents replaces the list and redraws everything.
 * Each row's holder reads its agent from the list by position at bind time.
 */
package ng.zama.zama.ui.propertydetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.data.dto.User;
import ng.zama.zama.widget.CircleTransform;

/**
 * Extends the raw Adapter type, so onBindViewHolder casts each holder to RelatedAgentViewHolder;
 * onCreateViewHolder creates only that holder type.
 */
public class RelatedAgentsAdapter extends RecyclerView.Adapter {

    private final Picasso imageLoader;
    /**
     * Starts empty, so getItemCount returns 0 before setAgents is called.
     */
    private List<User> agents = new ArrayList<>();
    private OnAgentClickListener listener;
  
    public RelatedAgentsAdapter(Picasso imageLoader, OnAgentClickListener listener) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }
  
    public RelatedAgentViewHolder createAgentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_related_agents, parent, false);
        return new RelatedAgentViewHolder(itemView);
    }
  
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAgentViewHolder((RelatedAgentViewHolder) holder, position);
    }

    /**
     * Keeps the caller's list reference as it is and refreshes all rows; later changes to that
     * list appear only after another notify.
     */
    public void setAgents(List<User> agents) {
        this.agents = agents;
        notifyDataSetChanged();
    }

    public void bindAgentViewHolder(RelatedAgentViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAgentViewHolder(parent, viewType);
    }
  
    class RelatedAgentViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.iv_agent_picture)
        ImageView agentPicture;
        
        @BindView(R.id.tv_agent_name)
        TextView agentName;
        
        @BindView(R.id.btn_view_properties)
        Button viewProperties;
    
        RelatedAgentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        private void onViewPropertiesClick(User agent, View view) {
            listener.onViewProperties(agent);
        }
        
        private void onAgentClick(User agent, View view) {
            listener.onAgentDetails(agent);
        }
    
        /**
         * Listeners are set again on every bind with the agent for this position, so a recycled
         * row reports the agent it now shows. The photo shows user_placeholder while loading and
         * photo_not_available on failure.
         */
        void bind(int pos) {
            User agent = agents.get(pos);
            imageLoader.load(agent.pictureUrl)
                    .fit().centerCrop().transform(new CircleTransform())
                    .error(R.drawable.photo_not_available)
                    .placeholder(R.drawable.user_placeholder)
                    .into(agentPicture);
            agentName.setText(agent.getName());
            
            itemView.setOnClickListener(v -> onAgentClick(agent, v));
            viewProperties.setOnClickListener(v -> onViewPropertiesClick(agent, v));
        }
    }
    
    /**
     * Both callbacks receive the User of the tapped row: a tap on the row itself calls
     * onAgentDetails, and the button calls onViewProperties.
     */
    interface OnAgentClickListener {
        void onAgentDetails(User agent);
        void onViewProperties(User agent);
    }
}
