// Stand-in for the deep-link SDK's session listener.
package unnamed;

import org.json.JSONObject;

public interface DeepLinkInitListener {
    void onBranchData(JSONObject referringParams, DeepLinkError error);
}
