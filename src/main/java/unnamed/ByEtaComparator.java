package unnamed;

import java.util.Comparator;

public class ByEtaComparator implements Comparator
{

    /**
     * Both arguments must be Booking instances, or the cast throws ClassCastException.
     */
    @Override
    public int compare( Object lhs, Object rhs )
    {
        return compareByEta( (Booking)lhs, (Booking)rhs );
    }

    /**
     * Sorts by ascending ETA. It never returns 0.
     */
    public int compareByEta( Booking a, Booking b )
    {
        return ( a.getRideState().getEtaMinutes() > b.getRideState().getEtaMinutes() ) ? 1 : -1;
    }
}
