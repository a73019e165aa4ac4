/*
 * Handles the history row popup: delete removes the link from the database and the list, open
 * loads it in the browser, and copy puts it on the clipboard. Every row action takes the link from
 * items at the row's current adapter position.
 */
package app.history;

import all.video.burkei.allvideodownloader.R;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

public class HistoryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryMenuClickListener menuClickListener;

    public HistoryMenuItemListener(HistoryMenuClickListener historyMenuClickListener) {
        this.menuClickListener = historyMenuClickListener;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.history_delete) {
            // The link is read before the list entry is removed, and the database delete removes
            // every row with that link, not only this entry.
            HistoryDatabase database = HistoryFragment.getDatabase(this.menuClickListener.holder.adapter.fragment);
            String link = ((HistoryEntry) HistoryFragment.getItems(this.menuClickListener.holder.adapter.fragment).get(this.menuClickListener.holder.getAdapterPosition())).link;
            database.db.delete("visited_pages", "link = ?", new String[]{link});
            HistoryFragment.getItems(this.menuClickListener.holder.adapter.fragment).remove(this.menuClickListener.holder.getAdapterPosition());
            HistoryFragment.HistoryAdapter.HistoryViewHolder holder = this.menuClickListener.holder;
            holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
            // Reruns the empty-state check so that deleting the last row shows the no-history
            // message.
            HistoryFragment.refresh(this.menuClickListener.holder.adapter.fragment);
            return true;
        } else if (itemId == R.id.history_open) {
            // Acts the same as tapping the row itself.
            this.menuClickListener.holder.adapter.fragment.getMainActivity().closeHistory();
            this.menuClickListener.holder.adapter.fragment.getMainActivity().getBrowser().loadUrl(((HistoryEntry) HistoryFragment.getItems(this.menuClickListener.holder.adapter.fragment).get(this.menuClickListener.holder.getAdapterPosition())).link);
            return true;
        } else if (itemId != R.id.history_copy) {
            return false;
        } else {
            // Duration 0 is Toast.LENGTH_SHORT; the toast is shown before the clip is set.
            Toast.makeText(this.menuClickListener.holder.adapter.fragment.getActivity(), this.menuClickListener.holder.adapter.fragment.getString(R.string.copy_msg), 0).show();
            Activity activity = this.menuClickListener.holder.adapter.fragment.getActivity();
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("Copied URL", ((HistoryEntry) HistoryFragment.getItems(this.menuClickListener.holder.adapter.fragment).get(this.menuClickListener.holder.getAdapterPosition())).link));
            return true;
        }
    }
}
