/*
 * Runs the location step of the property form: state and city spinners, two address lines and a
 * map for placing a pin by hand. observeViewModel ties the spinners, address fields and error text
 * to the shared view model, and choosing a state asks the view model to load that state's cities.
 * Next sends a freshly built location to validateLocation. When the view model reports a geocode
 * failure or a position, the map panel opens, centred on the selected city or on that position.
 * Tapping the map drops a single marker, and confirming it stores the marker's position in the
 * view model and moves the navigator on.
 */
package ng.zama.zama.ui.addeditproperty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.data.dto.City;
import ng.zama.zama.data.dto.State;
import ng.zama.zama.data.model.CreatePropertyForm;
import ng.zama.zama.ui.AbstractZamaFragment;

public class PropertyLocationFragment extends BaseFragment {
  public final static String TAG = "PropertyLocationFragment";
  @BindView(R.id.sp_states)
  Spinner statesSpinner;
  /**
   * Context for the adapters, the map style and MapsInitializer, so it must be set before any of
   * them is used.
   */
  AppCompatActivity activity;
  @BindView(R.id.sp_cities)
  Spinner citiesSpinner;
  @BindView(R.id.next_button)
  Button nextButton;
  @BindView(R.id.et_address_line_1)
  EditText addressLine1EditText;
  @BindView(R.id.et_address_line_2)
  EditText addressLine2EditText;
  /**
   * Must be set before onCreateView, which registers observers and the state listener against it.
   */
  AddEditPropertyViewModel viewModel;
  @BindView(R.id.tv_error)
  TextView errorView;
  @BindView(R.id.map_view)
  MapView mapView;
  @BindView(R.id.location_picker_wrapper)
  View locationPickerWrapper;
  @BindView(R.id.btn_geotag_okay)
  View geotagOkay;
  /**
   * Receives goToNextStep once a pin is confirmed.
   */
  PropertyFormCallback navigator;
  AbstractZamaFragment parentFragment;

  /**
   * Stays null until getMapAsync calls back. placeMarker can use it because the map click listener
   * is attached only after it is set.
   */
  private GoogleMap map;
  /**
   * The only pin on the map; placeMarker replaces it and onGeotagOkayClicked reads its position.
   */
  private Marker marker;

  public static PropertyLocationFragment newInstance() {
    Bundle args = new Bundle();
    PropertyLocationFragment fragment = new PropertyLocationFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Errors from MapsInitializer are printed and ignored, and getMapAsync still runs. Each call
   * requests the map again, so every result resets the style, camera and click listener.
   */
  private void initMap(LatLng currentLatLng) {
    try {
      MapsInitializer.initialize(activity.getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }

    mapView.getMapAsync(googleMap -> showMapAt(currentLatLng, googleMap));
  }

  /**
   * With no position it centres on the selected city at zoom 12; with a position it centres there
   * at the closer zoom 16.
   */
  private void showMapAt(LatLng currentLatLng, GoogleMap googleMap) {
    map = googleMap;
    MapStyleOptions mapStyleOptions = MapStyleOptions
        .loadRawResourceStyle(activity, R.raw.map_style);
    map.setMapStyle(mapStyleOptions);
    if (currentLatLng == null) {
      // This path needs a city to be selected, with a latitude and longitude that Double.valueOf
      // accepts.
      City city = (City) citiesSpinner.getSelectedItem();

      // Rounds to six decimal places, half up, so 6.5244135 becomes 6.524414 before the camera
      // moves.
      Double latitude =
          BigDecimal.valueOf(Double.valueOf(city.latitude))
              .setScale(6, RoundingMode.HALF_UP)
              .doubleValue();
      Double longitude =
          BigDecimal.valueOf(Double.valueOf(city.longitude))
              .setScale(6, RoundingMode.HALF_UP)
              .doubleValue();
      LatLng latLng = new LatLng(latitude, longitude);
      CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 12);
      map.moveCamera(update);
    } else {
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
    }
    map.setOnMapClickListener(this::placeMarker);
  }

  /**
   * Expects a non-null list. A new adapter is set, then selectState reselects the form's saved
   * state.
   */
  private void showStates(List<State> states) {
    ArrayAdapter<State> stateArrayAdapter =
        new ArrayAdapter<>(activity,
            android.R.layout.simple_list_item_1,
            states);
    statesSpinner.setAdapter(stateArrayAdapter);
    CreatePropertyForm form = viewModel.getForm().getValue();
    selectState(form.getPropertyLocation(), states);
  }

  /**
   * Matches by id, for example a saved id 7 with list ids [1, 4, 7] selects index 2. Nothing
   * changes when the list is empty, when the shown city already has that id, or when no id
   * matches.
   */
  private void selectCity(CreatePropertyForm.PropertyLocation location, List<City> cities) {
    int cityId = location.getCityId();
    if (cities.size() > 0 && cityId != cities.get(citiesSpinner.getSelectedItemPosition()).id) {
      for (int i = 0; i < cities.size(); i++) {
        if (cityId == cities.get(i).id) {
          citiesSpinner.setSelection(i);
          break;
        }
      }
    }
  }

  /**
   * Runs on every form emission. It reselects the state and city from the current lists, which
   * must both be non-null, and overwrites both address fields with the stored lines.
   */
  private void showLocation(CreatePropertyForm form) {
    CreatePropertyForm.PropertyLocation location = form.getPropertyLocation();
    List<State> states = viewModel.getStates().getValue();
    List<City> cities = viewModel.getCities().getValue();
    selectState(location, states);
    selectCity(location, cities);
    addressLine1EditText.setText(location.addressLine1);
    addressLine2EditText.setText(location.addressLine2);
  }

  /**
   * Goes ahead only when getContentIfNotHandled returns a value, then reads that same value again
   * with peekContent because the first result is not kept.
   */
  private void onLocationResult(ConsumableEvent<LatLng> latLngEvent) {
    if (latLngEvent != null && latLngEvent.getContentIfNotHandled() != null) {
      locationPickerWrapper.setVisibility(View.VISIBLE);
      LatLng currentLatLng = latLngEvent.peekContent();
      initMap(currentLatLng);
    }
  }

  /**
   * Called from onCreateView after binding. The listener also fires when selectState changes the
   * selection, so restoring a saved state loads its cities too.
   */
  private void setupStateSpinner() {
    statesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Uses the spinner position as an index into the view model's state list, so that list
        // must be the one shown. Index 0 is the "select state" placeholder, with no cities to load.
        if (position == 0) return;
        State selectedState = viewModel.getStates().getValue().get(position);
        int selectedStateId = selectedState.id;
        // The new cities arrive through the getCities observer, which rebuilds the city spinner.
        viewModel.loadCities(selectedStateId);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  /**
   * The observers follow the view lifecycle, so they are registered again each time onCreateView
   * runs.
   */
  private void observeViewModel() {
    viewModel.getCities().observe(getViewLifecycleOwner(), this::showCities);
    viewModel.getStates().observe(getViewLifecycleOwner(), this::showStates);
    viewModel.getLocationError().observe(getViewLifecycleOwner(), this::showError);
    viewModel.getGeocodeFailure().observe(getViewLifecycleOwner(), this::onGeotagPromptResult);
    viewModel.getForm().observe(getViewLifecycleOwner(), this::showLocation);
    viewModel.getLatLngResult().observe(getViewLifecycleOwner(), event -> onLocationResult(event));
  }

  /**
   * Does nothing until placeMarker has set a marker. On confirm the map is hidden and
   * navigator moves to the next step.
   */
  private void onGeotagOkayClicked(View view) {
    if (marker != null) {
      viewModel.setLatLng(marker.getPosition());
      navigator.goToNextStep();
      locationPickerWrapper.setVisibility(View.GONE);
    }
  }

  /**
   * Keeps at most one marker by removing the old one before adding the new one at the tapped
   * point. The okay button becomes visible only after a tap.
   */
  private void placeMarker(LatLng myPlace) {
    if (marker != null) {
      marker.remove();
    }
    marker = map
        .addMarker(new MarkerOptions()
            .position(myPlace)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.zama_pin)));

    geotagOkay.setVisibility(View.VISIBLE);
  }

  /**
   * A null list becomes empty, so the city spinner is cleared until a state's cities load. The
   * saved city is then reselected if it is present.
   */
  private void showCities(List<City> cities) {
    if (cities == null) {
      cities = new ArrayList<>();
    }
    ArrayAdapter<City> cityArrayAdapter =
        new ArrayAdapter<>(activity,
            android.R.layout.simple_list_item_1,
            cities);
    citiesSpinner.setAdapter(cityArrayAdapter);
    CreatePropertyForm form = viewModel.getForm().getValue();
    selectCity(form.getPropertyLocation(), cities);
  }

  /**
   * Uses the same id matching as selectCity; for example, a saved id 3 with list ids [0, 2, 3]
   * selects index 2.
   */
  private void selectState(CreatePropertyForm.PropertyLocation location, List<State> states) {
    // OPTIMIZATION:  If the current selected state is equal to the saved state, then there is no
    // need to re-perform the lookup.
    int stateId = location.getStateId();
    if (states.size() > 0 && stateId != states.get(statesSpinner.getSelectedItemPosition()).id) {
      for (int i = 0; i < states.size(); i++) {
        if (stateId == states.get(i).id) {
          statesSpinner.setSelection(i);
          break;
        }
      }
    }
  }

  /**
   * Only a true value opens the map, and it passes no position, so the map centres on the selected
   * city; false does nothing.
   */
  private void onGeotagPromptResult(ConsumableEvent<Boolean> geocodeFailureEvent) {
    if (geocodeFailureEvent != null && geocodeFailureEvent.getContentIfNotHandled() != null) {
      Boolean geocodeFailure = geocodeFailureEvent.peekContent();
      if (geocodeFailure) {
        locationPickerWrapper.setVisibility(View.VISIBLE);
        initMap(null);
      }
    }
  }

  /**
   * Builds a new location instead of editing the stored one. State and city are the spinners'
   * selected items, null while a list is still empty. Empty address lines are passed on as empty
   * strings.
   */
  private void onNextClicked(View view) {
    CreatePropertyForm.PropertyLocation location = new CreatePropertyForm.PropertyLocation();
    City city = (City) citiesSpinner.getSelectedItem();
    location.setCity(city);
    location.setState((State) statesSpinner.getSelectedItem());
    location.addressLine1 = addressLine1EditText.getText().toString();
    location.addressLine2 = addressLine2EditText.getText().toString();
    // The result is not read here; this screen reacts only through the observers registered in
    // observeViewModel.
    viewModel.validateLocation(location);
  }

  /**
   * A null message clears the error text.
   */
  private void showError(ConsumableEvent<String> error) {
    String errorMessage = error.getContentIfNotHandled();
    errorView.setText(errorMessage);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_property_location, container, false);
    ButterKnife.bind(this, view);
    // Binding comes before observeViewModel and setupStateSpinner, because both use the bound
    // views.
    observeViewModel();
    setupStateSpinner();
    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    nextButton.setOnClickListener(this::onNextClicked);
    // The MapView is created and resumed as soon as the fragment's view exists, before any map is
    // requested.
    mapView.onCreate(savedInstanceState);
    mapView.onResume();
    geotagOkay.setOnClickListener(this::onGeotagOkayClicked);
  }
}
