/*
 * Holds a bar reference and implements onClick with an empty body, so a tap on its view produces
 * no action.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.BusinessNotificationBar;

public class BusinessBarNoopClickListener implements View.OnClickListener
{
	final BusinessNotificationBar bar;

	public BusinessBarNoopClickListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onClick(View v)
	{
		// noop...

	}
}
