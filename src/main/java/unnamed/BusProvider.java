/*
 * One Otto event bus shared by the whole process; ThreadEnforcer.ANY lets events be posted and
 * handled on any thread.
 */
package unnamed;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/*
Otto bus provider
*/
public final class BusProvider {
    private static final Bus bus = new Bus( ThreadEnforcer.ANY);

    public static Bus getBus()
    {
        return bus;
    }
}
