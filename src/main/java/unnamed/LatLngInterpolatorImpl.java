package unnamed;

import com.google.android.m4b.maps.model.LatLng;

/**
 * Linear interpolation between two LatLng's.
 **/
public class LatLngInterpolatorImpl implements LatLngInterpolator
{
    public LatLng interpolate( float fraction, LatLng a, LatLng b )
    {
        double lat = ( b.latitude - a.latitude ) * fraction + a.latitude;
        // For example, going from 170 to -170, the difference of -340 becomes 20, so the halfway
        // point is 180 rather than 0.
        double lng = b.longitude - a.longitude;

        // Take the shortest path across the 180th meridian.
        if ( Math.abs( lng ) > 180 )
            lng -= Math.signum( lng ) * 360;

        lng = lng * fraction + a.longitude;

        return new LatLng( lat, lng );
    }
}
