// Stand-in for the Google Tag Manager SDK's DataLayer: logs what is pushed.
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class EventDataLayer {
    public void push(String event, Map<String, Object> values) {
        Log.i("DataLayer", event + " " + values);
    }

    /** A mutable map of the given key, value, key, value... */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }
}
