/*
 * Dismisses its coach mark view by calling hide on any tap.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.CoachMarkView;

public class CoachMarkClickListener implements View.OnClickListener
{
	final CoachMarkView view;


	public CoachMarkClickListener(CoachMarkView view)
	{
		this.view = view;
	}


	@Override
	public void onClick(View v)
	{
		view.hide();
	}
}
