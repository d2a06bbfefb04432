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
     * Ids saved by the last showMessages call. Null when nothing has been saved yet.
     */
    private ArrayList<Integer> shownRideMessageIds;
    private ArrayList<RideMessage> pendingMessages;
    private BaseMainActivity activity;
    private int dialogIndex;

    public RideMessageManager()
    {
        shownRideMessageIds = loadShownIds();
        pendingMessages = new ArrayList<RideMessage>();
    }

    /**
     * Queues the due messages in place of an earlier batch, records every id in the batch as
     * shown, then shows the queued dialogs one after another on the UI thread. Does nothing for a
     * null or empty list or a null activity.
     */
    public void showMessages( ArrayList<RideMessage> messages, BaseMainActivity activity )
    {
        if ( messages == null || messages.isEmpty() )
            return;

        this.activity = activity;
        if ( this.activity == null )
            return;

        pendingMessages.clear();
        for ( RideMessage msg : messages )
            queueMessage( msg );

        // Saves the ids of the whole batch, due or not, and replaces the previous list.
        saveShownIds( messages );
        shownRideMessageIds = loadShownIds();
        showPendingDialogs();
    }

    /**
     * App-start messages are queued for a dialog. Dispatch-request ones write their text and
     * frequency to preferences, so the last such message in a batch wins.
     */
    private void queueMessage( RideMessage msg )
    {
        if ( !isDue( msg ) )
            return;

        if ( msg.isDisplayOnAppStart() )
            pendingMessages.add( msg );

        if ( msg.isDisplayOnDispatchRequest() )
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( PassengerServices.getAppContext() );
            Editor editor = sp.edit();
            editor.putString( "req_mes", msg.getMessage() );
            editor.putInt( "req_mes_req", msg.getFrequency() );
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
            dialog.setTitleText( pendingMessages.get( dialogIndex ).getTitle() );
            dialog.setShowTitle( true );
            dialog.setMessage( pendingMessages.get( dialogIndex ).getMessage() );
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
     * A message is due only if its id is not already saved with zero frequency and the current
     * time lies strictly between the timestamps from getStartDate and getEndDate. An unparseable
     * timestamp makes it not due.
     */
    private boolean isDue( RideMessage message )
    {
        if ( shownRideMessageIds != null )
            for ( int id : shownRideMessageIds )
                if ( id == message.getId() && message.getFrequency() == 0 )
                    return false;

        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
        sdf.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

        boolean startedYet = false;
        try
        {
            Date startDate = sdf.parse( message.getStartDate() );
            Date endDate = sdf.parse( message.getEndDate() );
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
     * Reads the comma-separated id list. A non-numeric entry throws NumberFormatException.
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

    private void saveShownIds( ArrayList<RideMessage> messages )
    {
        StringBuffer buffer = new StringBuffer();

        for ( RideMessage msg : messages )
            buffer.append( msg.getId() ).append( "," );

        // The list is never empty here, so the buffer always ends with a comma to drop. For
        // example, ids 3 and 8 give "3,8".
        String ids = buffer.substring( 0, buffer.length() - 1 );
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( PassengerServices.getAppContext() );
        Editor editor = sp.edit();
        editor.putString( "req_mes_ids", ids );
        editor.commit();
    }
}
