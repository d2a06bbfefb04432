package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.CoachMarkView;

/**
 * Simple listener that hides the coach mark when the hide animation ends
 */
public class HideAnimationListener implements Animation.AnimationListener
{
	final CoachMarkView view;


	public HideAnimationListener(CoachMarkView view)
	{
		this.view = view;
	}


	@Override
	public void onAnimationStart(Animation animation)
	{
		// noop...
	}


	@Override
	public void onAnimationRepeat(Animation animation)
	{
		// noop...
	}


	@Override
	public void onAnimationEnd(Animation animation)
	{
		view.setVisibility(View.GONE);
	}
}
