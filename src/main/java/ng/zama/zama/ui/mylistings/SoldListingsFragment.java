package ng.zama.zama.ui.mylistings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Property;

/**
 * The {@link Fragment} displaying the listings marked as sold from the currently logged in agent.
 */
public class SoldListingsFragment extends BaseFragment {
    public static final String TAG = "SoldListingsFragment";

    private SoldListingsViewModel viewModel;

    /**
     * These three fields are package-private and set from outside. viewModelFactory must be set
     * before onCreate(Bundle), and activity and imageLoader before setupRecyclerView.
     */
    AppCompatActivity activity;

    ViewModelProvider.Factory viewModelFactory;

    Picasso imageLoader;

    @BindView(R.id.rv_agent_listings)
    RecyclerView recyclerView;

    /**
     * Typed as FrameLayout, so the view under this id must be a FrameLayout.
     */
    @BindView(R.id.progress_bar_wrapper)
    FrameLayout progressBarWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.swipe_refresh)
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    private MyListingAdapter adapter;

    /**
     * Creates a {@link SoldListingsFragment} instance.
     * @return A {@link SoldListingsFragment} instance.
     */
    public static SoldListingsFragment newInstance() {
        Bundle args = new Bundle();
        SoldListingsFragment fragment = new SoldListingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the visibility of the progress bar based on the current loading state.
     * @param loading `true` if the content is currently being loaded, otherwise. `false`
     */
    private void setProgressVisible(Boolean loading) {
        // loading is unboxed, so a null value throws. onRefresh reads this visibility as its
        // in-progress flag.
        progressBarWrapper.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Submits new agent listings to the recycler view.
     * @param listings The new list of agent listings.
     */
    private void submitListings(List<Property> listings) {
        adapter.setListings(listings);
    }

    /**
     * Shows an error if content loading fails.
     * @param message The error to display.
     */
    private void showError(ConsumableEvent<String> message) {
        // A null event shows nothing, and so does one whose getContentIfNotHandled returns null.
        // The text comes from peekContent.
        if (message != null && message.getContentIfNotHandled() != null) {
            pageError.setText(message.peekContent());
            errorWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the listings recycler view.
     */
    private void setupRecyclerView() {
        adapter = new MyListingAdapter(imageLoader, new MyListingAdapter.MyListingActionListener() {
            @Override
            public void onViewDetails(Property listing) {
                // No action required
            }

            // Sold listings offer no edit action here.
            @Override
            public void onEdit(Property listing) {
                // No action required
            }

            @Override
            public void onDelete(Property listing) {
                // Deletion happens only through the yes choice. The no choice has a null handler.
                new AlertDialog.Builder(activity)
                        .setMessage(getString(R.string.delete_property_confirmation_message))
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmDelete(listing, dialog, which))
                        .show();
            }

            private void confirmDelete(Property listing, DialogInterface dialog, int which) {
                viewModel.deleteListing(listing);
            }
        });
        // This holds because the list's own size does not depend on how many listings it holds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Subscribes to changes in the view model's LiveData objects.
     */
    private void observeViewModel() {
        // Needs viewModel from onCreate and the adapter from setupRecyclerView. Runs each time a
        // view is created.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getDeleteError().observe(getViewLifecycleOwner(), this::showSnackbar);
        viewModel.getSoldListings().observe(getViewLifecycleOwner(), this::submitListings);
        viewModel.getLoadError().observe(getViewLifecycleOwner(), this::showError);
    }

    /**
     * Displays a message in a Snackbar.
     * @param message The error message to show.
     */
    private void showSnackbar(ConsumableEvent<String> message) {
        if (message != null && message.getContentIfNotHandled() != null) {
            String error = message.peekContent();
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a progress bar while loading new content.
     * @param loading `true` if the content is currently being loaded, otherwise. `false`.
     */
    private void handleLoading(ConsumableEvent<Boolean> loading) {
        if (loading != null && loading.getContentIfNotHandled() != null) {
            setProgressVisible(loading.peekContent());
        }
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // The error is hidden first, so a new load failure can show it again.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadSoldListings();
    }

    private void onRefresh() {
        // Progress visibility is the in-progress flag. While it is visible the pull is ignored;
        // the indicator is cleared either way, as the overlay shows the progress.
        if (progressBarWrapper.getVisibility() != View.VISIBLE) {
            // Only reload when no load is already in progress
            viewModel.loadSoldListings();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment_active_listings layout, so every bound id must exist there. Binding
        // must precede setupRecyclerView, and setupRecyclerView must precede observeViewModel.
        View view = inflater.inflate(R.layout.fragment_active_listings, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        observeViewModel();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModelFactory must be set before this. The first load starts here, not with the view.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SoldListingsViewModel.class);
        viewModel.loadSoldListings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The refresh layout is bound only when the view is inflated, so the listener is attached
        // here.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }
}
