/*
 * Handles the positive button of a queue item's dialog by removing that row from the download
 * queue. The queue is saved, the adapter is notified and the other controller refreshes its queue
 * view.
 */
package app.download.queue;

import android.content.DialogInterface;

public class RemoveItemClickListener implements DialogInterface.OnClickListener {
    public final DialogHolder dialogHolder;

    public RemoveItemClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The row's position is read when the button is pressed, not when the dialog was built.
        int k = this.dialogHolder.parent.holder.getAdapterPosition();
        if (k != 0) {
            DownloadFragment.getQueue(this.dialogHolder.parent.holder.fragment).remove(k);
            this.dialogHolder.parent.holder.fragment.saveQueue();
            this.dialogHolder.parent.holder.fragment.getQueueAdapter().notifyItemRemoved(k);
        } else {
            DownloadFragment.getQueue(this.dialogHolder.parent.holder.fragment).remove(k);
            this.dialogHolder.parent.holder.fragment.saveQueue();
            this.dialogHolder.parent.holder.fragment.getQueueAdapter().notifyItemRemoved(k);
            this.dialogHolder.parent.holder.fragment.refreshCurrentDownload();
        }
        ((DownloadsHost) DownloadFragment.getOtherController(this.dialogHolder.parent.holder.fragment)).refreshQueue();
    }
}
