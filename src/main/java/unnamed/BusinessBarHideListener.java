package unnamed;

import com.evdatia.app.view.BusinessNotificationBar;

/**
* Simple callback that lets the bar request a cab once the options dialog is hidden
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
		// The request itself is delegated to the bar.
		bar.requestCab();
	}
}
