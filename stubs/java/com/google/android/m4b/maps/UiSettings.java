// Stand-in for the maps SDK's UiSettings: the three switches the app sets; nothing is drawn.
package com.google.android.m4b.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
