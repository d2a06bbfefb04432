package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request.Priority;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;

/**
 * A Volley string request with HTTP Basic credentials, no response caching, a settable priority
 * and an optional raw UTF-8 body. It also stores the status code and headers of the response it
 * parses. Volley calls the overridden methods while sending and receiving. Callers read the stored
 * values through the getters afterwards.
 */
public class AuthenticatedStringRequest extends StringRequest {
    private Map<String, String> responseHeaders;
    /**
     * getPriority returns this field, which is HIGH until setPriority runs before the request is
     * queued.
     */
    private Priority priority = Priority.HIGH;
    private String username;
    private String password;
    private int statusCode;
    private String requestBody;

    public AuthenticatedStringRequest(int method, String url, Response.Listener<String> responseListener, ErrorListener errorListener, String username, String password) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        // Responses skip Volley's cache, so repeated sends are not answered from disk.
        super.setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With both credentials present, only the Basic Authorization header is returned, built in
        // UTF-8, and superclass headers are dropped. If either credential is null, the superclass
        // headers apply.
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
        // The outer try exists because Request.getBody declares AuthFailureError. If that error is
        // thrown, it is printed and null is returned, so the request goes out with no body.
        try {
            if (requestBody == null)
                return super.getBody();
            try {
                return requestBody.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                return super.getBody();
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Stored before the string is decoded, so the code and headers stay available to an error
        // listener.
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
}
