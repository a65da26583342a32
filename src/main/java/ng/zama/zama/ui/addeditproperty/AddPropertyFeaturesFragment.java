/*
 * Lets the user tick features and build a list of nearby landmarks, keeping both in the view
 * model's form between page visits. Three observed streams drive the screen: the feature list
 * fills the multi-select spinner, the place type list fills the type spinner, and the form sets
 * the ticks and landmark rows. Landmarks added here live only in landmarkAdapter until Previous or
 * Next copies them into the form through collectForm. The form is then handed to markFormReady or
 * updateForm.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.NameIdModel;
import ng.zama.zama.data.dto.NearbyLandmark;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.widget.MultiSelectionSpinner;

/**
 * Fifth step of the property form: the features and amenities the property offers and the
 * landmarks near it. Values are read from and written back into the view model's form; this step
 * has no validation.
 */
public class AddPropertyFeaturesFragment extends BaseFragment {
    public static final String TAG = AddPropertyFeaturesFragment.class.getSimpleName();

    @BindView(R.id.prev_button)
    Button prevButton;

    @BindView(R.id.next_button)
    Button nextButton;

    @BindView(R.id.sp_property_features)
    MultiSelectionSpinner featuresSpinner;

    @BindView(R.id.sp_place_type)
    Spinner placeTypeSpinner;

    @BindView(R.id.et_place_name)
    EditText placeName;

    @BindView(R.id.et_place_distance)
    EditText placeDistance;

    @BindView(R.id.btn_add_landmark)
    Button addLandmarkButton;

    @BindView(R.id.rv_landmarks)
    RecyclerView landmarksView;

    @BindView(R.id.tv_error)
    TextView errorView;

    /**
     * Set from outside like the other steps' fields: viewModel before onCreateView and activity
     * before any list arrives.
     */
    AppCompatActivity activity;
    AddEditPropertyViewModel viewModel;

    /**
     * Created with the fragment, not the view, so a recreated view gets the same adapter and its
     * rows back until showForm replaces them.
     */
    private final PropertyLandmarkAdapter landmarkAdapter = new PropertyLandmarkAdapter();

    /**
     * The arguments Bundle is empty; all state comes from the view model.
     */
    public static AddPropertyFeaturesFragment newInstance() {
        Bundle args = new Bundle();
        AddPropertyFeaturesFragment fragment = new AddPropertyFeaturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_property_features, container, false);
        // Binding must come first, because the observers below write to the bound views.
        ButterKnife.bind(this, view);
        landmarksView.setLayoutManager(new LinearLayoutManager(activity));
        landmarksView.setAdapter(landmarkAdapter);
        // Observers are tied to the view's lifecycle, so a recreated view registers fresh ones and
        // the old ones go with the old view.
        observeViewModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prevButton.setOnClickListener(this::onPrevClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        addLandmarkButton.setOnClickListener(this::onAddLandmarkClicked);
    }

    private void observeViewModel() {
        viewModel.getPropertyFeatures().observe(getViewLifecycleOwner(), this::showFeatures);
        viewModel.getPlaceTypes().observe(getViewLifecycleOwner(), this::showPlaceTypes);
        viewModel.getForm().observe(getViewLifecycleOwner(), this::showForm);
    }

    /**
     * A new item list clears the ticks, so the form's features are ticked again.
     */
    private void showFeatures(List<NameIdModel> features) {
        if (features == null) features = new ArrayList<>();
        featuresSpinner.setItems(features);
        featuresSpinner.setTitle(getString(R.string.select_property_features));
        // The form must already hold a value when the feature list arrives, because its features
        // are read straight from it.
        featuresSpinner.setSelection(viewModel.getForm().getValue().getPropertyFeatures().features);
    }

    /**
     * Index 0 is the view model's "select" placeholder.
     */
    private void showPlaceTypes(List<NameIdModel> placeTypes) {
        if (placeTypes == null) placeTypes = new ArrayList<>();
        // A new adapter is made for every list. A null list gives an empty spinner, on which
        // onAddLandmarkClicked always reports the missing type.
        ArrayAdapter<NameIdModel> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, placeTypes);
        placeTypeSpinner.setAdapter(adapter);
    }

    /**
     * The adapter gets a copy of the form's landmarks, so rows added or deleted here reach the
     * form only through collectForm. Landmarks loaded with only a type id get their type from the
     * place type list, since the rows show the type's name.
     */
    private void showForm(CreatePropertyForm form) {
        CreatePropertyForm.PropertyFeatures features = form.getPropertyFeatures();
        // Ticks may be set before the feature list has arrived; showFeatures ticks the form's
        // features again once it does.
        featuresSpinner.setSelection(features.features);
        List<NearbyLandmark> landmarks = new ArrayList<>();
        // Only the list is copied, so setPlaceType below changes the same NearbyLandmark objects
        // the form holds. A null list gives no rows.
        if (features.nearbyLandmarks != null) landmarks.addAll(features.nearbyLandmarks);
        for (NearbyLandmark landmark : landmarks) {
            // Example: a landmark with placeTypeId 3 and no placeType gets the list entry whose id
            // is 3.
            if (landmark.placeType == null) landmark.setPlaceType(findPlaceType(landmark.placeTypeId));
        }
        landmarkAdapter.setLandmarks(landmarks);
    }

    /**
     * The place type with the given id, or one carrying only the id when the list lacks it.
     */
    private NameIdModel findPlaceType(int placeTypeId) {
        // If the place types have not arrived yet, every lookup falls back to the id-only entry,
        // and showPlaceTypes does not revisit landmarks already shown.
        List<NameIdModel> placeTypes = viewModel.getPlaceTypes().getValue();
        if (placeTypes != null) {
            for (NameIdModel placeType : placeTypes) {
                if (placeType.id == placeTypeId) return placeType;
            }
        }
        return new NameIdModel(placeTypeId, "");
    }

    /**
     * A landmark needs a place type other than the placeholder and a name; the distance may be
     * left empty. An unreadable distance shows the same toast as the description step.
     */
    private void onAddLandmarkClicked(View view) {
        NameIdModel placeType = (NameIdModel) placeTypeSpinner.getSelectedItem();
        String name = placeName.getText().toString().trim();
        // Position 0 is the placeholder, so it counts as no choice; an empty spinner gives a null
        // selected item.
        if (placeType == null || placeTypeSpinner.getSelectedItemPosition() == 0) {
            errorView.setText(R.string.please_select_landmark_type);
            return;
        }
        // Checked after the type, so when both are missing only the type message shows.
        if (StringUtils.isNullOrEmpty(name)) {
            errorView.setText(R.string.please_enter_landmark_name);
            return;
        }
        try {
            NearbyLandmark landmark = new NearbyLandmark();
            landmark.placeName = name;
            // If this throws, the landmark is dropped and the inputs stay as typed so the distance
            // can be corrected; they are cleared only after addLandmark succeeds.
            landmark.distance = ResponseUtils.parseDouble(placeDistance.getText().toString());
            landmark.setPlaceType(placeType);
            landmarkAdapter.addLandmark(landmark);
            errorView.setText(null);
            placeName.setText(null);
            placeDistance.setText(null);
            // The spinner goes back to the placeholder, so the next landmark needs its type picked
            // again.
            placeTypeSpinner.setSelection(0);
        } catch (NumberFormatException ex) {
            Toast.makeText(getContext(), R.string.error_processing_form_numbers, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Writes the ticked features and the shown landmarks into the form held by the view model and
     * returns that same object.
     */
    private CreatePropertyForm collectForm() {
        CreatePropertyForm form = viewModel.getForm().getValue();
        CreatePropertyForm.PropertyFeatures features = form.getPropertyFeatures();
        // The current ticks replace the form's features entirely, so unticking here removes a
        // feature saved earlier.
        features.features = featuresSpinner.getSelectedItems();
        // A copy of the adapter's list, so rows added or deleted after this call leave the form
        // alone until collectForm runs again.
        features.nearbyLandmarks = new ArrayList<>(landmarkAdapter.getLandmarks());
        form.setPropertyFeatures(features);
        return form;
    }

    /**
     * Going back keeps what was entered; formReady then moves the pager back.
     */
    private void onPrevClicked(View view) {
        // The collected form goes along, so features and landmarks entered here are kept without
        // passing through updateForm.
        viewModel.markFormReady(collectForm());
    }

    /**
     * Nothing here is mandatory, so the form is stored as it is and saveSuccess moves the pager on.
     */
    private void onNextClicked(View view) {
        viewModel.updateForm(collectForm());
    }
}
