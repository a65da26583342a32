/*
 * Shows search results as a paged, scrollable list. The view model's property list feeds the
 * adapter, and reaching the bottom of the list asks the view model for the next page. Its fields
 * are filled from outside through ListSearchFragmentInjector, so activity, adapter and
 * searchViewModel must be set before onCreateView runs, because that method wires the adapter and
 * starts observing. Taps on items come back through the PropertyActionListener methods, which open
 * detail screens or pass favourite toggles to the view model.
 */
package ng.zama.zama.ui.search.listsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.AbstractZamaFragment;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.home.PropertyItemsAdapter;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.ui.search.SearchScreen;
import ng.zama.zama.ui.search.SearchViewModel;
import ng.zama.zama.widget.AutoFitRecyclerView;

public class ListSearchFragment extends BaseFragment implements PropertyItemsAdapter.PropertyActionListener {

    public static final String TAG = "ListSearchFragment";

    /**
     * Host activity. It is the Intent context for the detail screens, and its support action bar
     * is cleared on pause.
     */
    AppCompatActivity activity;

    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.rv_properties)
    AutoFitRecyclerView propertiesRecyclerView;

    AbstractZamaFragment hostFragment;

    PropertyItemsAdapter adapter;

    SearchViewModel searchViewModel;
    SearchScreen searchNavigator;

    /**
     * Creates the fragment with an empty argument Bundle; this class never reads anything back
     * from it.
     */
    public static ListSearchFragment newInstance() {
        Bundle args = new Bundle();
        ListSearchFragment fragment = new ListSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each list the view model emits replaces whatever the adapter was showing.
     */
    private void showProperties(List<Property> data) {
        adapter.setItems(data);
    }

    /**
     * Needs propertiesRecyclerView bound and adapter and searchViewModel injected, since it
     * dereferences all three.
     */
    private void setupRecyclerView() {
        propertiesRecyclerView.setHasFixedSize(true);
        propertiesRecyclerView.setAdapter(adapter);

        propertiesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // A missing loading or last-page value counts as false. The first scroll can
                // therefore request a page before either state has been posted.
                boolean isLoading = searchViewModel.getLoadingMore().getValue() == null ? false : searchViewModel.getLoadingMore().getValue().peekContent();
                boolean isFinished = searchViewModel.getLastPageState().getValue() == null ? false : searchViewModel.getLastPageState().getValue().peekContent();

                // Request the next page once the list can no longer scroll down
                if (!isLoading && !isFinished) {
                    // canScrollVertically(1) is false only when the list rests at its bottom edge.
                    // A scroll that stops on the last row triggers the load.
                    if (!recyclerView.canScrollVertically(1)) {
                        ListSearchFragment.this.searchViewModel.loadNextPage();
                    }
                }
            }
        });
    }

    private void observeProperties() {

        // Uses the fragment itself as lifecycle owner. A newly registered observer also receives
        // the latest list already held.
        searchViewModel.getProperties().observe(this, this::showProperties);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches any toolbar from the host activity's action bar when the fragment leaves the
        // foreground.
        activity.setSupportActionBar(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_search, container, false);
        // Binding must come before setupRecyclerView, which uses the propertiesRecyclerView field
        // filled in here.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        observeProperties();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This listener does nothing until both the loading value and the last-page value exist.
        // The listener in setupRecyclerView instead treats a missing value as false.
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (ListSearchFragment.this.searchViewModel.getLoadingMore().getValue() != null && ListSearchFragment.this.searchViewModel.getLastPageState().getValue() != null) {
                    boolean isLoading = ListSearchFragment.this.searchViewModel.getLoadingMore().getValue().peekContent();
                    boolean isLastPage = ListSearchFragment.this.searchViewModel.getLastPageState().getValue().peekContent();

                    if (!isLoading && !isLastPage) {
                        if (!recyclerView.canScrollVertically(1)) {
                            ListSearchFragment.this.searchViewModel.loadNextPage();
                        }
                    }
                }

            }
        };

        propertiesRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPropertyClick(Property property) {
        Intent propertyIntent = new Intent(activity, PropertyDetailsActivity.class);
        // The details screen identifies the property only by its id, passed under PROPERTY_ID_KEY.
        propertyIntent.putExtra("PROPERTY_ID_KEY", property.id);
        startActivity(propertyIntent);
    }

    @Override
    public void onFavoriteClick(Property property, int position) {
        // The adapter position is passed along with the property, so the view model knows which
        // row was toggled.
        searchViewModel.toggleFavorite(property, position);
    }

    @Override
    public void onOwnerClick(Property property) {
        Intent agentIntent = new Intent(activity, AgentDetailsActivity.class);
        // The agent screen receives the owner's detail id and role id, so property.user must be
        // non-null here.
        agentIntent.putExtra("AGENT_ID_KEY", property.user.detailId);
        agentIntent.putExtra("AGENT_ROLE_KEY", property.user.roleId);
        timber.log.Timber.d("Agent role: " + property.user.roleId);

        startActivity(agentIntent);
    }
}
