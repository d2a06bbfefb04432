// Stand-in for the crash-reporting kit handed to SdkInitializer.
package unnamed;

public final class SdkConfig {
}
