/*
 * Holds one app version record read from JSON: os, appType, marketing and technical versions, and
 * mandatory and visible flags. parseJson fills it from a server object, and only the two flags can
 * be read back.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersion {

    private String os;

    private int appType;

    private String marketingVersion;

    /**
     * Boxed, so it stays null until a technicalVersion value arrives, while appType stays 0 if it
     * is never set.
     */
    private Long technicalVersion;

    private boolean mandatory;

    private boolean visible;

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setMarketingVersion(String marketingVersion) {
        this.marketingVersion = marketingVersion;
    }

    public void setTechnicalVersion(Long technicalVersion) {
        this.technicalVersion = technicalVersion;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * A key that is missing or JSON null leaves its field as it was, so a partial object updates
     * only what it carries. A value the getters can't convert throws JSONException out of the
     * method, and fields set before it keep their new values.
     */
    public void parseJson(JSONObject obj) throws JSONException {
        if (!obj.isNull("os")) {
            setOs(obj.getString("os"));
        }

        if (!obj.isNull("appType")) {
            setAppType(obj.getInt("appType"));
        }

        if (!obj.isNull("marketingVersion")) {
            setMarketingVersion(obj.getString("marketingVersion"));
        }

        if (!obj.isNull("technicalVersion")) {
            setTechnicalVersion(obj.getLong("technicalVersion"));
        }

        if (!obj.isNull("isMandatory")) {
            setMandatory(obj.getBoolean("isMandatory"));
        }

        if (!obj.isNull("isVisible")) {
            setVisible(obj.getBoolean("isVisible"));
        }
    }
}
