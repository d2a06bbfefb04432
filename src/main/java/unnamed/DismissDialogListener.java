/*
 * Closes the dialog on positive, negative or neutral alike, without touching the bar it holds, so
 * the choice has no other effect.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.BusinessNotificationBar;

public class DismissDialogListener implements DialogActionListener
{
	final BusinessNotificationBar bar;

	public DismissDialogListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onPositive(Dialog dialog)
	{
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
