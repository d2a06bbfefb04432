// Stand-in for the Google Tag Manager SDK's TagManager: loadContainer answers with the bundled default container; one data layer.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public final class TagManagerClient {
    private static TagManagerClient instance;
    private final EventDataLayer dataLayer = new EventDataLayer();

    public static synchronized TagManagerClient getInstance(Context context) {
        if (instance == null) instance = new TagManagerClient();
        return instance;
    }

    public PendingResult<TagContainerHolder> loadContainer(String containerId, int defaultContainerResource) {
        return new PendingResult<>(() -> new TagContainerHolder(new TagContainer(containerId)), false);
    }

    public EventDataLayer getDataLayer() {
        return dataLayer;
    }
}
