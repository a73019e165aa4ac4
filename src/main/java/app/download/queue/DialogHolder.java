package app.download.queue;

import androidx.appcompat.app.AlertDialog;

/**
 * A queue row's dialog, kept by the fragment so AdvanceQueueTask can dismiss it.
 */
public class DialogHolder {
    public final QueueItemClickListener parent;
    public AlertDialog dialog;

    public DialogHolder(QueueItemClickListener queueItemClickListener) {
        this.parent = queueItemClickListener;
    }
}
