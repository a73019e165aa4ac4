package app.download.queue;

import all.video.burkei.allvideodownloader.R;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.download.DownloadItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Fetches the queue's head into the public app folder on a background thread. A complete file
 * advances the queue on the UI thread; a failed fetch leaves the item at the head and stops.
 */
public class Downloader implements Runnable {
    public final DownloadFragment fragment;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile boolean downloading;
    public DownloadItem item;
    public File file;

    public Downloader(DownloadFragment downloadFragment) {
        this.fragment = downloadFragment;
    }

    // Puts the item back at the head under a free name, saves and shows it, then fetches it.
    public void start(String name, String url, String page, String size, String extension) {
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.name = this.fragment.queue.uniqueFileName(name, extension);
        downloadItem.url = url;
        downloadItem.page = page;
        downloadItem.size = size;
        downloadItem.extension = extension;
        DownloadFragment.getQueue(this.fragment).add(0, downloadItem);
        this.fragment.saveQueue();
        this.fragment.getQueueAdapter().notifyItemChanged(0);
        this.fragment.refreshCurrentDownload();
        File folder = Environment.getExternalStoragePublicDirectory(this.fragment.getString(R.string.app_name));
        folder.mkdirs();
        this.item = downloadItem;
        this.file = new File(folder, downloadItem.name + "." + extension);
        this.downloading = true;
        ((DownloadsHost) DownloadFragment.getController(this.fragment)).refreshStatus();
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.item.url).openConnection();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                Files.copy(inputStream, this.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            this.downloading = false;
            this.handler.post(new AdvanceQueueTask(this.fragment));
        } catch (IOException e) {
            e.printStackTrace();
            this.downloading = false;
            this.handler.post(((DownloadsHost) DownloadFragment.getController(this.fragment))::refreshStatus);
        }
    }
}
