/*
 * Opens the tapped history row: it closes the history screen and loads that row's link in the
 * browser.
 */
package app.history;

import android.view.View;

public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    /**
     * The adapter is reached later through holder.adapter, not through this parameter.
     */
    public HistoryItemClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryFragment.HistoryAdapter historyAdapter) {
        this.holder = historyViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.adapter.fragment.getMainActivity().closeHistory();
        // The position is read at tap time, so the link comes from the row's current place in
        // items.
        this.holder.adapter.fragment.getMainActivity().getBrowser().loadUrl(((HistoryEntry) HistoryFragment.getItems(this.holder.adapter.fragment).get(this.holder.getAdapterPosition())).link);
    }
}
