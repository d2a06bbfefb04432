/*
 * Counts search requests and their outcomes for the UI. A second instance in uiBackup keeps a copy
 * of the counters from before the last reset.
 */
package unnamed;

import android.util.Log;

public class UiDispatchStatus
{
	public int searchRequestCount;
	public int searchRequestsHandled;
	public int foundRequests;
	public int notFoundRequests;
	public int canceledRequests;
	public UiDispatchStatus uiBackup;

	public boolean allRequestsHandled()
	{
		// True whenever no requests are outstanding, including right after reset, when both counts
		// are 0.
		return searchRequestsHandled >= searchRequestCount;
	}

	public void reset()
	{
		Log.v( "UiDispatchStatus", "reset" );
		// The backup is taken before the counters are zeroed, so it holds the values from just
		// before reset.
		saveBackup();

		searchRequestCount = 0;
		searchRequestsHandled = 0;
		foundRequests = 0;
		notFoundRequests = 0;
		canceledRequests = 0;
	}

	public void decreaseSearchCount()
	{
		logStatus( "decreaseSearchCount-before" );
		// Both counts stop at zero, and the backup is lowered only when the main count was.
		if ( searchRequestCount > 0 )
		{
			searchRequestCount--;
			// also backup
			if ( uiBackup != null && uiBackup.searchRequestCount > 0 )
			{
				uiBackup.searchRequestCount--;
			}
		}
		logStatus( "decreaseSearchCount-after" );
	}

	private void saveBackup()
	{
		if ( uiBackup == null )
		{
			uiBackup = new UiDispatchStatus();
		}

		uiBackup.searchRequestCount = searchRequestCount;
		uiBackup.searchRequestsHandled = searchRequestCount;
		uiBackup.foundRequests = foundRequests;
		uiBackup.notFoundRequests = notFoundRequests;
		uiBackup.canceledRequests = canceledRequests;
	}

	public void resetBackup()
	{
		// Needs uiBackup to exist; reset creates it on its first call.
		Log.v( "UiDispatchStatus", "resetUiBackup" );

		uiBackup.searchRequestCount = 0;
		uiBackup.searchRequestsHandled = 0;
		uiBackup.foundRequests = 0;
		uiBackup.notFoundRequests = 0;
		uiBackup.canceledRequests = 0;
	}

	public void logStatus( String debug )
	{
		Log.v( "UiDispatchStatus", debug +
								   ", SearchRequestCount: " + searchRequestCount +
								   ", SearchRequestsHandled: " + searchRequestsHandled +
								   ", FoundRequests: " + foundRequests +
								   ", NotFound: " + notFoundRequests +
								   ", Canceled: " + canceledRequests );
		if ( uiBackup != null )
		{
			// Logs the backup one level deep, as long as the backup has no backup of its own.
			uiBackup.logStatus( "UI: " );
		}
	}
}
