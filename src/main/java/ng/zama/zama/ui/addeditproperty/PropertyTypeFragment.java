/*
 * Shows the property-type step of the add/edit property form as three spinners (purpose, type and
 * subtype), filled from the shared view model's lists, and hands the chosen values back for
 * validation. Data arrives through LiveData observers registered in onCreateView. Each list
 * refresh rebuilds that spinner's adapter and reselects the entry whose id matches the form's
 * stored PropertyTypeDetail, and each form update reselects all three. Choosing a type asks the
 * view model for that type's subtypes, which come back through the subtype observer. On next, the
 * current selections are packed into a fresh PropertyTypeDetail and passed to validateTypeDetail,
 * and error text returns through the error observer.
 */
package ng.zama.zama.ui.addeditproperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.PropertyType;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.ui.AbstractZamaFragment;

public class PropertyTypeFragment extends BaseFragment {

    public static final String TAG = PropertyTypeFragment.class.getSimpleName();
    /**
     * The arguments bundle is empty; the collaborators are not carried in it and are held in the
     * package-visible fields below instead.
     */
    public static PropertyTypeFragment newInstance() {
        Bundle args = new Bundle();
        PropertyTypeFragment fragment = new PropertyTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.prev_button)
    Button prevButton;

    @BindView(R.id.next_button)
    Button nextButton;

    @BindView(R.id.sp_property_purpose)
    Spinner purposeSpinner;

    @BindView(R.id.sp_property_type)
    Spinner typeSpinner;

    @BindView(R.id.sp_property_subtype)
    Spinner subTypeSpinner;

    @BindView(R.id.tv_error)
    TextView errorView;

    /**
     * These fields are package-visible so AddEditPropertyFieldSetter can assign them. activity and
     * viewModel must be set before onCreateView runs, because the adapters and observers use them.
     */
    AppCompatActivity activity;
    AbstractZamaFragment parentFragment;
    PropertyFormCallback navigator;
    AddEditPropertyViewModel viewModel;

    public PropertyTypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_property_type, container, false);
        // Binding must come first: ButterKnife fills the @BindView fields through
        // PropertyTypeFragment_ViewBinding, and both calls below use the spinners.
        ButterKnife.bind(this, root);

        setupTypeSpinnerListener();
        observeViewModel();

        return root;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prevButton.setOnClickListener(this::onPrevClicked);
        nextButton.setOnClickListener(this::onNextClicked);
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with this view, and a fresh set is
     * registered each time the view is recreated.
     */
    private void observeViewModel() {
        viewModel.getPurposes().observe(getViewLifecycleOwner(), this::populatePurposes);
        viewModel.getPropertyTypes().observe(getViewLifecycleOwner(), this::populateTypes);
        viewModel.getSubtypes().observe(getViewLifecycleOwner(), this::populateSubTypes);
        viewModel.getForm().observe(getViewLifecycleOwner(), this::updateSpinners);
        viewModel.getTypeDetailError().observe(getViewLifecycleOwner(), this::showError);
    }

    private void setupTypeSpinnerListener() {
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the type adapter was built from, so it maps
                // directly to a PropertyType id. Loading subtypes then refreshes subTypeSpinner
                // through the getSubtypes observer.
                int selectedTypeId = viewModel.getPropertyTypes().getValue().get(position).id;
                viewModel.loadSubtypes(selectedTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs on every form change and reselects against the lists the view model holds at that
     * moment, without waiting for them to refresh.
     */
    private void updateSpinners(CreatePropertyForm model) {
        CreatePropertyForm.PropertyTypeDetail detail = model.getPropertyTypeDetail();
        selectSubType(viewModel.getSubtypes().getValue(), detail);
        selectPurpose(viewModel.getPurposes().getValue(), detail);
        selectType(viewModel.getPropertyTypes().getValue(), detail);
    }

    private void onPrevClicked(View v) {
        navigator.goToPreviousStep();
    }

    /**
     * Reads whatever each spinner shows right now. This method does not update the form itself;
     * the detail goes only to validateTypeDetail.
     */
    private void onNextClicked(View v) {
        CreatePropertyForm.PropertyTypeDetail detail = new CreatePropertyForm.PropertyTypeDetail();
        NameIdModel purpose = (NameIdModel) purposeSpinner.getSelectedItem();
        NameIdModel subType = (NameIdModel) subTypeSpinner.getSelectedItem();
        PropertyType type = (PropertyType) typeSpinner.getSelectedItem();

        detail.setPropertyPurpose(purpose);
        detail.setPropertySubType(subType);
        detail.setPropertyType(type);

        viewModel.validateTypeDetail(detail);
    }

    /**
     * The text set is whatever getContentIfNotHandled returns, so the event's own handled state
     * decides what is displayed.
     */
    private void showError(ConsumableEvent<String> event) {
        errorView.setText(event.getContentIfNotHandled());
    }

    private void populatePurposes(List<? extends NameIdModel> data) {
        // A null list becomes an empty adapter instead of failing, and selectPurpose then skips
        // its search because the size is zero.
        if (data == null) data = new ArrayList<>();

        ArrayAdapter<?> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                data);
        purposeSpinner.setAdapter(adapter);

        // Reselecting is needed here because a new adapter with items starts the spinner at its
        // first entry, which would hide the stored choice.
        CreatePropertyForm form = viewModel.getForm().getValue();
        CreatePropertyForm.PropertyTypeDetail detail = form.getPropertyTypeDetail();
        selectPurpose(data, detail);
    }

    private void selectPurpose(List<? extends NameIdModel> data,
                               CreatePropertyForm.PropertyTypeDetail detail) {
        // The search runs only when the current item's id differs from the stored id, so a spinner
        // that is already correct is not touched. Example: with ids [3, 7, 9], the spinner at
        // position 0 (id 3) and a stored id of 7, the loop calls setSelection(1). With a stored id
        // of 5, no index matches and the selection stays on id 3.
        final int matchingId = detail.getPropertyPurposeId();

        if (data.size() > 0 && matchingId != data.get(purposeSpinner.getSelectedItemPosition()).id) {
            for (int i=0; i < data.size(); i ++) {
                if (matchingId == data.get(i).id) {
                    purposeSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private void populateTypes(List<PropertyType> data) {
        if (data == null) data = new ArrayList<>();
        ArrayAdapter<?> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data);
        typeSpinner.setAdapter(adapter);
        CreatePropertyForm form = viewModel.getForm().getValue();
        CreatePropertyForm.PropertyTypeDetail detail = form.getPropertyTypeDetail();
        selectType(data, detail);
    }

    /**
     * Uses the same matching as selectPurpose. Changing the type selection here also fires the
     * type listener, which loads subtypes for the newly selected type.
     */
    private void selectType(List<PropertyType> data, CreatePropertyForm.PropertyTypeDetail detail) {
        final int matchingId = detail.getPropertyTypeId();
        if (data.size() > 0 && matchingId != data.get(typeSpinner.getSelectedItemPosition()).id) {
            for (int i=0; i < data.size(); i ++) {
                if (matchingId == data.get(i).id) {
                    typeSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    private void populateSubTypes(List<? extends NameIdModel> data) {
        if (data == null) data = new ArrayList<>();
        ArrayAdapter<?> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data);
        subTypeSpinner.setAdapter(adapter);
        CreatePropertyForm form = viewModel.getForm().getValue();
        CreatePropertyForm.PropertyTypeDetail detail = form.getPropertyTypeDetail();
        selectSubType(data, detail);
    }

    /**
     * Uses the same id matching for subtypes. Subtypes are reloaded whenever the type changes, so
     * this runs again each time a new subtype list arrives.
     */
    private void selectSubType(List<? extends NameIdModel> data,
                               CreatePropertyForm.PropertyTypeDetail detail) {
        final int matchingId = detail.getPropertySubTypeId();
        if (data.size() > 0 && matchingId != data.get(subTypeSpinner.getSelectedItemPosition()).id) {
            for (int i=0; i < data.size(); i ++) {
                if (matchingId == data.get(i).id) {
                    subTypeSpinner.setSelection(i);
                    break;
                }
            }
        }
    }
}
