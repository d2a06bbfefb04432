/*
 * Prunes cab markers, keeping only those whose index appears in the given list.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class PruneItemsRunnable implements Runnable {
    final BaseMainActivity activity;
    final ArrayList keepIds;

    public PruneItemsRunnable(BaseMainActivity baseMainActivity, ArrayList arraylist) {
        activity = baseMainActivity;
        keepIds = arraylist;
    }

    // Removes every marker whose index is not in the list to keep
    @Override
    public void run() {
        ArrayList removed = new ArrayList();
        Iterator<MarkerAnimator> iterator = activity.cabs.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            MarkerAnimator animator = iterator.next();
            // contains compares with equals, so keepIds must hold the same boxed type that
            // getIndex produces.
            if (!keepIds.contains(animator.getIndex())) {
                animator.remove();
                // Removed markers are collected and dropped from cabs after the loop, because
                // removing from the list during iteration would throw
                // ConcurrentModificationException.
                removed.add(animator);
            }
        } while (true);
        activity.cabs.removeAll(removed);
    }
}
