/*
 * Extends ListView so rows can be dragged by a handle view, checked by tapping a check view, and
 * optionally removed by flinging or dragging sideways. A down touch on the handle, seen in
 * onInterceptTouchEvent, copies the row into a bitmap shown in a separate window-manager overlay
 * and records dragPosition and dropPosition. onTouchEvent then moves the overlay, hit-tests rows
 * to update dropPosition, collapses the dragged row and scrolls near the edges. On release the
 * overlay is removed, and either the row is removed according to removeMode, or the drop
 * listener's adapter list is reordered and saved. Drag handling runs only while a drag or drop
 * listener is set.
 */
package de.greenrobot.tvguide.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import app.core.Log;
import app.prefs.AttrIds;
import app.broadcast.ChannelManager;
import app.channel.settings.ChannelOrderAdapter;
import app.channel.settings.ChannelOrderDragListener;
import app.util.Analytics;

public class TouchListView extends ListView {

    public interface OnItemCheckListener {

        void onItemChecked(int paramInt);
    }

    public interface OnItemDragListener {

        void onItemMoved(int paramInt1, int paramInt2);
    }

    /**
     * Has no methods; a drop listener must be a ChannelOrderDragListener, because onTouchEvent
     * casts it.
     */
    public interface OnItemDropListener {
    }

    public interface OnItemRemoveListener {

        void remove(int paramInt);
    }

    public int handleSize = -1;
    /**
     * Distance from the touch to the top of the pressed row, so the overlay keeps the same grip
     * point. For example, a touch at y=130 in a row whose top is 100 gives 30.
     */
    public int touchOffsetY;
    /**
     * Screen y minus list y at touch down; adding it turns list coordinates into the overlay
     * window's screen coordinates.
     */
    public int rawYOffset;
    /**
     * Adapter position where the dragged row would land; it starts equal to dragPosition.
     */
    public int dropPosition;
    /**
     * Auto-scroll starts when the finger moves above this bound or below scrollLowerBound. Both
     * bounds start just beyond the touch slop around the down point, so a drag that begins near an
     * edge does not scroll at once.
     */
    public int scrollUpperBound;
    public int scrollLowerBound;
    /**
     * The list height captured at drag start; every scroll threshold is derived from it.
     */
    public int listHeight;
    /**
     * 0 removes a row by a fast rightward fling, 1 by releasing in the right quarter, and 2 by
     * releasing in the left quarter. The default of -1 disables removal.
     */
    public int removeMode = -1;
    /**
     * Scratch rectangle reused for hit tests and overlay bounds instead of allocating one per
     * event.
     */
    public final Rect hitRect = new Rect();
    /**
     * Height each row is given back after a drag; it is 0 when the attribute is missing.
     */
    public int itemHeight = -1;
    /**
     * The touched row must contain this view, because it is looked up and used without a null
     * check.
     */
    public int dragHandleId = -1;
    public int checkViewId = -1;
    public int dragBackgroundColor = 0;
    public final int touchSlop;
    /**
     * Non-null only while a drag overlay is shown; onTouchEvent uses it to tell whether a drag is
     * active.
     */
    public ImageView dragView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public int dragPosition;
    public OnItemCheckListener checkListener;
    public OnItemDragListener dragListener;
    public OnItemDropListener dropListener;
    public OnItemRemoveListener removeListener;
    /**
     * Copy of the row's drawing cache shown in dragView; removeDragView recycles it.
     */
    public Bitmap dragBitmap;
    /**
     * Created on the first intercepted touch after a remove listener is set while removeMode is 0;
     * it stays null otherwise.
     */
    public GestureDetector gestureDetector;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Attribute indexes refer to positions in AttrIds.secondaryAttrs. The handle size defaults to
        // the item height.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.secondaryAttrs, 0, 0);
            itemHeight = a.getDimensionPixelSize(4, 0);
            handleSize = a.getDimensionPixelSize(2, itemHeight);
            dragHandleId = a.getResourceId(3, -1);
            checkViewId = a.getResourceId(0, -1);
            dragBackgroundColor = a.getColor(1, 0);
            removeMode = a.getInt(5, -1);
            a.recycle();
        }
    }

    /**
     * Each part is cleared only if present, so this is called both before a new overlay is added
     * and on release.
     */
    public final void removeDragView() {
        if (dragView != null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(dragView);
            // The drawable is detached before the bitmap is recycled, so the view no longer refers
            // to a recycled bitmap.
            dragView.setImageDrawable(null);
            dragView = null;
        }

        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }

    /**
     * Gives every attached row its itemHeight and visibility back after a drag collapsed or hid
     * rows. When the index runs past the last child, it optionally rebinds the adapter while
     * keeping the scroll position, lays the children out again, and continues if that produced a
     * child at that index.
     */
    public final void resetChildLayouts(boolean keepScrollPosition) {
        int childIdx = 0;
        while (true) {
            View child = getChildAt(childIdx);
            if (child == null) {
                if (keepScrollPosition) {
                    int scrollPos = getFirstVisiblePosition();
                    // At least one row must be attached here. Its top offset is reapplied after
                    // setAdapter so the list stays where it was.
                    int mScrollY = getChildAt(0).getTop();
                    // Setting the same adapter again rebinds the rows, which is used after a
                    // removal changed the contents.
                    setAdapter(getAdapter());
                    setSelectionFromTop(scrollPos, mScrollY);
                }
                layoutChildren();
                child = getChildAt(childIdx);
                if (child == null) {
                    return;
                }
            }

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = itemHeight;
            child.setLayoutParams(lp);
            child.setVisibility(View.VISIBLE);
            ++childIdx;
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (removeListener != null && gestureDetector == null) {
            if (removeMode == 0) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (dragView != null) {
                            // Needs a rightward fling faster than 1000 px/s that ends past two
                            // thirds of the overlay width. For example, with a 900-px overlay the
                            // finger must end beyond x=600.
                            if (velocityX > 1000.0F) {
                                Rect r = hitRect;
                                dragView.getDrawingRect(r);
                                if (e2.getX() > (float) (r.right * 2 / 3)) {
                                    removeDragView();
                                    removeListener.remove(dragPosition);
                                    resetChildLayouts(true);
                                }
                            }

                            // Any fling during a drag is consumed, even one too slow or too short
                            // to remove.
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }

        }

        if (dragListener != null || dropListener != null) {
            int action = e.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int mShuffleEdges = (int) e.getX();
                    int y = (int) e.getY();
                    int itemnum = pointToPosition(mShuffleEdges, y);
                    // A touch outside every row falls through to normal ListView handling.
                    if (itemnum == AdapterView.INVALID_POSITION) {
                        break;
                    }

                    // Only visible rows exist as children, so the child index is the adapter
                    // position minus the first visible position.
                    ViewGroup item = (ViewGroup) getChildAt(itemnum - getFirstVisiblePosition());
                    touchOffsetY = y - item.getTop();
                    rawYOffset = (int) e.getRawY() - y;
                    View dragHandle = item.findViewById(dragHandleId);
                    Rect r = hitRect;
                    r.left = dragHandle.getLeft();
                    r.right = dragHandle.getRight();
                    r.top = dragHandle.getTop();
                    r.bottom = dragHandle.getBottom();
                    // Only the x range is compared, so a touch anywhere in the handle's column
                    // starts a drag.
                    if (r.left < mShuffleEdges && mShuffleEdges < r.right) {
                        item.setDrawingCacheEnabled(true);
                        // The cache is copied so the overlay keeps its own bitmap after the row's
                        // caching is turned off.
                        Bitmap bitmap = item.getDrawingCache().copy(item.getDrawingCache().getConfig(), false);
                        item.setDrawingCacheEnabled(false);
                        // Clears any overlay left over from an earlier drag before the new one is
                        // added.
                        removeDragView();
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        windowParams = params;
                        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
                        windowParams.x = 0;
                        // y - touchOffsetY is the row's top in list coordinates, and rawYOffset
                        // shifts it to the screen, so the overlay covers the row exactly.
                        windowParams.y = y - touchOffsetY + rawYOffset;
                        windowParams.height = LayoutParams.WRAP_CONTENT;
                        windowParams.width = LayoutParams.WRAP_CONTENT;
                        // The overlay takes neither touches nor focus, so events keep reaching
                        // this list while the overlay follows the finger.
                        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                        windowParams.format = PixelFormat.TRANSLUCENT;
                        windowParams.windowAnimations = 0;
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundColor(dragBackgroundColor);
                        imageView.setImageBitmap(bitmap);
                        dragBitmap = bitmap;
                        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        windowManager.addView(imageView, windowParams);
                        dragView = imageView;
                        dropPosition = itemnum;
                        dragPosition = itemnum;
                        listHeight = getHeight();
                        int touchSlop = this.touchSlop;
                        // For example, with listHeight 900, a touch at y=200 and a slop of 16, the
                        // upper bound is min(184, 300) = 184 and the lower bound is max(216, 600)
                        // = 600.
                        scrollUpperBound = Math.min(y - touchSlop, listHeight / 3);
                        scrollLowerBound = Math.max(y + touchSlop, listHeight * 2 / 3);
                        return false;
                    }

                    // A touch off the handle starts no drag.
                    dragView = null;
                    if (checkViewId != -1) {
                        View itemView = item.findViewById(checkViewId);
                        r = hitRect;
                        r.left = itemView.getLeft();
                        r.right = itemView.getRight();
                        r.top = itemView.getTop();
                        r.bottom = itemView.getBottom();
                        // A tap in the check view's column reports the row right at touch down and
                        // is not intercepted.
                        if (r.left < mShuffleEdges && mShuffleEdges < r.right) {
                            if (checkListener != null) {
                                checkListener.onItemChecked(itemnum);
                            }
                            return false;
                        }
                    }
                    break;
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        int action;
        int mLowerBound;
        int mUpperBound;
        float alpha;
        int newPos;
        int y;
        int targetY;
        // The detector sees every event, so a fling can remove the row mid-drag; it exists only in
        // removeMode 0.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        if (dragListener != null || dropListener != null) {
            if (dragView != null) {
                action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Cancel is handled like a release, so a cancelled drag can still remove
                        // or drop the row.
                        Rect itemCount = hitRect;
                        dragView.getDrawingRect(itemCount);
                        removeDragView();
                        // For example, with an overlay width of 800, mode 1 removes only for x >
                        // 600, and mode 2 below removes only for x < 200.
                        if (removeMode == 1 && ev.getX() > (float) (itemCount.left + itemCount.width() * 3 / 4)) {
                            if (removeListener != null) {
                                removeListener.remove(dragPosition);
                            }

                            // Rows are rebuilt with the scroll position kept, because the adapter
                            // contents changed.
                            resetChildLayouts(true);
                            return true;
                        }

                        if (removeMode == 2 && ev.getX() < (float) (itemCount.left + itemCount.width() / 4)) {
                            if (removeListener != null) {
                                removeListener.remove(dragPosition);
                            }

                            resetChildLayouts(true);
                            return true;
                        }

                        if (dropListener != null) {
                            ChannelOrderDragListener currentPos = (ChannelOrderDragListener) dropListener;
                            int firstElement = dragPosition;
                            int visibleItemCount = dropPosition;
                            ChannelOrderAdapter adapter = currentPos.fragment.adapter;
                            // A drop onto the start position changes nothing. Otherwise the id is
                            // taken out at dragPosition and reinserted at dropPosition, so moving
                            // index 1 to 3 in [a,b,c,d,e] gives [a,c,d,b,e].
                            if (firstElement != visibleItemCount && firstElement >= 0 && visibleItemCount <
                                    adapter.channelIds.size()) {
                                Integer channelId = adapter.channelIds.get(firstElement);
                                adapter.channelIds.remove(firstElement);
                                adapter.channelIds.add(visibleItemCount, channelId);
                                Log.debug("Dragged list item from " + firstElement + " to " + visibleItemCount);
                                ChannelManager channelManager = adapter.repository;
                                // The reordered list is stored through the channel manager under
                                // its monitor before the adapter is told to refresh.
                                synchronized (channelManager) {
                                    channelManager.setUserChannels(adapter.channelIds, true);
                                }
                                adapter.notifyDataSetChanged();
                                // The label carries the channel id and target index, and the index
                                // is also passed as the numeric value.
                                Analytics.trackEvent("channel-settings", "channel-sort-order", "chId-" + channelId
                                        + "-to-" + visibleItemCount, (long) visibleItemCount);
                            }
                        }

                        // No rebind is needed here; rows just get their normal height and
                        // visibility back.
                        resetChildLayouts(false);
                        return true;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) ev.getX();
                        y = (int) ev.getY();
                        int width = dragView.getWidth();
                        // Fades the overlay toward the removal side: in mode 1, alpha falls from 1
                        // at mid-width to 0 at the right edge. For example, width 800 and x=600
                        // give (800-600)/400 = 0.5; mode 2 mirrors this on the left.
                        if (removeMode == 1) {
                            mUpperBound = width / 2;
                            alpha = 1.0F;
                            if (x > mUpperBound) {
                                alpha = (float) (width - x) / (float) mUpperBound;
                            }

                            windowParams.alpha = alpha;
                        } else if (removeMode == 2) {
                            mUpperBound = width / 2;
                            alpha = 1.0F;
                            if (x < mUpperBound) {
                                alpha = (float) x / (float) mUpperBound;
                            }

                            windowParams.alpha = alpha;
                        }

                        windowParams.y = y - touchOffsetY + rawYOffset;
                        windowManager.updateViewLayout(dragView, windowParams);
                        // Hit-test all children, including the hidden dragged one
                        targetY = y - touchOffsetY - 32;
                        Rect frame = hitRect;
                        newPos = AdapterView.INVALID_POSITION;
                        // Children are scanned from the bottom and only x=0 is tested, so a row is
                        // hit only if it covers the list's left edge.
                        for (int i = getChildCount() - 1; i >= 0; i--) {
                            getChildAt(i).getHitRect(frame);
                            if (frame.contains(0, targetY)) {
                                newPos = getFirstVisiblePosition() + i;
                                break;
                            }
                        }
                        break;
                    // Any other action during a drag is consumed without effect.
                    default:
                        return true;
                }
            } else {
                // Without an active overlay, touches behave as in a plain ListView.
                return super.onTouchEvent(ev);
            }
        } else {
            return super.onTouchEvent(ev);
        }

        // A miss above the first row targets position 0, and any other miss keeps the drop
        // unchanged. Hits at or before the dragged row move one down: with dragPosition 2, a probe
        // in row 0 gives 1, while one in row 4 stays 4.
        if (newPos == AdapterView.INVALID_POSITION) {
            if (targetY < 0) {
                newPos = 0;
            }
        } else if (newPos <= dragPosition) {
            ++newPos;
        }

        if (newPos != AdapterView.INVALID_POSITION) {
            // action 0 is ACTION_DOWN, so the first event always reports and lays out; later
            // events do so only when the target changes.
            if (action == 0 || newPos != this.dropPosition) {
                if (dragListener != null) {
                    // The listener gets the previous and the new drop position, so it can follow
                    // the move step by step.
                    dragListener.onItemMoved(dropPosition, newPos);
                }

                dropPosition = newPos;
                mLowerBound = newPos - getFirstVisiblePosition();
                if (dropPosition > dragPosition) {
                    ++mLowerBound;
                }

                // Null if the dragged row has scrolled out of view, in which case no child matches
                // and none is collapsed.
                View last = getChildAt(dragPosition - getFirstVisiblePosition());

                int scrollPos;
                int mScrollY;
                // Visits each child index once: scrollPos holds the current index and mScrollY the
                // next one.
                for (mScrollY = 0; (scrollPos = mScrollY++) < getChildCount(); mScrollY = scrollPos) {
                    View child = getChildAt(scrollPos);
                    if (child == null) {
                        break;
                    }

                    int newHeight = itemHeight;
                    if (child.equals(last)) {
                        // The dragged row shrinks to 1 px once the target differs from its own
                        // position and keeps itemHeight while over its start. It is always
                        // invisible, so only the overlay shows it.
                        if (dropPosition != dragPosition) {
                            newHeight = 1;
                        }

                        ViewGroup.LayoutParams lp = child.getLayoutParams();
                        lp.height = newHeight;
                        child.setLayoutParams(lp);
                        child.setVisibility(View.INVISIBLE);
                    } else if (scrollPos == mLowerBound && mLowerBound < getCount()) {
                    }

                    ++scrollPos;
                }
            }

            // Once the finger leaves the starting no-scroll zone, the bounds widen back to the
            // thirds. For example, with listHeight 900, an upper bound of 184 becomes 300 when y
            // reaches 300.
            if (y >= listHeight / 3) {
                scrollUpperBound = listHeight / 3;
            }

            if (y <= listHeight * 2 / 3) {
                scrollLowerBound = listHeight * 2 / 3;
            }

            int newScroll = 0;
            if (y > scrollLowerBound) {
                // Speed steps with distance: with listHeight 900 and a lower bound of 600, y=700
                // scrolls 4 px per event and y=800, past (600+900)/2 = 750, scrolls 16. The top
                // side mirrors this using half the upper bound.
                newScroll = y > (scrollLowerBound + listHeight) / 2 ? 16 : 4;
            } else if (y < scrollUpperBound) {
                newScroll = y < scrollUpperBound / 2 ? -16 : -4;
            }

            if (newScroll != 0) {
                // Scrolling repositions the row at mid-height; if that point hits no row, a point
                // dividerHeight+64 px lower is tried.
                newPos = pointToPosition(0, listHeight / 2);
                if (newPos == AdapterView.INVALID_POSITION) {
                    newPos = pointToPosition(0, listHeight / 2 + getDividerHeight() + 64);
                }

                View v = getChildAt(newPos - getFirstVisiblePosition());
                if (v != null) {
                    // A positive newScroll moves that row up, which brings later items into view.
                    setSelectionFromTop(newPos, v.getTop() - newScroll);
                }
            }
        }

        // Every drag event ends up consumed.
        return true;

    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setDragListener(OnItemDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDropListener(OnItemDropListener dropListener) {
        this.dropListener = dropListener;
    }

    /**
     * In removeMode 0, the fling detector is created on the first intercepted touch after a remove
     * listener is set.
     */
    public void setRemoveListener(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
