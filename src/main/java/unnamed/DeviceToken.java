/*
 * Holds an os name and a token filled by parseJson, where a key that is missing or JSON null
 * leaves its field unchanged.
 */
package unnamed;

import org.json.JSONObject;

public class DeviceToken {

    private String os;

    private String token;

    public void setOs(String os) {
        this.os = os;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void parseJson(JSONObject obj) {
        if (!obj.isNull("os")) {
            setOs(obj.optString("os"));
        }

        if (!obj.isNull("token")) {
            setToken(obj.optString("token"));
        }
    }
}
