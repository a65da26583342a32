// Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback).
// Receives the locations the stand-in FusedLocationProviderClient delivers.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
