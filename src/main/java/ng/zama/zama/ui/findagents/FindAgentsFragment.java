/*
 * Shows a paged list of agents, either all of them or one agency's, backed by FindAgentsViewModel.
 * onCreate reads the agency id and asks for the first page. onCreateView binds the views, builds
 * the adapter and subscribes to the view model's list, loading and error streams. A scroll
 * listener asks for later pages when the list reaches its bottom, gated by a loading flag that
 * both progress handlers write. Tapping an agent opens its details, and the retry button asks for
 * the first page again.
 */
package ng.zama.zama.ui.findagents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.UserDetails;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.register.UserRole;

/**
 * Fragment to display a list of agents, optionally limited to those of one agency
 */
public class FindAgentsFragment extends BaseFragment implements AgentsAdapter.OnAgentClickListener {

    public static final String TAG = "FindAgentsFragment";
    /**
     * Argument keys. Only newInstance(long, String) puts them, so an instance from newInstance()
     * reads agencyId 0 and a null name.
     */
    public static final String AGENCY_ID_KEY = "AGENCY_ID_KEY";
    public static final String AGENCY_NAME_KEY = "AGENCY_NAME_KEY";

    @BindView(R.id.rv_agent_list)
    RecyclerView agentList;

    /**
     * Must be injected before onCreateView, since setupRecyclerView hands it to the adapter.
     */
    Picasso imageLoader;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.empty_list_view)
    TextView emptyView;

    @BindView(R.id.progress_bar_wrapper_bottom)
    View progressBarBottom;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    /**
     * The injected host, used as the context for the layout manager and the details intent, and
     * for setting the title.
     */
    AppCompatActivity activity;

    /**
     * Used by onCreate, observeViewModel and the scroll listener, so it must be injected before
     * any of them run.
     */
    FindAgentsViewModel viewModel;

    /**
     * Holds the value of the most recent progress event, whether from the first page or a further
     * page. The scroll listener skips paging while it is true.
     */
    private boolean loading;

    private AgentsAdapter adapter;
    private long agencyId;
    private String agencyName;

    /**
     * Creates an instance of this fragment that shows list of all agents
     *
     * @return an instance of the fragment
     */
    public static FindAgentsFragment newInstance() {
        Bundle args = new Bundle();

        FindAgentsFragment fragment = new FindAgentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an instance of this fragment that shows list of agents associated with the specified agency
     *
     * @return an instance of the fragment
     */
    public static FindAgentsFragment newInstance(long agencyId, String agencyName) {
        Bundle args = new Bundle();
        args.putLong(AGENCY_ID_KEY, agencyId);
        args.putString(AGENCY_NAME_KEY, agencyName);

        FindAgentsFragment fragment = new FindAgentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_agents, container, false);
        // Views must be bound before setupRecyclerView and the observers touch them.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        // The agents LiveData already holds a list (empty at first), so showAgents runs as soon as
        // the fragment is started. It needs the adapter created above, and an empty list shows the
        // empty-view text.
        observeViewModel();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new AgentsAdapter(this, imageLoader);
        agentList.setLayoutManager(new LinearLayoutManager(activity));
        agentList.setAdapter(adapter);

        // Load the next page once the list can no longer scroll down
        agentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully shown. loadMoreAgents
                // itself returns early when agentPage has reached the recorded last page.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreAgents(agencyId);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values read from getArguments() win over savedInstanceState. A missing AGENCY_ID_KEY yields 0 from
        // getLong.
        if (getArguments() != null) {
            agencyId = getArguments().getLong(AGENCY_ID_KEY);
            agencyName = getArguments().getString(AGENCY_NAME_KEY);
        } else if (savedInstanceState != null) {
            agencyId = savedInstanceState.getLong(AGENCY_ID_KEY);
            agencyName = savedInstanceState.getString(AGENCY_NAME_KEY);
        }

        // Runs before any view exists, and the results reach the observers added in onCreateView.
        // loadAgents skips the request when agents is already non-empty, so a recreated fragment
        // reuses the list.
        viewModel.loadAgents(agencyId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only an agency-limited list changes the title. For example, newInstance(7, name) gives 7
        // and a title built from name, while newInstance() leaves 0 and the default title.
        if (agencyId > 0) {
            activity.setTitle(getString(R.string.agency_agents_title, agencyName));
        }
    }

    private void observeViewModel() {

        viewModel.getAgentsLoading()
                .observe(this, this::handleProgress);

        viewModel.getAgents()
                .observe(this, this::showAgents);

        viewModel.getAgentsBottomLoading()
                .observe(this, this::handleBottomProgress);

        viewModel.getAgentError()
                .observe(this, this::showError);
    }

    private void handleProgress(ConsumableEvent<Boolean> progress) {
        // Acts only when getContentIfNotHandled returns a value, then reads that value again
        // through peekContent.
        if (progress != null && progress.getContentIfNotHandled() != null) {

            setProgressVisible(progress.peekContent());
        }
    }

    private void handleBottomProgress(ConsumableEvent<Boolean> progress) {
        if (progress != null && progress.getContentIfNotHandled() != null) {
            setBottomProgressVisible(progress.peekContent());
        }
    }

    private void setProgressVisible(Boolean isVisible) {
        loading = isVisible;

        progressBarWrapper.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setBottomProgressVisible(Boolean isVisible) {
        loading = isVisible;

        progressBarBottom.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showAgents(List<UserDetails> agents) {
        // A null or empty list shows the empty-view message and gives the adapter a fresh empty
        // list instead of null.
        if (agents == null || agents.size() <= 0) {
            emptyView.setText(R.string.no_agency_found);
            emptyView.setVisibility(View.VISIBLE);
            adapter.setAgents(new ArrayList<>());
        } else {
            adapter.setAgents(agents);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    private void showError(ConsumableEvent<String> error) {
        // Shows the error panel with the message, and it stays visible until reload hides it.
        if (error != null && error.getContentIfNotHandled() != null) {
            errorWrapper.setVisibility(View.VISIBLE);
            pageError.setText(error.peekContent());
        }
    }

    @Override
    public void onAgentClick(UserDetails agent) {
        Intent intent = new Intent(activity, AgentDetailsActivity.class);
        intent.putExtra("AGENT_ID_KEY", agent.id);
        // The role extra is always UserRole.AGENT's id, whatever the agent record holds.
        intent.putExtra("AGENT_ROLE_KEY", UserRole.AGENT.getRoleId());
        startActivity(intent);
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // A failed first page leaves agents empty, so loadAgents' empty-list guard lets this retry
        // send a new request.
        viewModel.loadAgents(agencyId);

        errorWrapper.setVisibility(View.INVISIBLE);
    }
}
