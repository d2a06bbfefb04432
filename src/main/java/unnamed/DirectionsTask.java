/*
 * Fetches the route, duration and distance for one Booking off the UI thread and reports them
 * through a DirectionsCallback. doInBackground runs DirectionsClient and keeps the duration,
 * distance and any exception in fields. onPostExecute then passes either the route or the error,
 * together with the target booking, to the callback.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * ********************************************************************************************************************************************************<br/>
 * Asynchronous task to fetch directional information from Google Maps. This class instantiates DirectionsClient to retrieve
 * route points, distance and duration.<br/>
 * <br/>
 * <i>This</i> class holds a callback reference for notifying observers about the completed retrieval process.<br/>
 * <br/>
 * 
 *******************************************************************************************************************************************************
 */
public class DirectionsTask extends AsyncTask<Map<String, String>, Object, ArrayList>
{
    private DirectionsCallback callback;
    private double distanceMeters;
    private double durationSeconds;
    private Exception error;
    public final String tag = getClass().getSimpleName();
    /**
     * Returned unchanged with every result, so a callback serving several tasks can tell which
     * booking a result belongs to.
     */
    private Booking target;

    public DirectionsTask( Booking target, DirectionsCallback callback )
    {
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void onPreExecute()
    {

    }

    @Override
    protected ArrayList doInBackground( Map<String, String>... params )
    {
        ArrayList route = null;
        // Only the first map is read. It needs the keys user_current_lat, user_current_long,
        // destination_lat, destination_long and directions_mode.
        Map<String, String> values = params[ 0 ];

        try
        {
            // A missing or non-numeric coordinate throws here. A null Document from
            // fetchDirections makes getRoutePoints throw. In either case the catch records the
            // error and the callback receives onError.
            LatLng fromPosition = new LatLng( Double.valueOf( values.get( "user_current_lat" ) ), Double.valueOf( values.get( "user_current_long" ) ) );
            LatLng toPosition = new LatLng( Double.valueOf( values.get( "destination_lat" ) ), Double.valueOf( values.get( "destination_long" ) ) );
            DirectionsClient directionsClient = new DirectionsClient();
            Document doc = directionsClient.fetchDirections( fromPosition, toPosition, values.get( "directions_mode" ) );
            route = directionsClient.getRoutePoints( doc );
            durationSeconds = directionsClient.getDuration( doc );
            distanceMeters = directionsClient.getDistance( doc );
        }
        catch ( Exception e )
        {
            error = e;
            route = null;
        }

        return route;
    }

    @Override
    public void onPostExecute( ArrayList route )
    {
        deliverResult( route );
    }

    public void deliverResult( ArrayList route )
    {
        // Success is judged by error alone, so onRoute can receive an empty route list when the
        // response held no steps.
        if ( error == null )
        {
            if ( this.callback != null )
                this.callback.onRoute( target, route, durationSeconds, distanceMeters );
        }
        else
        {
            if ( this.callback != null )
                this.callback.onError( target, error );

            logError();
        }
    }

    private void logError()
    {
        Log.e( tag, "Error while retrieving directional data" );
    }
}
