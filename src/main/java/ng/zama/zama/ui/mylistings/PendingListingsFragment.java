package ng.zama.zama.ui.mylistings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;

/**
 * The {@link Fragment} displaying the listings pending from the currently logged in agent.
 */
public class PendingListingsFragment extends BaseFragment {
    /**
     * These three fields are package-private and set from outside. viewModelFactory must be set
     * before onCreate(Bundle) runs, and activity and imageLoader before setupRecyclerView runs.
     */
    public static final String TAG = "PendingListingsFragment";

    private PendingListingsViewModel viewModel;

    AppCompatActivity activity;

    ViewModelProvider.Factory viewModelFactory;

    Picasso imageLoader;

    @BindView(R.id.rv_agent_listings)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.swipe_refresh)
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    private MyListingAdapter adapter;

    /**
     * Creates a {@link PendingListingsFragment} instance.
     * @return A {@link PendingListingsFragment} instance.
     */
    public static PendingListingsFragment newInstance() {
        // No arguments go into the bundle, and the fragment reads none.
        Bundle args = new Bundle();
        PendingListingsFragment fragment = new PendingListingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the visibility of the progress bar based on the current loading state.
     * @param loading `true` if the content is currently being loaded, otherwise. `false`
     */
    private void setProgressVisible(Boolean loading) {
        // loading is unboxed, so a null value throws here. INVISIBLE keeps the layout space.
        // onRefresh reads this visibility as its in-progress flag.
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
        // The text itself comes from peekContent.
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

            @Override
            public void onEdit(Property listing) {
                // The extra names are plain strings, so they must match what
                // AddEditPropertyActivity reads. false marks this as a non-drafted property.
                Intent intent = new Intent(activity, AddEditPropertyActivity.class);
                intent.putExtra("PROPERTY_ID_KEY", listing.id);
                intent.putExtra("IS_DRAFTED_PROPERTY_KEY", false);
                startActivity(intent);
            }

            @Override
            public void onDelete(Property listing) {
                // Deletion happens only through the yes choice. The no choice is given a null
                // handler.
                new AlertDialog.Builder(activity)
                        .setMessage(getString(R.string.delete_property_confirmation_message))
                        .setNegativeButton(android.R.string.no, null)
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmDelete(listing, dialog, which))
                        .show();
            }

            // dialog and which are not used.
            private void confirmDelete(Property listing, DialogInterface dialog, int which) {
                viewModel.deleteListing(listing);
            }
        });
        // This holds because the list's own size does not depend on how many listings it shows.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Subscribes to changes in the view model's LiveData objects.
     */
    private void observeViewModel() {
        // Needs viewModel, which only onCreate assigns, and the adapter from setupRecyclerView.
        // Runs again each time a view is created.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoading);
        viewModel.getDeleteError().observe(getViewLifecycleOwner(), this::showSnackbar);
        viewModel.getLoadError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getPendingListings().observe(getViewLifecycleOwner(), this::submitListings);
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
        // The error is hidden before reloading, so a new failure can show it again.
        errorWrapper.setVisibility(View.INVISIBLE);
        viewModel.loadPendingListings();
    }

    private void onRefresh() {
        // Progress visibility is the only in-progress flag. While it is visible the pull is
        // ignored; the swipe indicator is cleared either way, as the overlay shows the progress.
        if (progressBarWrapper.getVisibility() != View.VISIBLE) {
            // Only reload when no load is already in progress
            viewModel.loadPendingListings();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_active_listings layout, so every bound id must exist there. Binding
        // comes first because setupRecyclerView uses recyclerView. setupRecyclerView must precede
        // observeViewModel because submitListings uses its adapter.
        View view = inflater.inflate(R.layout.fragment_active_listings, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        observeViewModel();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModelFactory must already be set. The first load starts here, not when the view is
        // built.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(PendingListingsViewModel.class);
        viewModel.loadPendingListings();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // swipeRefreshLayout is bound only when the view is inflated, so the listener is attached
        // here.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }
}
