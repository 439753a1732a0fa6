package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Lays the views of an adapter out in two columns: rows of two items, top to bottom.
 */
public class TwoColumnLinearLayout extends LinearLayout {

    /** Told about item clicks; the details screen sets one that keeps its panel. */
    public interface Listener {
    }

    public Listener listener;

    public TwoColumnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(Listener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Each call rebuilds every row from the adapter; no views are reused, since convertView is
        // always null.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Even indices open a new row: items 0 and 1 share row one, 2 and 3 row two, and five
            // items give three rows.
            if (i % 2 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(adapter.getView(i, null, row), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // an odd count leaves the second cell of the last row empty
        if (row != null && row.getChildCount() == 1) {
            // The weight-1 filler holds the lone item at half width instead of letting it stretch
            // across the row.
            row.addView(new LinearLayout(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
