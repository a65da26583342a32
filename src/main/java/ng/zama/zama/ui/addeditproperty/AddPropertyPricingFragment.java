/*
 * Shows and collects the pricing step of a property form: a currency spinner and three amount
 * fields, all filled from and written back into the form object held by the shared
 * AddEditPropertyViewModel. observeViewModel runs from onCreateView after the views are bound. It
 * subscribes to the currency list, the form and the pricing error, so the spinner choice, field
 * text and error text follow the view model. Both buttons read the screen into that same form
 * object through readPricingForm. Prev hands the whole form to markFormReady, while next hands
 * only its pricing part to validatePricing.
 */
package ng.zama.zama.ui.addeditproperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.ui.AbstractZamaFragment;

public class AddPropertyPricingFragment extends BaseFragment {
  public static final String TAG = "AddPropertyPricingFragment";
  /**
   * Must be set before onCreateView calls observeViewModel; every read here goes through its
   * current form value.
   */
  AddEditPropertyViewModel viewModel;
  /**
   * Context for the currency ArrayAdapter, so it must be set before a currency list arrives.
   */
  AppCompatActivity activity;
  /**
   * These view fields are filled when onCreateView binds the layout and are set back to null by
   * the binding's unbind.
   */
  @BindView(R.id.next_button)
  Button nextButton;
  @BindView(R.id.prev_button)
  Button prevButton;
  @BindView(R.id.sp_currency_type)
  Spinner currencyType;
  @BindView(R.id.et_security_deposit)
  EditText securityDeposit;
  @BindView(R.id.et_price)
  EditText price;
  @BindView(R.id.et_price_per_sqm)
  EditText pricePerSqm;
  @BindView(R.id.tv_error)
  TextView errorView;
  AbstractZamaFragment parentFragment;

  /**
   * The argument bundle stays empty because all of this fragment's state comes from the view
   * model.
   */
  public static AddPropertyPricingFragment newInstance() {
    Bundle args = new Bundle();
    AddPropertyPricingFragment fragment = new AddPropertyPricingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Runs for each emitted currency list. A null list becomes an empty one, so the spinner still
   * gets an adapter. selectCurrency then points the spinner at the form's saved currency if that
   * currency is in the list.
   */
  private void showCurrencies(List<NameIdModel> currencies) {
    if (currencies == null) {
      currencies = new ArrayList<>();
    }
    // simple_list_item_1 shows each NameIdModel through its toString.
    ArrayAdapter<NameIdModel> currencyAdapter =
        new ArrayAdapter<>(activity,
            android.R.layout.simple_list_item_1,
            currencies);
    currencyType.setAdapter(currencyAdapter);
    // Reads the form's current value directly, so the form must already be set when currencies
    // arrive.
    CreatePropertyForm form = viewModel.getForm().getValue();
    selectCurrency(form.getPropertyPricing(), currencies);
  }

  /**
   * Matches by name, ignoring case, not by id. With a saved name "abc" and list names ["xyz",
   * "ABC"], index 1 is selected. Nothing changes when no currency is saved, when the list is empty
   * or when no name matches.
   */
  private void selectCurrency(
      CreatePropertyForm.PropertyPricing pricing, List<NameIdModel> currencies) {
    // OPTIMIZATION:  If the current selected currency is equal to the saved currency, then
    // there is no need to re-perform the lookup.
    NameIdModel savedCurrencyType = pricing.getCurrencyType();
    if (savedCurrencyType != null && currencies.size() > 0) {
      // Assumes the spinner's selected position is a valid index into the same list that was
      // passed in.
      NameIdModel selectedCurrencyType =
          currencies.get(currencyType.getSelectedItemPosition());

      if (!selectedCurrencyType.name.equalsIgnoreCase(savedCurrencyType.name)) {
        // The first case-insensitive match wins, so a later duplicate name is never selected.
        for (int i = 0; i < currencies.size(); i++) {
          if (currencies.get(i).name.equalsIgnoreCase(savedCurrencyType.name)) {
            currencyType.setSelection(i);
            break;
          }
        }
      }
    }
  }

  /**
   * Runs on every form emission and overwrites all three amount fields from the stored pricing,
   * replacing any text typed since.
   */
  private void showPricing(CreatePropertyForm form) {
    CreatePropertyForm.PropertyPricing pricing = form.getPropertyPricing();
    // Uses whatever currency list the view model holds now; selectCurrency needs it to be
    // non-null.
    List<NameIdModel> currencies = viewModel.getCurrencies().getValue();
    selectCurrency(pricing, currencies);
    price.setText(ResponseUtils.toStringOrEmpty(pricing.price));
    pricePerSqm.setText(ResponseUtils.toStringOrEmpty(pricing.pricePerSqm));
    securityDeposit.setText(ResponseUtils.toStringOrEmpty(pricing.securityDeposit));
  }

  /**
   * Whatever getContentIfNotHandled returns replaces the error text; a null result clears it,
   * since a TextView shows null as empty.
   */
  private void showError(ConsumableEvent<String> pricingErrorEvent) {
    String pricingError = pricingErrorEvent.getContentIfNotHandled();
    errorView.setText(pricingError);
  }

  /**
   * The observers follow the view lifecycle, so they stop with the view and are registered again
   * on each onCreateView.
   */
  private void observeViewModel() {
    viewModel.getCurrencies().observe(getViewLifecycleOwner(), this::showCurrencies);
    viewModel.getForm().observe(getViewLifecycleOwner(), this::showPricing);
    viewModel.getPricingError().observe(getViewLifecycleOwner(), this::showError);
  }

  /**
   * Edits the pricing inside the view model's current form in place and returns that same form. If
   * a parse throws NumberFormatException, the currency and any amounts assigned before it keep
   * their new values. The order is security deposit, then price per sqm, then price.
   */
  private CreatePropertyForm readPricingForm() {
    CreatePropertyForm form = viewModel.getForm().getValue();
    CreatePropertyForm.PropertyPricing pricing = form.getPropertyPricing();
    // getSelectedItem returns null when the spinner has no items, which clears the saved currency.
    NameIdModel selectedCurrency = (NameIdModel) currencyType.getSelectedItem();
    pricing.setCurrencyType(selectedCurrency);
    pricing.securityDeposit = ResponseUtils.parseDouble(securityDeposit.getText().toString());
    pricing.pricePerSqm = ResponseUtils.parseDouble(pricePerSqm.getText().toString());
    pricing.price = ResponseUtils.parseDouble(price.getText().toString());
    return form;
  }

  /**
   * Going back saves what was typed without running validatePricing. An amount that cannot be
   * parsed shows the same toast as the description step, here and on next.
   */
  private void onPrevClicked(View view) {
    try {
      CreatePropertyForm form = readPricingForm();
      // markFormReady receives the whole form, not only the pricing part.
      viewModel.markFormReady(form);
    } catch (NumberFormatException ex) {
      Toast.makeText(getContext(), R.string.error_processing_form_numbers, Toast.LENGTH_LONG).show();
    }
  }

  private void onNextClicked(View view) {
    try {
      CreatePropertyForm form = readPricingForm();
      CreatePropertyForm.PropertyPricing pricing = form.getPropertyPricing();
      // The result is not read here; any message reaches the screen through the pricing error
      // observed in observeViewModel.
      viewModel.validatePricing(pricing);
    } catch (NumberFormatException ex) {
      Toast.makeText(getContext(), R.string.error_processing_form_numbers, Toast.LENGTH_LONG).show();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    View view = inflater.inflate(R.layout.fragment_add_property_pricing, container, false);
    // Binding must come before observeViewModel, because the observer callbacks write to these
    // views.
    ButterKnife.bind(this, view);
    observeViewModel();

    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each click reads the screen afresh through readPricingForm.
    nextButton.setOnClickListener(this::onNextClicked);
    prevButton.setOnClickListener(this::onPrevClicked);
  }
}
