/*
 * Shows the row's popup menu, built from history_menu and anchored at the tapped menu button, and
 * passes the choice to HistoryMenuItemListener.
 */
package app.history;

import all.video.burkei.allvideodownloader.R;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class HistoryMenuClickListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    public HistoryMenuClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryFragment.HistoryAdapter historyAdapter) {
        this.holder = historyViewHolder;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.holder.adapter.fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.history_menu, popupMenu.getMenu());
        // The item listener keeps this object so it can reach the row's holder and, through it,
        // the fragment.
        popupMenu.setOnMenuItemClickListener(new HistoryMenuItemListener(this));
        popupMenu.show();
    }
}
