/*
 * Handles a tap on a queue row. On each tap it builds a new DialogHolder and creates its dialog,
 * with the tapped item's name as the message. It stores the holder in the fragment before showing
 * it, so the Remove handler and AdvanceQueueTask can find that dialog.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Tap on a queue row. Opens a dialog whose Remove button takes the row out of the queue.
 */
public class QueueItemClickListener implements View.OnClickListener {
    public final QueueAdapter.QueueViewHolder holder;

    public QueueItemClickListener(QueueAdapter.QueueViewHolder queueViewHolder) {
        this.holder = queueViewHolder;
    }

    @Override
    public void onClick(View view) {
        DialogHolder dialogHolder = new DialogHolder(this);
        dialogHolder.dialog = new AlertDialog.Builder(this.holder.fragment.getActivity())
                .setMessage(DownloadFragment.getQueue(this.holder.fragment).get(this.holder.getAdapterPosition()).name)
                .setPositiveButton(R.string.remove, new RemoveItemClickListener(dialogHolder)).create();
        // Replaces any earlier holder, so the fragment keeps only the newest dialog.
        this.holder.fragment.dialogHolder = dialogHolder;
        dialogHolder.dialog.show();
    }
}
