/*
 * Shows visited pages from the "visited_pages" table as a list, newest first by "time".
 * onCreateView builds the view once and loads every row into items, and HistoryAdapter binds each
 * row from that list. Search, the per-row click and menu listeners, and clear or cancel actions
 * reach the fragment's database, items and list through the static accessors. After a row is
 * deleted, updateEmptyState swaps between the empty message and the list with its search bar.
 */
package app.history;

import all.video.burkei.allvideodownloader.R;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseFragment;

import androidx.fragment.app.FragmentTransaction;
import b.r.Keyboard;

import com.lanravex.videodownloader.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements MainActivity.HistoryListener {
    /**
     * Opened in onCreateView; its db handle is used for every query and delete here.
     */
    public HistoryDatabase database;
    public RecyclerView historyList;
    /**
     * Replaced wholesale by search and edited in place by row deletes; the adapter reads it afresh
     * on every bind.
     */
    public List<HistoryEntry> items;
    public View rootView;
    public EditText searchText;

    /**
     * Reads the fragment's current items list on each call, so replacing that list takes effect
     * after a notify.
     */
    class HistoryAdapter extends RecyclerView.Adapter {
        // Outer fragment, reached by the row listeners.
        final HistoryFragment fragment = HistoryFragment.this;

        /**
         * Each row gets its own click and menu listeners, which look up the row's adapter position
         * when tapped.
         */
        class HistoryViewHolder extends RecyclerView.ViewHolder {
            // Outer adapter, reached by the row listeners.
            final HistoryAdapter adapter = HistoryAdapter.this;
            public TextView titleView;
            public TextView subtitleView;

            public HistoryViewHolder(View view) {
                super(view);
                this.titleView = (TextView) view.findViewById(R.id.row_history_title);
                this.subtitleView = (TextView) view.findViewById(R.id.row_history_subtitle);
                view.setOnClickListener(new HistoryItemClickListener(this, HistoryAdapter.this));
                view.findViewById(R.id.row_history_menu).setOnClickListener(new HistoryMenuClickListener(this, HistoryAdapter.this));
            }
        }

        private HistoryAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new HistoryViewHolder(LayoutInflater.from(HistoryFragment.this.getActivity()).inflate(R.layout.history_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            HistoryEntry historyEntry = (HistoryEntry) HistoryFragment.this.items.get(i);
            historyViewHolder.titleView.setText(historyEntry.title);
            historyViewHolder.subtitleView.setText(historyEntry.link);
        }

        @Override
        public int getItemCount() {
            return HistoryFragment.this.items.size();
        }
    }

    // Hides the keyboard and filters the history by the typed title.
    public static void search(HistoryFragment historyFragment) {
        if (historyFragment.getActivity().getCurrentFocus() != null) {
            Keyboard.hide(historyFragment.getActivity(), historyFragment.getActivity().getCurrentFocus().getWindowToken());
            HistoryDatabase database = historyFragment.database;
            String text = historyFragment.searchText.getText().toString();
            Cursor cursor = database.db.query("visited_pages", new String[]{"title", "link"},
                    "title LIKE ?", new String[]{"%" + text + "%"}, null, null, "time DESC");
            List<HistoryEntry> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.title = cursor.getString(cursor.getColumnIndex("title"));
                historyEntry.link = cursor.getString(cursor.getColumnIndex("link"));
                list.add(historyEntry);
            }
            cursor.close();
            // The list is swapped and then the adapter is told everything changed, because rows
            // can be added as well as removed.
            historyFragment.items = list;
            historyFragment.historyList.getAdapter().notifyDataSetChanged();
        }
    }

    public static HistoryDatabase getDatabase(HistoryFragment historyFragment) {
        return historyFragment.database;
    }

    public static List getItems(HistoryFragment historyFragment) {
        return historyFragment.items;
    }

    public static RecyclerView getHistoryList(HistoryFragment historyFragment) {
        return historyFragment.historyList;
    }

    /**
     * Lets the menu listener rerun the empty-state check after a delete.
     */
    public static void refresh(HistoryFragment historyFragment) {
        historyFragment.updateEmptyState();
    }

    public static EditText getSearchText(HistoryFragment historyFragment) {
        return historyFragment.searchText;
    }

    @Override
    public void onHistoryShown() {
        getMainActivity().getBrowser().show();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built only on the first call; later calls return the cached rootView with
        // its existing listeners and data.
        if (this.rootView == null) {
            // Registers for onHistoryShown before anything else is set up.
            getMainActivity().setHistoryListener((MainActivity.HistoryListener) this);
            this.rootView = layoutInflater.inflate(R.layout.history, viewGroup, false);
            this.searchText = (EditText) this.rootView.findViewById(R.id.historySearchText);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.historySearchIcon);
            this.historyList = (RecyclerView) this.rootView.findViewById(R.id.rvHistoryList);
            ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.btn_delete_history);
            this.database = new HistoryDatabase(getActivity());
            // Loads every visited page, newest first, in the same way as search but with no
            // filter.
            Cursor query = this.database.db.query("visited_pages", new String[]{"title", "link"}, null, null, null, null, "time DESC");
            List arrayList = new ArrayList();
            while (query.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.title = query.getString(query.getColumnIndex("title"));
                historyEntry.link = query.getString(query.getColumnIndex("link"));
                arrayList.add(historyEntry);
            }
            query.close();
            this.items = arrayList;
            // items must be set before the adapter is attached, because it reads the list for its
            // item count.
            this.historyList.setAdapter(new HistoryAdapter());
            this.historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
            imageView2.setOnClickListener(new ClearHistoryClickListener(this));
            imageView.setOnClickListener(new HistorySearchClickListener(this));
            ImageView imageView3 = (ImageView) this.rootView.findViewById(R.id.history_search_cancel);
            imageView3.setOnClickListener(new SearchCancelClickListener(this));
            SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this, imageView3);
            this.searchText.addTextChangedListener(searchTextWatcher);
            this.searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
            // Sets the first visible state from the rows just loaded.
            updateEmptyState();
        }
        return this.rootView;
    }

    /**
     * 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden parts keep their layout space; an empty
     * list shows only the no-history message, and otherwise the message is hidden and the search
     * bar and list are shown.
     */
    public final void updateEmptyState() {
        if (this.items.isEmpty()) {
            this.rootView.findViewById(R.id.llNoHistory).setVisibility(0);
            this.rootView.findViewById(R.id.historySearchBar).setVisibility(4);
            this.rootView.findViewById(R.id.llShowHistory).setVisibility(4);
            return;
        }
        this.rootView.findViewById(R.id.llNoHistory).setVisibility(4);
        this.rootView.findViewById(R.id.historySearchBar).setVisibility(0);
        this.rootView.findViewById(R.id.llShowHistory).setVisibility(0);
    }
}
