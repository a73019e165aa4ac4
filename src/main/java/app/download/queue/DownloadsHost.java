package app.download.queue;

/**
 * The screen that holds the Downloads labels. Each method updates one label: downloading or stopped, the queue count, the completed count.
 */
public interface DownloadsHost {
    void refreshStatus();

    void refreshQueue();

    void refreshCompleted();
}
