/*
 * Runs one queue-advance step on the download fragment's UI. It closes any open dialog, resets the
 * play icon and asks the controller to refresh its status. If items are queued, it takes the head
 * item, removes it from the queue and saves the queue. It then records the item's "name.extension"
 * in the list fragment's session and notifies both adapters and controllers. The current-download
 * view is refreshed in every case.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import app.download.DownloadItem;
import app.download.storage.DownloadSession;

public class AdvanceQueueTask implements Runnable {
    public final DownloadFragment fragment;

    public AdvanceQueueTask(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public void run() {
        // The holder may be null, and its dialog may already be closed, so dismiss is only called
        // when the dialog is actually showing.
        if (DownloadFragment.getDialogHolder(this.fragment) != null && DownloadFragment.getDialogHolder(this.fragment).dialog.isShowing()) {
            DownloadFragment.getDialogHolder(this.fragment).dialog.dismiss();
        }
        DownloadFragment.getPlayIcon(this.fragment).setImageDrawable(this.fragment.getActivity().getDrawable(R.drawable.ic_play));
        ((DownloadsHost) DownloadFragment.getController(this.fragment)).refreshStatus();
        if (DownloadFragment.getQueue(this.fragment).size() > 0) {
            // Name and extension are read before the head is removed, because index 0 holds a
            // different item afterwards.
            String str = ((DownloadItem) DownloadFragment.getQueue(this.fragment).get(0)).name;
            String str2 = ((DownloadItem) DownloadFragment.getQueue(this.fragment).get(0)).extension;
            DownloadFragment.getQueue(this.fragment).remove(0);
            // Saving straight after the removal keeps the stored queue in step with the in-memory
            // list.
            this.fragment.saveQueue();
            DownloadListFragment downloadListFragment = (DownloadListFragment) DownloadFragment.getListFragment(this.fragment);
            // The session is created on first use, so the list fragment can start with none.
            if (downloadListFragment.session == null) {
                downloadListFragment.session = new DownloadSession();
            }
            downloadListFragment.session.addFileName(downloadListFragment.getActivity(), str + "." + str2);
            downloadListFragment.fileName = downloadListFragment.session.fileNames;
            // One row is announced at position 0 of the completed list, after fileName has been
            // pointed at the session's updated names.
            downloadListFragment.listView.getAdapter().notifyItemRangeInserted(0, 1);
            ((DownloadsHost) downloadListFragment.controller).refreshCompleted();
            // This matches the removal at index 0 above.
            this.fragment.getQueueAdapter().notifyItemRemoved(0);
            ((DownloadsHost) DownloadFragment.getOtherController(this.fragment)).refreshQueue();
        }
        // Runs whether or not the queue was empty.
        this.fragment.refreshCurrentDownload();
    }
}
