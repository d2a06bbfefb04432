/*
 * Holds a bar reference and implements onClick with an empty body, so a tap on the view it is set
 * on triggers nothing.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.BusinessNotificationBar;

public class BusinessBarSecondaryClickListener implements View.OnClickListener
{
	final BusinessNotificationBar bar;

	public BusinessBarSecondaryClickListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onClick(View v)
	{
	}
}
