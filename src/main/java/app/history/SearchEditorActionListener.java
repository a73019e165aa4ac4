/*
 * Runs the fragment's history search for the keyboard's search action.
 */
package app.history;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action runs the same search as the search icon.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HistoryFragment fragment;

    public SearchEditorActionListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // For any other action it returns false, so the editor's default handling still runs.
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        HistoryFragment.search(this.fragment);
        // Returning true marks the search action as handled.
        return true;
    }
}
