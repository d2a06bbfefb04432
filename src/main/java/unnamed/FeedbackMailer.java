/*
 * Builds email subject lines for feedback and reports and hands them to a mail app through a
 * chooser. Each public method assembles the subject in a StringBuffer: a "label: " prefix picked
 * by category id, then a part naming the sender. Reports also end with " reports <topic>". The
 * recipient address comes from a string resource, and only the subject is filled in.
 */
package unnamed;

import com.evdatia.app.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * ********************************************************************************************************************************************************<br/>
 * Static helper class for sending various kinds of report emails.<br/>
 * <br/>
 * 
 *******************************************************************************************************************************************************
 */
public class FeedbackMailer
{
    public static void sendFeedbackEmail( Context context, int toCategoryId, String fromName, int fromUserId )
    {
        // Example for category 2 with a name: "<global drivers label>: Feedback from <name> (ID
        // 42) ".
        StringBuffer msgSubject = new StringBuffer();

        switch ( toCategoryId )
        {
        case 1 :
            appendLabel( msgSubject, context.getString( R.string.evdatia ) );
            break;

        case 2 :
            appendLabel( msgSubject, context.getString( R.string.global_drivers ) );
            break;

        case 3 :
            appendLabel( msgSubject, context.getString( R.string.operator_assistance ) );
            break;

        default :
            context.getString( R.string.general_comment );
            break;
        }

        msgSubject.append( "Feedback from " );

        // Without a name, the sender part is the anonymous-user text, because appendDescription
        // receives null.
        if ( fromName != null )
            appendUserId( msgSubject, fromName, fromUserId );
        else
            appendDescription( context, msgSubject, null );

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        // createChooser lets the user pick one each time.
        Intent emailIntent = new Intent( Intent.ACTION_SENDTO );
        emailIntent.setData( Uri.fromParts( "mailto", context.getString( R.string.feedback_zc_email ), null ) );
        emailIntent.putExtra( Intent.EXTRA_SUBJECT, msgSubject.toString() );
        context.startActivity( Intent.createChooser( emailIntent, context.getString( R.string.send_email ) ) );
    }

    public static void sendReportEmail( Context context, int selectedMsgId, int fromCategoryId, String fromName, int fromUserId, String fromDescription )
    {
        StringBuffer msgSubject = new StringBuffer();

        switch ( fromCategoryId )
        {
        case 1 :
            appendLabel( msgSubject, context.getString( R.string.evdatia ) );
            break;

        case 2 :
            appendLabel( msgSubject, context.getString( R.string.global_drivers ) );
            break;

        case 3 :
            appendLabel( msgSubject, context.getString( R.string.operator_assistance ) );
            break;

        default :
            context.getString( R.string.general_comment );
            break;
        }
        String selectedTopic;
        // The topic id picks both the subject text and how the sender is described. Id 4 always
        // uses the name and ID. Id 8 uses the name and ID only when fromName is set. All other ids
        // use fromDescription as a phone entry.
        switch ( selectedMsgId )
        {
        case 1 :
            selectedTopic = context.getString( R.string.subject_driver_no_show );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 2 :
            selectedTopic = context.getString( R.string.subject_driver_rude );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 3 :
            selectedTopic = context.getString( R.string.subject_driver_cancelled );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 4 :
            selectedTopic = context.getString( R.string.subject_cant_use_app );
            appendUserId( msgSubject, fromName, fromUserId );
            break;
        case 5 :
            selectedTopic = context.getString( R.string.subject_wrong_dropoff );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 6 :
            selectedTopic = context.getString( R.string.subject_wrong_passenger_count );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 7 :
            selectedTopic = context.getString( R.string.subject_wrong_vehicle );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 8 :
            selectedTopic = context.getString( R.string.subject_dropoff_items );
            if ( fromName != null )
                appendUserId( msgSubject, fromName, fromUserId );
            else
                appendDescription( context, msgSubject, fromDescription );
            break;
        case 9 :
            selectedTopic = context.getString( R.string.subject_other_feedback );
            appendDescription( context, msgSubject, fromDescription );
            break;
        case 10 :
            selectedTopic = context.getString( R.string.subject_midway_stop );
            appendDescription( context, msgSubject, fromDescription );
            break;
        default :
            selectedTopic = context.getString( R.string.general_comment );
            appendDescription( context, msgSubject, fromDescription );
            break;
        }

        // Example: category 1, topic 10 and description "n/a" give "<category 1 label>: <phone
        // label> n/a reports <midway stop topic>".
        msgSubject.append( " reports " ).append( selectedTopic );

        Intent emailIntent = new Intent( Intent.ACTION_SENDTO );
        emailIntent.setData( Uri.fromParts( "mailto", context.getString( R.string.report_email ), null ) );
        emailIntent.putExtra( Intent.EXTRA_SUBJECT, msgSubject.toString() );
        context.startActivity( Intent.createChooser( emailIntent, context.getString( R.string.send_email ) ) );
    }

    /**
     * Writes "<name> (ID 7) " with a trailing space; the caller appends whatever follows directly.
     */
    private static void appendUserId( StringBuffer msgSubject, String userName, int userId )
    {
        msgSubject.append( userName ).append( " (ID " ).append( userId ).append( ") " );
    }

    /**
     * A null or empty description gives the anonymous-user text. Anything else is prefixed with
     * the phone label and one space.
     */
    private static void appendDescription( Context context, StringBuffer msgSubject, String fromDescription )
    {
        if ( fromDescription == null || fromDescription.isEmpty() )
            msgSubject.append( context.getString( R.string.anonymous_user ) );
        else
            msgSubject.append( context.getString( R.string.phone ) ).append( " " ).append( fromDescription );
    }

    /**
     * Appends the label and ": " as the subject prefix.
     */
    private static void appendLabel( StringBuffer msgSubject, String categoryLabel )
    {
        msgSubject.append( categoryLabel ).append( ": " );
    }
}
