/*
 * Wraps one bar so that hiding it can be passed wherever a Runnable is accepted; run delegates to
 * BusinessNotificationBar.hideBar.
 */
package unnamed;

import com.evdatia.app.view.BusinessNotificationBar;

/**
* Hides the bar when run
*/
public class BusinessBarRunnable implements Runnable
{
	final BusinessNotificationBar bar;

	public BusinessBarRunnable(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void run()
	{
		BusinessNotificationBar.hideBar(bar);
	}
}
