/*
 * Builds one child view per adapter item inside a vertical LinearLayout, and rebuilds all of them
 * whenever an adapter is set or the adapter reports a change. populate clears the layout and asks
 * the adapter for a new view at each position with no view to reuse. It attaches the shared click
 * listener to each item and, when dividers are active and a factory is set, inserts a divider view
 * between neighbouring items. AdapterObserver links adapter notifications to populate, and
 * setAdapter moves that observer from the old adapter to the new one.
 */
package de.greenrobot.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.ui.LinearListClickListener;
import app.ui.LinearListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link LinearLayout} that behaves similar to a {@code ListView}, but its height expands automatically to fit all
 * items ({@code ListView} scrolls inside a scroll window).
 * <p>
 * All items are "complete" views - no recycling takes place.
 */
public class LinearList extends LinearLayout {
    public Adapter adapter;
    public int dividerColor;
    public int dividerHeight;
    public boolean dividerActive;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Holds only item views, in adapter order and without dividers, so an index here equals the
     * adapter position even though the layout's own child indices are interleaved with dividers.
     */
    public List<View> children;
    /**
     * populate casts this to LinearListListener, so a factory of any other type throws
     * ClassCastException there; a null factory turns dividers off.
     */
    public DividerFactory dividerFactory;
    public AdapterObserver observer;
    /**
     * One listener instance is shared by every item view.
     */
    public OnClickListener childClickListener;


    public LinearList(Context context, AttributeSet attrs) {
        super(context, attrs);
        children = new ArrayList<View>();
        dividerColor = Color.WHITE;
        dividerHeight = 1;
        dividerActive = true;
        observer = new AdapterObserver();
        setOrientation(LinearLayout.VERTICAL);
        // The default factory is given this list, so dividers take their colour and height from
        // this view's fields.
        this.dividerFactory = new LinearListListener(this);
        this.childClickListener = new LinearListClickListener(this);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }


    public void populate() {
        // Removing the children drops any focus one of them held, so the flag lets focus be
        // requested again on the list afterwards.
        boolean focused = hasFocus();
        removeAllViews();
        children.clear();
        // A null adapter gives an empty layout.
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            // Passing null as the reusable view means every populate creates fresh item views.
            View view = adapter.getView(i, null, this);
            children.add(view);
            view.setOnClickListener(childClickListener);
            addView(view);
            // The test i < count - 1 places dividers only between items: three items give item,
            // divider, item, divider, item, which is five children.
            if (dividerActive && i < count - 1 && dividerFactory != null) {
                // Divider styled from the factory's list settings.
                LinearListListener factory = (LinearListListener) dividerFactory;
                View divider = new View(factory.list.getContext());
                divider.setBackgroundColor(factory.list.dividerColor);
                // -1 is MATCH_PARENT for the width; the height is dividerHeight in pixels.
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, factory.list.dividerHeight));
                addView(divider);
            }
        }

        if (focused) {
            requestFocus();
        }

    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistering first stops the old adapter from triggering populate on this list.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even for a null adapter, which clears the list.
        populate();
    }

    public void setDividerActive(boolean dividerActive) {
        // The divider setters do not rebuild the list; changes show on the next populate.
        this.dividerActive = dividerActive;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerFactory(DividerFactory dividerFactory) {
        this.dividerFactory = dividerFactory;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static interface DividerFactory {

    }

    public class AdapterObserver extends DataSetObserver {

        /**
         * Both a change and an invalidation lead to a full rebuild.
         */
        @Override
        public void onChanged() {
            super.onChanged();
            populate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            populate();
        }

    }

}
