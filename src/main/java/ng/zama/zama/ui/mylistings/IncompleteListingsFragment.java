/*
 * Shows the agent's draft listings in a pull-to-refresh list that reuses the active listings
 * layout, and lets the agent resume or delete a draft. The fragment-scoped view model loads drafts
 * in onCreate. The observers added in onCreateView send loading, message and listing updates to
 * the progress overlay, a snackbar and the adapter. Editing opens the add/edit screen with the
 * draft's id, while deletion goes to the view model after confirmation. Swipe refresh treats a
 * visible progress overlay as a load already running.
 */
package ng.zama.zama.ui.mylistings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.addeditproperty.AddEditPropertyActivity;

public class IncompleteListingsFragment extends BaseFragment {

  public static final String TAG = "IncompleteListingsFragment";

  private IncompleteListingsViewModel viewModel;

  @BindView(R.id.rv_agent_listings)
  RecyclerView recyclerView;

  /**
   * Bound as a plain View because only its visibility is read and set.
   */
  @BindView(R.id.progress_bar_wrapper)
  View progressBarWrapper;

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  private MyListingAdapter adapter;

  @Inject Picasso imageLoader;

  @Inject AppCompatActivity activity;

  /**
   * Must be injected before onCreate, which builds the view model from it.
   */
  @Inject ViewModelProvider.Factory viewModelFactory;

  public static IncompleteListingsFragment newInstance() {

    Bundle args = new Bundle();

    IncompleteListingsFragment fragment = new IncompleteListingsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The swipe spinner is cleared at once since the overlay shows progress. While the overlay is
   * visible a load is running, and no second one starts.
   */
  private void refreshListings() {

    swipeRefreshLayout.setRefreshing(false);
    if (progressBarWrapper.getVisibility() == View.VISIBLE) {
      return;
    }

    viewModel.loadDrafts();
  }

  /**
   * Checking getContentIfNotHandled first keeps an event that was handled before from reaching
   * the cast and unboxing in setProgressVisible.
   */
  private void handleProgress(ConsumableEvent event) {

    if (event != null && event.getContentIfNotHandled() != null) {
      setProgressVisible((Boolean) event.peekContent());
    }
  }

  /**
   * The content is cast to CharSequence, so message events must carry text. The snackbar attaches
   * to the root view, which exists while observers tied to the view lifecycle owner run.
   */
  private void showSnackbar(ConsumableEvent event) {

    if (event != null && event.getContentIfNotHandled() != null) {
      Snackbar.make(this.getView(), (CharSequence) event.peekContent(), Snackbar.LENGTH_LONG)
          .show();
    }
  }

  /**
   * INVISIBLE keeps the overlay's space. VISIBLE is the state that refreshListings reads as busy.
   */
  private void setProgressVisible(Boolean visible) {
    progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  private void setListings(List listings) {
    adapter.setListings(listings);
  }

  private void setupRecyclerView() {

    adapter =
        new MyListingAdapter(
            imageLoader,
            new MyListingAdapter.MyListingActionListener() {
              @Override
              public void onViewDetails(Property property) {}

              @Override
              public void onEdit(Property property) {

                // Drafts are passed by draftId rather than id, with IS_DRAFTED_PROPERTY_KEY set to
                // true alongside it.
                final Intent intent = new Intent(activity, AddEditPropertyActivity.class);
                intent.putExtra("PROPERTY_ID_KEY", property.draftId);
                intent.putExtra("IS_DRAFTED_PROPERTY_KEY", true);

                IncompleteListingsFragment.this.startActivity(intent);
              }

              @Override
              public void onDelete(Property property) {

                // Deletion needs confirmation. The negative button has no listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.delete_property_confirmation_message))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmDelete(property, dialog, which))
                    .show();
              }

              // Only the property is used; the dialog and button arguments are ignored.
              private void confirmDelete(Property property, DialogInterface dialog, int which) {
                viewModel.deleteDraft(property);
              }
            });

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Observers are tied to the view's lifecycle owner because this runs on every onCreateView.
   */
  private void observeViewModel() {

    viewModel.getLoading().observe(getViewLifecycleOwner(), event -> handleProgress(event));
    viewModel.getMessage().observe(getViewLifecycleOwner(), event -> showSnackbar(event));
    viewModel.getListings().observe(getViewLifecycleOwner(), listings -> setListings(listings));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Reuses the active listings layout. Its error panel and retry button are not bound by this
    // fragment.
    final View layout = inflater.inflate(R.layout.fragment_active_listings, container, false);

    // Binding must come before setupRecyclerView and observeViewModel, which use the bound views.
    ButterKnife.bind(this, layout);

    setupRecyclerView();
    observeViewModel();

    return layout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // The first load of drafts starts before the view exists. The observers added in onCreateView
    // receive the result.
    viewModel =
        ViewModelProviders.of(this, viewModelFactory).get(IncompleteListingsViewModel.class);
    viewModel.loadDrafts();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Attached here because swipeRefreshLayout is only set by the binding in onCreateView.
    swipeRefreshLayout.setOnRefreshListener(() -> refreshListings());
  }
}
