/*
 * Renders the TV-guide grid of broadcasts, one row per channel, where each broadcast is a box
 * whose horizontal position and width come from its start and end times divided by milliseconds
 * per pixel. render picks the visible channel rows from the cached channel list and calls
 * drawChannelRow for the start day, and again for the end day when the visible window crosses into
 * the next day. drawChannelRow reads that day's and the previous day's broadcasts from the
 * broadcast cache and asks for missing days at most once a minute. For each broadcast that
 * overlaps the window it fills the single shared BroadcastDrawState, then draws the background,
 * the icon, the wrapped title and the focus highlight. getBroadcastAt maps a touch point back to a
 * broadcast; updateLayout refreshes bounds and scale, while render re-reads the time window and
 * channels on every pass.
 */
package de.greenrobot.tvguide.activity.raster.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import app.core.Log;
import app.common.main.activity.raster.RasterController;
import app.common.main.activity.raster.RasterState;
import app.common.main.activity.raster.RequestBroadcastsEvent;
import app.common.main.activity.raster.renderer.RasterRenderer;
import app.common.main.activity.raster.renderer.RasterTheme;
import app.common.main.mybroadcasts.MyBroadcasts;
import app.common.main.time.DayKeyUtil;
import app.common.main.util.FontProvider;
import app.common.main.util.Monitoring;

import java.util.ArrayList;
import java.util.List;

public class BroadcastRasterRenderer extends RasterRenderer {
    public final int horizontalPadding;
    public final int verticalPadding;

    public final Paint textPaint;
    public final Paint activeTextPaint;
    public final float textSize;
    public final float textRowHeight;
    /**
     * Number of whole text lines that fit in a row between the vertical paddings, e.g. row height
     * 100, padding 10 and text row height 25 give (100 - 20) / 25 = 3.2, truncated to 3.
     */
    public final int maxTextLines;
    public final int iconWidth;
    public Drawable alarmIcon;
    public Drawable markedIcon;
    public Drawable focusedBackground;
    /**
     * One instance reused for every broadcast drawn, so its fields only describe the broadcast
     * most recently passed to update.
     */
    public final BroadcastDrawState drawState;

    /**
     * X position where the channel bar ends (0 when it is hidden); titles of broadcasts that start
     * under the bar are shifted right of this point.
     */
    public final int leftOffset;
    public int visibleRowCount;
    public List<Channel> channels;
    public long startTime;
    public long endTime;
    /**
     * Set in updateLayout and used as a divisor in BroadcastDrawState.update, so updateLayout has
     * to run before the first render.
     */
    public long msPerPixel;

    public BroadcastRasterRenderer(RasterController controller) {
        super(controller, true);

        RasterTheme theme = state.theme;

        iconWidth = theme.getIconWidth();
        startTime = state.startTime;
        endTime = state.endTime;

        float buttonScale = state.config.getScale();
        textSize = resources.getDimension(R.dimen.raster_broadcast_text) * buttonScale;
        textRowHeight = resources.getDimension(R.dimen.raster_broadcast_textRowHeight) * buttonScale;
        horizontalPadding = theme.getHorizontalPadding();
        verticalPadding = theme.getVerticalPadding();
        maxTextLines = (int) ((state.rowHeight - 2 * verticalPadding) / textRowHeight);

        leftOffset = state.channelBarHidden ? 0 : state.channelBarWidth;

        // set up drawing and measuring
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        // Font preference: 1 uses the shared FontProvider typeface, which must be set up
        // beforehand or construction fails; 3 uses a light sans-serif; any other value keeps the
        // default typeface.
        int rasterFont = state.config.preferences.getInt("RASTER_FONT", 1);
        if (rasterFont == 1) {
            if (FontProvider.instance == null) {
                throw new RuntimeException("Uninitialized");
            }
            textPaint.setTypeface(FontProvider.instance.typeface);
        } else if (rasterFont == 3) textPaint.setTypeface(Typeface.create("sans-serif-light", 0));

        // Copied after size, alignment and typeface are set but before colors, so both paints
        // share the font and differ only in color.
        activeTextPaint = new Paint(textPaint);

        textPaint.setColor(theme.getTextColor());
        activeTextPaint.setColor(resources.getColor(R.color.raster_broadcastActiveText));

        alarmIcon = resources.getDrawable(R.drawable.ic_menu_erinnerung_on);
        markedIcon = resources.getDrawable(R.drawable.ic_menu_merken_on);
        focusedBackground = resources.getDrawable(R.drawable.bg_focused);

        drawState = new BroadcastDrawState(state);
    }

    @Override
    public void updateLayout() {
        boundsLeft = state.channelBarHidden ? 0 : state.channelBarWidth;
        boundsTop = state.headerHeight;
        boundsWidth = state.getWidth();
        boundsHeight = state.totalHeight - state.headerHeight;
        msPerPixel = state.msPerPixel;

        endTime = state.endTime;
        // Two extra rows cover the partly visible rows at the top and bottom, e.g. a 500 px view
        // with 100 px rows draws up to 7 rows.
        visibleRowCount = view.getHeight() / state.rowHeight + 2;
    }

    @Override
    public void render(Canvas canvas) {
        startTime = state.startTime;
        endTime = state.endTime;
        channels = broadcastCache.channels;

        // channels may not be loaded yet
        if (channels != null) {
            int top = state.rowsTop;
            // rowsTop moves up as the grid scrolls, so this is the scrolled distance: header 50
            // and rowsTop -250 give 300, which with 100 px rows makes row 3 the first visible one.
            int canvasY = -(top - state.headerHeight);
            int startIndex = canvasY / state.rowHeight;
            // A negative index means the rows start below the header; the position is logged and
            // reported and nothing is drawn for this frame.
            if (startIndex < 0) {
                String msg = "Illegal position: " + top;
                Log.error(msg);
                Monitoring.reportException(new Exception(msg));
                return;
            }
            int numChannels = channels.size();
            int maxIndex = Math.min(startIndex + visibleRowCount, numChannels);

            int startKey = DayKeyUtil.toDayKey(startTime);
            int endKey = DayKeyUtil.toDayKey(endTime);

            // Loop over all visible channels
            for (int index = startIndex; index < maxIndex; index++) {
                Channel channel = channels.get(index);
                drawChannelRow(canvas, channel, startKey, index);
                // When the window spans two day keys, each channel row is drawn once per day list.
                if (startKey != endKey) {
                    // draw next day in case time scrolled into next day
                    drawChannelRow(canvas, channel, endKey, index);
                }
            }
        }
    }

    public final void drawChannelRow(Canvas canvas, Channel channel, int dayKey, int row) {
        // Ignore rows that are not currently visible
        int rowHeight = state.rowHeight;
        int top = state.rowsTop;
        int canvasTop = state.headerHeight;
        int rowTop = rowHeight * row;
        int rowBottom = rowTop + rowHeight + top;
        // rowTop is relative to the first row; adding rowsTop gives the screen position, and rows
        // wholly above the header or below the bounds are skipped.
        if (rowBottom < canvasTop || rowTop + top >= canvasTop + boundsHeight) {
            return;
        }

        List<List<Broadcast>> broadcastsByDay = new ArrayList<List<Broadcast>>();

        // Get the channel's broadcasts for this day
        long dayListKey = broadcastCache.getKey(channel.getChannelId(), dayKey);
        List<Broadcast> broadcastsDay1 = broadcastCache.store.getBroadcasts(dayListKey);
        if (broadcastsDay1 != null) {
            broadcastsByDay.add(broadcastsDay1);
        } else {
            // Broadcasts not available at this point -> request broadcasts for this day,
            // again only after a minute has passed since the last request
            boolean request = false;
            int lastRequestTime = broadcastCache.requestTimes.get(dayKey, -1);
            // Times are kept as int milliseconds relative to the cache's baseTime so they fit the
            // requestTimes map.
            int now = (int) (SystemClock.uptimeMillis() - broadcastCache.baseTime);
            // The -1 default means this day has never been requested.
            if (lastRequestTime == -1) {
                Log.debug("Requesting missing broadcasts for day " + dayKey);
                request = true;
            } else if (now - lastRequestTime > 60000) {
                Log.debug("Requesting missing broadcasts again for day " + dayKey);
                request = true;
            }
            if (request) {
                l.b.d.c_2.c().a(new RequestBroadcastsEvent(dayKey));
                // Recording the time keeps later frames from repeating the request within 60000
                // ms.
                broadcastCache.requestTimes.put(dayKey, now);
            }
            // Nothing is drawn for this day until its list is loaded, including the previous day's
            // overlapping broadcasts.
            return;
        }

        // broadcasts of the previous day may reach into this day
        int previousDayKey = DayKeyUtil.toDayKey(DayKeyUtil.toMillis(dayKey) - 86400000L);
        long previousDayListKey = broadcastCache.getKey(channel.getChannelId(), previousDayKey);
        List<Broadcast> broadcastsDay2 = broadcastCache.store.getBroadcasts(previousDayListKey);
        if (broadcastsDay2 != null) {
            broadcastsByDay.add(broadcastsDay2);
        }

        // Move to the row, make sure we always do a restore
        canvas.save();
        canvas.translate(0, rowTop + top);

        // Loop over all day lists, whereas the most probable list should be in the first position
        for (List<Broadcast> broadcastList : broadcastsByDay) {
            // Loop over all visible slots of this channel
            long startPlusRaster = state.channelBarHidden ? state.startTime : (state.startTime + state.channelBarDuration);
            for (Broadcast broadcast : broadcastList) {
                // The break assumes each day list is sorted by start time; later entries would
                // also start after the window.
                if (broadcast.getStartTime().longValue() >= endTime) {
                    break;
                }
                if (broadcast.getEndTime().longValue() > startPlusRaster) {
                    // update returns false only for a negative width, and such broadcasts are not
                    // drawn.
                    boolean valid = drawState.update(broadcast, row);
                    if (valid) {
                        state.theme.drawBackground(canvas, drawState);
                        String title = broadcast.getTitle();
                        draw(canvas, title, drawState);
                        Broadcast focused = broadcastCache.focusedBroadcast;
                        // The focus drawable is drawn last so it lies over the background and the
                        // title.
                        if (focused != null && drawState.broadcastId == focused.getId().longValue()) {
                            // Focused event:
                            focusedBackground.setBounds(drawState.left, drawState.top, drawState.right, drawState.bottom);
                            focusedBackground.draw(canvas);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Draws the MyBroadcast icon and the title into the drawState rect.
     */
    private void draw(Canvas canvas, String title, BroadcastDrawState drawState) {
        int offset = 0;

        // Determine the MyBroadcastIcon to be painted.
        MyBroadcastIcon myBroadcastIcon = getMyBroadcastIcon(drawState.broadcastId);

        if (myBroadcastIcon != MyBroadcastIcon.NONE) {
            float textSize = this.textSize;
            int rightMargin = this.horizontalPadding + this.iconWidth;
            int width = drawState.right - drawState.left;
            // Example: width 40, padding 4, icon width 20 and text size 16 give a margin of 24; 41
            // is less than 48 + 16, so the icon shrinks to at most width - 2 (here still 16) and
            // sits 1 px from the right edge.
            if (width + 1 < 2 * rightMargin + textSize) {
                // Narrow broadcast: shrink the icon to fit and move it to the right edge
                width -= 2;
                textSize = Math.min(textSize, width);
                rightMargin = 1;
            }
            // The icon is a square of side textSize anchored at the box's bottom right, inside the
            // margins.
            int right_orig = drawState.right - rightMargin;
            int bottom = drawState.bottom - this.verticalPadding;
            int left = (int) (right_orig - textSize);
            int top = (int) (bottom - textSize);
            Drawable icon;
            if (myBroadcastIcon == MyBroadcastIcon.ALARM) {
                icon = this.alarmIcon;
            } else {
                icon = this.markedIcon;
            }
            icon.setBounds(left, top, right_orig, bottom);
            icon.draw(canvas);
            // Extra horizontal room the icon takes beyond iconWidth, e.g. text size 16, margin 24
            // and icon width 20 give 20, so totalIconWidth becomes 40.
            offset = (int) (textSize + 0.5f) + rightMargin - this.iconWidth;
        }
        int totalIconWidth = offset + iconWidth;

        int left = drawState.left;
        final Paint text;
        if (drawState.active) {
            text = this.activeTextPaint;
        } else {
            text = this.textPaint;
        }
        float textWidth = drawState.width - 2 * this.horizontalPadding;
        // breakText returns how many leading characters fit in textWidth, measured forwards.
        int breakIndex = text.breakText(title, true, textWidth, null);

        // there is no room for text
        if (breakIndex < 1) {
            return;
        }

        boolean isOverlappingFixedLeftBar = left < this.leftOffset;

        int clipOffset = isOverlappingFixedLeftBar ? this.leftOffset - left : 0;

        // The text is clipped to the box minus the right padding and moved to the bar's edge so it
        // stays readable beside the channel bar; clipOffset later narrows the last line by the
        // hidden part.
        if (isOverlappingFixedLeftBar) {
            canvas.save();
            canvas.clipRect(left, 0, drawState.width + left - this.horizontalPadding, state.rowHeight);
            left = this.leftOffset;
        }

        // paint text
        float textLeft1 = left + this.horizontalPadding;
        // ascent is negative, so this baseline puts the top of the first line at the vertical
        // padding.
        float y = this.verticalPadding - text.ascent();
        if (breakIndex == title.length()) { // one line
            canvas.drawText(title, textLeft1, y, text);
        } else {
            // split title into several lines
            int lastBreakIndex = 0;
            int line;
            // After each line breakText measures from lastBreakIndex, so breakIndex is a count
            // relative to the current line start.
            for (line = 0; line < this.maxTextLines; breakIndex = text.breakText(title, lastBreakIndex,
                            title.length(), true, textWidth, null), line++) {
                int newBreakIndex = lastBreakIndex + breakIndex;

                boolean lastAllowedLine = line == (this.maxTextLines - 1);

                // find a nice breaking point
                // nice = not in the middle of a word
                // either at the end of a word, or after a minus sign or punctuation
                if (newBreakIndex < title.length() && !lastAllowedLine) {
                    for (int i = newBreakIndex - 1; i > lastBreakIndex; i--) {
                        char ch = title.charAt(i);
                        if (ch == ' ' || ch == '-' || ch == ':' || ch == '&' || ch == '!' || ch == '?') {
                            breakIndex = i - lastBreakIndex + 1;
                            newBreakIndex = lastBreakIndex + breakIndex;
                            break;
                        }
                    }
                }

                canvas.drawText(title, lastBreakIndex, newBreakIndex, textLeft1, y + line * this.textRowHeight,
                        text);
                lastBreakIndex = newBreakIndex;

                // Leaves the loop once the whole title is drawn; otherwise it stops after
                // maxTextLines lines and the rest of the title is not shown.
                if (lastBreakIndex >= title.length()) { // was last line
                    break;
                }

                // keep the last line clear of the icon
                if (line == this.maxTextLines - 2 && totalIconWidth != 0) {
                    textWidth -= totalIconWidth + clipOffset;
                }
            }
        }

        if (isOverlappingFixedLeftBar) {
            canvas.restore();
        }
    }

    private MyBroadcastIcon getMyBroadcastIcon(long broadcastId) {
        MyBroadcastIcon myBroadcastIcon = MyBroadcastIcon.NONE;
        MyBroadcasts marks = MyBroadcasts.getInstance();
        // Only broadcasts listed in MyBroadcasts get an icon; an alarm takes precedence over a
        // plain mark.
        if (marks.entries.contains(broadcastId)) {
            if (marks.hasAlarm(broadcastId)) {
                myBroadcastIcon = MyBroadcastIcon.ALARM;
            } else {
                myBroadcastIcon = MyBroadcastIcon.MARKED;
            }
        }
        return myBroadcastIcon;
    }

    public Broadcast getBroadcastAt(float x, float y) {
        if (channels != null) {
            // y is shifted by rowsTop to a position inside the row area; points above the first or
            // below the last row yield null.
            float canvasY = y - state.rowsTop;
            int row = state.rowHeight;
            if (canvasY >= channels.size() * row || canvasY < 0) {
                return null;
            }
            int channelIdx = (int) (canvasY / row);
            int channelId = channels.get(channelIdx).getChannelId();
            // x is converted to a time through msPerPixel, and the cache finds the broadcast on
            // that channel covering that time.
            long time = state.startTime + (long) ((double) x * state.msPerPixel);
            return broadcastCache.findBroadcast(channelId, time);
        } else {
            Log.warn("No channels available yet");
            return null;
        }
    }

    public enum MyBroadcastIcon {
        NONE, MARKED, ALARM
    }

    /**
     * Mutable rectangle and flags describing one broadcast box in row-relative pixels, rewritten
     * by update before each draw.
     */
    public class BroadcastDrawState {
        public int left;
        public int top;
        public int width;
        public int right;
        public int fullHeight;
        public int bottom;
        public boolean active;
        public long broadcastId;
        public Broadcast broadcast;
        public int channelIndex;
        /**
         * Per instance, so a renderer logs and reports illegal times for only the first such
         * broadcast.
         */
        public boolean illegalTimesReported;
        public final int rowHeight;

        public BroadcastDrawState(RasterState state) {
            rowHeight = state.rowHeight;
        }

        /**
         * Fills the instance variables by given data.
         *
         * @param broadcast The Broadcast to represent
         * @param row The current drawing row used
         * @return True on success, false on error.
         */
        public boolean update(Broadcast broadcast, int row) {
            this.broadcast = broadcast;
            channelIndex = row;

            long startMillis = broadcast.getStartTime().longValue();
            long endMillis = broadcast.getEndTime().longValue();
            broadcastId = broadcast.getId();
            int column = row % 2;

            long msPerPixel = BroadcastRasterRenderer.this.msPerPixel;
            // Example: a broadcast 30 minutes after startTime with 6000 ms per pixel gives left
            // 1800000 / 6000 = 300; a 45 minute length gives width 2700000 / 6000 + 1 = 451.
            left = (int) ((startMillis - BroadcastRasterRenderer.this.startTime) / msPerPixel);
            top = 0;
            width = (int) ((endMillis - startMillis) / msPerPixel) + 1;

            // Strange times, reported only once:
            if (width < 0) {
                if (!illegalTimesReported) {
                    String times = broadcastId + ", " + startMillis + "-" + endMillis;
                    Log.error("Illegal broadcast times: " + times);
                    Monitoring.sendEvent("monitoring", "illegal-broadcast-times", times, null);
                    illegalTimesReported = true;
                }
                return false;
            }

            // Selects activeTextPaint in draw when this broadcast is the cache's active one.
            active = broadcastId == broadcastCache.activeBroadcastId;

            right = left + width;
            fullHeight = BroadcastRasterRenderer.this.state.rowHeight;
            bottom = fullHeight;
            return true;
        }
    }
}
