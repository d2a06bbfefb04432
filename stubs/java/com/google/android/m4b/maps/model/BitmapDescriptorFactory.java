// Stand-in for the maps SDK's BitmapDescriptorFactory: fromResource only.
package com.google.android.m4b.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
