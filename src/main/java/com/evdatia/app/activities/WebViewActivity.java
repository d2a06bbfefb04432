/*
 * Shows a web page under a toolbar with an Up arrow. The page address comes from the "bundle_url"
 * extra, with a fixed default. The WebView caches into the app cache directory, prefers cached
 * content, runs JavaScript, and passes navigation events to a WebPageClient that holds this
 * activity.
 */
package com.evdatia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

import java.io.File;

import unnamed.WebPageClient;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar starts visible. The static overload below lets other classes change this
        // later.
        setToolbarVisible(true);

        setupWebView();
        loadStartUrl();
    }

    private void setupWebView() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        File cacheDirectory = getCacheDir();
        String cachePath = cacheDirectory.getAbsolutePath();

        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCachePath(cachePath);
        webSettings.setJavaScriptEnabled(true);
        // The client receives this activity, which gives it access to the static
        // setToolbarVisible.
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void setToolbarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden app bar takes up no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        findViewById(R.id.app_bar).setVisibility(visibility);
    }

    private void loadStartUrl() {
        Intent intent = getIntent();
        String bundleUrl = intent.getStringExtra("bundle_url");
        // With no "bundle_url" extra, the fixed default address loads instead.
        if (bundleUrl != null) {
            webView.loadUrl(bundleUrl);
        } else {
            webView.loadUrl("http://www.taxi-service.example");
        }
    }

    /**
     * Static wrapper so classes outside this activity can call the private toolbar toggle.
     */
    public static void setToolbarVisible(WebViewActivity webViewActivity, boolean visible) {
        webViewActivity.setToolbarVisible(visible);
    }

}
