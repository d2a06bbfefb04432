// Stand-in for the maps SDK's OnMapReadyCallback.
package com.google.android.m4b.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
