/*
 * Shows a paged grid of one agent's properties. The user id and agent name come from the arguments
 * set by newInstance, or from saved state. onCreate gets an AgentPropertiesViewModel through the
 * injected factory and asks it for the first page. onCreateView binds the views, attaches the
 * adapter and a scroll listener that requests further pages at the bottom of the list, and
 * subscribes to the ViewModel's LiveData for items, spinners, the empty message and error
 * snackbars. The injected fields must be set before onCreate runs.
 */
package ng.zama.zama.ui.agentproperties;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.home.PropertyItemsAdapter;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.widget.AutoFitRecyclerView;

/**
 * Adapter callbacks land here: item taps open the details screen, favourite taps go to the
 * ViewModel, and owner taps do nothing.
 */
public class AgentPropertiesFragment extends BaseFragment implements PropertyItemsAdapter.PropertyActionListener {
    public static final String TAG = AgentPropertiesFragment.class.getSimpleName();
    public static final String USER_ID_KEY = "USER_ID_KEY";
    public static final String AGENT_NAME_KEY = "AGENT_NAME_KEY";

    @BindView(R.id.rv_properties) AutoFitRecyclerView propertiesRecyclerView;
    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.progress_bar_wrapper_bottom) View progressBarBottom;
    @BindView(R.id.page_error_wrapper) View errorWrapper;
    @BindView(R.id.tv_page_error) TextView pageError;
    @BindView(R.id.tv_empty_data) TextView emptyDataView;

    /**
     * Set from outside and must already be present when onCreate passes it to ViewModelProviders.
     */
    ViewModelProvider.Factory viewModelFactory;
    PropertyItemsAdapter adapter;
    Picasso picasso;
    AppCompatActivity activity;

    private long userId;
    private String agentName;

    private AgentPropertiesViewModel viewModel;

    public static AgentPropertiesFragment newInstance(long userId, String agentName) {
        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID_KEY, userId);
        bundle.putString(AGENT_NAME_KEY, agentName);

        AgentPropertiesFragment fragment = new AgentPropertiesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_properties, container, false);
        ButterKnife.bind(this, view);
        setUpRecyclerView();
        setUpObservers();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AgentPropertiesViewModel.class);

        // Arguments take precedence over saved state; with neither, userId stays 0 and agentName
        // stays null.
        if (getArguments() != null) {
            userId = getArguments().getLong(USER_ID_KEY);
            agentName = getArguments().getString(AGENT_NAME_KEY);
        }
        else if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(USER_ID_KEY);
            agentName = savedInstanceState.getString(AGENT_NAME_KEY);
        }

        // Runs on every onCreate, before any view exists; results reach the screen once
        // onCreateView attaches the observers, because LiveData hands its latest value to each new
        // observer.
        viewModel.loadNextPage(userId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // activity must already be injected here. The title is formatted with agentName, which
        // may be null.
        activity.setTitle(getString(R.string.agent_properties_title, agentName));
    }

    private void setUpRecyclerView() {
        propertiesRecyclerView.setHasFixedSize(true);
        propertiesRecyclerView.setAdapter(adapter);
        propertiesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reads the flags with peekContent so the scroll check never consumes an event; a
                // null value counts as not loading.
                boolean isLoading = viewModel.getLoading().getValue() != null &&
                        viewModel.getLoading().getValue().peekContent();
                boolean isLoadingMore = viewModel.getLoadingMore().getValue() != null &&
                        viewModel.getLoadingMore().getValue().peekContent();

                // request the next page once the list cannot scroll further down
                if (!isLoading && !isLoadingMore &&
                        !recyclerView.canScrollVertically(1))  {
                    // loadMore itself does nothing once the last page has been reached, so
                    // repeated bottom scrolls are harmless.
                    viewModel.loadMore(userId);
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the spinner's space in the layout.
     */
    private void setProgressVisible(Boolean visible) {
        progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setUpObservers() {
        viewModel.getProperties().observe(this, adapter::setItems);
        viewModel.getLoading().observe(this, this::handleLoading);
        viewModel.getEmpty().observe(this, this::showEmptyView);
        viewModel.getLoadingMore().observe(this, this::showBottomProgress);
        viewModel.getErrorMessage().observe(this, this::showSnackbar);
    }

    /**
     * Acts only when getContentIfNotHandled yields a value, then reads that value with
     * peekContent; the other event handlers below follow the same pattern.
     */
    private void handleLoading(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            setProgressVisible(event.peekContent());
        }
    }

    private void showBottomProgress(ConsumableEvent<Boolean> event) {
        if (event != null && event.getContentIfNotHandled() != null) {
            progressBarBottom.setVisibility(event.peekContent() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showSnackbar(ConsumableEvent<String> event) {
        // The snackbar is anchored to the fragment's root view, so the view must still exist when
        // the error arrives.
        if (event != null && event.getContentIfNotHandled() != null)
            Snackbar.make(getView(), event.peekContent(), Snackbar.LENGTH_LONG).show();
    }


    private void showEmptyView(ConsumableEvent<Boolean> event) {
        // Only a true event shows the message; a later false event leaves the view as it is.
        if (event != null && event.getContentIfNotHandled() != null && event.peekContent()) {
            emptyDataView.setVisibility(View.VISIBLE);
            emptyDataView.setText(R.string.no_active_property_is_available);
        }
    }

    @Override
    public void onPropertyClick(Property property) {
        // The id goes under the literal key PROPERTY_ID_KEY, which has to match the key the
        // details screen reads.
        Intent intent = new Intent(activity, PropertyDetailsActivity.class);
        intent.putExtra("PROPERTY_ID_KEY", property.id);
        startActivity(intent);
    }

    @Override public void onOwnerClick(Property property) { }

    @Override
    public void onFavoriteClick(Property property, int position) {
        // position is the adapter index; the ViewModel uses it to flip the flag in its current
        // list.
        viewModel.toggleFavorite(property, position);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so onCreate can restore them when no arguments are present.
        outState.putLong(USER_ID_KEY, userId);
        outState.putString(AGENT_NAME_KEY, agentName);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // Retries with whatever page number the ViewModel last recorded, then hides the error
        // panel.
        viewModel.loadNextPage(userId);
        errorWrapper.setVisibility(View.INVISIBLE);
    }
}
