/*
 * Plays an event-specific notification sound, optionally with a short vibration. playAlert checks
 * the user's sound preference and the event's sound mapping first. It then builds a ringtone from
 * an android.resource URI for the mapped raw resource.
 */
package unnamed;

import com.evdatia.app.R;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class NotificationSoundHelper
{
    public static void playAlert( Context context, boolean vibrate, DispatchEvent event )
    {
        // The sound preference defaults to off, and Integer.MIN_VALUE marks an event without a
        // sound. In either case nothing plays and the vibration is skipped as well.
        if ( !soundsEnabled( context ) || soundResourceFor( event ) == Integer.MIN_VALUE )
            return;
            
        Ringtone ringtone = RingtoneManager.getRingtone( context, getSoundUri( context, event ) );
        if ( vibrate )
        {
            Vibrator v = (Vibrator)context.getSystemService( Context.VIBRATOR_SERVICE );
            v.vibrate( 300 );
        }
        ringtone.play();
    }
    
    public static Uri getSoundUri( Context context, DispatchEvent event )
    {
        return Uri.parse( "android.resource://" + context.getPackageName() + "/" + soundResourceFor( event ) );
    }
    
    private static boolean soundsEnabled( Context context )
    {
        return PreferenceManager.getDefaultSharedPreferences( context ).getBoolean( "pref_NotificationSounds", false );
    }
    
    private static int soundResourceFor( DispatchEvent event )
    {
        // The driver events and RateDriver share one sound. Pickup and completion stay silent, and
        // every other event gets the general sound.
        int soundId = Integer.MIN_VALUE;
        switch ( event )
        {
            case DriverFound :
            case DriverNearby :
            case DriverImmediate :
            case RateDriver :
                soundId = R.raw.icon_eta;
                break;
                
            case PassengerPickedUp :
            case DispatchCompleted :
                soundId = Integer.MIN_VALUE;
                break;
                
            default :
                soundId = R.raw.icon_notify;
                break;
        }
        
        return soundId;
    }
}
