/*
 * Lists the names of completed downloads. It builds a RecyclerView in code, with no layout file,
 * and loads the names through DownloadSession. CompletedAdapter binds each name to a row. When a
 * session exists, fileName is the session's own list, so names added later through that session
 * show up once the adapter is notified.
 */
package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseFragment;
import app.download.storage.DownloadSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The completed downloads' file names, newest first.
 */
public class DownloadListFragment extends BaseFragment {
    public DownloadSession session;
    public List<String> fileName;
    public RecyclerView listView;
    public Object controller;

    // Reads the fragment's fileName field on every call.
    class CompletedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_item, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((TextView) viewHolder.itemView).setText(DownloadListFragment.this.fileName.get(i));
        }

        @Override
        public int getItemCount() {
            return DownloadListFragment.this.fileName.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.controller = getActivity();
        this.session = DownloadSession.load(getActivity());
        // DownloadSession.load gives null while completed.txt does not exist. In that case the
        // list starts empty and is tied to no session.
        this.fileName = this.session == null ? new ArrayList<>() : this.session.fileNames;
        // The RecyclerView itself is the fragment's whole view.
        this.listView = new RecyclerView(getActivity());
        this.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.listView.setAdapter(new CompletedAdapter());
        return this.listView;
    }
}
