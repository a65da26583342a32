/*
 * One step of the property form, which edits the description part of the view model's shared
 * CreatePropertyForm. Observing the view model fills the flooring spinner, the parking
 * multi-select and the text fields from the form, and shows either the commercial or the
 * residential group depending on form.isCommercial(). Next writes the fields back into the form
 * and asks the view model to validate the description. Previous writes them back and marks the
 * form ready without validation. A NumberFormatException while parsing numbers shows a toast
 * instead, and the step stays.
 */
package ng.zama.zama.ui.addeditproperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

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
import ng.zama.zama.widget.MultiSelectionSpinner;

public class AddPropertyDescriptionFragment extends BaseFragment {
	/**
	 * Takes no arguments; everything this step shows comes from the view model's form.
	 */
	public static AddPropertyDescriptionFragment newInstance() {
		Bundle        args     = new Bundle();
		AddPropertyDescriptionFragment fragment = new AddPropertyDescriptionFragment();
		fragment.setArguments(args);
		return fragment;
	}
	public static final String                 TAG = AddPropertyDescriptionFragment.class.getSimpleName();
	
	@BindView(R.id.prev_button)     Button          prevButton;
	@BindView(R.id.next_button)     Button          nextButton;
	@BindView(R.id.tv_error)        TextView        errorView;
	@BindView(R.id.sp_flooring_type)Spinner         flooringType;
	@BindView(R.id.sp_parking_option)MultiSelectionSpinner parkingOption;
	
	                                /**
	                                 * Must be set before the flooring list arrives, because it is
	                                 * the adapter's context.
	                                 */
	                                AppCompatActivity activity;
	                                AbstractZamaFragment parentFragment;
	                                AddEditPropertyViewModel viewModel;
	
	@BindView(R.id.et_built_year)   EditText        yearBuilt;
	@BindView(R.id.et_plot_size)    EditText        plotSize;
	@BindView(R.id.et_lease_duration) EditText      leaseDuration;
	@BindView(R.id.et_leasable_area) EditText       leasableArea;
	@BindView(R.id.et_builtup_area) EditText        builtupArea;
	@BindView(R.id.et_description)  EditText        description;
	@BindView(R.id.et_title)        EditText        title;
	
	@BindView(R.id.et_bedrooms)     EditText        bedrooms;
	@BindView(R.id.et_baths)        EditText        baths;
	@BindView(R.id.et_toilets)      EditText        toilets;
	@BindView(R.id.et_kitchen_size) EditText        kitchenSize;
	@BindView(R.id.cb_pets_allowed) CheckBox        arePetsAllowed;
	@BindView(R.id.commercial_group) Group          commercialGroup;
	@BindView(R.id.residential_group) Group         residentialGroup;
	
	@BindView(R.id.et_floor_plate_size) EditText    floorPlateSize;
	@BindView(R.id.cb_has_kitchen)  CheckBox        hasKitchen;
	
	PropertyFormCallback navigator;
	
	/**
	 * Observers use the view lifecycle owner, so they are removed when this view is destroyed and
	 * added again with the next view.
	 */
	@Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View view = inflater.inflate(R.layout.fragment_add_property_description, container, false);
		ButterKnife.bind(this, view);
		observeViewModel();
		return view;
	}
	
	/**
	 * Requires the view model's form value to be non-null, since the saved flooring type is
	 * reselected from it right after the adapter is set.
	 */
	private void populateFlooringTypes ( List<NameIdModel> flooringDescriptions ) {
		ArrayAdapter<NameIdModel> adapter = new ArrayAdapter<>(
				activity,
				android.R.layout.simple_list_item_1,
				flooringDescriptions);
		flooringType.setAdapter(adapter);
		selectFlooringType(viewModel.getForm().getValue().getPropertyDescription(), flooringDescriptions);
	}
	/**
	 * Example: saved id 7, list ids 3, 7, 9, and position 0 (id 3) selected. The ids differ, so
	 * the loop finds 7 at index 1 and selects it. When the selected item already matches, or the
	 * list is empty, nothing changes. An id that is not in the list leaves the current selection.
	 */
	private void selectFlooringType( CreatePropertyForm.PropertyDescription description, List<NameIdModel> flooringDescriptions ) {
		int flooringTypeId = description.getFlooringTypeId();
        if( flooringDescriptions.size() > 0 && flooringTypeId != flooringDescriptions.get(flooringType.getSelectedItemPosition()).id){
            for (int i = 0; i < flooringDescriptions.size(); i++) {
                if (flooringTypeId == flooringDescriptions.get(i).id) {
                    flooringType.setSelection(i);
                    break;
                }
            }
        }
	}
	/**
	 * Runs on each form emission and overwrites every field from the form, so any text typed but
	 * not yet collected is replaced.
	 */
	private void fillForm ( CreatePropertyForm form ) {
		CreatePropertyForm.PropertyDescription description = form.getPropertyDescription();
		// Uses whatever amenity and flooring lists are current; their own observers reselect again
		// when new lists arrive.
		selectParkingOptions(description, viewModel.getAmenities().getValue());
		selectFlooringType(description, viewModel.getFlooring().getValue());
		title.setText(description.title);
		// yearBuilt and the room counts are Strings and are set directly, while the numeric fields
		// go through toStringOrEmpty.
		yearBuilt.setText(description.yearBuilt);
		plotSize.setText(ResponseUtils.toStringOrEmpty(description.plotSize));
		leaseDuration.setText(ResponseUtils.toStringOrEmpty(description.leaseDuration));
		leasableArea.setText(ResponseUtils.toStringOrEmpty(description.leasableArea));
		builtupArea.setText(ResponseUtils.toStringOrEmpty(description.builtUpArea));
		this.description.setText(description.description);
		// Only one group is made visible and filled; the views in the other group keep whatever
		// they held before.
		if ( form.isCommercial() ) {
			residentialGroup.setVisibility(View.GONE);
			commercialGroup.setVisibility(View.VISIBLE);
			floorPlateSize.setText(ResponseUtils.toStringOrEmpty(description.floorPlateSize));
			hasKitchen.setChecked(description.hasKitchen);
		} else {
			residentialGroup.setVisibility(View.VISIBLE);
			commercialGroup.setVisibility(View.GONE);
			bedrooms.setText(description.numberOfBedrooms);
			baths.setText(description.numberOfBathrooms);
			toilets.setText(description.numberOfToilets);
			kitchenSize.setText(ResponseUtils.toStringOrEmpty(description.kitchenSize));
			arePetsAllowed.setChecked(description.arePetsAllowed);
		}
	}
	/**
	 * Writes the error text inline in this step rather than in a dialog or snackbar.
	 */
	private void showError ( ConsumableEvent consumableEvent ) {
		errorView.setText((CharSequence) consumableEvent.getContentIfNotHandled());
	}
	
	private void observeViewModel () {
		viewModel.getAmenities()             .observe(getViewLifecycleOwner(), this::populateParkingOptions);
		viewModel.getFlooring()              .observe(getViewLifecycleOwner(), this::populateFlooringTypes);
		viewModel.getDescriptionError()                   .observe(getViewLifecycleOwner(), this::showError);
		viewModel.getForm()                  .observe(getViewLifecycleOwner(), this::fillForm);
	}

	/**
	 * Writes the entered values into the form without validating them. If a number cannot be
	 * parsed, the same toast as for next is shown and the step stays.
	 */
	private void onPrevClick ( View view ) {
		try {
			// The parent's formReady observer moves one step back when the event posted for this
			// is true.
			viewModel.markFormReady(collectForm());
		} catch ( NumberFormatException ex ) {
			Toast.makeText(getContext(), R.string.error_processing_form_numbers, Toast.LENGTH_LONG)
			     .show();
		}
	}
	
	/**
	 * A null list becomes an empty one so the spinner always gets a list. The form's saved
	 * selection is then reapplied, which needs a non-null form value.
	 */
	private void populateParkingOptions ( List<NameIdModel> parkingOptions ) {
		if ( parkingOptions == null ) parkingOptions = new ArrayList<>();
		parkingOption.setItems(parkingOptions);
		parkingOption.setTitle(getString(R.string.select_parking_option));
		selectParkingOptions(viewModel.getForm().getValue().getPropertyDescription(), parkingOptions);
	}
	/**
	 * Applies the form's saved parking options as the spinner's selection.
	 */
	private void selectParkingOptions( CreatePropertyForm.PropertyDescription description, List<NameIdModel> parkingOptions ) {
		List<NameIdModel> selectedOptions = description.parkingOptions;
		parkingOption.setSelection(selectedOptions);
	}
	
	
	/**
	 * Writes the on-screen values into the form object held by the view model and returns that
	 * same object, so the changes apply before any validation. Parsing a number can throw
	 * NumberFormatException, and fields written before the failing parse stay changed; for
	 * example, title is already set when builtupArea fails.
	 */
	private CreatePropertyForm collectForm () {
		CreatePropertyForm form = viewModel.getForm().getValue();
		CreatePropertyForm.PropertyDescription description = form.getPropertyDescription();
		description.setFlooringType((NameIdModel)flooringType.getSelectedItem());
		description.parkingOptions      = parkingOption.getSelectedItems();
		description.title               = title.getText().toString();
		description.description         = this.description.getText().toString();
		description.builtUpArea         = ResponseUtils.parseDouble(builtupArea.getText().toString());
		description.plotSize            = ResponseUtils.parseDouble(plotSize.getText().toString());
		description.yearBuilt           = yearBuilt.getText().toString();
		description.leasableArea        = ResponseUtils.parseDouble(leasableArea.getText().toString());
		description.leaseDuration       = ResponseUtils.parseDouble(leaseDuration.getText().toString());
		// Only the visible group's fields are read, so the stored values of the hidden group stay
		// untouched.
		if ( form.isCommercial() ) {
			description.floorPlateSize  = ResponseUtils.parseDouble(floorPlateSize.getText().toString());
			description.hasKitchen      = hasKitchen.isChecked();
		} else {
			description.numberOfBathrooms = baths.getText().toString();
			description.numberOfBedrooms  = bedrooms.getText().toString();
			description.numberOfToilets   = toilets.getText().toString();
			description.kitchenSize       = ResponseUtils.parseDouble(kitchenSize.getText().toString());
			description.arePetsAllowed    = arePetsAllowed.isChecked();
		}
		form.setPropertyDescription(description);
		return form;
	}
	
	private void onNextClick ( View view ) {
		try {
			collectForm();
			// The validation outcome comes back through the view model's streams, such as
			// descriptionError, which is shown in this step.
			viewModel.validateDescription(collectForm().getPropertyDescription());
		} catch ( NumberFormatException ex ) {
			Toast.makeText(getContext(), R.string.error_processing_form_numbers, Toast.LENGTH_LONG)
			     .show();
		}
	}
	
	@Override
	public void onDestroyView () {
		super.onDestroyView();
	}
	
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated ( View view, Bundle savedInstanceState ) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners are set here because the buttons are bound in onCreateView, which runs first.
		nextButton.setOnClickListener(v -> AddPropertyDescriptionFragment.this.onNextClick(v));
		prevButton.setOnClickListener(v -> AddPropertyDescriptionFragment.this.onPrevClick(v));
	}
}
