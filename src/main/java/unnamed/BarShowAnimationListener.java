package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.BusinessNotificationBar;

/**
* Simple listener that makes the bar visible when the show animation starts
*/
public class BarShowAnimationListener implements Animation.AnimationListener
{
	final BusinessNotificationBar bar;

	public BarShowAnimationListener(BusinessNotificationBar bar)
	{
		this.bar = bar;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// Visibility is set when the animation starts rather than when it ends, so the bar is
		// drawn while it slides in.
		bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		// noop...
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// noop...
	}
}
