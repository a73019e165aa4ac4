/*
 * Robolectric tests that drive the Downloads screen through MainActivity. Each test writes a queue
 * file, opens the screen and checks the labels, the stored queue and the completed list. A
 * loopback HttpServer serves real bytes for the fetches, and play waits until the background
 * thread's result reaches the main looper. The last two tests exercise DownloadQueue's naming and
 * loading directly.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import all.video.burkei.allvideodownloader.R;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import app.download.queue.DownloadFragment;
import app.download.storage.DownloadQueue;
import app.download.storage.DownloadSession;

import com.lanravex.videodownloader.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * The same folder Downloader writes into, so the tests can read the fetched file.
     */
    final File folder = Environment.getExternalStoragePublicDirectory(activity.getString(R.string.app_name));
    HttpServer server;

    // A loopback server that answers /clip with three bytes and anything else with 404.
    String serve() throws Exception {
        // Port 0 lets the system choose a free port. The returned base url includes the port it
        // chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip", exchange -> {
            // The declared length is 3 and matches the three bytes written.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static DownloadItem item(String name, String url) {
        DownloadItem item = new DownloadItem();
        item.name = name;
        item.url = url;
        // With size "3 B", a head named "a" reads "a (3 B)" in the current-download label.
        item.size = "3 B";
        item.extension = "mp4";
        return item;
    }

    DownloadFragment open(DownloadItem... items) {
        DownloadQueue queue = new DownloadQueue();
        queue.items.addAll(Arrays.asList(items));
        // Saved before the screen opens, because DownloadFragment loads the queue file in
        // onCreateView.
        queue.save(activity);
        activity.findViewById(R.id.downloadsButton).performClick();
        // Runs any work still queued on the main looper after the click.
        shadowOf(getMainLooper()).idle();
        return activity.downloadFragment;
    }

    // Presses play and waits for the fetch's result on the UI thread.
    void play(DownloadFragment fragment) throws InterruptedException {
        fragment.playIcon.performClick();
        // Checked straight after the click, before the background fetch can finish and clear the
        // flag.
        assertEquals("Downloading", text(R.id.statusLabel));
        shadowOf(getMainLooper()).idle();
        // While the looper has nothing pending, the fetch has not posted its result yet. It waits
        // up to 200 × 25 ms, which is 5 seconds, then runs whatever was posted.
        for (int i = 0; i < 200 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        shadowOf(getMainLooper()).idle();
        server.stop(0);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void remove(DownloadFragment fragment, int row) {
        fragment.queueList.getChildAt(row).performClick();
        // The row click stored the dialog in dialogHolder, and BUTTON_POSITIVE is its Remove
        // button.
        fragment.dialogHolder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void downloadsShowTheQueueAndTheCompletedFiles() {
        // Writes completed.txt first, so the list fragment loads ["old.mp4"] when the screen
        // opens.
        new DownloadSession().addFileName(activity, "old.mp4");
        // The empty urls are never fetched, because play is not pressed.
        DownloadFragment fragment = open(item("a", ""), item("b", ""));
        assertEquals("a (3 B)", text(R.id.currentDownload));
        assertEquals(2, fragment.queueList.getChildCount());
        assertEquals(Arrays.asList("old.mp4"), fragment.listFragment.fileName);
        assertEquals("Queued: 2", text(R.id.queueLabel));
        assertEquals("Completed: 1", text(R.id.completedLabel));
    }

    @Test
    public void playFetchesTheHeadAndAdvancesTheQueue() throws Exception {
        String url = serve();
        // Per the naming test below, "a/b" has its slash stripped, so the file is saved as
        // "ab.mp4".
        DownloadFragment fragment = open(item("a/b", url + "/clip"), item("next", url + "/clip"));
        play(fragment);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, "ab.mp4").toPath()));
        assertEquals(Arrays.asList("ab.mp4"), DownloadSession.load(activity).fileNames);
        assertEquals(Arrays.asList("ab.mp4"), fragment.listFragment.fileName);
        assertEquals("Completed: 1", text(R.id.completedLabel));
        // Read back from the queue file: the fetched head is gone and "next" is now first.
        assertEquals("next", DownloadQueue.load(activity).items.get(0).name);
        assertEquals("next (3 B)", text(R.id.currentDownload));
        assertEquals("Stopped", text(R.id.statusLabel));
        assertEquals("Queued: 1", text(R.id.queueLabel));
    }

    @Test
    public void aFailedFetchKeepsTheItemAndStops() throws Exception {
        // /missing gets a 404, so HttpURLConnection.getInputStream throws an IOException and
        // Downloader takes its failure path.
        DownloadFragment fragment = open(item("a", serve() + "/missing"));
        play(fragment);
        assertEquals("Stopped", text(R.id.statusLabel));
        assertEquals("a", DownloadQueue.load(activity).items.get(0).name);
        assertEquals("a (3 B)", text(R.id.currentDownload));
        assertEquals(0, fragment.listFragment.fileName.size());
    }

    @Test
    public void playOnAnEmptyQueueOnlyRefreshes() {
        // No items, so the queue file holds an empty queue.
        DownloadFragment fragment = open();
        fragment.playIcon.performClick();
        assertEquals("No download queued", text(R.id.currentDownload));
        assertEquals("Stopped", text(R.id.statusLabel));
    }

    @Test
    public void removeTakesTheRowOutAndRefreshesTheHead() {
        DownloadFragment fragment = open(item("a", ""), item("b", ""), item("c", ""));
        // Removing row 1 ("b") leaves the head "a" in place.
        remove(fragment, 1);
        assertEquals("a (3 B)", text(R.id.currentDownload));
        // Removing row 0 ("a") makes "c" the head. Both removals are saved, so one item is left.
        remove(fragment, 0);
        assertEquals("c (3 B)", text(R.id.currentDownload));
        assertEquals("c", DownloadQueue.load(activity).items.get(0).name);
        assertEquals("Queued: 1", text(R.id.queueLabel));
    }

    @Test
    public void uniqueFileNameSkipsFilesAndQueuedNamesAndStripsCharacters() throws Exception {
        folder.mkdirs();
        new File(folder, "clip.mp4").createNewFile();
        DownloadQueue queue = new DownloadQueue();
        queue.items.add(item("clip 1", ""));
        // "clip" is taken by clip.mp4 on disk and "clip 1" by the queue, so the first free name is
        // "clip 2".
        assertEquals("clip 2", queue.uniqueFileName("clip", "mp4"));
        assertEquals("abc", queue.uniqueFileName("a/b:c?", "mp4"));
        // When stripping leaves nothing, the name falls back to "video".
        assertEquals("video", queue.uniqueFileName("???", "mp4"));
    }

    @Test
    public void aMissingOrUnreadableQueueFileGivesAnEmptyQueue() throws Exception {
        assertEquals(0, DownloadQueue.load(activity).items.size());
        // Unreadable: not a serialized queue.
        Files.write(new File(activity.getFilesDir(), "downloads.dat").toPath(), new byte[]{1});
        assertEquals(0, DownloadQueue.load(activity).items.size());
    }
}
