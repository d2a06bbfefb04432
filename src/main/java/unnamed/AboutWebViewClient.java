/*
 * Drives the about screen's bottom bar from the WebView's loading events: the bar is shown when a
 * link starts a navigation, and hidden when a page finishes or fails. On any error the page is
 * replaced with a fixed message.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdatia.app.activities.AboutActivity;

public class AboutWebViewClient extends WebViewClient {

   final AboutActivity activity;

   public AboutWebViewClient(AboutActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      AboutActivity.setBottomBarVisible(activity, true);
      view.loadUrl(url);
      return false;
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      AboutActivity.setBottomBarVisible(activity, false);

      // On a timeout the pending load is stopped before the message is loaded. Other errors load
      // the message directly.
      if (errorCode == WebViewClient.ERROR_TIMEOUT) {
         view.stopLoading();
         view.loadData("Service not reachable", "text/html", "utf-8");
      } else {
         view.loadData("Service not reachable", "text/html", "utf-8");
      }
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      AboutActivity.setBottomBarVisible(activity, false);
   }
}
