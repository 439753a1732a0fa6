package ui.widget.scroll.header;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A header above a list that scrolls away with it: the list gets an empty first row as tall as the header, the
 * header moves up with the rows, and the callback learns how far (its fraction o from 0 to 1, then a(pixels)).
 * The list's own scroll listener goes in scrollListener.
 */
public class ScrollHeaderHelper implements AbsListView.OnScrollListener {
    public final View header;
    public final int headerHeight;
    public final Callback callback;
    public AbsListView.OnScrollListener scrollListener;

    public ScrollHeaderHelper(Context context, ListView list, View header, int headerHeight, Callback callback) {
        this.header = header;
        this.headerHeight = headerHeight;
        this.callback = callback;
        View spacer = new View(context);
        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        // The spacer is not selectable, so taps on it do nothing. As list position 0, it shifts
        // item positions by one.
        list.addHeaderView(spacer, null, false);
        // This replaces any earlier listener; further ones go in scrollListener.
        list.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // Once the spacer row is off screen, the header is fully hidden. With headerHeight 200 and
        // a first top of -50, scrolled is 50 and o is 0.25.
        int scrolled = firstVisibleItem == 0 && first != null ? Math.min(-first.getTop(), headerHeight) : headerHeight;
        header.setTranslationY(-scrolled);
        // A zero height counts as fully scrolled instead of dividing by zero.
        callback.o = headerHeight > 0 ? (float) scrolled / headerHeight : 1;
        // o is set before a(), so the callback can read both.
        callback.a(scrolled);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Told how far the header has scrolled away, under the names its subclasses use. */
    public static class Callback {
        /** The fraction scrolled away, 0 to 1. */
        public float o;

        public void a(int scrolledPixels) {
        }
    }
}
