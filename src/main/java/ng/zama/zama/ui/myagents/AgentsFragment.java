/*
 * Shows a list of agents with progress, page-error and retry states, and opens agent details or
 * the add-agent screen. onCreate gets AgentsViewModel through the injected factory. onCreateView
 * binds the views, attaches the injected adapter and subscribes to the view model's LiveData, and
 * each stream drives one part of the UI. The adapter reports row clicks back through onAgentClick.
 */
package ng.zama.zama.ui.myagents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.ui.addeditagent.AddEditAgentActivity;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;

public class AgentsFragment extends BaseFragment implements MyAgentsAdapter.OnAgentClickListener {

    public static final String TAG = "AgentsFragment";

    @BindView(R.id.rv_agents)
    RecyclerView agentsRecyclerView;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageErrorView;

    /**
     * Set by AgentsFragmentInjector and used as the context for intents and the layout manager,
     * and to set the title.
     */
    AppCompatActivity activity;

    /**
     * Must be set before onCreate, which passes it to ViewModelProviders.
     */
    ViewModelProvider.Factory viewModelFactory;

    private AgentsViewModel viewModel;

    /**
     * Injected. setupRecyclerView attaches it, and updateAgents replaces its list.
     */
    MyAgentsAdapter adapter;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static AgentsFragment newInstance() {
        Bundle args = new Bundle();
        AgentsFragment fragment = new AgentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setProgressVisible(Boolean isProgressVisible) {
        // INVISIBLE rather than GONE keeps the wrapper's layout space when progress is hidden.
        int visibility = isProgressVisible ? View.VISIBLE : View.INVISIBLE;
        progressBarWrapper.setVisibility(visibility);
    }

    private void updateAgents(List<UserDetails> agents) {
        adapter.setAgents(agents);
    }

    private void handleProgress(ConsumableEvent<Boolean> consumableEvent) {
        // A null event, or a null result from getContentIfNotHandled, leaves the progress view
        // unchanged. Otherwise the value shown comes from peekContent after that call.
        if (consumableEvent == null || consumableEvent.getContentIfNotHandled() == null) {
            return;
        }
        setProgressVisible(consumableEvent.peekContent());
    }

    /**
     * Uses viewModel, which only onCreate assigns, and touches bound views, so it must run after
     * ButterKnife.bind. LiveData gives each new observer the latest value, so agents that are
     * already loaded appear at once.
     */
    private void observeViewModel() {
        viewModel.getSnackbarMessage().observe(this, this::showSnackbar);
        viewModel.getPageError().observe(this, this::showPageError);
        viewModel.getProgressState().observe(this, this::handleProgress);
        viewModel.getAgents().observe(this, this::updateAgents);
    }

    private void setupRecyclerView() {
        agentsRecyclerView.setHasFixedSize(true);
        agentsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        agentsRecyclerView.setAdapter(adapter);
    }

    private void showPageError(ConsumableEvent<String> consumableEvent) {
        if (consumableEvent == null || consumableEvent.getContentIfNotHandled() == null) {
            return;
        }

        // Puts the error text in place and reveals the error wrapper, which retryLoading hides
        // again. A null event or null content does nothing.
        pageErrorView.setText(consumableEvent.peekContent());
        errorWrapper.setVisibility(View.VISIBLE);
    }

    private void showSnackbar(ConsumableEvent<String> consumableEvent) {
        if (consumableEvent == null || consumableEvent.getContentIfNotHandled() == null) {
            return;
        }

        // Anchors the snackbar to the fragment's root view from getView, shown for LENGTH_LONG.
        Snackbar.make(getView(), consumableEvent.peekContent(), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agents, container, false);
        ButterKnife.bind(this, rootView);
        // Binding must come first, because setupRecyclerView and observeViewModel both use bound
        // views.
        setupRecyclerView();
        observeViewModel();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider returns the same AgentsViewModel while this fragment is retained.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AgentsViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also on returning from AddEditAgentActivity or agent details, so the list shows changes.
        viewModel.loadAgents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title to the my-agents string once the view exists.
        activity.setTitle(getString(R.string.my_agents));
    }

    @Override
    public void onAgentClick(UserDetails agent) {
        Intent intent = new Intent(activity, AgentDetailsActivity.class);
        // Passes the clicked agent's id under the AGENT_ID_KEY extra.
        intent.putExtra("AGENT_ID_KEY", agent.id);
        startActivity(intent);
    }

    @OnClick(R.id.fab_add_agent)
    void addAgent() {
        startActivity(new Intent(activity, AddEditAgentActivity.class));
    }

    @OnClick(R.id.btn_retry_loading)
    void retryLoading() {
        viewModel.loadAgents();
        // Starts a new load and hides the error panel at once. If the load fails again,
        // showPageError reveals the panel again.
        errorWrapper.setVisibility(View.INVISIBLE);
    }

}
