// Stand-in for Google Play services location (com.google.android.gms.location.SettingsClient).
// checkLocationSettings answers with a completed Task: the settings count as satisfied (there is
// no system location switch to resolve), so callers go on to request updates.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean usable = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Always a successful Task, even without permission; Play services fails the Task with an
        // ApiException when settings fall short.
        return Tasks.forResult(new LocationSettingsResponse(usable));
    }
}
