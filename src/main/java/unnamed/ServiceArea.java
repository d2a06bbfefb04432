/*
 * Describes a service area: id, name, country, language, a validity string, a latitude and
 * longitude bounding box, a coverage distance and a list of translations. parseServiceArea builds
 * one from a JSON object, and only the four bounds can be read back through the shown getters.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArea {

    private int id;

    private String name;

    private String country;

    private String language;

    private String validity;

    private double minLatitude;

    private double minLongitude;

    private double maxLatitude;

    private double maxLongitude;

    private double displayCoverageDistance;

    /**
     * Starts empty, so an area without translations has an empty list rather than null.
     */
    private ArrayList<Translation> translations = new ArrayList<Translation>();

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void addTranslation(Translation translation) {
        this.translations.add(translation);
    }

    public double getMinLatitude() {
        return minLatitude;
    }

    public void setMinLatitude(double minLatitude) {
        this.minLatitude = minLatitude;
    }

    public double getMinLongitude() {
        return minLongitude;
    }

    public void setMinLongitude(double minLongitude) {
        this.minLongitude = minLongitude;
    }

    public double getMaxLatitude() {
        return maxLatitude;
    }

    public void setMaxLatitude(double maxLatitude) {
        this.maxLatitude = maxLatitude;
    }

    public double getMaxLongitude() {
        return maxLongitude;
    }

    public void setMaxLongitude(double maxLongitude) {
        this.maxLongitude = maxLongitude;
    }

    public void setDisplayCoverageDistance(double meters) {
        this.displayCoverageDistance = meters;
    }

    /**
     * Optional strings are set only when present and not JSON null. The isValid value is kept as
     * text, so a JSON true becomes "true". Each translation keeps only the name and language it
     * carries.
     */
    public static ServiceArea parseServiceArea(JSONObject obj) throws JSONException {
        ServiceArea sa = new ServiceArea();

        // A missing or non-numeric id gives Integer.MIN_VALUE.
        sa.setId(obj.optInt("id", Integer.MIN_VALUE));

        if (!obj.isNull("name")) {
            sa.setName(obj.optString("name", null));
        }

        if (!obj.isNull("isValid")) {
            sa.setValidity(obj.optString("isValid", null));
        }

        if (!obj.isNull("country")) {
            sa.setCountry(obj.optString("country", null));
        }

        if (!obj.isNull("language")) {
            sa.setLanguage(obj.optString("language", null));
        }

        // optDouble gives NaN when a bound is missing or not numeric, so the box can have NaN
        // edges.
        sa.setMinLatitude(obj.optDouble("minLatitude"));
        sa.setMinLongitude(obj.optDouble("minLongitude"));

        sa.setMaxLatitude(obj.optDouble("maxLatitude"));
        sa.setMaxLongitude(obj.optDouble("maxLongitude"));

        sa.setDisplayCoverageDistance(obj.optDouble("displayCoverageDistance"));

        if (!obj.isNull("translations")) {

            // A translations value that isn't an array, or an element that isn't an object, throws
            // JSONException, and the whole parse fails without returning an area.
            JSONArray tObjs = obj.getJSONArray("translations");
            for (int i = 0; i < tObjs.length(); i++) {
                JSONObject tObj = tObjs.getJSONObject(i);
                Translation t = new Translation();

                if (!tObj.isNull("name")) {
                    t.setName(tObj.optString("name", null));
                }

                if (!tObj.isNull("language")) {
                    t.setLanguage(tObj.optString("language", null));
                }

                sa.addTranslation(t);
            }
        }

        return sa;
    }
}
