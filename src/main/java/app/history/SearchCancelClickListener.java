package app.history;

import android.view.View;

/**
 * Cancel icon. Clears the typed text, and the search with no text shows every row again.
 */
public class SearchCancelClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public SearchCancelClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        HistoryFragment.getSearchText(this.fragment).setText("");
        HistoryFragment.search(this.fragment);
    }
}
