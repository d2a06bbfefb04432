package unnamed;

/**
 * A pending request of BaseMainActivity that can be cancelled.
 */
public interface DialogHolder {
    void cancel();
}
