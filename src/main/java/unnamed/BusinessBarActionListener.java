/*
 * Forwards a tap to the bar's action listener, calling its reset when one is set. When the bar has
 * no action listener, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.BusinessNotificationBar;

public class BusinessBarActionListener implements View.OnClickListener
{
	final BusinessNotificationBar bar;

	public BusinessBarActionListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onClick(View v)
	{
		if (BusinessNotificationBar.getActionListener(bar)!=null)
		{
			BusinessNotificationBar.getActionListener(bar).reset();
		}
	}
}
