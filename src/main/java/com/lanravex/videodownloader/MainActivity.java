/*
 * Hosts the address bar, the browser and the History and Downloads screens. The Browser wraps the
 * WebView and records visits. Each button first closes an open History screen and returns to the
 * browser, then loads a url or swaps the WebView for one of the two screens. A fresh
 * HistoryFragment is added on each open, while the Downloads fragments are made once and kept. As
 * the DownloadsHost, it updates the three Downloads labels for the download code.
 */
package com.lanravex.videodownloader;

import all.video.burkei.allvideodownloader.R;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.download.queue.DownloadFragment;
import app.download.queue.DownloadListFragment;
import app.download.queue.DownloadsHost;
import app.history.HistoryFragment;

/**
 * The launcher: an address bar with Go, History and Downloads buttons above the browser.
 */
public class MainActivity extends AppCompatActivity implements DownloadsHost, View.OnClickListener {
    public Browser browser;
    /**
     * Set through setHistoryListener. closeHistory calls it once and then clears it.
     */
    public HistoryListener historyListener;
    /**
     * Null until Downloads is first opened. The three refresh methods read it, so they expect that
     * screen to have been opened.
     */
    public DownloadFragment downloadFragment;

    public interface HistoryListener {
        void onHistoryShown();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Browser looks up the WebView by id, so it has to be built after setContentView.
        this.browser = new Browser(this);
        findViewById(R.id.goButton).setOnClickListener(this);
        findViewById(R.id.historyButton).setOnClickListener(this);
        findViewById(R.id.downloadsButton).setOnClickListener(this);
    }

    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    // Closes the History screen, if one is open.
    public void closeHistory() {
        if (this.historyListener != null) {
            this.historyListener.onHistoryShown();
            this.historyListener = null;
        }
    }

    public Browser getBrowser() {
        return this.browser;
    }

    // The three buttons. Each closes an open History screen first.
    @Override
    public void onClick(View view) {
        closeHistory();
        // This runs before the branch, so every button first shows the WebView and hides
        // Downloads. History and Downloads then hide the WebView again.
        this.browser.show();
        if (view.getId() == R.id.goButton) {
            this.browser.loadUrl(((EditText) findViewById(R.id.addressField)).getText().toString());
            return;
        }
        this.browser.webView.setVisibility(View.GONE);
        if (view.getId() == R.id.historyButton) {
            // New each time, as a HistoryFragment keeps its first view.
            getSupportFragmentManager().beginTransaction().add(R.id.historyContainer, new HistoryFragment()).commitNow();
            return;
        }
        findViewById(R.id.downloadsScreen).setVisibility(View.VISIBLE);
        // Made once, so a running download keeps its screen.
        if (this.downloadFragment == null) {
            this.downloadFragment = new DownloadFragment();
            // Set before the transaction, because refreshCompleted reads listFragment.fileName.
            this.downloadFragment.listFragment = new DownloadListFragment();
            // commitNow runs both fragments' onCreateView before it returns, so the queue and the
            // completed names are loaded before the three refreshes below read them.
            getSupportFragmentManager().beginTransaction().add(R.id.downloadQueueContainer, this.downloadFragment)
                    .add(R.id.downloadListContainer, this.downloadFragment.listFragment).commitNow();
            refreshStatus();
            refreshQueue();
            refreshCompleted();
        }
    }

    @Override
    public void refreshStatus() {
        ((TextView) findViewById(R.id.statusLabel)).setText(DownloadFragment.getDownloader(this.downloadFragment).downloading ? R.string.downloading : R.string.stopped);
    }

    @Override
    public void refreshQueue() {
        ((TextView) findViewById(R.id.queueLabel)).setText(getString(R.string.queue_count, DownloadFragment.getQueue(this.downloadFragment).size()));
    }

    @Override
    public void refreshCompleted() {
        ((TextView) findViewById(R.id.completedLabel)).setText(getString(R.string.completed_count, this.downloadFragment.listFragment.fileName.size()));
    }
}
