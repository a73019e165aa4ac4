package app.history;

import all.video.burkei.allvideodownloader.R;

import android.view.View;

import b.a.e.Z;

/**
 * Opens a row's popup menu anchored on the tapped view. HistoryMenuItemListener handles the
 * choice.
 */
public class HistoryMenuClickListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    public HistoryMenuClickListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryFragment.HistoryAdapter historyAdapter) {
        this.holder = historyViewHolder;
    }

    @Override
    public void onClick(View view) {
        Z popupMenu = new Z(this.holder.adapter.fragment.n(), view);
        new b.a.d.f(popupMenu.a).inflate(R.menu.history_menu, popupMenu.b_4);
        // The item listener is set before the menu is shown, so no choice can go unhandled.
        popupMenu.d = new HistoryMenuItemListener(this);
        popupMenu.c.d();
    }
}
