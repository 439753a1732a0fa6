/*
 * Wraps a list screen's root ConstraintLayout and its RecyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerList;

    public ListLayoutBinding(ConstraintLayout rootView, RecyclerView recyclerList) {
        this.root = rootView;
        this.recyclerList = recyclerList;
    }

    public static ListLayoutBinding bind(View view) {
        // The view must itself be a ConstraintLayout, or the cast throws ClassCastException.
        // recyclerList is null if no child has that id.
        return new ListLayoutBinding((ConstraintLayout) view, view.findViewById(de.greenrobot.tvguide.R.id.recyclerList));
    }
}
