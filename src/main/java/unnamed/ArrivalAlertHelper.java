/*
 * Turns arrival event codes into passenger alerts. showAlertForCode recognizes only code 4020. It
 * shows a minutes-until-arrival message when a UTC timestamp parses, and a generic
 * arriving-shortly text otherwise. showAlert hands the texts to AlertDialogTask on the UI thread.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * ***************************************************************************************************************************************************************
 * <br/>
 * Utility class for analyzing and dispatching arrival alerts.<br/>
 * <br/>
 * ***************************************************************************************************************************************************************
 */
public class ArrivalAlertHelper
{
    /**
     * Shows an alert dialog to the passenger for a specific arrival alert code.
     * 
     * @param activity
     *            The current foreground activity
     * @param arrivalTime
     *            The expected arrival time as a UTC timestamp string, or null
     * @param code
     *            The code that represents the arrival event
     * @return true if an alert was shown, otherwise false
     */
    public static boolean showAlertForCode( Activity activity, Object arrivalTime, int code )
    {
        // Starts true and is cleared only by the default branch, so the result tells the caller
        // whether the code was recognized.
        boolean isHandled = true;
        switch ( code )
        {
        case 4020 :
            if ( arrivalTime != null )
            {
                // The trailing Z is a quoted literal, not a zone pattern. The next line must set
                // GMT, or the timestamp would be read in the device's local zone.
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
                sdf.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
                Date etd = null;

                try
                {
                    // A non-String arrivalTime is ignored. Like a parse failure, it leaves etd
                    // null, which leads to the fallback message.
                    if ( arrivalTime instanceof String )
                    {
                        etd = sdf.parse( (String)arrivalTime );
                    }
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                }

                if ( etd != null )
                {
                    long now = System.currentTimeMillis();
                    long ms = etd.getTime() - now;
                    // Integer division truncates toward zero. For example, 150000 ms gives 2
                    // minutes and 30000 ms gives 0.
                    int minutes = (int)( ( ms / 1000 ) / 60 );

                    // Raised to 1 so the message never reads zero minutes. A past time that yields
                    // negative minutes is left as it is.
                    if ( minutes == 0 )
                        minutes = 1;

                    String msg = activity.getString( R.string.arrival_in_minutes, minutes );

                    showAlert( activity, activity.getString( R.string.driver_nearby ), msg, activity.getString( R.string.ok ),
                        activity.getString( R.string.sorry ) );
                }
                else
                {
                    showAlert( activity, activity.getString( R.string.driver_nearby ), activity.getString( R.string.arrival_shortly ),
                        activity.getString( R.string.ok ), activity.getString( R.string.sorry ) );
                }
            }
            else
            {
                showAlert( activity, activity.getString( R.string.driver_nearby ), activity.getString( R.string.arrival_shortly ), activity.getString( R.string.ok ),
                    activity.getString( R.string.sorry ) );
            }
            break;

        default :
            isHandled = false;
            break;
        }

        return isHandled;
    }

    public static void showAlert( Activity activity, String title, String text, String okText, String cancelText )
    {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
        activity.runOnUiThread( new AlertDialogTask( activity, title, text, okText, cancelText ) );
    }

}
