/*
 * Runs one ETA setup off the calling thread. It binds the ride to the controller, and only when
 * the driver's distance is positive does it create a fresh estimator from the given coordinates,
 * compute a first estimate and start the 10 s refresh.
 */
package unnamed;

class EtaLookupTask implements Runnable {
    final EtaController controller;
    final Booking ride;
    final double etaLatitude;
    final double etaLongitude;

    EtaLookupTask(EtaController controller, Booking ride, double lat, double lng) {
        this.controller = controller;
        this.ride = ride;
        etaLatitude = lat;
        etaLongitude = lng;
    }

    @Override
    public void run() {
        controller.ride = ride;
        double dist = controller.distanceToRide();
        if (dist > 0.0) {
            controller.etaCalculator = new TimeEstimator();
            controller.etaCalculator.setValues(etaLatitude, etaLongitude, dist);
            controller.updateEta();
            controller.scheduleEta();
        }

    }
}
