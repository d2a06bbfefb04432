/*
 * Tracks a dispatch that awaits a passenger rating under passenger_disp_rate_id in the default
 * preferences, and submits ratings for it. Integer.MIN_VALUE means no pending rating.
 * markPendingRating copies the last dispatch id into that key, submitRating sends a rating and
 * removes the key, and hasNoPendingRating tests for the sentinel.
 */
package unnamed;

import com.evdatia.app.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.RateRideDialog;

public class RideRatingHelper
{
    public static void submitRating( Context context, AnalyticsTracker tracker, int stars, String comment )
    {
        // Only submit when a dispatch is waiting for a rating and a star count was given
        int rate_id = PreferenceManager.getDefaultSharedPreferences( context ).getInt( "passenger_disp_rate_id", Integer.MIN_VALUE );
        // Ids of zero or below, including the MIN_VALUE default, are ignored, and so is a star
        // count of zero or below.
        if ( rate_id > 0 && stars > 0 )
        {
            ResponseCallback callback = new NoOpMessageHandler();
            PassengerServices.getInstance( context ).getApiClient().rateRide( callback, stars, comment, rate_id );
            Toast.makeText( context, context.getString( R.string.thank_you_for_rating ), Toast.LENGTH_LONG ).show();
            // The pending id is removed right after the request is issued, without waiting for a
            // reply. A repeated submit then finds nothing pending and does nothing.
            clearPendingRating( context );
            tracker.trackRating( Integer.valueOf( stars ) );
        }
    }

    public static void clearPendingRating( Context context )
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( context );
        Editor editor = sp.edit();
        editor.remove( "passenger_disp_rate_id" );
        editor.commit();
    }

    public static void markPendingRating( Context context )
    {
        // Remember the last dispatch id as the one awaiting a rating.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( context );
        // When no last dispatch id is stored, this writes MIN_VALUE, which hasNoPendingRating
        // reports as no pending rating.
        int lastDispatchId = sp.getInt( "passenger_last_disp_id", Integer.MIN_VALUE );

        Editor editor = sp.edit();
        editor.putInt( "passenger_disp_rate_id", lastDispatchId );
        editor.commit();
    }

    public static boolean hasNoPendingRating( Context context )
    {
        return PreferenceManager.getDefaultSharedPreferences( context ).getInt( "passenger_disp_rate_id", Integer.MIN_VALUE ) == Integer.MIN_VALUE;
    }

    public static void showRateDialogWithComment( Context context, ConfirmCallback listener, String driverName )
    {
        RateRideDialog dialog = new RateRideDialog( context, listener );
        // The literal text "null" counts as a missing name. In both cases the dialog is created
        // but never shown.
        if ( driverName != null && !driverName.equals( "null" ) )
        {
            dialog.setDriverName( driverName );
            dialog.show();
        }
    }

    public static void showRateDialog( Context context, ConfirmCallback listener )
    {
        new RateRideDialog( context, listener, true ).show();
    }
}
