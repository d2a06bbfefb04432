/*
 * Reacts to the buttons of the call confirmation dialog. Positive places the call and then
 * notifies the bar's call listener if one is set; negative and neutral only dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.evdatia.app.view.BusinessNotificationBar;

class CallDialogListener implements DialogActionListener
{
	final CallConfirmClickListener owner;

	CallDialogListener(CallConfirmClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPositive(Dialog dialog)
	{
		// Trimming keeps padding such as " 5551234 " out of the tel: URI.
		String phoneNumber = BusinessNotificationBar.getPhoneNumber(owner.bar).trim();
		String uri = "tel:" + phoneNumber;
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(uri));
		BusinessNotificationBar.getHostContext(owner.bar).startActivity(intent);
		// The call listener is told only after startActivity returns, so a failing start skips
		// onCallStarted and the dismiss below.
		if (BusinessNotificationBar.getCallListener(owner.bar) != null)
		{
			BusinessNotificationBar.getCallListener(owner.bar).onCallStarted();
		}
		dialog.dismiss();
	}

	@Override
	public void onNegative(Dialog dialog)
	{
		dialog.dismiss();
	}

	@Override
	public void onNeutral(Dialog dialog)
	{
		dialog.dismiss();
	}
}
