/*
 * One refresh tick: it updates the estimate, then reposts the controller's runnable (itself, once
 * scheduleEta has set it) 10 s later.
 */
package unnamed;

import android.util.Log;

class EtaStartTask implements Runnable {
    final EtaController controller;

    EtaStartTask(EtaController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Log.v("ETAController", "startEtaWorker() called");
        controller.updateEta();
        controller.etaHandler.postDelayed(controller.etaRunnable, 10000L);
    }
}
