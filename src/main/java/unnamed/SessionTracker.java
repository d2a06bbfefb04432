package unnamed;

import android.app.Activity;

/**
 * Marks the start and end of a screen session; it keeps no state of its own.
 */
public class SessionTracker {

    public static void resume(Activity activity) {
    }

    public static void pause(Activity activity) {
    }
}
