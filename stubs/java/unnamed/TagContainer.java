// Stand-in for the Google Tag Manager SDK's Container: its id only.
package unnamed;

public final class TagContainer {
    private final String containerId;

    TagContainer(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }
}
