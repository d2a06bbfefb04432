package unnamed;

/**
 * A pending request of BaseMainActivity that can be cancelled.
 */
public interface CancellableRequest {
    void cancel();
}
