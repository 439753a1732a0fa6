/*
 * Handles the keyboard's search action on the search box by hiding the keyboard and reporting the
 * action as consumed.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import de.greenrobot.tvguide.activity.search.SearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchFragment searchFragment = this.fragment;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId != 3) {
            // Other actions return false, so the default handling for them still runs.
            return false;
        }
        searchFragment.hideKeyboard();
        return true;
    }
}
