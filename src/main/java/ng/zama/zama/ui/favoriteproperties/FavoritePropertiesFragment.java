/*
 * Shows the favorite properties in a list with an empty-state view, and turns row taps into a
 * details screen, an owner screen or removal of the favorite. The activity, view model and adapter
 * fields are filled from outside through FavoritePropertiesFragmentInjector. They must be set
 * before the fragment is attached, because onAttach, onCreateView and the click handlers read them
 * with no null checks. onCreateView binds the views, gives the adapter to the list and then
 * subscribes to the view model's property list and message stream.
 */
package ng.zama.zama.ui.favoriteproperties;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.agentdetails.AgentDetailsActivity;
import ng.zama.zama.ui.home.PropertyItemsAdapter;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

public class FavoritePropertiesFragment extends BaseFragment implements PropertyItemsAdapter.PropertyActionListener {
    public static final String TAG = "FavoritePropertiesFragment";

    AppCompatActivity activity;
    PropertyItemsAdapter adapter;
    FavoritePropertiesViewModel viewModel;

    @BindView(R.id.rv_properties) RecyclerView propertiesRecyclerView;
    @BindView(R.id.empty_list_view) View emptyList;

    public static FavoritePropertiesFragment newInstance() {
        Bundle bundle = new Bundle();
        FavoritePropertiesFragment favouriteFragment = new FavoritePropertiesFragment();
        favouriteFragment.setArguments(bundle);

        return favouriteFragment;
    }

    /**
     * A null list is ignored and leaves both the items and the empty view as they were. An empty
     * list shows the empty view and is still passed to the adapter, so the adapter never keeps
     * items the view model no longer reports.
     */
    private void showProperties(List<Property> properties) {
        if (properties == null) {
            return;
        }
        if (properties.size() > 0) {
            emptyList.setVisibility(View.INVISIBLE);
        } else {
            emptyList.setVisibility(View.VISIBLE);
        }
        adapter.setItems(properties);
    }

    /**
     * The Snackbar appears only when getContentIfNotHandled returns non-null. The text shown is
     * then read with peekContent.
     */
    private void showError(ConsumableEvent<String> error) {
        if (error != null && error.getContentIfNotHandled() != null){
            Snackbar.make(getView(), error.peekContent(),
                    Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The adapter comes from the injector and is not built here, so it must already be set when
     * the view is created.
     */
    private void setupRecyclerView() {
        propertiesRecyclerView.setHasFixedSize(true);
        propertiesRecyclerView.setAdapter(adapter);
    }

    /**
     * Both observers use the fragment as lifecycle owner, so LiveData stops calling them once the
     * fragment is destroyed.
     */
    private void observeViewModel() {
        viewModel.getFavorites().observe(this, properties -> {
            this.showProperties(properties);
        });
        viewModel.getMessages().observe(this, event -> {
            this.showError(event);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_properties, container, false);
        ButterKnife.bind(this, view);

        setupRecyclerView();
        observeViewModel();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This reads the injected activity, so injectActivity must have run before the fragment is
        // attached.
        activity.setTitle(R.string.liked_properties);
    }

    @Override
    public void onPropertyClick(Property property) {
        Intent propertyClickIntent = new Intent(activity, PropertyDetailsActivity.class);
        // The id is sent under the literal key PROPERTY_ID_KEY, and the receiving screen must read
        // the same literal.
        propertyClickIntent.putExtra("PROPERTY_ID_KEY", property.id);
        startActivity(propertyClickIntent);
    }

    @Override
    public void onFavoriteClick(Property property, int position) {
        // On this screen a favorite tap always means removal, and the position argument is not
        // used.
        viewModel.removeFavorite(property);
    }

    @Override
    public void onOwnerClick(Property property) {
        Intent agentClickIntent = new Intent(activity, AgentDetailsActivity.class);
        // The owner's detail id and role id are both sent, so property.user must be non-null for
        // every listed property.
        agentClickIntent.putExtra("AGENT_ID_KEY", property.user.detailId);
        agentClickIntent.putExtra("AGENT_ROLE_KEY", property.user.roleId);
        startActivity(agentClickIntent);
    }

}
