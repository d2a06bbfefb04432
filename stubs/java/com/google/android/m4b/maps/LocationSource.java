// Stand-in for the maps SDK's LocationSource and its OnLocationChangedListener.
package com.google.android.m4b.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
