// Stand-in for the maps SDK's CircleOptions: center, radius, colours, stroke width and visibility.
package com.google.android.m4b.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;
    /**
     * strokeColor starts at 0, transparent; the SDK's starts at opaque black.
     */
    int fillColor, strokeColor;
    float strokeWidth = 10f;
    boolean visible = true;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
