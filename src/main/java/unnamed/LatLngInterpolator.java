package unnamed;

import com.google.android.m4b.maps.model.LatLng;

/**
 * Position between two LatLngs at the given fraction.
 */
public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);
}
