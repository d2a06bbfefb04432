/*
 * Builds a table from DispatchEvent ordinals to the numbers 1 to 8, filled once in the static
 * initializer when the class loads, so a switch can turn an event into a fixed case number.
 */
package unnamed;

// Maps each dispatch event to its case number in a switch
class DispatchEventSwitchMap
{
    /**
     * Sized from values().length so each constant's ordinal is a valid index; any slot left unset
     * stays 0, which matches no case.
     */
    static final int[] $SwitchMap$unnamed$DispatchEvent = new int[DispatchEvent.values().length];

    static
    {
        // Each assignment has its own try, so a NoSuchFieldError for one absent constant leaves
        // that slot at 0 and still fills the rest.
        try
        {
            // DriverFound has ordinal 0, so slot 0 holds 1; DispatchCanceled, ordinal 7, gets 8.
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DriverFound.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DriverNearby.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DriverImmediate.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.RateDriver.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.PassengerPickedUp.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DispatchCompleted.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DispatchError.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$DispatchEvent[DispatchEvent.DispatchCanceled.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
