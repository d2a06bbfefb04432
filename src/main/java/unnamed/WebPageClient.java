/*
 * Drives a WebViewActivity's toolbar from page loads. It is switched on when a link is followed
 * and off when a page finishes or fails. A failed load is replaced with the app's network_error
 * text shown as HTML.
 */
package unnamed;

import com.evdatia.app.R;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdatia.app.activities.WebViewActivity;

public class WebPageClient extends WebViewClient {

    final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewActivity.setToolbarVisible(activity, true);
        // Followed links open in this same WebView.
        view.loadUrl(url);
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebViewActivity.setToolbarVisible(activity, false);
        // A timeout also stops the current load first; both branches then show the same error
        // page.
        if (errorCode == ERROR_TIMEOUT) {
            view.stopLoading();
            view.loadData(activity.getString(R.string.network_error), "text/html", "utf-8");
        } else {
            view.loadData(activity.getString(R.string.network_error), "text/html", "utf-8");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewActivity.setToolbarVisible(activity, false);
    }
}
