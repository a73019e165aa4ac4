package app.download.queue;

/**
 * The screen that holds the Downloads labels. Each method updates one label.
 */
public interface DownloadsHost {
    // Downloading or stopped.
    void refreshStatus();

    // The number of queued items.
    void refreshQueue();

    // The number of completed files.
    void refreshCompleted();
}
