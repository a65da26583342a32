/*
 * Drives a Google Maps MapView from the shared SearchViewModel's LiveData: camera target, zoom,
 * map listings and selected listing. Observers are registered before the map exists and return
 * early while map is null, and onMapReady then applies the values that are already set. Location
 * comes from a LocationTracker, created only after a location permission is granted, and each new
 * user location runs searchNearUser again. Camera moves that the user makes end in onCameraIdle,
 * which passes the visible bounds to the view model. Lifecycle calls are forwarded to the MapView,
 * and onDestroyView stops the tracker and drops the map.
 */
package ng.zama.zama.ui.search.mapsearch;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Arrays;
import java.util.List;

import ng.zama.zama.R;
import ng.zama.zama.base.BaseFragment;
import ng.zama.zama.common.LocationTracker;
import ng.zama.zama.common.PermissionRequester;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.data.dto.Property;
import ng.zama.zama.ui.propertydetails.PropertyDetailsActivity;
import ng.zama.zama.ui.search.SearchViewModel;

/**
 * Map page of the search screen. It shares the parent SearchFragment's SearchViewModel: the
 * user's location (or the default one) starts a search near the user, a camera move by the user
 * searches the visible bounds, the listings are shown as markers, and a tapped marker's listing
 * is shown in a card that opens its details. activity and viewModelFactory are set by
 * MapSearchFragmentInjector.
 */
public class MapSearchFragment extends BaseFragment implements LocationTracker.LocationListener {

    public static final String TAG = "MapSearchFragment";

    AppCompatActivity activity;

    ViewModelProvider.Factory viewModelFactory;

    /**
     * Obtained in onCreate, so it exists before any view is built.
     */
    private SearchViewModel viewModel;
    private MapView mapView;
    private GoogleMap map;
    private View selectedPropertyCard;
    private TextView selectedTitle;
    private TextView selectedAddress;
    private TextView selectedPrice;
    /**
     * Created at most once per view, after a permission grant, and stopped and nulled in
     * onDestroyView.
     */
    private LocationTracker locationTracker;
    /**
     * Set when the user starts moving the camera, so only the user's moves (not the camera
     * following a search) replace the search area with the visible bounds.
     */
    private boolean movedByUser;

    public static MapSearchFragment newInstance() {
        Bundle args = new Bundle();
        MapSearchFragment fragment = new MapSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's store holds the SearchViewModel the list page and the search bar use too.
        viewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory).get(SearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_search, container, false);
        mapView = view.findViewById(R.id.map_search_view);
        selectedPropertyCard = view.findViewById(R.id.selected_property_card);
        selectedTitle = view.findViewById(R.id.tv_selected_property_title);
        selectedAddress = view.findViewById(R.id.tv_selected_property_address);
        selectedPrice = view.findViewById(R.id.tv_selected_property_price);
        // MapView needs its own onCreate with the saved state before getMapAsync, and the map
        // arrives later through the callback.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapReady);
        // Registered here with map still null, so early emissions are skipped until onMapReady
        // replays them.
        observeViewModel();
        return view;
    }

    private void observeViewModel() {
        viewModel.getMapProperties().observe(getViewLifecycleOwner(), this::showMarkers);
        viewModel.getCameraTarget().observe(getViewLifecycleOwner(), this::moveCamera);
        viewModel.getZoom().observe(getViewLifecycleOwner(), this::zoomCamera);
        viewModel.getSelectedProperty().observe(getViewLifecycleOwner(), this::showSelectedProperty);
    }

    private void onMapReady(GoogleMap googleMap) {
        // The view may be gone by the time the posted callback runs.
        if (getView() == null) {
            return;
        }
        map = googleMap;
        map.setOnMarkerClickListener(this::onMarkerClick);
        // A tap on empty map clears the selection, which hides the card through
        // showSelectedProperty(null).
        map.setOnMapClickListener(latLng -> viewModel.getSelectedProperty().setValue(null));
        // Only REASON_GESTURE sets the flag; moves from moveCamera or zoomCamera report another
        // reason and reset it to false.
        map.setOnCameraMoveStartedListener(reason -> movedByUser = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        map.setOnCameraIdleListener(this::onCameraIdle);

        // Values that arrived before the map was ready.
        moveCamera(viewModel.getCameraTarget().getValue());
        zoomCamera(viewModel.getZoom().getValue());
        showMarkers(viewModel.getMapProperties().getValue());

        // Until the device reports a location, the search starts from the default one.
        if (viewModel.getUserLocation().getValue() == null) {
            viewModel.moveToDefaultLocation();
            viewModel.searchNearUser();
        }
        // Runs even after the default search, so a real location can replace the default one
        // later.
        requestLocation();
    }

    private void requestLocation() {
        List<String> permissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionRequester.requestPermissions(activity, permissions, new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Either location permission is enough for the tracker.
                if (report.getGrantedPermissionResponses().size() > 0 && isAdded() && locationTracker == null) {
                    locationTracker = new LocationTracker(activity, MapSearchFragment.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Proceeds to the system permission dialog without showing any rationale.
                token.continuePermissionRequest();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        LatLng previous = viewModel.getUserLocation().getValue();
        viewModel.onLocationChanged(new LatLng(location.getLatitude(), location.getLongitude()));
        // Small moves are ignored by the view model; only a new user location searches again.
        if (viewModel.getUserLocation().getValue() != previous) {
            viewModel.searchNearUser();
        }
    }

    @Override
    public void onLocationError(ResolvableApiException e) {
        // Location cannot be used; the search stays on the default location.
        if (viewModel.getUserLocation().getValue() == null) {
            viewModel.moveToDefaultLocation();
            viewModel.searchNearUser();
        }
    }

    private void onCameraIdle() {
        // Camera idles that follow code-driven moves return here, which keeps a search's camera
        // update from starting another bounds search.
        if (!movedByUser) {
            return;
        }
        // The flag is reset first, so the next idle needs a new gesture.
        movedByUser = false;
        viewModel.onBoundsChanged(map.getProjection().getVisibleRegion().latLngBounds);
    }

    /**
     * Each marker's tag is the index of its listing in getMapProperties, which selectProperty
     * takes.
     */
    private boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof Integer) {
            viewModel.selectProperty((Integer) tag);
        }
        // Returning true consumes the click, so the map's default behaviour of centring on the
        // marker and opening its info window does not happen.
        return true;
    }

    private void showMarkers(List<Property> properties) {
        if (map == null || properties == null) {
            return;
        }
        // All markers are removed before adding, so tags always match the latest list: three
        // listings get tags 0, 1 and 2.
        map.clear();
        for (int i = 0; i < properties.size(); i++) {
            Property property = properties.get(i);
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(property.latitude, property.longitude))
                    .title(property.title)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zama_pin)));
            marker.setTag(i);
        }
    }

    private void moveCamera(LatLng target) {
        if (map == null || target == null) {
            return;
        }
        // Moves instantly without animation and keeps the current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    private void zoomCamera(Float zoom) {
        if (map == null || zoom == null) {
            return;
        }
        // Changes the zoom only and keeps the current centre.
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    private void showSelectedProperty(Property property) {
        if (property == null) {
            // The listener is removed too, so the hidden card no longer holds the last listing.
            selectedPropertyCard.setVisibility(View.GONE);
            selectedPropertyCard.setOnClickListener(null);
            return;
        }
        selectedTitle.setText(property.title);
        selectedAddress.setText(property.getAddress());
        selectedPrice.setText(ResponseUtils.formatCurrencyWithCode(property.price, property.currency));
        selectedPropertyCard.setVisibility(View.VISIBLE);
        selectedPropertyCard.setOnClickListener(view -> openPropertyDetails(property));
    }

    private void openPropertyDetails(Property property) {
        Intent propertyIntent = new Intent(activity, PropertyDetailsActivity.class);
        // Only the listing id is passed, under the literal key PROPERTY_ID_KEY, not the Property
        // object.
        propertyIntent.putExtra("PROPERTY_ID_KEY", property.id);
        startActivity(propertyIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView does not follow the fragment lifecycle by itself, so resume and pause must be
        // forwarded.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run when no view exists, so mapView may be null.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops location updates, so onLocationChanged no longer arrives for a destroyed view.
        if (locationTracker != null) {
            locationTracker.stopLocationUpdates();
            locationTracker = null;
        }
        mapView.onDestroy();
        // With map null, observer callbacks and a late onMapReady path return early instead of
        // using the destroyed map.
        map = null;
        super.onDestroyView();
    }
}
