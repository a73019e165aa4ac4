/*
 * Holds the list of pending downloads and persists it by Java-serializing the whole object to
 * "downloads.dat" in the app's files directory. load reads the file back and falls back to an
 * empty queue. save overwrites the file, and dropFirst removes the head and saves. uniqueFileName
 * builds a download name that clashes with neither a file in the app's public storage folder nor a
 * queued item's name.
 */
package app.download.storage;

import all.video.burkei.allvideodownloader.R;

import android.content.Context;
import android.os.Environment;

import app.download.DownloadItem;

import com.lanravex.videodownloader.VDApp;

import common.util.text.concat.StringConcat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadQueue implements Serializable {
    public List<DownloadItem> items = new ArrayList<>();

    // Builds a name that is neither an existing file nor a queued download.
    public final String uniqueFileName(String str, String str2) {
        // Removes every character that is not a word character, space, parenthesis, apostrophe,
        // "!", square bracket or hyphen, so "a/b?c" becomes "abc".
        String trim = str.replaceAll("[^\\w ()'!\\[\\]\\-]", "").trim();
        // Names over 127 characters are cut to 127; a name left empty after cleaning becomes
        // "video".
        if (trim.length() > 127) {
            trim = trim.substring(0, 127);
        } else if (trim.equals("")) {
            trim = "video";
        }
        int i = 0;
        // The folder is the public external-storage directory named by the app_name string, and
        // the candidate file is "name.ext".
        File file = new File(Environment.getExternalStoragePublicDirectory(VDApp.instance.getApplicationContext().getString(R.string.app_name)), StringConcat.concat(trim, ".", str2));
        StringBuilder stringBuilder = new StringBuilder(trim);
        // Appends " 1", " 2" and so on until no file exists; for example, if "clip.mp4" exists but
        // "clip 1.mp4" does not, the candidate becomes "clip 1".
        while (file.exists()) {
            i++;
            stringBuilder = new StringBuilder(trim);
            stringBuilder.append(" ");
            stringBuilder.append(i);
            file = new File(Environment.getExternalStoragePublicDirectory(VDApp.instance.getApplicationContext().getString(R.string.app_name)), stringBuilder + "." + str2);
        }
        // The counter keeps rising past names already queued. Names from this loop are checked
        // against queued names and files on disk.
        while (true) {
            String stringBuilder2 = stringBuilder.toString();
            boolean z = false;
            for (DownloadItem kVar : this.items) {
                if (kVar.name.equals(stringBuilder2)) {
                    z = true;
                    break;
                }
            }
            if (z || new File(file.getParentFile(), stringBuilder2 + "." + str2).exists()) {
                i++;
                stringBuilder = new StringBuilder(trim);
                stringBuilder.append(" ");
                stringBuilder.append(i);
            } else {
                // The result has no extension; callers add str2 themselves.
                return stringBuilder.toString();
            }
        }
    }

    public static DownloadQueue load(Context context) {
        File file = new File(context.getFilesDir(), "downloads.dat");
        DownloadQueue downloadQueue = new DownloadQueue();
        // A missing file gives a new, empty queue.
        if (!file.exists()) {
            return downloadQueue;
        }
        try (
            FileInputStream fileInputStream = new FileInputStream(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
        ) {
            // If reading throws, the assignment never happens and the empty queue made above is
            // returned.
            downloadQueue = (DownloadQueue) objectInputStream.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        return downloadQueue;
    }

    /**
     * Returns null for an empty queue instead of throwing.
     */
    public DownloadItem peekFirst() {
        return this.items.size() > 0 ? this.items.get(0) : null;
    }

    /**
     * Writes the file only when an item was actually removed.
     */
    public void dropFirst(Context context) {
        if (this.items.size() > 0) {
            this.items.remove(0);
            save(context);
        }
    }

    public void save(Context context) {
        File file = new File(context.getFilesDir(), "downloads.dat");
        try (
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
        ) {
            // Writes the whole object, items included, so each DownloadItem must be serializable;
            // otherwise the stream throws an IOException, which is caught here.
            objectOutputStream.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
