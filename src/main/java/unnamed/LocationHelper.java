/*
 * Returns a last known location from the enabled providers. It tries them from the end of the
 * provider list backward and stops at the first that has a fix. It returns null when none has one.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationHelper
{
    public static Location getBestLastLocation( Context context )
    {
        LocationManager locationManager = (LocationManager)context.getSystemService( Context.LOCATION_SERVICE );
        List<String> providers = locationManager.getProviders( true );
        Location bestLocation = null;
        for ( int i = providers.size() - 1; i >= 0; i-- )
        {
            bestLocation = locationManager.getLastKnownLocation( providers.get( i ) );
            if ( bestLocation != null )
                break;
        }

        return bestLocation;
    }
}
