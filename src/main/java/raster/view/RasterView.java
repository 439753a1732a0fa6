/*
 * Draws a scrollable program grid, with one row per channel along a time axis, and handles touch
 * drags, flings, D-pad selection and size changes. All scroll state lives in the shared
 * RenderInfo: drags, fling steps and key-driven jumps all move it through scrollBy. onSizeChanged
 * derives the time scale from the view width and creates the layers on its first call, so
 * broadcastLayer and channelColumn stay null until then. onDraw advances any running fling before
 * painting each RasterLayer in list order. Taps and keys find broadcasts through the
 * BroadcastRenderer and the BroadcastRepository, and open them through the listener cast to
 * RasterFragment.
 */
package raster.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.raster.render.BroadcastRenderer;
import app.raster.render.ChannelBarRenderer;
import app.raster.render.FocusHintLayer;
import app.raster.render.NowLineLayer;
import app.raster.render.RasterLayer;
import app.raster.render.ShadowLayer;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity;
import de.greenrobot.tvguide.model.Broadcast;

import app.core.Log;

import app.util.Analytics;
import app.time.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is only built in code from an Activity, a listener and a repository, so the lint check
 * for the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class RasterView extends FrameLayout {

    /** Null if no fling is in progress */
    public Fling fling;

    /**
     * Copied from App.isTelevision. When true, taps in the channel column go to the broadcast
     * lookup instead of opening the channel list, and a FocusHintLayer is added.
     */
    public final boolean imagesEnabled;

    public final RasterListener listener;

    /**
     * Painted in insertion order by onDraw, so later layers cover earlier ones; filled once in
     * onSizeChanged.
     */
    public final List<RasterLayer> layers = new ArrayList<>();
    /**
     * Obtained once in the constructor and fed every touch event, so the velocity at ACTION_UP
     * covers the whole gesture.
     */
    public final VelocityTracker velocityTracker;
    /**
     * Null until the first onSizeChanged; used to map a tap in the channel column to a row.
     */
    public ChannelBarRenderer channelColumn;

    /**
     * Null until the first onSizeChanged; used to find the broadcast under a tap or at the view
     * centre.
     */
    public BroadcastRenderer broadcastLayer;

    public final BroadcastRepository rasterModel;

    /**
     * Ring buffer of per-frame draw durations in milliseconds; each time the index wraps, the
     * average of all 50 entries is logged.
     */
    public final int [] frameTimes = new int [50];
    public int frameTimeIndex;
    /**
     * scrollToBroadcast does nothing unless this is set through setTabletVersion.
     */
    public boolean tabletVersion = false;

    /**
     * Held in pixels per millisecond so it compares directly with the tracker velocity, which is
     * computed with a 1 ms unit.
     */
    public float minFlingVelocity;
    /**
     * Maximum finger travel in pixels for a release to still count as a tap.
     */
    public int touchSlop;

    public final RenderInfo renderInfo;
    /**
     * Deltas actually applied by the most recent ACTION_MOVE, after clamping.
     */
    public int lastScrollDeltaX;
    public int lastScrollDeltaY;
    /**
     * Position of the previous DOWN or MOVE event; each MOVE scrolls by the difference from it.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Position at ACTION_DOWN; ACTION_UP compares against it with touchSlop to tell a tap from a
     * drag.
     */
    public float downX;
    public float downY;

    /**
     * The initial time comes from the launching Intent, or from the current time if the extra is
     * absent. RenderInfo is built last and receives this view, whose resources it reads for its
     * sizes.
     */
    public RasterView(Activity activity, RasterListener listener, BroadcastRepository rasterModel) {
        super(activity);

        this.rasterModel = rasterModel;

        setBackgroundColor(resolveThemeColor(R.attr.color_raster_background));

        this.tabletVersion = false;
        final App app = (App)activity.getApplication();
        imagesEnabled = app.isTelevision;
        this.listener = listener;

        velocityTracker = VelocityTracker.obtain();
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // FrameLayout skips onDraw by default; without clearing this flag neither the layers nor
        // the fling steps would run.
        setWillNotDraw(false);

        // init velocities
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Converts the platform value from px/s to px/ms, matching computeCurrentVelocity(1) in
        // onTouchEvent.
        minFlingVelocity /= 1000f;
        touchSlop = configuration.getScaledTouchSlop();
        // --- end init velocities ---

        // start 90 minutes before the requested time
        long initialStartTime = activity.getIntent().getLongExtra("INTENT_EXTRA_INIT_TIME",System.currentTimeMillis()) - 5400000L;

        renderInfo = new RenderInfo(this,initialStartTime, imagesEnabled, app.getSettings());

        setFocusable(true);
    }

    /**
     * Velocities are in pixels per millisecond and already point in the scroll direction. Only one
     * axis is non-zero, because ACTION_UP zeroes the smaller component before creating a Fling.
     */
    public class Fling {
        // distance to travel over time.  Independent of fps.
        public float velocityX;
        public float velocityY;

        public final boolean horizontal;
        public final boolean forward;

        public long lastFrameTime;

        public Fling(float velocityX, float velocityY) {
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            // The fling counts as horizontal when velocityX is not effectively zero; otherwise
            // onDraw applies velocityY.
            horizontal = Math.abs(velocityX) >= 0.000001f;
            // Forward means a positive velocity: toward later times or further down the rows.
            // onDraw uses it to pick which boundary clamps each step.
            forward = velocityX >= 0.000001f || velocityY >= 0.000001f;
            // Start of the first frame interval; onDraw measures elapsed time from here and moves
            // it forward each frame.
            lastFrameTime = SystemClock.uptimeMillis();
        }
    }

    public final void cancelFling() {
        // Clearing the field is enough to stop the animation, since onDraw only steps and requests
        // another frame while fling is non-null.
        if (fling != null) {
            //stop the animation
            fling = null;
        }
    }

    /** Resolves a color attribute of the current theme. */
    public int resolveThemeColor(int resid) {
        // A single-attribute lookup; getColor falls back to 0 when the theme has no color for it.
        // The TypedArray is recycled after reading.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[] {resid});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /**
     * Moves the view just enough to bring the broadcast's cell into the visible area, checking
     * each axis separately and passing pixel deltas to RenderInfo.scrollBy.
     */
    public void scrollToBroadcast(final Broadcast broadcast){
        if(tabletVersion){ // scroll only if tablet version
            Display display =  ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int displayWidth = display.getWidth();
            int displayHeight = display.getHeight();
            // Orientation changes the right and bottom limits used below.
            boolean landscape = displayWidth > displayHeight;
            final int rowNumber = rasterModel.getChannelPosition(broadcast.getChannelId());
            if(rowNumber == -1){
                return; //channel not in the raster
            }
            boolean horizontalScroll = false;
            boolean verticalScroll = false;
            int dx = 0;
            int dy = 0;
            RenderInfo renderInfo = getRenderInfo();
            // Converts the gap between the broadcast begin and the left-edge time into pixels by
            // dividing by timeScale (ms per pixel). Example: a begin 30 minutes after the start
            // with timeScale 6000 gives 300 px.
            long broadcastScrollPosition = Math.round((float) (broadcast.getBegin() - renderInfo.getStartTime()) / renderInfo.getTimeScale());
            int broadcastEndScroll = Math.round((float) (broadcast.getEnd()- renderInfo.getStartTime()) / renderInfo.getTimeScale());

            // Top of the row in view coordinates: rows are laid out from yOffset downward,
            // rowHeight pixels apart.
            int broadcastTopScroll = (renderInfo.getRowHeight() * rowNumber)+ renderInfo.getYOffset();
            int broadcastBottomScroll = broadcastTopScroll + renderInfo.getRowHeight();

            //determine if overflowing to the left
            dx = (int) (broadcastScrollPosition - renderInfo.getChannelBarWidth());
            // A negative dx means the begin lies under the channel column, so the view scrolls
            // left by that amount. Otherwise the end is compared with the right limit, which in
            // landscape excludes a fixed fraction of the display width.
            if(dx >= 0){
                //determine if overflowing to the right
                dx = (int) (broadcastEndScroll - (landscape ? displayWidth - Math.round((displayWidth * 0.3828125f) + 0.5f) : displayWidth ));
                horizontalScroll = dx > 0;
            }else
                horizontalScroll = true;

            //determine if scrolling needed and amount for vertical scroll
            dy = broadcastTopScroll - renderInfo.getHeaderHeight();
            // A negative dy means the row top is hidden behind the time header, so the view
            // scrolls up by it (scrollBy subtracts dy from yOffset). Otherwise the row bottom is
            // compared with a bottom limit derived from the display height.
            if(dy >= 0){
                // The bottom limit subtracts margins from the display height that differ by
                // orientation.
                int scaledHeight = displayHeight;
                if (landscape) {
                    scaledHeight -= 50;
                } else {
                    scaledHeight -= 100;
                    scaledHeight -= Math.round(490f / (float) scaledHeight * (float) scaledHeight + 0.5f);
                }
                //determine if overflowing to the bottom
                dy = broadcastBottomScroll- scaledHeight;
                verticalScroll = dy > 0;
            }else
                verticalScroll = true;

            // A running fling would keep moving the view after this jump, so it is stopped first.
            if(verticalScroll || horizontalScroll){
                if(fling != null){
                    cancelFling();
                }
            }
            // Each axis is scrolled only if it overflowed; the delta scrolls exactly enough to
            // line the cell up with the edge it crossed.
            if(horizontalScroll)
                renderInfo.scrollBy(dx,0);
            if(verticalScroll)
                renderInfo.scrollBy(0,dy);

        }
    }


    public BroadcastRepository getRasterModel() {
        return rasterModel;
    }

    public RenderInfo getRenderInfo() {
        return renderInfo;
    }

    /**
     * Each frame advances the fling, then paints the layers, then records how long the painting
     * took.
     */
    @Override
    public void onDraw(Canvas canvas)  {
        if (fling != null) {
            // cancelFling inside this block nulls the field, so the rest of the step works on this
            // local reference.
            Fling fling = this.fling;
            // Simulate deceleration
            long now = SystemClock.uptimeMillis();
            // Elapsed time is capped at 100 ms, so a long pause between frames cannot cause a
            // large jump.
            long relativeMillis = Math.min(now - fling.lastFrameTime, 100L);
            fling.lastFrameTime = now;
            float dx = 0;
            if (fling.horizontal) {
                // Integrates the velocity one millisecond at a time with 0.6% decay per
                // millisecond. Example: 2 px/ms over 16 ms adds about 31 px and leaves the
                // velocity near 1.82 px/ms.
                for (int i = 0; i < relativeMillis; i++) {
                    dx += fling.velocityX;
                    fling.velocityX *= 0.994F;
                }
                // The distance is rounded to whole pixels; a zero result ends the fling below.
                int intdx = (int)(dx + 0.5f);
                if (fling.forward) {
                    // Limits the forward step to the pixels left before the right-edge time
                    // reaches the repository's latestTime.
                    intdx = Math.min((int) ((rasterModel.latestTime - renderInfo.getEndTime()) / renderInfo.getTimeScale()), intdx);
                } else {
                    // Backward steps are negative, so max bounds them by the gap back to
                    // earliestTime, less the channel column width. This lets the earliest time
                    // stop at the column's right edge.
                    intdx = Math.max((int) ((rasterModel.earliestTime - renderInfo.getStartTime()) / renderInfo.getTimeScale()) - renderInfo.getChannelBarWidth(), intdx);
                }
                // postInvalidate requests another frame, which continues the fling. A zero step,
                // from a decayed velocity or a reached boundary, ends it instead.
                if (intdx != 0) {
                    renderInfo.scrollBy(intdx, 0);
                    postInvalidate();
                }
                else
                    cancelFling();
            } else {
                for (int i = 0; i < relativeMillis; i++) {
                    dx += fling.velocityY;
                    fling.velocityY *= 0.994F;
                }
                int intdx = (int)(dx + 0.5f);
                if(fling.forward){
                    // Vertical flings reuse the drag helpers. Clamping with 0 keeps a bound of the
                    // wrong sign from reversing the direction of travel.
                    int offset = Math.max(0, getSpaceAvailableToScrollDown());
                    intdx = Math.min(offset,intdx);
                }
                else{
                    int offset = Math.min(0,getSpaceAvailableToScrollUp());
                    intdx = Math.max(offset, intdx);
                }
                if (intdx != 0) {
                    renderInfo.scrollBy(0, intdx);
                    postInvalidate();
                }else{
                    cancelFling();
                }

            }
        }

        long startTime = System.currentTimeMillis();

        // Non-overlay layers paint across the whole canvas; overlay layers are clipped to their
        // own rectangle.
        for (RasterLayer layer : layers) {
            if (!layer.overlay) {
                layer.draw(canvas);
            } else {
                // save/restore limits the clip to this layer, so later layers draw unclipped.
                canvas.save();
                canvas.clipRect(layer.startX, layer.top, layer.startX + layer.width, layer.top + layer.bottom);
                layer.draw(canvas);
                canvas.restore();
            }
        }
        int duration = (int)(System.currentTimeMillis() - startTime);
        frameTimes[frameTimeIndex] = duration;
        frameTimeIndex += 1;
        // Every 50 frames the buffer is full: the index wraps and the average duration is logged.
        if (frameTimeIndex == frameTimes.length) {
            frameTimeIndex = 0;
            long sum = 0;
            for (int frameTime : frameTimes) {
                sum += frameTime;
            }
            Log.debug("Avg. duration of the last " + frameTimes.length + " renderings: "
                    + (sum / frameTimes.length) + "ms");
        }
    }

    /**
     * Scrolls on MOVE and decides between a fling and a tap on UP. Any event not rejected at DOWN
     * returns true, so later MOVE and UP events of the gesture keep arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touches that begin on a screen edge are declined.
            if (event.getEdgeFlags() != 0) {
                return false;
            }
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float y = event.getY();
                final float x = event.getX();
                // Touching the grid stops a running fling.
                if (fling != null) {
                    // Stop the animation
                    cancelFling();
                }
                lastTouchY = y;
                lastTouchX = x;

                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float y = event.getY();
                final float x = event.getX();
                // A positive delta means the finger moved left or up, which scrolls toward later
                // times or lower rows.
                int deltaX = (int)(lastTouchX - x);
                int deltaY = (int)(lastTouchY - y);
                lastTouchX = x;
                lastTouchY = y;
                // leftSpace is negative while earlier data exists. Example: earliestTime 60
                // minutes before the start at 6000 ms/px gives -600 px, less a 100 px column gives
                // -700, so a -50 px move passes unchanged.
                if (deltaX < 0) { // left
                    int leftSpace = (int)((rasterModel.earliestTime - renderInfo.getStartTime()) /
                            renderInfo.getTimeScale()) - renderInfo.getChannelBarWidth();
                    if (leftSpace < 0) {
                        deltaX = Math.max(leftSpace, deltaX);
                    } else {
                        deltaX = 0;
                    }
                } else if (deltaX > 0) { // right
                    // Positive while the right-edge time is still before latestTime; the move is
                    // capped at that many pixels.
                    int rightSpace = (int)((rasterModel.latestTime - renderInfo.getEndTime()) / renderInfo.getTimeScale());
                    if (rightSpace > 0) {
                        deltaX = Math.min(rightSpace, deltaX);
                    } else {
                        deltaX = 0;
                    }
                }
                // Vertical dragging is allowed only when the rows are taller than the area below
                // the header; otherwise deltaY is dropped.
                if (renderInfo.getContentHeight() > renderInfo.getViewHeight() - renderInfo.getHeaderHeight()) {
                    if (deltaY < 0) { // up
                        int availableSpace = getSpaceAvailableToScrollUp();
                        if (availableSpace < 0) {
                            deltaY = Math.max(availableSpace, deltaY);
                        } else {
                            deltaY = 0;
                        }
                    } else if (deltaY > 0) { // down
                        int availableSpace = getSpaceAvailableToScrollDown();
                        if (availableSpace > 0) {
                            deltaY = Math.min(availableSpace, deltaY);
                        } else {
                            deltaY = 0;
                        }
                    }
                } else {
                    deltaY = 0;
                }
                // Nothing is scrolled or redrawn when both deltas were clamped to zero.
                if (deltaX != 0 || deltaY != 0) {
                    renderInfo.scrollBy(deltaX, deltaY);
                    invalidate();
                }
                lastScrollDeltaX = deltaX;
                lastScrollDeltaY = deltaY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                final float y = event.getY();
                final float x = event.getX();
                // Time from finger down to finger up, in milliseconds.
                final long time = event.getEventTime() - event.getDownTime();
                // A release counts as a drag if the touch lasted over 300 ms or moved beyond
                // touchSlop on either axis; only a drag may start a fling. Anything else is a tap.
                if (time > 300L
                        || Math.abs(y - downY) > touchSlop
                        || Math.abs(x - downX) > touchSlop) {
                    // Fling the raster
                    velocityTracker.computeCurrentVelocity(1); // 1ms
                    // Velocities are in px/ms because of the 1 ms unit passed just above.
                    float velocityX = velocityTracker.getXVelocity();
                    float velocityY = velocityTracker.getYVelocity();

                    // Only the dominant axis is kept, so a fling moves either horizontally or
                    // vertically.
                    if (Math.abs(velocityX) >= Math.abs(velocityY)) {
                        velocityY = 0;
                    } else {
                        velocityX = 0;
                    }
                    // Both velocities are negated, because a finger moving left scrolls toward
                    // later times.
                    if (Math.abs(velocityX) + Math.abs(velocityY) > minFlingVelocity) {
                        fling = new Fling(-velocityX, -velocityY);
                        invalidate();
                    }

                    velocityTracker.clear();
                } else if (y > renderInfo.getHeaderHeight()) {
                    // a single tap on the broadcast or the left channel list
                    if (imagesEnabled || x > renderInfo.getChannelBarWidth()) {
                        // In television mode, or right of the channel column, the tap is resolved
                        // to the broadcast cell under it.
                        Broadcast b = broadcastLayer.getBroadcastAt(x, y);
                        if (b != null) {
                            ((RasterFragment) listener).openBroadcast(b);
                        }
                    } else {
                        // Otherwise the tap is in the channel column, and the row is derived from
                        // y relative to the column's scroll offset.
                        int channelPosition;
                        final int nChannels = rasterModel.channels.size();
                        {
                            float realY = y;
                            realY -=  channelColumn.renderInfo.getYOffset();

                            Log.debug("Y= "+y +", renderInfo.getScrollPositionY()= "+channelColumn.renderInfo.getYOffset() +", realY= " + realY +
                            ", renderInfo.getViewHeight()= " + channelColumn.renderInfo.getContentHeight() );
                            // Taps above the first row or below the last one map to -1 and do
                            // nothing.
                            if (realY > channelColumn.renderInfo.getContentHeight() || realY < 0) {
                                channelPosition = -1;
                            } else {
                                final int broadcastHeight = channelColumn.rowHeight;
                                // A row height of zero or less gives no usable row, so the value
                                // is reported and the tap ignored.
                                if (broadcastHeight <= 0) {
                                    Analytics.trackMonitoring("broadcastHeight", (long) broadcastHeight);
                                    channelPosition = -1;
                                } else {
                                    // Example: realY 250 with rows 100 px high selects row 2.
                                    channelPosition = (int) (realY / broadcastHeight);
                                    // A row beyond the channel list is logged and recorded as an
                                    // error instead of being indexed.
                                    if (channelPosition > nChannels - 1) {
                                        RuntimeException exception = new RuntimeException("Invalid channelPosition computed: channelPosition=" + channelPosition + " broadcastHeight=" + channelColumn.rowHeight + ", nChannels=" + nChannels + ", y=" + realY);
                                        Log.error("Ups", exception);
                                        Analytics.recordError(exception);
                                        channelPosition = -1;
                                    }
                                }
                            }
                            if (channelPosition != -1) {
                                // Opens the per-channel list at the grid's current left-edge time.
                                final int channelId = rasterModel.channels.get(channelPosition).getIdAsInt();
                                final long startTime = renderInfo.getStartTime();
                                Fragment fragment = (RasterFragment) listener;
                                Intent intent = new Intent(fragment.getActivity(), BroadcastsByChannelListActivity.class);
                                intent.putExtra("EXTRA_CHANNEL_ID", channelId);
                                intent.putExtra("EXTRA_START_TIME", startTime);
                                fragment.getActivity().startActivity(intent);
                            }
                        }
                    }
                }
                break;
            }
        }

        return true;
    }

    /**
     * Zero when the first row sits at the header bottom; negative by the number of pixels the rows
     * have scrolled up. Drags and flings clamp upward steps to it.
     */
    private int getSpaceAvailableToScrollUp() {
        return renderInfo.getYOffset() - renderInfo.getHeaderHeight();
    }


    /**
     * Positive while rows still extend below the bottom edge. Example: content 2000 px, view 800
     * px, yOffset 100 gives 1300 px left to scroll.
     */
    private int getSpaceAvailableToScrollDown() {
        return (renderInfo.getContentHeight() - renderInfo.getViewHeight() + renderInfo.getYOffset());
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // With a loaded cache and the view selected, keys move or use the selected broadcast.
        // Otherwise only Enter is handled, and it enters selection mode.
        boolean currentBroadcastActive = rasterModel.broadcastCache.size() > 0 && isSelected();
        if (currentBroadcastActive) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    Broadcast oldSelection = rasterModel.selectedBroadcast;
                    if (oldSelection != null) {
                        long newStartTime = -1;
                        int newChannelId = -1;
                        int nChannels = rasterModel.channels.size();
                        long now = System.currentTimeMillis();
                        long oldStartTime = oldSelection.getBegin();
                        int oldChannelId = oldSelection.getChannelId();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Up and down look for the neighbouring row at the midpoint of the
                                // current broadcast. A broadcast beginning exactly at the current
                                // time uses one minute past it instead.
                                if (oldStartTime == now) {
                                    newStartTime = now + DateUtils.MINUTE_IN_MILLIS;
                                } else {
                                    newStartTime = oldStartTime + (oldSelection.getEnd() - oldStartTime) / 2;
                                }
                                // Row above or below; a row outside the list leaves newChannelId
                                // at -1, and the key then changes nothing.
                                int newChannelRow = rasterModel.getChannelPosition(oldChannelId) + (keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1);
                                if (newChannelRow > -1 && newChannelRow < nChannels) {
                                    newChannelId = rasterModel.channels.get(newChannelRow).getIdAsInt();
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // A time one minute before the current begin, on the same channel.
                                newStartTime = oldStartTime - DateUtils.MINUTE_IN_MILLIS;
                                newChannelId = oldChannelId;
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // Equals the current end plus one minute, on the same channel.
                                newStartTime = oldStartTime + oldSelection.getEnd() - oldStartTime + DateUtils.MINUTE_IN_MILLIS;
                                newChannelId = oldChannelId;
                                break;
                            default:
                        }
                        // If the lookup returns null, the selection and the scroll position stay
                        // as they were.
                        if (newChannelId != -1) {
                            Broadcast newSelection = rasterModel.findBroadcast(newChannelId, newStartTime);
                            if (newSelection != null) {
                                rasterModel.selectedBroadcast = newSelection;
                                // Brings the new selection into view; this moves the view only in
                                // tablet mode.
                                scrollToBroadcast(newSelection);
                                invalidate();
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    Broadcast broadcast = rasterModel.selectedBroadcast;
                    if(broadcast != null)
                        ((RasterFragment) listener).openBroadcast(broadcast);
                    break;

                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Clears the selection and leaves selection mode; the key still counts as
                    // handled.
                    rasterModel.selectedBroadcast = null;
                    setSelected(false);
                    break;
                default:
                    return false;
            }
            return true;
        } else {
            boolean rasterModelValid = rasterModel.broadcastCache.size() > 0;
            if (rasterModelValid && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                setSelected(true);
                Broadcast selectedBroadcast = null;
                // Starts at the view centre and steps up one row at a time until a broadcast is
                // found or y reaches the top.
                int x = renderInfo.getViewWidth() / 2;
                int y = renderInfo.getViewHeight() / 2;
                while (y > 0 && selectedBroadcast == null) {
                    selectedBroadcast = broadcastLayer.getBroadcastAt(x, y);
                    y -= renderInfo.getRowHeight();
                }
                if (selectedBroadcast != null) {
                    rasterModel.selectedBroadcast = selectedBroadcast;
                }
                // Reports the key as handled even if no broadcast was found; the view stays
                // selected.
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size must be set first, because the scale below is derived from the view width.
        renderInfo.setViewWidth(w);
        renderInfo.setViewHeight(h);
        // Visible hours equal width divided by hourWidth. Example: 1200 px at 400 px per hour
        // shows 3 hours.
        long visibleDuration = (long) (((float)renderInfo.getViewWidth() / renderInfo.getHourWidth() * DateUtils.HOUR_IN_MILLIS) );
        renderInfo.setVisibleDuration(visibleDuration);
        long endTime = renderInfo.getStartTime() + renderInfo.visibleDuration;
        renderInfo.endTime = endTime;
        // This equals one hour divided by hourWidth: 9000 ms per pixel in the example. timeScale
        // is its rounded value, used by scrollBy and every time-to-pixel conversion.
        float millisPerPixel = (float)(renderInfo.getEndTime() - renderInfo.getStartTime()) / renderInfo.getViewWidth();
        renderInfo.setMillisPerPixel(millisPerPixel);
        renderInfo.setTimeScale((int) (millisPerPixel + 0.5f));
        // Width of the channel column expressed in milliseconds.
        renderInfo.setScaledChannelWidth((int) (millisPerPixel * renderInfo.getChannelBarWidth() + 0.5f));
        renderInfo.updateContentHeight();
        // When all rows fit below the header, the rows are pinned to the header bottom.
        if (!(renderInfo.getContentHeight() > renderInfo.getViewHeight() - renderInfo.getHeaderHeight())) {
            renderInfo.setYOffset(renderInfo.getHeaderHeight());
        }
        // Layers are created only once. Their order is the draw order: layout layer, broadcasts,
        // now line, channel column and shadow, then the focus hint in television mode.
        if (layers.isEmpty()) {
            // layer ordering:
            layers.add(renderInfo.layout.createLayer(this));
            broadcastLayer = new BroadcastRenderer(this);
            layers.add(broadcastLayer);
            layers.add(new NowLineLayer(this));
            channelColumn = new ChannelBarRenderer(this);
            layers.add(channelColumn);

            layers.add(new ShadowLayer(this));
            if (imagesEnabled) {
                layers.add(new FocusHintLayer(this));
            }
        }

        // Every layer, new or existing, recomputes its state for the new size.
        for (RasterLayer layer : layers) {
            layer.update();
        }
    }

    public void setTabletVersion(final boolean tabletVersion){
        this.tabletVersion = tabletVersion;
    }
}
