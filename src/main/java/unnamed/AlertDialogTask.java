/*
 * Builds one EvdaTiaDialog from the stored texts and shows it, with its buttons wired to
 * AlertDialogListener. ArrivalAlertHelper passes it to runOnUiThread, so the dialog is created on
 * the UI thread.
 */
package unnamed;

import android.app.Activity;

import com.evdatia.app.view.EvdaTiaDialog;

final class AlertDialogTask implements Runnable
{
    final Activity activity;
    final String title;
    final String message;
    final String positiveText;
    final String negativeText;

    AlertDialogTask( Activity activity, String title, String message, String positiveText, String negativeText )
    {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void run()
    {
        EvdaTiaDialog dialog = new EvdaTiaDialog( this.activity, new AlertDialogListener( this ) );
        dialog.setTitleText( this.title );
        dialog.setMessage( this.message );

        // A null text skips the setter, which leaves that button as the dialog sets it by default.
        if ( this.positiveText != null )
            dialog.setPositiveText( positiveText );

        if ( this.negativeText != null )
            dialog.setNegativeText( negativeText );

        if ( !dialog.isShowing() )
            dialog.show();
    }
}
