package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.CoachMarkView;

/**
 * Simple listener that makes the coach mark visible when the show animation starts
 */
public class CoachMarkAnimationListener implements Animation.AnimationListener
{
	final CoachMarkView view;


	public CoachMarkAnimationListener(CoachMarkView view)
	{
		this.view = view;
	}


	@Override
	public void onAnimationStart(Animation animation)
	{
		// Visibility is set at the start rather than the end of the animation, so the coach mark
		// is drawn while it animates in.
		view.setVisibility(View.VISIBLE);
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
