/*
 * Handles the clear button on the search screen. It empties the search text, focuses the search
 * box and asks for the soft keyboard, restarts loader 20 with the fragment as callbacks, and tells
 * the search listener, if one is set, that there is no broadcast to show.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;

import de.greenrobot.tvguide.activity.search.SearchFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearSearchClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        searchFragment.setSearchText("");
        EditText editText = searchFragment.searchBox;
        if (editText != null) {
            editText.requestFocus();
        }
        Context context = searchFragment.requireContext();
        // The keyboard request is skipped when the system service is unavailable.
        InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(searchFragment.searchBox, 0);
        }
        // restartLoader drops any existing loader with id 20 and starts a new one, so the load
        // reflects the now empty text.
        LoaderManager.getInstance(searchFragment).restartLoader(20, null, searchFragment);
        SearchFragment.SearchContract searchContract = searchFragment.searchListener;
        if (searchContract != null) {
            searchContract.onNoBroadcastToShow();
        }
    }
}
