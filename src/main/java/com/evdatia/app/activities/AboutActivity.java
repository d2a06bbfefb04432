/*
 * Shows the app version in a text view above a web view, and loads a page into that web view
 * chosen from the launch intent. onCreate does all the setup: a toolbar with up navigation, a
 * visible bottom bar, the version text, the web settings and the page load. The up button then
 * just finishes the screen. The static setBottomBarVisible lets code outside the class toggle the
 * bottom bar through the private helper.
 */
package com.evdatia.app.activities;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

import unnamed.AboutWebViewClient;

/**
 * Static info screen. Hosts content of URL specified in activity's extra data
 * or a fixed legal page otherwise.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateBottomBarVisibility(true);

		/* get the version of the app */
        String versionName;
        // If the package lookup fails, a fixed fallback string is shown in place of the version
        // name.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "Version: 1.0";
        }

        TextView aboutTextView = (TextView) findViewById(R.id.about_textview);
        // The version name fills the first format argument of the about_string resource.
        aboutTextView.setText(getString(R.string.about_string, versionName));

        WebView mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setAppCacheEnabled(true);
        // Cached content is used first and the network only when nothing is cached; the app cache
        // lives under the app's cache directory.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new AboutWebViewClient(AboutActivity.this));

        /* URL to be loaded is set via bundle */
        String urlLoadParam = getIntent().getStringExtra("bundle_url");
        // Only http and https extras are loaded; a missing extra or any other scheme, for example
        // file: or javascript:, falls back to the fixed page.
        if (urlLoadParam != null && isWebUrl(urlLoadParam)) {
            mWebView.loadUrl(urlLoadParam);
        } else {
            mWebView.loadUrl("http://www.taxiservice.example/legal-apps/");
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar also gives up its layout space.
     */
    private void updateBottomBarVisibility(boolean newStatus) {
        int visibility = newStatus ? View.VISIBLE : View.GONE;
        findViewById(R.id.bottom_bar_layout).setVisibility(visibility);
    }

    public static void setBottomBarVisible(AboutActivity aboutActivity, boolean newStatus) {
        aboutActivity.updateBottomBarVisibility(newStatus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
