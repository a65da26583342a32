// Stand-in for Google Play services Maps (com.google.android.gms.maps.model.BitmapDescriptor).
// Only remembers what the marker icon was made from (a drawable id or a hue) so the stand-in map
// can pick a dot colour; no bitmap is loaded.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The dot colour the stand-in map draws for this icon. */
    public int getDotColor() {
        if (hue >= 0) {
            return android.graphics.Color.HSVToColor(new float[]{hue, 0.9f, 0.9f});
        }
        return 0xFF2E7D32;
    }
}
