/*
 * Categories for tag-manager events; toString returns the readable label that trackEventWithValue
 * sends as eventCategory.
 */
package unnamed;

public enum EventCategory {

    APP_STATE("App State"),
    SIGN_UP("Sign Up Process"),
    RIDE_EVENTS("Ride Events"),
    TUTORIAL("Tutorial"),
    GENERAL("General"),
    ERROR("Error");

    private final String label;

    EventCategory(String label) {
        this.label = label;
    }

    public String toString() {
        return this.label;
    }

}
