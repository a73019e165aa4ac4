/*
 * Toggles the cancel icon's visibility on every change to the search field's text. The two before
 * and on callbacks do nothing.
 */
package app.history;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the cancel icon only while the search field holds text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final View cancelIcon;

    /**
     * The fragment argument is not kept. Only the icon is needed.
     */
    public SearchTextWatcher(HistoryFragment historyFragment, View view) {
        this.cancelIcon = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text, length 0, makes the icon INVISIBLE. Unlike GONE, that keeps the icon's space
        // in the layout.
        this.cancelIcon.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
