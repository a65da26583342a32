// Stand-in for Google Play services Maps (com.google.android.gms.maps.MapsInitializer).
// The stand-in map needs no initialisation; this only answers success (0, like ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
