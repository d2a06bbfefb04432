/*
 * Handles the prompt that showConfirmDialog builds when privacy is false. Positive opens
 * MailingListActivity and then dismisses the prompt. Negative and neutral dismiss it and pass the
 * current ride from the PassengerServices singleton to the activity's onRideUpdate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.evdatia.app.activities.MailingListActivity;
import com.evdatia.app.services.PassengerServices;

class MailingListListener implements DialogActionListener
{
    final BaseDialogs owner;


    MailingListListener(BaseDialogs owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        Intent intent = new Intent(owner.activity, MailingListActivity.class);
        owner.activity.startActivity(intent);
        owner.dismissDialog(dialog);
    }

    @Override
    public void onNegative(Dialog dialog)
    {
        owner.dismissDialog(dialog);
        owner.activity.onRideUpdate(PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getCurrentRide());
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        owner.dismissDialog(dialog);
        owner.activity.onRideUpdate(PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getCurrentRide());
    }
}
