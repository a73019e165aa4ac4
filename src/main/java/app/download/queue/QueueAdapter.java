/*
 * Adapts the download queue to rows. It reads the queue through DownloadFragment.getQueue on every
 * bind and count and keeps no copy, so the rows follow the live list. Each view holder gets its
 * click listener once, when it is created.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadItem;

import common.util.text.concat.StringConcat;

/**
 * Rows of the download queue. Row i is queue item i, so row 0 is the current download.
 */
public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.QueueViewHolder> {
    public final DownloadFragment fragment;

    public static class QueueViewHolder extends RecyclerView.ViewHolder {
        public final DownloadFragment fragment;

        public QueueViewHolder(View view, DownloadFragment downloadFragment) {
            super(view);
            this.fragment = downloadFragment;
            // Set once per holder. Because holders are recycled, the listener works out which item
            // was tapped at tap time through the holder's adapter position.
            view.setOnClickListener(new QueueItemClickListener(this));
        }
    }

    public QueueAdapter(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    @Override
    public QueueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QueueViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_item, viewGroup, false), this.fragment);
    }

    @Override
    public void onBindViewHolder(QueueViewHolder queueViewHolder, int i) {
        DownloadItem downloadItem = DownloadFragment.getQueue(this.fragment).get(i);
        ((TextView) queueViewHolder.itemView).setText(StringConcat.concat(downloadItem.name, ".", downloadItem.extension));
    }

    @Override
    public int getItemCount() {
        // Nothing is cached, so after the queue is edited the adapter has to be notified before
        // the rows change.
        return DownloadFragment.getQueue(this.fragment).size();
    }
}
