package app.history;

import android.view.View;

/**
 * Search icon. Filters the history by the typed title.
 */
public class HistorySearchClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistorySearchClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public void onClick(View view) {
        HistoryFragment.search(this.fragment);
    }
}
