// Stand-in for Play services' maps LocationSource (com.google.android.gms.maps) and its OnLocationChangedListener.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
