/*
 * Receives the result of the container load started in AnalyticsTracker's constructor, stores the
 * container on the tracker, and logs the status when loading did not succeed.
 */
package unnamed;

import com.google.android.gms.common.api.ResultCallback;

class ContainerResultHandler implements ResultCallback<TagContainerHolder> {

    final AnalyticsTracker tracker;

    ContainerResultHandler(final AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResult(TagContainerHolder containerHolder) {
        tracker.container = containerHolder.getContainer();
        if (!containerHolder.getStatus().isSuccess()) {
            tracker.logContainerError(containerHolder);
        }

    }
}
