package app.download.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * File names of completed downloads, newest first, one a line in "completed.txt" in the files dir.
 */
public class DownloadSession {
    public List<String> fileNames = new ArrayList<>();

    // Null while no download has completed yet.
    public static DownloadSession load(Context context) {
        File file = new File(context.getFilesDir(), "completed.txt");
        if (!file.exists()) {
            return null;
        }
        DownloadSession downloadSession = new DownloadSession();
        try {
            downloadSession.fileNames = new ArrayList<>(Files.readAllLines(file.toPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return downloadSession;
    }

    // Puts the name first and overwrites the stored file. IO errors are only logged.
    public void addFileName(Context context, String str) {
        this.fileNames.add(0, str);
        try {
            Files.write(new File(context.getFilesDir(), "completed.txt").toPath(), this.fileNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
