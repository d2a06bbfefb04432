/*
 * Decides whether each hint or dialog is still due, using show counters kept in the default shared
 * preferences under one key per hint. The pass search check raises its own counter, while the
 * lock, unlock and pin checks only read theirs. Those three need the matching mark method to be
 * called once the hint has been shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CoachMarkPrefs
{
	static public boolean shouldShowPassSearchDialog( Context context )
	{
		boolean result = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		// Counter values 0, 1 and 2 give true and are raised to 1, 2 and 3, so the dialog is
		// offered three times and false comes back from then on.
		int showCounter = prefs.getInt( "pass_search_dialoggg", 0 );
		if ( showCounter <= 2 )
		{
			result = true;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt( "pass_search_dialoggg", ++showCounter );
			// commit writes synchronously, so the new count is stored before the method returns.
			editor.commit();
		}
		return result;
	}

	static public boolean shouldShowLockPosCoachMark( Context context )
	{
		boolean result = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "lock_pos_coach_mark", 0 );
		// True until markLockPosCoachMarkShown has run once.
		if ( showCounter < 1 )
		{
			result = true;
		}
		return result;
	}

	static public void markLockPosCoachMarkShown( Context context )
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "lock_pos_coach_mark", 0 );
		++showCounter;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( "lock_pos_coach_mark", showCounter );
		editor.commit();
	}

	static public boolean shouldShowUnlockPosCoachMark( Context context )
	{
		boolean result = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "unlock_pos_coach_mark", 0 );
		// True until markUnlockPosCoachMarkShown has run once.
		if ( showCounter < 1 )
		{
			result = true;
		}
		return result;
	}

	static public void markUnlockPosCoachMarkShown( Context context )
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "unlock_pos_coach_mark", 0 );
		showCounter++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( "unlock_pos_coach_mark", showCounter );
		editor.commit();
	}

	static public boolean shouldShowPinCoachMark( Context context )
	{
		boolean result = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "pin_coach_mark", 0 );
		// Uses <= 1, so the pin hint stays due until markPinCoachMarkShown has run twice.
		if ( showCounter <= 1 )
		{
			result = true;
		}
		return result;
	}

	static public void markPinCoachMarkShown( Context context )
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
		int showCounter = prefs.getInt( "pin_coach_mark", 0 );
		showCounter++;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( "pin_coach_mark", showCounter );
		editor.commit();
	}
}
