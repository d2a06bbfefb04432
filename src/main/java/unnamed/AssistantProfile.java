/*
 * Extends the user profile with a business name, place, coordinates and a verified flag, read from
 * server JSON and kept in SharedPreferences. parseFromJson, loadFromPreferences and
 * saveToPreferences each run the superclass version first and then handle the extra fields, so the
 * base profile and these fields move together.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class AssistantProfile extends UserProfile {

    protected String businessName;

    protected String businessPlace;

    protected double businessLatitude;

    protected double businessLongitude;

    private boolean verified;

    /**
     * Only keys that are present and not JSON null are applied, and absent ones keep their current
     * values. optDouble yields NaN for a value it can't read as a number, and optBoolean yields
     * false for isVerified when the value isn't a boolean.
     */
    @Override
    public void parseFromJson(JSONObject obj) {
        super.parseFromJson(obj);

        if (!obj.isNull("businessName")) {

            setBusinessName(obj.optString("businessName"));
        }

        if (!obj.isNull("businessPlace")) {

            setBusinessPlace(obj.optString("businessPlace"));
        }

        if (!obj.isNull("businessLatitude")) {

            setBusinessLatitude(obj.optDouble("businessLatitude"));
        }

        if (!obj.isNull("businessLongitude")) {

            setBusinessLongitude(obj.optDouble("businessLongitude"));
        }

        if (!obj.isNull("isVerified")) {

            setVerified(obj.optBoolean("isVerified", false));
        }

    }

    public AssistantProfile() {
        super();
        // Set after super() so it replaces whatever the base constructor assigned. The assistant
        // preference keys below are written out in full and don't read it.
        this.keyPrefix = "assistant";
    }

    @Override
    public void loadFromPreferences(SharedPreferences sharedPref) {
        super.loadFromPreferences(sharedPref);

        setBusinessName(sharedPref.getString("assistant_info_businessName", null));
        setBusinessPlace(sharedPref.getString("assistant_info_businessPlace", null));
        // Coordinates are stored as strings. A missing key reads as "0", giving 0.0, while a
        // stored value that Double.valueOf can't parse throws NumberFormatException.
        setBusinessLatitude(Double.valueOf(sharedPref.getString("assistant_info_businessLatitude", "0")));
        setBusinessLongitude(Double.valueOf(sharedPref.getString("assistant_info_businessLongitude", "0")));
        setVerified(sharedPref.getBoolean("assistant_info_isVerified", false));
    }

    @Override
    public void saveToPreferences(SharedPreferences sharedPref) {
        super.saveToPreferences(sharedPref);

        // The superclass save runs first, then these fields go through a separate editor and
        // commit, which writes synchronously. Coordinates are stored as String.valueOf text, so
        // 48.2 becomes "48.2", which loadFromPreferences parses back unchanged.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("assistant_info_businessName", this.businessName);
        editor.putString("assistant_info_businessPlace", this.businessPlace);
        editor.putString("assistant_info_businessLatitude", String.valueOf(this.businessLatitude));
        editor.putString("assistant_info_businessLongitude", String.valueOf(this.businessLongitude));
        editor.putBoolean("assistant_info_isVerified", this.verified);
        editor.commit();
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessPlace() {
        return businessPlace;
    }

    public void setBusinessPlace(String businessPlace) {
        this.businessPlace = businessPlace;
    }

    public double getBusinessLatitude() {
        return businessLatitude;
    }

    public void setBusinessLatitude(double businessLatitude) {
        this.businessLatitude = businessLatitude;
    }

    public double getBusinessLongitude() {
        return businessLongitude;
    }

    public void setBusinessLongitude(double businessLongitude) {
        this.businessLongitude = businessLongitude;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

}
