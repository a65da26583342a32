/*
 * Lists agencies page by page and opens an agency's details when a row is tapped. onCreate
 * requests the first page before any view exists, so viewModel must be set by then. onCreateView
 * binds the views, builds the adapter and observes four streams: full-page loading, bottom
 * loading, the agency list and errors. The scroll listener asks for more agencies when the list
 * cannot scroll further down, guarded by isLoading. An error opens a page panel whose retry button
 * calls loadAgencies again and hides the panel.
 */
package ng.zama.zama.ui.findagents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import ng.zama.zama.ui.agencydetails.AgencyDetailsActivity;

public class FindAgenciesFragment extends BaseFragment implements AgentsAdapter.OnAgentClickListener {
    public static final String TAG = "FindAgenciesFragment";
    AppCompatActivity activity;
    FindAgentsViewModel viewModel;
    Picasso picasso;

    @BindView(R.id.rv_agent_list) RecyclerView agentList;
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.empty_list_view) TextView emptyView;
    @BindView(R.id.progress_bar_wrapper_bottom) FrameLayout progressBarBottom;
    @BindView(R.id.page_error_wrapper) View errorWrapper;
    @BindView(R.id.tv_page_error) TextView pageError;

    private AgentsAdapter adapter;
    /**
     * Both showProgress and showBottomProgress write this flag, so the scroll listener holds off
     * while either spinner is shown. Whichever loading event arrived last decides the value.
     */
    private boolean isLoading;

    public static FindAgenciesFragment newInstance() {
        Bundle bundle = new Bundle();
        FindAgenciesFragment findAgenciesFragment = new FindAgenciesFragment();
        findAgenciesFragment.setArguments(bundle);

        return findAgenciesFragment;
    }

    private void showProgress(Boolean show) {
        isLoading = show;
        if (show) {
            progressBarWrapper.setVisibility(View.VISIBLE);
        } else {
            progressBarWrapper.setVisibility(View.INVISIBLE);
        }
    }

    private void showAgencies(List<UserDetails> agencies) {
        // A null or empty result shows the no-agency text and gives the adapter a new empty list.
        // setAgents stores the reference, and a null one would break getItemCount.
        if (agencies != null && agencies.size() > 0) {
            adapter.setAgents(agencies);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setText(R.string.no_agency_found);
            emptyView.setVisibility(View.VISIBLE);
            adapter.setAgents(new ArrayList<>());
        }
    }

    private void showError(ConsumableEvent<String> error) {
        // The panel opens only for an event whose getContentIfNotHandled is non-null, and it stays
        // open until reload hides it.
        if (error != null && error.getContentIfNotHandled() != null){
            errorWrapper.setVisibility(View.VISIBLE);
            pageError.setText(error.peekContent());
        }
    }

    private void observeViewModel() {
        // agenciesLoading drives the full-page spinner, while agenciesBottomLoading drives the bottom
        // spinner used for further pages.
        viewModel.getAgenciesLoading().observe(this, event -> {
            this.onLoadingChanged(event);
        });
        viewModel.getAgencies().observe(this, agencies -> {
            this.showAgencies(agencies);
        });
        viewModel.getAgenciesBottomLoading().observe(this, event -> {
            this.onBottomLoadingChanged(event);
        });
        viewModel.getAgencyError().observe(this, event -> {
            this.showError(event);
        });
    }

    private void setupAgentList() {
        // The adapter is built here, not injected, with this fragment as the click listener and
        // the injected picasso.
        adapter = new AgentsAdapter(this, picasso);
        agentList.setLayoutManager(new LinearLayoutManager(activity));
        agentList.setAdapter(adapter);
        agentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // If not currently loading and bottom has been scrolled into view
                if (!isLoading && !recyclerView.canScrollVertically(1)) {
                    // onScrolled can fire many times while the bottom is in view. Later calls are
                    // held off only once a bottom-loading event of true has set isLoading.
                    viewModel.loadMoreAgencies();
                }
            }
        });
    }

    private void showBottomProgress(Boolean show) {
        isLoading = show;
        if (show) {
            progressBarBottom.setVisibility(View.VISIBLE);
        } else {
            progressBarBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void onBottomLoadingChanged(ConsumableEvent<Boolean> event) {
        // The value is acted on only when getContentIfNotHandled returns it, and it is then read
        // with peekContent. onLoadingChanged below follows the same pattern.
        if (event != null && event.getContentIfNotHandled() != null){
            showBottomProgress(event.peekContent());
        }
    }

    private void onLoadingChanged(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null){
            showProgress(event.peekContent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_agents, container, false);
        ButterKnife.bind(this, view);

        setupAgentList();
        observeViewModel();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first load starts here and not in onCreateView, so recreating only the view does not
        // request the data again.
        viewModel.loadAgencies();
    }

    @Override
    public void onAgentClick(UserDetails user) {
        Intent agencyClickIntent = new Intent(activity, AgencyDetailsActivity.class);
        // Agencies are opened by user.id under the literal key AGENCY_ID_KEY.
        agencyClickIntent.putExtra("AGENCY_ID_KEY", user.id);
        startActivity(agencyClickIntent);
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // The current list stays on screen, and only the error panel is hidden once the new
        // request has been made.
        viewModel.loadAgencies();
        errorWrapper.setVisibility(View.INVISIBLE);
    }
}
