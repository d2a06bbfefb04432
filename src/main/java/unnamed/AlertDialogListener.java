/*
 * Handles the buttons of the dialog that AlertDialogTask builds. The positive and neutral buttons
 * only dismiss it. The negative button first opens a report email built from the stored user
 * profile and the owner's activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class AlertDialogListener implements DialogActionListener
{
    final AlertDialogTask owner;

    AlertDialogListener( AlertDialogTask owner )
    {
        this.owner = owner;
    }

    @Override
    public void onPositive( Dialog dialog )
    {
        dialog.dismiss();
    }

    @Override
    public void onNegative( Dialog dialog )
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( this.owner.activity );
        UserProfile user = new UserProfile();
        user.loadFromPreferences( sp );

        // Without a stored phone the description becomes "n/a". FeedbackMailer then prints it
        // after its phone label. An empty phone string would instead give the anonymous-user text.
        if ( user.getPhone() != null )
            FeedbackMailer.sendReportEmail( this.owner.activity, 10, 1, user.getFirstName(), user.getId(), user.getPhone() );
        else
            FeedbackMailer.sendReportEmail( this.owner.activity, 10, 1, user.getFirstName(), user.getId(), "n/a" );

        dialog.dismiss();
    }

    @Override
    public void onNeutral( Dialog dialog )
    {
        dialog.dismiss();
    }
}
