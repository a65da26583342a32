// Stand-in for Google Play services Maps (com.google.android.gms.maps.CameraUpdate).
// Describes a camera change: a new target and/or zoom, a zoom step, or bounds to fit.
// GoogleMap applies it; there is no animation.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.padding = padding;
    }
}
