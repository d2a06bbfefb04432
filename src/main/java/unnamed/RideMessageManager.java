package unnamed;

import com.evdatia.app.R;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * ***************************************************************************************************************************************************************
 * <br/>
 * Message manager used to queue and display ride related messages.<br/>
 * <br/>
 * ***************************************************************************************************************************************************************
 */
public class RideMessageManager
{
    /**
     * Ranks saved by the last showMessages call. Null when nothing has been saved yet.
     */
    private ArrayList<Integer> shownRideMessageIds;
    private ArrayList<DispatchInfo> pendingMessages;
    private BaseMainActivity activity;
    private int dialogIndex;

    public RideMessageManager()
    {
        shownRideMessageIds = loadShownIds();
        pendingMessages = new ArrayList<DispatchInfo>();
    }

    /**
     * Queues the due messages in place of an earlier batch, records every rank in the batch as
     * shown, then shows the queued dialogs one after another on the UI thread. Does nothing for a
     * null or empty list or a null activity.
     */
    public void showMessages( ArrayList<DispatchInfo> messages, BaseMainActivity activity )
    {
        if ( messages == null || messages.isEmpty() )
            return;

        this.activity = activity;
        if ( this.activity == null )
            return;

        pendingMessages.clear();
        for ( DispatchInfo msg : messages )
            queueMessage( msg );

        // Saves the ranks of the whole batch, due or not, and replaces the previous list.
        saveShownIds( messages );
        shownRideMessageIds = loadShownIds();
        showPendingDialogs();
    }

    /**
     * Active messages are queued for a dialog. Visible ones write their address and retries to
     * preferences, so the last visible message in a batch wins.
     */
    private void queueMessage( DispatchInfo msg )
    {
        if ( !isDue( msg ) )
            return;

        if ( msg.isActive() )
            pendingMessages.add( msg );

        if ( msg.isVisible() )
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( PassengerServices.getAppContext() );
            Editor editor = sp.edit();
            editor.putString( "req_mes", msg.getAddress() );
            editor.putInt( "req_mes_req", msg.getRetries() );
            editor.commit();
        }
    }

    private void showPendingDialogs()
    {
        if ( !pendingMessages.isEmpty() )
        {
            dialogIndex = 0;
            activity.runOnUiThread( new ShowNextDialogTask( this ) );
        }
    }

    /**
     * Shows one dialog per call. The next one is opened from the dialog's positive button, and the
     * index resets to 0 once the list is used up.
     */
    final void showNextDialog()
    {
        if ( dialogIndex < pendingMessages.size() )
        {
            EvdaTiaDialog dialog = new EvdaTiaDialog( activity, new RideMessageDialogListener( this ) );
            dialog.setTitleText( pendingMessages.get( dialogIndex ).getName() );
            dialog.setShowTitle( true );
            dialog.setMessage( pendingMessages.get( dialogIndex ).getAddress() );
            dialog.setPositiveText( activity.getString( R.string.ok ) );
            dialog.show();
            dialogIndex += 1;
        }
        else
        {
            dialogIndex = 0;
        }
    }

    /**
     * A message is due only if its rank is not already saved with zero retries and the current
     * time lies strictly between the timestamps from getCity and getPhone. An unparseable
     * timestamp makes it not due.
     */
    private boolean isDue( DispatchInfo message )
    {
        if ( shownRideMessageIds != null )
            for ( int id : shownRideMessageIds )
                if ( id == message.getRank() && message.getRetries() == 0 )
                    return false;

        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
        sdf.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

        boolean startedYet = false;
        try
        {
            Date startDate = sdf.parse( message.getCity() );
            Date endDate = sdf.parse( message.getPhone() );
            long currentTime = System.currentTimeMillis();

            startedYet = currentTime > startDate.getTime() && currentTime < endDate.getTime();
        }
        catch ( ParseException e )
        {
            e.printStackTrace();
        }

        return startedYet;
    }

    /**
     * Reads the comma-separated rank list. A non-numeric entry throws NumberFormatException.
     */
    private ArrayList<Integer> loadShownIds()
    {
        ArrayList<Integer> itemList = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( PassengerServices.getAppContext() );
        String savedIds = sp.getString( "req_mes_ids", null );

        if ( savedIds != null )
        {
            String idsArray[] = savedIds.split( "," );
            itemList = new ArrayList<Integer>();

            for ( int i = 0; i < idsArray.length; i++ )
                itemList.add( Integer.valueOf( idsArray[ i ] ) );
        }

        return itemList;
    }

    private void saveShownIds( ArrayList<DispatchInfo> messages )
    {
        StringBuffer buffer = new StringBuffer();

        for ( DispatchInfo msg : messages )
            buffer.append( msg.getRank() ).append( "," );

        // The list is never empty here, so the buffer always ends with a comma to drop. For
        // example, ranks 3 and 8 give "3,8".
        String ids = buffer.substring( 0, buffer.length() - 1 );
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( PassengerServices.getAppContext() );
        Editor editor = sp.edit();
        editor.putString( "req_mes_ids", ids );
        editor.commit();
    }
}
