/*
 * Guards a phone call behind a confirmation dialog built from the bar's host context and string
 * resources. The call itself is placed by CallDialogListener, which gets this listener as owner
 * and reaches the bar's number and context through its bar field.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.R;
import com.evdatia.app.view.BusinessNotificationBar;
import com.evdatia.app.view.EvdaTiaDialog;

/**
* Asks for confirmation before calling the bar's phone number
*/
public class CallConfirmClickListener implements View.OnClickListener
{
	final BusinessNotificationBar bar;

	public CallConfirmClickListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onClick(View v)
	{
        // A null number, or one shorter than four characters such as "123", makes the tap do
        // nothing and shows no dialog.
        if (ValidationHelper.isLongEnough(BusinessNotificationBar.getPhoneNumber(bar)))
        {
            EvdaTiaDialog dialog = new EvdaTiaDialog(BusinessNotificationBar.getHostContext(bar), new CallDialogListener(this));
            dialog.setTitleText(BusinessNotificationBar.getHostContext(bar).getString(R.string.call_confirm_title));
            dialog.setMessage(
BusinessNotificationBar.getHostContext(bar).getString(R.string.call_confirm_message));
            dialog.setPositiveText(BusinessNotificationBar.getHostContext(bar).getString(R.string.call_confirm_button));
            dialog.show();
        }
	}
}
