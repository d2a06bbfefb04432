/*
 * Estimates a tick count from a distance using values given to setValues. Integer.MIN_VALUE in the
 * parking and available fields marks them as not yet set.
 */
package unnamed;

public class TimeEstimator
{
    private double parkingValue = Integer.MIN_VALUE;
    private double availableValue = Integer.MIN_VALUE;

    public TimeEstimator()
    {

    }

    private double distanceRatio;
    private double maxDistanceValue;

    public double setValues( double parkingValue, double availableValue, double ridesPerDriver )
    {
        this.parkingValue = parkingValue;
        this.availableValue = availableValue;
        distanceRatio = this.parkingValue / this.availableValue;
        maxDistanceValue = 1.0 / ridesPerDriver * this.parkingValue;

        return availableValue;
    }

    /**
     * Returns Integer.MIN_VALUE until setValues has been called.
     */
    public int estimateTicks( double distance )
    {
        int estimate = Integer.MIN_VALUE;

        if ( parkingValue != Integer.MIN_VALUE && availableValue != Integer.MIN_VALUE )
        {

            double cappedDistance = ( distance > parkingValue ) ? parkingValue : distance;

            // maxDistanceValue / distanceRatio reduces to availableValue / ridesPerDriver. For
            // parking 10, available 5 and 2 rides per driver, maxDistanceValue is 5 and
            // distanceRatio is 2. Distance 4 then gives ceil(5 * 4 / 2 * 1.5) = 15. Distance 20 is
            // capped to 10 and gives ceil(37.5) = 38.
            estimate = (int)Math.ceil( maxDistanceValue * cappedDistance / distanceRatio * 1.5 );
        }

        return estimate;
    }
}
