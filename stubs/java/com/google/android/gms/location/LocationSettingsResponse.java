// Stand-in for Google Play services location (com.google.android.gms.location.LocationSettingsResponse).
// The answer of a settings check: the stand-in reports location as usable when the app holds a
// location permission.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    private final boolean locationUsable;

    LocationSettingsResponse(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }
}
