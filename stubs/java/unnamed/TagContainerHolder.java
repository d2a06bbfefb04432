// Stand-in for the Google Tag Manager SDK's ContainerHolder: a successful Result holding the container.
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class TagContainerHolder implements Result {
    private final TagContainer container;

    TagContainerHolder(TagContainer container) {
        this.container = container;
    }

    public TagContainer getContainer() {
        return container;
    }

    @Override
    public Status getStatus() {
        return Status.SUCCESS;
    }
}
