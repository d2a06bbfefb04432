package unnamed;

import android.content.Context;

import com.evdatia.app.EvdaTiaApplication;

/**
 * Base of PassengerController: holds the api, the push controller and the analytics tracker that
 * the controller wires into its components.
 */
public class BaseController {

    protected LiveApi liveApi;
    protected PushController pushController;
    protected AnalyticsTracker analyticsTracker;

    public BaseController(Context context) {
        analyticsTracker = ((EvdaTiaApplication) context.getApplicationContext()).getAnalyticsTracker();
    }

    public LiveApi getLiveApi() {
        return liveApi;
    }

    public LiveApi getApi() {
        return liveApi;
    }

    public LiveApi getApiClient() {
        return liveApi;
    }

    public PushController getPushService() {
        return pushController;
    }
}
