/*
 * Runs one poll through subscribeDispatches, then posts itself again 7000 ms later, so polling
 * continues until stopPolling removes it.
 */
package unnamed;

class PollTask implements Runnable {

    final DispatchController controller;

    PollTask(DispatchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.subscribeDispatches();
        controller.handler.postDelayed(controller.pollRunnable, 7000);
    }
}
