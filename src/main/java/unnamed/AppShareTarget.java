/*
 * Pairs a share Intent with its resolved target and a weight that starts at 0.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;

public class AppShareTarget {
    public Intent intent;
    public ResolveInfo resolveInfo;
    public int weight;

    public AppShareTarget() {
        weight = 0;
    }
}
