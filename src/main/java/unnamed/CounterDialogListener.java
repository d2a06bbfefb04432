/*
 * Handles the buttons of a dialog about the bar's counter. Positive lowers the displayed count by
 * one when it is above zero, rolls back pending steps and deactivates the counter listener;
 * negative and neutral reactivate it instead.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.BusinessNotificationBar;

public class CounterDialogListener implements DialogActionListener
{
	final BusinessNotificationBar bar;

	public CounterDialogListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onPositive(Dialog dialog)
	{
		// Integer.valueOf throws NumberFormatException if the counter text is not a plain integer.
		int count = Integer.valueOf(BusinessNotificationBar.getCounterView(bar).getText().toString());
		if (count > 0)
		{
			BusinessNotificationBar.onCounterDecremented(bar);
			count--;

			// A difference of -2 calls revertStep twice (diff -2, then -1) before diff reaches 0;
			// zero or a positive difference calls it not at all.
			for (int diff = BusinessNotificationBar.getCountDifference(bar); diff < 0; diff++) 
			{
				BusinessNotificationBar.getCounterListener(bar).revertStep();
			}
			BusinessNotificationBar.setPreviousCount(bar, BusinessNotificationBar.getCountDifference(bar));
			BusinessNotificationBar.setCountDifference(bar, 0);
		}

		// With a count of 0 the text is rewritten unchanged as "0" and no steps are reverted.
		BusinessNotificationBar.getCounterView(bar).setText(String.valueOf(count));

		BusinessNotificationBar.getCounterListener(bar).setActive(false);

		dialog.dismiss();

	}

	@Override
	public void onNegative(Dialog dialog)
	{
		BusinessNotificationBar.getCounterListener(bar).setActive(true);

		dialog.dismiss();
	}

	@Override
	public void onNeutral(Dialog dialog)
	{
		BusinessNotificationBar.getCounterListener(bar).setActive(true);

		dialog.dismiss();
	}
}
