/*
 * Follows the device location for an activity. The constructor starts an asynchronous chain: a
 * location settings check, then a permission check, then a request for the cached last location
 * plus periodic updates. Every fix goes through onLocation, which stores the coordinates,
 * reverse-geocodes them and then notifies the listener. A settings failure reaches the listener
 * only when it can be resolved. stopLocationUpdates detaches the update callback.
 */
package ng.zama.zama.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationTracker {

  /**
   * onLocationChanged runs for the cached last location and for each live update. onLocationError
   * runs only when the settings check fails with an exception the caller can resolve.
   */
  public interface LocationListener {
    void onLocationChanged(Location location);

    void onLocationError(ResolvableApiException e);
  }

  /**
   * Calculates the distance between two geo-locations
   * in metres using 'Haversine' formula
   *
   * @param startLat - Start location latitude
   * @param startLng - Start location longitude
   * @param endLat - End location latitude
   * @param endLng - End location longitude
   */
  public static float distanceBetween(double startLat, double startLng,
                                      double endLat, double endLng) {

    // Mean Earth radius. Two points one degree of latitude apart on the same longitude give c of
    // about 0.017453 rad, or roughly 111,195 m.
    double earthRadius = 6371000; // in metres
    double dLat = Math.toRadians(endLat - startLat);
    double dLng = Math.toRadians(endLng - startLng);
    double sindLat = Math.sin(dLat / 2);
    double sindLng = Math.sin(dLng / 2);
    double a = sindLat * sindLat + Math.cos(Math.toRadians(startLat)) *
        Math.cos(Math.toRadians(endLat)) * sindLng * sindLng;
    // c is the central angle in radians, so multiplying by the radius gives the arc length in
    // metres.
    double c = Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2;
    return (float) (c * earthRadius);
  }

  private final AppCompatActivity activity;
  private final String tag = "LocationTracker";
  private LocationListener listener;
  private FusedLocationProviderClient locationClient;
  /**
   * Kept as a single instance so that stopLocationUpdates can remove the same callback object that
   * was registered. Of each batch, only the latest location is forwarded.
   */
  private LocationCallback locationCallback = new LocationCallback() {
    @Override
    public void onLocationResult(LocationResult locationResult) {
      if (locationResult == null) {
        return;
      }
      onLocation(locationResult.getLastLocation());
    }
  };

  /**
   * Copied from the latest fix in reverseGeocode. They read 0.0 until a first fix arrives.
   */
  private double longitude;
  private double latitude;
  private List<Address> addresses;
  private Location lastLocation;

  /**
   * Creating the tracker is enough to start tracking; no other call is needed. Updates continue
   * until stopLocationUpdates is called.
   */
  public LocationTracker(AppCompatActivity activity, LocationListener locationListener) {
    this.activity = activity;
    listener = locationListener;
    checkLocationSettings();
  }

  /**
   * Geocoding runs before the listener is called, so getLatitude and getLongitude already reflect
   * this fix inside the callback. The geocoder call blocks the thread that delivers the location
   * until it returns.
   */
  private void onLocation(Location location) {
    lastLocation = location;
    reverseGeocode();
    listener.onLocationChanged(lastLocation);
  }

  @SuppressLint("MissingPermission")
  private void requestLocationUpdates(LocationRequest request) {
    timber.log.Timber.d("MapSearchFragment:  initiateLocationRequest called");
    // The client is created only here, after settings succeed. Before that, stopLocationUpdates
    // does nothing.
    locationClient = LocationServices.getFusedLocationProviderClient(activity);

    // Either fine or coarse permission is enough. With neither, the RuntimeException is thrown
    // inside the settings success callback, not from the constructor.
    if (androidx.core.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || androidx.core.app.ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

    } else
      throw new RuntimeException("Make sure ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION permissions are granted before using " +
                                     "LocationTracker.");

    // Asks for the cached fix first, so the listener can get a position before the first periodic
    // update. A null result, meaning no cached fix, is ignored.
    locationClient.getLastLocation()
        .addOnSuccessListener(this::onLastLocation)
        .addOnFailureListener(this::onLastLocationFailure);
    // With a null Looper, callbacks run on the calling thread's Looper. This code runs from a
    // settings task listener, which Tasks delivers on the main thread.
    locationClient.requestLocationUpdates(request, locationCallback, null);
  }

  private void onSettingsSatisfied(LocationRequest request, LocationSettingsResponse result) {
    requestLocationUpdates(request);
  }

  private void onSettingsFailure(Exception e) {
    // Only resolvable failures reach the listener. Any other exception ends the chain with no
    // update and no callback.
    if (e instanceof ResolvableApiException) {
      listener.onLocationError((ResolvableApiException) e);
    }
  }

  private void onLastLocation(Location location) {
    if (location != null) {
      onLocation(location);
    }
  }

  private void onLastLocationFailure(Exception e) {
    Log.d(tag, "Error trying to get last GPS location");
    e.printStackTrace();
  }

  private void checkLocationSettings() {
    LocationRequest request = createLocationRequest();

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request);
    Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
    // Listeners registered with the activity are removed at its onStop, so a result arriving after
    // that is not delivered.
    task.addOnSuccessListener(activity, result ->
        onSettingsSatisfied(request, result));
    task.addOnFailureListener(activity, this::onSettingsFailure);
  }

  private LocationRequest createLocationRequest() {
    LocationRequest request = new LocationRequest();
    // An update every 10 s, never faster than every 5 s.
    request.setInterval(10_000L);
    request.setFastestInterval(5_000L);
    request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    return request;
  }

  private void reverseGeocode() {
    if (lastLocation != null) {
      Geocoder geocoder;
      geocoder = new Geocoder(activity, Locale.ENGLISH);

      // The coordinates are stored before geocoding, so they stay current even when the geocoder
      // fails.
      latitude = lastLocation.getLatitude();
      longitude = lastLocation.getLongitude();
      try {
        // Asks for at most one address. On an IOException, addresses keeps its previous value.
        addresses = geocoder.getFromLocation(latitude, longitude, 1);
      }
      catch (IOException e) {
        e.printStackTrace();
        Log.e(tag, "Impossible to connect to Geocoder", e);
      }
    }
  }

  public void stopLocationUpdates() {
    // If this runs before the settings check completes, the later success still starts updates.
    if (locationClient != null) {
      locationClient.removeLocationUpdates(locationCallback);
    }
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }
}
