/*
 * A Volley JSON-object request that sends HTTP Basic credentials, skips the response cache, takes
 * a caller-chosen priority and an optional raw body, and records the status code and headers of
 * the response it parses. The requester classes create one of these and queue it. Their listeners
 * then read getStatusCode and getResponseHeaders to report results.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.json.JSONObject;

public class AuthenticatedJsonObjectRequest extends JsonObjectRequest {
    private String username;
    private String password;
    private Map<String, String> responseHeaders;
    /**
     * HIGH unless setPriority is called before queueing, because getPriority returns this field.
     */
    private Priority priority = Priority.HIGH;
    private int statusCode;
    private String requestBody;

    public AuthenticatedJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, ErrorListener errorListener, String username, String password) {
        super(method, url, jsonRequest, listener, errorListener);
        this.username = username;
        this.password = password;
        // No response is kept in Volley's cache, so every send reaches the server.
        super.setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Both credentials must be non-null for the Basic Authorization header to be built. The
        // map then contains only that header, not the superclass headers. Otherwise the superclass
        // headers are returned unchanged.
        if (username != null && password != null) {
            Map<String, String> headers = new HashMap<String, String>();

            UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
            Header header = BasicScheme.authenticate(credentials, "UTF-8", false);
            headers.put(header.getName(), header.getValue());
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public byte[] getBody() {
        // Without a raw body this falls back to the JSON given to the constructor, which gives no
        // body when that JSON was null. A raw body is encoded as UTF-8, and the superclass body is
        // used if that encoding is unavailable.
        if (requestBody == null)
            return super.getBody();
        try {
            return requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return super.getBody();
        }
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Recorded before the JSON is parsed, so the code and headers are known even for a reply
        // that fails to parse. Before any response they are 0 and null.
        statusCode = response.statusCode;
        responseHeaders = response.headers;
        return super.parseNetworkResponse(response);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }
}
