package unnamed;

import org.json.JSONObject;

class BranchLinkListener implements DeepLinkInitListener {

    final AnalyticsTracker tracker;

    BranchLinkListener(final AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onBranchData(JSONObject referringParams, DeepLinkError error) {
        // Any error result is ignored.
        if (error == null) {
            // params are the deep linked params associated with the link that the user clicked -> was re-directed to this app
            if (referringParams.optBoolean("+clicked_branch_link")) {
                tracker.analytics.trackWithProperties("Link referral", referringParams);
                String source = referringParams.optString("~channel");
                if (!source.isEmpty())
                    // Set People property to identify the referral source of the user
                    tracker.analytics.getPeople().setPropertyOnce("Download Source", source);
            }

        }
    }
}
