/*
 * Shows the featured property list and reacts to HomeViewModel's LiveData: the property list fills
 * the adapter, loading events toggle the progress wrapper, and error events show a message with a
 * retry button. Clicks on a row, owner or heart arrive through the PropertyActionListener
 * callbacks. Row and owner clicks open detail activities, and heart clicks go back to the view
 * model. The fragment expects activity, viewModelFactory and adapter to be set from outside before
 * onCreate runs, since onCreate and onCreateView read them without checks.
 */
package ng.zama.zama.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

public class HomeFragment extends BaseFragment implements PropertyItemsAdapter.PropertyActionListener {

    public static final String TAG = "HomeFragment";

    /**
     * The arguments Bundle is empty, so the fragment needs no arguments and everything else comes
     * through the injected fields.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.page_error_wrapper)
    View errorWrapper;

    @BindView(R.id.rv_featured_items)
    RecyclerView itemsRecyclerView;

    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    @BindView(R.id.tv_empty_data)
    TextView emptyDataView;

    @BindView(R.id.tv_page_error)
    TextView pageError;

    /**
     * Supplied from outside and reused across view recreations, so the same adapter instance can
     * be attached to more than one RecyclerView over the fragment's life.
     */
    PropertyItemsAdapter adapter;

    /**
     * Used only in onCreate to build the view model, so it must be set before then.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Serves as the Context for detail intents and for the list's layout manager.
     */
    AppCompatActivity activity;

    private HomeViewModel viewModel;


    /**
     * Order matters: views must be bound before setupRecyclerView touches them, and
     * observeViewModel needs viewModel already assigned in onCreate().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        observeViewModel();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the same HomeViewModel, with its loads
        // already started, is returned again after a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is kept hidden whenever this window gains focus, even if a field elsewhere
        // in the activity would request it.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onPropertyClick(Property property) {
        Intent intent = new Intent(activity, PropertyDetailsActivity.class);
        // The extra key is a bare string literal, so it has to be kept in step with the key the
        // details screen reads.
        intent.putExtra("PROPERTY_ID_KEY", property.id);
        startActivity(intent);
    }

    @Override
    public void onFavoriteClick(Property property, int position) {
        // The position is the one captured when the row was last bound, and it is passed on
        // unchanged.
        viewModel.toggleFavorite(property, position);
    }

    @Override
    public void onOwnerClick(Property property) {
        Intent intent = new Intent(activity, AgentDetailsActivity.class);
        // Both the agent's detail id and role id are sent, and the agent screen receives them
        // under separate keys.
        intent.putExtra("AGENT_ID_KEY", property.user.detailId);
        intent.putExtra("AGENT_ROLE_KEY", property.user.roleId);
        startActivity(intent);
    }

    @OnClick(R.id.btn_retry_loading)
    void reload() {
        // Only the error panel is hidden here. The progress bar appears once the new load posts
        // its loading event.
        viewModel.loadProperties();
        // INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
        errorWrapper.setVisibility(View.INVISIBLE);
    }

    private void observeViewModel() {
        // LiveData replays its latest value to a new observer, so a recreated view shows the
        // current list at once without a fresh request.
        viewModel.getProperties().observe(this, this::showProperties);
        viewModel.getLoading().observe(this, this::showLoadingResource);
        viewModel.getErrors().observe(this, this::showErrorResource);
    }

    private void setupRecyclerView() {
        itemsRecyclerView.setHasFixedSize(true);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off, so the list scrolls together with its scrolling parent instead
        // of on its own.
        itemsRecyclerView.setNestedScrollingEnabled(false);
        // Stable ids must be set before setAdapter, since RecyclerView throws if this changes
        // while an adapter is observed (as it still is by the view of an earlier onCreateView).
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true);
        itemsRecyclerView.setAdapter(adapter);
    }

    private void showProperties(List<Property> properties) {
        // A null list is ignored, which leaves the previous rows and empty-state view as they
        // were.
        if (properties == null) return;

        if (properties.size() <= 0) {
            emptyDataView.setText(R.string.no_fetured_property_currently);
        }
        // Three properties hide the empty text. Zero properties set the "no featured property"
        // text and show it.
        emptyDataView.setVisibility(properties.size() > 0? View.GONE : View.VISIBLE);
        adapter.setItems(properties);
    }

    private void showLoadingResource(ConsumableEvent<Boolean> event) {
        // Null events, and events whose getContentIfNotHandled yields null, are skipped.
        if (event != null && event.getContentIfNotHandled() != null) {
            // Visible for true and invisible for false, so the spinner keeps its place in the
            // layout.
            showProgress(event.peekContent());
        }
    }

    private void showErrorResource(ConsumableEvent<String> event) {
        // Same rule as the loading events.
        if (event != null && event.getContentIfNotHandled() != null) {
            showErrorMessage(event.peekContent());
        }
    }

    private void showErrorMessage(String error) {
        pageError.setText(error);
        errorWrapper.setVisibility(View.VISIBLE);
    }

    private void showProgress(Boolean flag) {
        progressBarWrapper.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }
}
