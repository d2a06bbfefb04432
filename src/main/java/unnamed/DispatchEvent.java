/*
 * Names the events a dispatch passes through, ending in completion, error or cancellation.
 */
package unnamed;

public enum DispatchEvent
{
	DriverFound,
	DriverNearby,
	DriverImmediate,
	RateDriver,
	PassengerPickedUp,
	DispatchCompleted,
	DispatchError,
	DispatchCanceled,
}
