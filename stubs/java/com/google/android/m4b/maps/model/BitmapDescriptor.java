// Stand-in for the maps SDK's BitmapDescriptor: the drawable resource id it was made from.
package com.google.android.m4b.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
