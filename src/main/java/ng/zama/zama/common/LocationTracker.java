package ng.zama.zama.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Construction starts the settings check at once; updates begin only after settings succeed, and
 * stopLocationUpdates must be called to release the callback.
 */
public class LocationTracker {

  public interface LocationListener {
    void onLocationChanged(Location location);

    void onLocationError(com.google.android.gms.common.api.i e);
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

    double earthRadius = 6371000; // in metres
    double dLat = Math.toRadians(endLat - startLat);
    double dLng = Math.toRadians(endLng - startLng);
    double sindLat = Math.sin(dLat / 2);
    double sindLng = Math.sin(dLng / 2);
    double a = sindLat * sindLat + Math.cos(Math.toRadians(startLat)) *
        Math.cos(Math.toRadians(endLat)) * sindLng * sindLng;
    // c is the central angle in radians; e.g. points one degree of latitude apart give c of about
    // 0.01745 and about 111,195 m.
    double c = Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2;
    return (float) (c * earthRadius);
  }

  private final AppCompatActivity activity;
  private final String tag = "LocationTracker";
  private LocationListener listener;
  private com.google.android.gms.location.b_2 locationClient;
  private com.google.android.gms.location.d_2 locationCallback = new com.google.android.gms.location.d_2() {
    @Override
    public void a(LocationResult locationResult) {
      // Null results are skipped, so the listener never receives a null location from here.
      if (locationResult == null) {
        return;
      }
      onLocation(locationResult.a());
    }
  };

  private double longitude;
  private double latitude;
  private List<Address> addresses;
  private Location lastLocation;

  public LocationTracker(AppCompatActivity activity, LocationListener locationListener) {
    this.activity = activity;
    listener = locationListener;
    checkLocationSettings();
  }

  /**
   * Geocoding runs before the listener is called, so getLatitude and getLongitude already match
   * the new location inside onLocationChanged.
   */
  private void onLocation(Location location) {
    lastLocation = location;
    reverseGeocode();
    listener.onLocationChanged(lastLocation);
  }

  @SuppressLint("MissingPermission")
  private void requestLocationUpdates(LocationRequest request) {
    g.a.a_2.a("MapSearchFragment:  initiateLocationRequest called");
    locationClient = com.google.android.gms.location.f_2.b(activity);

    // Throws unless fine or coarse location is granted; permission must be obtained before
    // settings succeed.
    if (androidx.core.app.a_2.a(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || androidx.core.app.a_2.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

    } else
      throw new RuntimeException("Make sure ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION permissions are granted before using " +
                                     "LocationTracker.");

    // A null last location is dropped by onLastLocation, and a failure is only logged.
    locationClient.f()
        .a((com.google.android.gms.e.e_2<Location>) this::onLastLocation)
        .a(this::onLastLocationFailure);
    locationClient.a(request, locationCallback, null);
  }

  private void onSettingsSatisfied(LocationRequest request, com.google.android.gms.location.h result) {
    requestLocationUpdates(request);
  }

  /**
   * Only exceptions of the listener's error type reach the listener; any other failure is dropped
   * without notice.
   */
  private void onSettingsFailure(Exception e) {
    if (e instanceof com.google.android.gms.common.api.i) {
      listener.onLocationError((com.google.android.gms.common.api.i) e);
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

    com.google.android.gms.location.g_2.a_2 builder = new com.google.android.gms.location.g_2.a_2().a(request);
    com.google.android.gms.e.h task = com.google.android.gms.location.f_2.a(activity).a(builder.a());
    task.a(activity, (com.google.android.gms.e.e_2<com.google.android.gms.location.h>) result ->
        onSettingsSatisfied(request, result));
    task.a(activity, this::onSettingsFailure);
  }

  private LocationRequest createLocationRequest() {
    LocationRequest request = new LocationRequest();
    request.a(10_000L);
    request.b(5_000L);
    request.a(102); // balanced power accuracy
    return request;
  }

  /**
   * Only one address is requested. On IOException the previous addresses remain, while latitude
   * and longitude are already updated.
   */
  private void reverseGeocode() {
    if (lastLocation != null) {
      Geocoder geocoder;
      geocoder = new Geocoder(activity, Locale.ENGLISH);

      latitude = lastLocation.getLatitude();
      longitude = lastLocation.getLongitude();
      try {
        addresses = geocoder.getFromLocation(latitude, longitude, 1);
      }
      catch (IOException e) {
        e.printStackTrace();
        Log.e(tag, "Impossible to connect to Geocoder", e);
      }
    }
  }

  /**
   * Does nothing if updates never started, e.g. when the settings check failed.
   */
  public void stopLocationUpdates() {
    if (locationClient != null) {
      locationClient.a(locationCallback);
    }
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }
}
