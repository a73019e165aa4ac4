package app.download;

import java.io.Serializable;

/**
 * One queued download, stored with the queue in "downloads.dat".
 */
public class DownloadItem implements Serializable {
    public String name;
    public String url;
    public String page;
    public String size;
    public String extension;
}
