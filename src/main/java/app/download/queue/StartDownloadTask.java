/*
 * Runnable that starts the next download after resetting the play icon and refreshing the
 * controller's status; with an empty queue it only refreshes the current-download view.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import app.download.DownloadItem;

/**
 * Takes the first queued item, removes it from the queue and hands it to the downloader.
 */
public class StartDownloadTask implements Runnable {
    public final DownloadFragment fragment;

    public StartDownloadTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void run() {
        DownloadFragment.getPlayIcon(this.fragment).setImageDrawable(this.fragment.getActivity().getDrawable(R.drawable.ic_play));
        ((DownloadsHost) DownloadFragment.getController(this.fragment)).refreshStatus();
        // Size is never negative, so this is the empty-queue case.
        if (DownloadFragment.getQueue(this.fragment).size() <= 0) {
            this.fragment.refreshCurrentDownload();
            return;
        }
        // All five fields are copied out first because the item leaves the queue before the
        // downloader is called.
        DownloadItem downloadItem = (DownloadItem) DownloadFragment.getQueue(this.fragment).get(0);
        String str = downloadItem.name;
        String str2 = downloadItem.url;
        String str3 = downloadItem.page;
        String str4 = downloadItem.size;
        String str5 = downloadItem.extension;
        // The item is removed and the queue saved before start runs, so the stored queue no longer
        // holds it even if starting fails.
        DownloadFragment.getQueue(this.fragment).remove(0);
        this.fragment.saveQueue();
        DownloadFragment.getDownloader(this.fragment).start(str, str2, str3, str4, str5);
    }
}
