/*
 * Orders Booking objects by ascending ETA minutes. The raw Comparator casts both arguments, so
 * passing anything else throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class ByEtaComparator implements Comparator
{

    @Override
    public int compare( Object lhs, Object rhs )
    {
        return compareByEta( (Booking)lhs, (Booking)rhs );
    }

    /**
     * Sorts by ascending ETA; equal ETAs compare as 0.
     */
    public int compareByEta( Booking a, Booking b )
    {
        return Integer.compare( a.getRideState().getEtaMinutes(), b.getRideState().getEtaMinutes() );
    }
}
