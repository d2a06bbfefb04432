package unnamed;

import com.evdatia.app.view.BusinessNotificationBar;

/**
* Simple callback that lets the bar clean up once it is hidden
*/
public class BusinessBarHideListener implements HideCallback
{
	final BusinessNotificationBar bar;

	public BusinessBarHideListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onHide()
	{
		// All cleanup work is delegated to the bar itself.
		bar.cleanUp();
	}
}
