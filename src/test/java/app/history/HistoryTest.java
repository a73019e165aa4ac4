/*
 * Robolectric tests of browsing and the History screen. visit goes through the address bar, so
 * Browser records each finished page in visited_pages. open shows a fresh HistoryFragment, and the
 * checks read that fragment's list, its panel visibility and the database.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import all.video.burkei.allvideodownloader.R;

import android.content.ClipboardManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanravex.videodownloader.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static final String CATS = "http://cats.example/";
    static final String DOGS = "http://dogs.example/";
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    // Types the url, presses Go and lets the page finish, a second apart.
    void visit(String url) {
        ((EditText) activity.findViewById(R.id.addressField)).setText(url);
        // Set before Go is clicked, so the load runs the client callbacks and onPageFinished
        // stores the visit.
        shadowOf(activity.browser.webView).performSuccessfulPageLoadClientCallbacks();
        activity.findViewById(R.id.goButton).performClick();
        // Advancing the clock one second gives each visit a later time than the one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    HistoryFragment open() {
        activity.findViewById(R.id.historyButton).performClick();
        idle();
        // MainActivity adds the fragment to historyContainer, so it is found by that container id.
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.historyContainer);
    }

    static List<String> links(HistoryFragment fragment) {
        List<String> links = new ArrayList<>();
        for (Object entry : HistoryFragment.getItems(fragment)) {
            links.add(((HistoryEntry) entry).link);
        }
        return links;
    }

    static int visibility(HistoryFragment fragment, int id) {
        return fragment.rootView.findViewById(id).getVisibility();
    }

    long stored(String link) {
        // Counts the rows with this link in the table that Browser writes.
        return DatabaseUtils.queryNumEntries(activity.browser.database.db, "visited_pages", "link = ?", new String[]{link});
    }

    // Picks an item of the row's popup menu.
    void choose(HistoryFragment fragment, int row, int item) {
        fragment.historyList.getChildAt(row).findViewById(R.id.row_history_menu).performClick();
        ((ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
        idle();
    }

    @Test
    public void goLoadsTheUrlAndRecordsTheVisit() {
        visit(CATS);
        assertEquals(CATS, shadowOf(activity.browser.webView).getLastLoadedUrl());
        // Exactly one row is stored, written by onPageFinished for the one visit.
        assertEquals(1, stored(CATS));
    }

    @Test
    public void historyShowsVisitsNewestFirst() {
        visit(CATS);
        visit(DOGS);
        HistoryFragment fragment = open();
        // DOGS was visited last, so it comes first.
        assertEquals(Arrays.asList(DOGS, CATS), links(fragment));
        // The no-history panel stays hidden while rows exist.
        assertEquals(View.INVISIBLE, visibility(fragment, R.id.llNoHistory));
        assertEquals(2, fragment.historyList.getChildCount());
    }

    @Test
    public void searchFiltersByTitleAndCancelShowsEveryRow() {
        visit(CATS);
        visit(DOGS);
        HistoryFragment fragment = open();
        fragment.searchText.setText("cats");
        // SearchTextWatcher shows the cancel icon as soon as the field has text.
        assertEquals(View.VISIBLE, visibility(fragment, R.id.history_search_cancel));
        // With no focused view the search does nothing.
        fragment.rootView.findViewById(R.id.historySearchIcon).performClick();
        assertEquals(Arrays.asList(DOGS, CATS), links(fragment));
        shadowOf(activity).setCurrentFocus(fragment.searchText);
        fragment.rootView.findViewById(R.id.historySearchIcon).performClick();
        // Once the field has focus, the same icon filters down to the cats visit.
        assertEquals(Arrays.asList(CATS), links(fragment));
        fragment.searchText.setText("dogs");
        // The keyboard's search action runs the same search, through SearchEditorActionListener.
        fragment.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList(DOGS), links(fragment));
        fragment.rootView.findViewById(R.id.history_search_cancel).performClick();
        assertEquals("", fragment.searchText.getText().toString());
        assertEquals(View.INVISIBLE, visibility(fragment, R.id.history_search_cancel));
        // Cancel empties the field, which hides the icon, and the search on empty text lists both
        // visits again.
        assertEquals(Arrays.asList(DOGS, CATS), links(fragment));
    }

    @Test
    public void deleteIconEmptiesHistory() {
        visit(CATS);
        HistoryFragment fragment = open();
        fragment.rootView.findViewById(R.id.btn_delete_history).performClick();
        // The delete icon removed the stored row, not only the listed one.
        assertEquals(0, stored(CATS));
        assertEquals(0, links(fragment).size());
        assertEquals(View.VISIBLE, visibility(fragment, R.id.llNoHistory));
    }

    @Test
    public void tappingARowClosesHistoryAndLoadsItsLink() {
        visit(CATS);
        visit(DOGS);
        // Row 1 is the older visit, CATS.
        open().historyList.getChildAt(1).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.historyContainer));
        assertEquals(View.VISIBLE, activity.browser.webView.getVisibility());
        assertEquals(CATS, shadowOf(activity.browser.webView).getLastLoadedUrl());
    }

    @Test
    public void rowMenuOpensCopiesAndDeletesEveryVisitOfTheLink() {
        visit(CATS);
        visit(DOGS);
        visit(CATS);
        HistoryFragment fragment = open();
        // Newest first, the rows are cats, dogs, cats, so row 1 is DOGS and item 1 copies it with
        // a toast.
        choose(fragment, 1, 1);
        assertEquals(DOGS, ((ClipboardManager) activity.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        assertEquals(activity.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
        // Deleting row 0 removes both stored CATS visits, while the list drops only that row and
        // keeps [DOGS, CATS].
        choose(fragment, 0, 2);
        assertEquals(0, stored(CATS));
        assertEquals(Arrays.asList(DOGS, CATS), links(fragment));
        // Opening row 0, now DOGS, closes History and loads that link.
        choose(fragment, 0, 0);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.historyContainer));
        assertEquals(DOGS, shadowOf(activity.browser.webView).getLastLoadedUrl());
    }

    @Test
    public void deletingTheLastRowShowsTheEmptyPanel() {
        visit(CATS);
        HistoryFragment fragment = open();
        // Deleting the only row empties the list, so the no-history panel shows.
        choose(fragment, 0, 2);
        assertEquals(0, links(fragment).size());
        assertEquals(View.VISIBLE, visibility(fragment, R.id.llNoHistory));
    }
}
