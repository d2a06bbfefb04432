/*
 * Executor task that runs one NearbyController poll cycle on each scheduled execution.
 */
package unnamed;

class NearbyPollTask implements Runnable {
    final NearbyController controller;

    NearbyPollTask(NearbyController nearbyController) {
        controller = nearbyController;
    }

    @Override
    public void run() {
        controller.pollCycle();
    }
}
