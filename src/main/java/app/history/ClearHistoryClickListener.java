/*
 * Clears the stored visits first, then the in-memory list, then redraws the list and refreshes the
 * fragment.
 */
package app.history;

import android.view.View;

/**
 * Delete icon. Empties "visited_pages" and the list, so the no-history panel shows.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        // A null where clause deletes every row of the table.
        HistoryFragment.getDatabase(this.fragment).db.delete("visited_pages", null, null);
        HistoryFragment.getItems(this.fragment).clear();
        HistoryFragment.getHistoryList(this.fragment).getAdapter().notifyDataSetChanged();
        // Runs last, so the refresh sees the empty list.
        HistoryFragment.refresh(this.fragment);
    }
}
