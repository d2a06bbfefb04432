// Stand-in for the maps SDK's Circle: keeps center, radius and visibility.
package com.google.android.m4b.maps.model;

/**
 * Ignores the options' colours and stroke width, which the SDK's Circle keeps and draws.
 */
public final class Circle {
    private LatLng center;
    private double radius;
    private boolean visible;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        visible = options.visible;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
