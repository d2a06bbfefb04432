package unnamed;

import com.evdatia.app.view.CoachMarkView;

/**
 * Hides the coach mark when run
 */
public class CoachMarkRunnable implements Runnable
{
	/**
	 * This strong reference keeps the coach mark reachable while the runnable is held, for example
	 * while it is posted.
	 */
	final CoachMarkView view;


	public CoachMarkRunnable(CoachMarkView view)
	{
		this.view = view;
	}


	@Override
	public void run()
	{
		view.hide();
	}
}
