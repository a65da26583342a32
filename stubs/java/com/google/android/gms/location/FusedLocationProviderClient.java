// Stand-in for Google Play services location (com.google.android.gms.location.FusedLocationProviderClient).
// There is no device location: getLastLocation() answers null and registered callbacks get
// nothing, unless mock mode is on and a location has been set with setMockLocation (as a test
// does). The mock location is shared by every client in the process, like the device's location;
// setting one delivers it to every registered callback on that callback's looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static boolean mockMode;
    private static Location mockLocation;
    private static final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        synchronized (FusedLocationProviderClient.class) {
            // Without mock mode this stub always answers null, while Play services gives the
            // device's last known location.
            return Tasks.forResult(mockMode ? mockLocation : null);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Location current;
        synchronized (FusedLocationProviderClient.class) {
            // The LocationRequest is ignored in this stub: no interval or priority applies, and
            // only mock locations are delivered, while Play services sends fixes as the request
            // asks.
            callbacks.put(callback, handler);
            current = mockMode ? mockLocation : null;
        }
        if (current != null) {
            deliver(callback, handler, current);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setMockMode(boolean isMockMode) {
        synchronized (FusedLocationProviderClient.class) {
            mockMode = isMockMode;
            if (!isMockMode) {
                mockLocation = null;
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setMockLocation(Location location) {
        Map<LocationCallback, Handler> targets;
        synchronized (FusedLocationProviderClient.class) {
            if (!mockMode) {
                return Tasks.forException(new IllegalStateException("Mock mode is not enabled"));
            }
            mockLocation = location;
            targets = new LinkedHashMap<>(callbacks);
        }
        for (Map.Entry<LocationCallback, Handler> entry : targets.entrySet()) {
            deliver(entry.getKey(), entry.getValue(), location);
        }
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Handler handler, Location location) {
        handler.post(() -> {
            boolean stillRegistered;
            synchronized (FusedLocationProviderClient.class) {
                stillRegistered = callbacks.containsKey(callback);
            }
            if (stillRegistered) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }
}
