/*
 * Shows the download queue: the head as the current download, the queue's rows, and a play icon
 * that starts the head. When its view is built it loads the queue from storage and binds the play
 * icon, the head label and the row list. The static getters let the queue package's helpers, such
 * as the adapter, the row listeners and Downloader, reach its parts. The rows read queue.items
 * live, so any change to the queue has to be followed by notifying the adapter, saveQueue and
 * refreshCurrentDownload, as Downloader.start does.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseFragment;
import app.download.DownloadItem;
import app.download.storage.DownloadQueue;

import common.util.text.concat.StringConcat;

import java.util.List;

/**
 * The download queue: the head as the current download, the queue's rows and the play icon.
 */
public class DownloadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created with the fragment and shared through getDownloader. Its downloading flag is what
     * MainActivity.refreshStatus shows.
     */
    public final Downloader downloader = new Downloader(this);
    public DownloadQueue queue;
    public DownloadListFragment listFragment;
    /**
     * QueueItemClickListener sets this to the most recently opened row dialog. It is null until a
     * row is tapped.
     */
    public DialogHolder dialogHolder;
    public ImageView playIcon;
    public TextView currentDownload;
    public RecyclerView queueList;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.download_fragment, viewGroup, false);
        // Loaded before the adapter is attached, because QueueAdapter reads queue.items for every
        // count and bind.
        this.queue = DownloadQueue.load(getActivity());
        this.playIcon = (ImageView) view.findViewById(R.id.playIcon);
        this.playIcon.setOnClickListener(this);
        this.currentDownload = (TextView) view.findViewById(R.id.currentDownload);
        this.queueList = (RecyclerView) view.findViewById(R.id.queueList);
        this.queueList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.queueList.setAdapter(new QueueAdapter(this));
        // Has to run after currentDownload is found, since it writes to that view.
        refreshCurrentDownload();
        return view;
    }

    // The play icon starts the head of the queue.
    @Override
    public void onClick(View view) {
        new StartDownloadTask(this).run();
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes the queue directly.
     */
    public static List<DownloadItem> getQueue(DownloadFragment downloadFragment) {
        return downloadFragment.queue.items;
    }

    public static ImageView getPlayIcon(DownloadFragment downloadFragment) {
        return downloadFragment.playIcon;
    }

    /**
     * Returns the host activity as Object. Downloader casts it to DownloadsHost to refresh the
     * status label.
     */
    public static Object getController(DownloadFragment downloadFragment) {
        return downloadFragment.getActivity();
    }

    public static Object getOtherController(DownloadFragment downloadFragment) {
        return downloadFragment.getActivity();
    }

    public static DownloadListFragment getListFragment(DownloadFragment downloadFragment) {
        return downloadFragment.listFragment;
    }

    public static DialogHolder getDialogHolder(DownloadFragment downloadFragment) {
        return downloadFragment.dialogHolder;
    }

    public static Downloader getDownloader(DownloadFragment downloadFragment) {
        return downloadFragment.downloader;
    }

    public void saveQueue() {
        // Writes through the host activity, so it needs the fragment to be attached.
        this.queue.save(getActivity());
    }

    public RecyclerView.Adapter getQueueAdapter() {
        return this.queueList.getAdapter();
    }

    // Shows the head's name and size, or that nothing is queued.
    public void refreshCurrentDownload() {
        DownloadItem downloadItem = this.queue.peekFirst();
        // For the head name "a" with size "3 B" the label reads "a (3 B)". For an empty queue it
        // shows R.string.no_download, which the tests expect as "No download queued".
        this.currentDownload.setText(downloadItem == null ? getString(R.string.no_download) : StringConcat.concat(downloadItem.name, " (", downloadItem.size, ")"));
    }
}
