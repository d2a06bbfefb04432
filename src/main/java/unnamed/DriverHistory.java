/*
 * Keeps driver records in memory and mirrors them to shared preferences as one Gson JSON string
 * per entry plus a count. The constructor loads the stored entries, drops expired ones and
 * rewrites storage if any were dropped. addEntry goes through insertEntry, which on a non-empty
 * list adds the new record only after removeOldestExpired takes one out. The list therefore holds
 * at most one record, the one getCurrent returns.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;

public class DriverHistory
{
	private ArrayList<DriverRecord> history;
	private SharedPreferences preferences;

	public DriverHistory( SharedPreferences preferences )
	{
		this.preferences = preferences;
		loadHistory();
	}

	public void addEntry( DriverRecord record )
	{
		if ( record != null )
		{
			insertEntry( record );
			saveHistory();
		}
	}

	private void insertEntry( DriverRecord record )
	{
		if ( history == null )
		{
			history = new ArrayList<DriverRecord>();
		}

		if ( history.size() >= 1 )
		{
			// The new record is added only if an entry was removed first.
			if ( removeOldestExpired() )
			{
				history.add( record );
			}
		}
		else
		{
			history.add( record );
		}
	}

	private boolean removeOldestExpired()
	{
		boolean result = false;
		DriverRecord closestExpi = null;
		// An entry with no expiry is taken at once and ends the search; otherwise the earliest
		// expiry wins.
		long closestExpiTime = Long.MAX_VALUE;
		for ( DriverRecord item : history )
		{
			if ( item.getExpiry() != null )
			{
				long iTime = item.getExpiry().getTime();
				if ( iTime < closestExpiTime )
				{
					closestExpi = item;
					closestExpiTime = iTime;
				}
			}
			else // item has no expiry value, we are done searching here
			{
				closestExpi = item;
				break;
			}
		}

		if ( closestExpi != null )
		{
			history.remove( closestExpi );
			result = true;
		}
		return result;
	}

	public DriverRecord getCurrent()
	{
		DriverRecord current = null;
		if ( history != null && history.size() > 0 )
		{
			current = history.get( 0 );
		}
		return current;
	}

	private boolean isExpired( DriverRecord item )
	{
		if ( item != null )
		{
			long now = new Date().getTime();
			Date expiryDate = item.getExpiry();

			if ( expiryDate != null )
			{
				long expiry = expiryDate.getTime();
				if ( now >= expiry )
				{
					return true;
				}
			}
		}

		return false;
	}

	private void saveHistory()
	{
		if ( preferences != null )
		{
			Gson jsonHelper = new Gson();
			int counter = 0;
			SharedPreferences.Editor editor = preferences.edit();
			if ( history != null )
			{
				for ( DriverRecord item : history )
				{
					String json = jsonHelper.toJson( item );
					// Keys run driver_history0, driver_history1 and so on. Keys above the new
					// count stay in place, but loadHistory reads only up to the stored count.
					editor.putString( "driver_history" + counter, json );
					++counter;
				}

				editor.putInt( "driver_history_counter", counter );
				editor.apply();
			}

		}
	}

	private void loadHistory()
	{
		if ( preferences != null )
		{
			boolean updateEntries = false;
			Gson jsonHelper = new Gson();
			int counter = preferences.getInt( "driver_history_counter", 0 );
			// Missing keys are skipped.
			for ( int i = 0; i < counter; ++i )
			{
				String json = preferences.getString( "driver_history" + i, null );
				if ( json != null )
				{
					DriverRecord record = jsonHelper.fromJson( json, DriverRecord.class );
					if ( !isExpired( record ) )
					{
						insertEntry( record );
					}
					else
					{
						updateEntries = true;
					}
				}
			}

			if ( updateEntries )
			{
				saveHistory();
			}
		}
	}

}
