/*
 * Shows the agent's active listings in a pull-to-refresh list. From there the agent can open a
 * listing, delete it, change its prices or mark it as sold. The fragment-scoped view model starts
 * the first load in onCreate. The observers added in onCreateView send loading, message, listing
 * and error updates to the progress overlay, a snackbar, the adapter and the page error panel. Row
 * actions come back from MyListingAdapter through the listener built in setupRecyclerView, and
 * every change goes to the view model rather than being applied to the list here. Swipe refresh
 * treats a visible progress overlay as a sign that a load is already running.
 */
package ng.zama.zama.ui.mylistings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;

public class ActiveListingsFragment extends BaseFragment {

  public static final String TAG = "ActiveListingsFragment";

  /**
   * Created in onCreate, so it exists before onCreateView registers observers on it and it stays
   * the same across view recreations.
   */
  private ActiveListingsViewModel viewModel;

  @BindView(R.id.page_error_wrapper)
  View errorWrapper;

  @BindView(R.id.rv_agent_listings)
  RecyclerView recyclerView;

  @BindView(R.id.progress_bar_wrapper)
  FrameLayout progressBarWrapper;

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.tv_page_error)
  TextView pageError;

  private MyListingAdapter adapter;

  @Inject Picasso imageLoader;

  @Inject AppCompatActivity activity;

  /**
   * Must be injected before onCreate runs, because onCreate builds the view model from it.
   */
  @Inject ViewModelProvider.Factory viewModelFactory;

  /**
   * The Bundle is left empty because no arguments are passed to this fragment.
   */
  public static ActiveListingsFragment newInstance() {

    Bundle args = new Bundle();

    ActiveListingsFragment fragment = new ActiveListingsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Called by the swipe gesture. The swipe spinner is cleared at once because the progress overlay
   * shows loading here. If that overlay is already visible, a load is running and no second
   * request is sent.
   */
  private void refreshListings() {

    swipeRefreshLayout.setRefreshing(false);
    if (progressBarWrapper.getVisibility() == View.VISIBLE) {
      return;
    }

    viewModel.loadListings();
  }

  /**
   * Null and already handled events are ignored. Checking getContentIfNotHandled first keeps an
   * event that was handled before from reaching the cast and unboxing in setProgressVisible.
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
   * The panel stays visible until reload hides it.
   */
  private void showPageError(ConsumableEvent event) {

    if (event != null && event.getContentIfNotHandled() != null) {
      pageError.setText((CharSequence) event.peekContent());
      errorWrapper.setVisibility(View.VISIBLE);
    }
  }

  /**
   * INVISIBLE keeps the overlay's space in the layout. VISIBLE is the state that refreshListings
   * reads as busy.
   */
  private void setProgressVisible(Boolean visible) {
    progressBarWrapper.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * The adapter keeps this list and redraws every row.
   */
  private void setListings(List listings) {
    adapter.setListings(listings);
  }

  /**
   * Must run before observeViewModel, because setListings uses the adapter created here.
   */
  private void setupRecyclerView() {

    adapter =
        new MyListingAdapter(
            imageLoader,
            new MyListingAdapter.MyListingActionListener() {
              @Override
              public void onViewDetails(Property property) {

                // The details screen gets the listing's id under PROPERTY_ID_KEY.
                final Intent intent = new Intent(activity, PropertyDetailsActivity.class);
                intent.putExtra("PROPERTY_ID_KEY", property.id);

                ActiveListingsFragment.this.startActivity(intent);
              }

              @Override
              public void onEdit(Property property) {
                showPriceDialog(property);
              }

              @Override
              public void onDelete(Property property) {

                // Deletion waits for confirmation. The negative button has no listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.delete_property_confirmation_message))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> confirmDelete(property, dialog, which))
                    .show();
              }

              // Only the property is used; the dialog and button arguments are ignored.
              private void confirmDelete(Property property, DialogInterface dialog, int which) {
                viewModel.deleteListing(property);
              }
            });

    // Declares that the list's own size does not change with its contents, so it can skip
    // re-measuring itself when rows change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Opens the edit dialog with the current prices filled in and wires its three buttons. Cancel
   * only closes it; mark sold and change price hand the property to the view model.
   */
  private void showPriceDialog(Property property) {

    final AlertDialog dialog =
        new AlertDialog.Builder(activity, R.style.DialogTheme)
            .setView(R.layout.dialog_edit_active_property)
            .create();

    // A stray touch outside the dialog cannot close it and lose the typed prices.
    dialog.setCanceledOnTouchOutside(false);
    // show comes before the findViewById calls, which depend on the content view that is installed
    // when the dialog is first shown.
    dialog.show();
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

    final TextView errorText = dialog.findViewById(R.id.tv_error);
    final EditText priceInput = dialog.findViewById(R.id.et_price);
    final EditText pricePerSqmInput = dialog.findViewById(R.id.et_price_per_sqm);
    final Button cancelButton = dialog.findViewById(R.id.btn_cancel);
    final Button changePriceButton = dialog.findViewById(R.id.btn_change_price);
    final Button markSoldButton = dialog.findViewById(R.id.btn_mark_sold);

    priceInput.setText(ResponseUtils.toStringOrEmpty(property.price));
    pricePerSqmInput.setText(ResponseUtils.toStringOrEmpty(property.pricePerSqm));

    cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
    markSoldButton.setOnClickListener(v -> markSold(property, dialog, v));

    changePriceButton.setOnClickListener(
        v -> savePrices(property, priceInput, pricePerSqmInput, errorText, dialog, v));
  }

  private static void dismissDialog(AlertDialog dialog, View v) {
    dialog.dismiss();
  }

  private void markSold(Property property, AlertDialog dialog, View v) {
    viewModel.markAsSold(property);
    dialog.dismiss();
  }

  /**
   * Validates the two price fields, writes the parsed values onto the property and publishes it.
   * On any failure it only sets errorText and leaves the dialog open. Commercial listings need
   * both fields; other listings need only the price. For example, a commercial listing with price
   * 5000 and a blank price per sqm shows both messages, while a non-commercial one with the same
   * input goes on to the parse step.
   */
  private void savePrices(
      Property property,
      EditText priceInput,
      EditText pricePerSqmInput,
      TextView errorText,
      AlertDialog dialog,
      View v) {

    if (property.isCommercial()
        && (StringUtils.isNullOrEmpty(priceInput.getText().toString())
            || StringUtils.isNullOrEmpty(pricePerSqmInput.getText().toString()))) {

      final String priceError = getString(R.string.invalid_property_price);
      final String pricePerSqmError = getString(R.string.price_per_sqm_required);

      // Both messages are joined with a newline because either of the two fields may be the blank
      // one.
      errorText.setText(String.format(Locale.ENGLISH, "%s\n%s", priceError, pricePerSqmError));

    } else if (StringUtils.isNullOrEmpty(priceInput.getText().toString())) {

      errorText.setText(R.string.invalid_property_price);

    } else {

      // Price per sqm is parsed even when it is blank on a non-commercial listing. An amount that
      // cannot be parsed keeps the dialog open with the form's number error.
      try {
        property.pricePerSqm = ResponseUtils.parseDouble(pricePerSqmInput.getText().toString());
        property.price = ResponseUtils.parseDouble(priceInput.getText().toString());
      } catch (NumberFormatException ex) {
        errorText.setText(R.string.error_processing_form_numbers);
        return;
      }

      // The dialog is dismissed only here, which keeps it open on every error path above.
      viewModel.publishListing(property);
      dialog.dismiss();
    }
  }

  /**
   * Observers are tied to the view's lifecycle owner rather than the fragment, because this runs
   * on every onCreateView.
   */
  private void observeViewModel() {

    viewModel.getLoading().observe(getViewLifecycleOwner(), event -> handleProgress(event));
    viewModel.getMessage().observe(getViewLifecycleOwner(), event -> showSnackbar(event));
    viewModel.getListings().observe(getViewLifecycleOwner(), listings -> setListings(listings));
    viewModel.getError().observe(getViewLifecycleOwner(), message -> showPageError(message));
  }

  /**
   * Hides the error panel before loading again. A new failure shows the panel again through
   * showPageError.
   */
  @OnClick(R.id.btn_retry_loading)
  void reload() {
    errorWrapper.setVisibility(View.INVISIBLE);
    viewModel.loadListings();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View layout = inflater.inflate(R.layout.fragment_active_listings, container, false);

    // Views must be bound before setupRecyclerView and observeViewModel, since both use bound
    // fields.
    ButterKnife.bind(this, layout);

    setupRecyclerView();
    observeViewModel();

    return layout;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // The first load starts before any view exists. The observers added later in onCreateView
    // receive its results.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(ActiveListingsViewModel.class);
    viewModel.loadListings();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Attached here because swipeRefreshLayout is only set once the layout has been bound in
    // onCreateView.
    swipeRefreshLayout.setOnRefreshListener(() -> refreshListings());
  }
}
