/*
 * Keeps bookings in arrival order with at most one entry per booking id, and answers questions
 * about them by status range. addRequest appends a new id or hands a repeated id to mergeRequest,
 * which puts the newer object in the old entry's place. Statuses 0 to 19 count as queued and 20 to
 * 39 as in progress, and isActive decides which bookings count toward the pending limit. The ETA
 * methods read each in-progress booking's ride state.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

/*
 DispatchList with requests
*/
public class DispatchList
{
    @NonNull
    private ArrayList<Booking> requests;

    /**
     * Static, so every DispatchList shares it; the constructor sets it to 3 again each time one is
     * built.
     */
    public static int maxPending = 3;

    public DispatchList()
    {
        final int production = 1;

        requests = new ArrayList<Booking>();
        switch ( production )
        {
            case 2:
                maxPending = 1;
            case 1:
                maxPending = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Rejects null and id 0 with false. A new id is appended and gives true, and a known id gives
     * mergeRequest's answer. Re-sending a booking whose status went from 10 to 20 gives true,
     * while the same status gives false even though the stored object is still replaced.
     */
    public boolean addRequest( Booking request )
    {
        boolean result = true;
        if ( request == null || request.getId() == 0 )
            result = false; // fail
        else
            if ( requests.size() < 1 )
                requests.add( request );
            else
                if ( hasId( request ) )
                    result = mergeRequest( request, false );
                else
                    requests.add( request );

        return result;
    }

    @Nullable
    public Booking peekLast()
    {
        Booking request = null;
        // Null when the list is empty, otherwise the most recently appended entry, since merges
        // keep a booking's old place.
        if ( requests.size() > 0 )
            request = requests.get( requests.size() - 1 );
        return request;
    }

    @Nullable
    public Booking findById( int id )
    {
        Booking result = null;
        // Returns the first match by booking id, or null.
        for ( Booking item : requests )
            if ( item.getId() == id )
            {
                result = item;
                break;
            }

        return result;
    }

	public @NonNull ArrayList<Booking> getRequests()
	{
        // Returns the internal list itself; mergeRequest swaps in a new list, so a reference held
        // from here stops seeing changes after a merge.
        return requests;
    }

    private boolean hasId( Booking request )
    {
        boolean result = false;
        if ( request == null )
            result = false;
        else
            if ( requests.size() >= 1 )
                for ( Booking item : requests )
                    if ( item.getId() == request.getId() ) // same id, already found
                    {
                        result = true;
                        break;
                    }

        return result;
    }

    /**
     * Builds a new list so the matching entry can be swapped without changing order. The result is
     * true when newer's status is above the old entry's status, and always true on a reset.
     */
    private boolean mergeRequest( @NonNull Booking newer, boolean resetAll )
    {
        // Stays false when no entry has newer's id, in which case the list is rebuilt unchanged.
        boolean hasEvents = false;

        if ( newer != null )
        {
            ArrayList<Booking> updateList = new ArrayList<Booking>();
            for ( Booking item : requests )
                if ( item.getId() == newer.getId() ) // same id, already found. replace request
                {
                    if ( !resetAll ) // only update, don't change fired events
                    {
                        if ( newer.getStatus() > item.getStatus() ) // has been updated
                            hasEvents = true;

                        newer.copyFrom( item ); // copy fired events
                        updateList.add( newer );
                        Log.v( "DispatchList", "ADDED, ID: " + newer.getId() +", Status: " + newer.getStatus() );
                    }
                    else
                    {
                        hasEvents = true;

                        // With resetAll, the matching entry's ETA tracking is stopped and the
                        // entry is left out of updateList.
                        item.getRideState().stopEta(); // reset its state and drop it from the list
                    }
                }
                else
                    updateList.add( item );

            requests = updateList;
        }
        return hasEvents;
    }

    public boolean isEmpty()
    {
        return requests.size() == 0;
    }

    @Nullable
    public Booking findActiveById( int locationId )
    {
        Booking result = null;
        for ( Booking item : requests )
        {
            Driver driver = item.getDriver();
            // Matches on the driver's location id rather than the booking id, and returns the
            // first such booking that isActive accepts; bookings without a driver are skipped.
            if ( driver != null && locationId == driver.getLocationId() )
            {
                if ( isActive( item ) )
                {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    public int countInProgress()
    {
        int result = 0;
        for ( Booking item : requests )
            if ( item.getStatus() > 19 &&
                 item.getStatus() < 40 )
                result++;
        return result;
    }

    public int countQueued()
    {
        int result = 0;
        for ( Booking item : requests )
            if ( item.getStatus() <= 19 &&
                 item.getStatus() >= 0 )
                result++;
        return result;
    }

    /**
     * Tracks the highest ETA among in-progress requests, starting at -1. An ETA of -2 that does
     * not raise the running value returns -2 at once.
     */
    public int getMaxEta()
    {
        // With no in-progress booking the result stays -1.
        int max = -1;
        // Set only when a booking that raised max has status 35 or more, so an arrived booking
        // with a lower ETA than another booking doesn't set it.
        boolean hasArrived = false;
        for ( Booking item : requests )
            if ( item.getStatus() > 19 && item.getStatus() < 40 )
            {
                if ( max < item.getRideState().getEtaMinutes() )
                {
                    max = item.getRideState().getEtaMinutes();
                    if ( item.getStatus() >= 35 )
                        hasArrived = true;
                }
                else
                    if ( item.getRideState().getEtaMinutes() == -2 )
                    {
                        max = -2;
                        break;
                    }
            }

        // Example: a single in-progress request with ETA 0 and status 36 gives 2147483646 instead
        // of 0.
        if ( max == -1 && hasArrived )
            max = 2147483646;
        else
            if ( max == 0 && hasArrived )
                max = 2147483646;

        return max;
    }

    public int getMinEta()
    {
        // With no in-progress booking the result is Integer.MAX_VALUE.
        int min = Integer.MAX_VALUE;
        for ( Booking item : requests )
            if ( item.getStatus() > 19 && item.getStatus() < 40 )
            {
                if ( min > item.getRideState().getEtaMinutes() )
                    min = item.getRideState().getEtaMinutes();
                // Any booking at exactly status 35 overrides the minimum found so far and ends the
                // scan.
                if ( item.getStatus() == 35 )
                {
                    min = 2147483646;
                    break;
                }
            }
        return min;
    }

    public boolean exceedsMaxPending()
    {
        boolean result = false;
        int count = 0;
        for ( Booking item : requests )
            if ( isActive( item ) )
                count++;
        // Strictly greater: with maxPending at 3, four active bookings are needed for true.
        if ( count > maxPending )
            result = true;

        return result;
    }

    public @NonNull ArrayList<Booking> getActiveRequests()
    {
        ArrayList<Booking> result = new ArrayList<Booking>();
        for ( Booking item : requests )
            if ( isActive( item ) )
                result.add( item );

        return result;
    }

    public @NonNull ArrayList<Booking> getStartedRequests()
    {
        ArrayList<Booking> result = new ArrayList<Booking>();
        // Started covers 1 to 39, so status 0 counts as queued but not started.
        for ( Booking item : requests )
            if ( item.getStatus() > 0 && item.getStatus() < 40 )
                result.add( item );

        return result;
    }

    public @NonNull ArrayList<Booking> getSortedInProgress()
    {
        ArrayList<Booking> result = new ArrayList<Booking>();
        for ( Booking item : requests )
            if ( item.getStatus() > 19 && item.getStatus() < 40 )
                result.add( item );

        // Ordered by ByEtaComparator; the result is a new list, so sorting leaves requests in
        // arrival order.
        Collections.sort( result, new ByEtaComparator() );
        return result;
    }

    static public boolean isActive( Booking item )
    {
        boolean active = false;
        if ( item != null )
            switch ( item.getStatus() )
            {
                case -99:
                case -3:
                case -2:
                case -1:
                case 40:
                case 45:
                case 50:
                    break;
                default:
                    active = true;
            }
        return active;
	}
}
