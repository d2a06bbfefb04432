// Stand-in for the deep-link SDK's error.
package unnamed;

public final class DeepLinkError {
    private final String message;

    public DeepLinkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
