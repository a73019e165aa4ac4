package com.lanravex.videodownloader;

import all.video.burkei.allvideodownloader.R;

import android.content.ContentValues;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.history.HistoryDatabase;

/**
 * The browser screen. Loads pages in the WebView and records each finished page in the history.
 */
public class Browser extends WebViewClient {
    public final MainActivity activity;
    public final WebView webView;
    public final HistoryDatabase database;

    public Browser(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.webView = (WebView) mainActivity.findViewById(R.id.webView);
        this.database = new HistoryDatabase(mainActivity);
        this.webView.setWebViewClient(this);
    }

    // Loads the url in the WebView.
    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    // Shows the browser again in place of the Downloads screen.
    public void show() {
        this.webView.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.downloadsScreen).setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", webView.getTitle());
        contentValues.put("link", str);
        contentValues.put("time", System.currentTimeMillis());
        this.database.db.insert("visited_pages", null, contentValues);
    }
}
