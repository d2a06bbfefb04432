/*
 * Button handler for the error dialog of ListCabCompaniesActivity. Each button dismisses the
 * dialog stored in the activity rather than the Dialog argument. The positive and neutral buttons
 * also finish the activity, so the user leaves the screen.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.activities.ListCabCompaniesActivity;

public class CabCompaniesDialogCallback
implements DialogActionListener {
    final ListCabCompaniesActivity activity;

    public CabCompaniesDialogCallback(ListCabCompaniesActivity listCabCompaniesActivity) {
        this.activity = listCabCompaniesActivity;
    }

    @Override
    public void onPositive(Dialog dialog) {
        ListCabCompaniesActivity.getErrorDialog(this.activity).dismiss();
        this.activity.finish();
    }

    @Override
    public void onNegative(Dialog dialog) {
        ListCabCompaniesActivity.getErrorDialog(this.activity).dismiss();
    }

    @Override
    public void onNeutral(Dialog dialog) {
        ListCabCompaniesActivity.getErrorDialog(this.activity).dismiss();
        this.activity.finish();
    }
}
