package unnamed;

import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;

/**
 * *******************************************************************************************************************************************************<br/>
 * This callback is used for notifying a task's observer about the retrieval process in a <i>DirectionsTask</i>.<br/>
 * <br/>
 * *******************************************************************************************************************************************************
 */
public interface DirectionsCallback
{
    /**
     * Receives the route points in step order, the duration in seconds and the distance in meters
     * from the directions reply.
     */
    public void onRoute( Booking booking, ArrayList<LatLng> route, double durationInSeconds, double distanceInMeters );

    /**
     * Receives the exception caught during retrieval. No route is delivered in this case.
     */
    public void onError( Booking booking, Exception error );
}
