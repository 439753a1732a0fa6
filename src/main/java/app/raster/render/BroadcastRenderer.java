/*
 * Draws the programme grid: for each visible channel row it lays out every broadcast of the day or
 * days that the scrolled time window covers, paints the cell background through the current
 * CellRenderer, then adds a bookmark or reminder icon, wrapped title text and a focus highlight.
 * update copies scale and geometry from RenderInfo, and draw depends on those values. A single
 * mutable BroadcastLayout is overwritten for each broadcast and handed to the cell renderer. Days
 * missing from the model's cache trigger a throttled day-request event, and getBroadcastAt maps a
 * touch point back to a broadcast.
 */
package app.raster.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import app.core.Log;
import app.broadcast.FavoriteBroadcastManager;
import app.util.Analytics;
import app.util.TypefaceLoader;
import app.time.TimeFormatter;
import raster.view.RasterView;
import raster.view.RenderInfo;
import raster.view.DaySelectedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BroadcastRenderer extends RasterLayer {
    public final int channelBarWidth;
    public final int maxLines;
    public final int paddingX;
    public final int paddingY;
    public final int topOffset;
    public final float rowHeight;
    public final float textSize;
    public final Paint activeTextPaint;
    public final Paint textPaint;
    public List<Channel> channels;
    public long endTime;
    public long startTime;
    public Drawable focusBackground;
    public Drawable reminderIcon;
    public Drawable bookmarkIcon;
    public long millisPerPixel;
    public final BroadcastLayout layout;
    public int visibleRowCount;

    public BroadcastRenderer(RasterView host) {
        super(host, true);

        CellRenderer cellRenderer = renderInfo.layout;
        // Value taken from getExtraWidth is used as extra horizontal inset around the icon (0 for
        // BroadcastPainter).
        topOffset = cellRenderer.getExtraWidth();
        startTime = renderInfo.scrollTime;
        endTime = renderInfo.endTime;

        float multiplier = renderInfo.settings.getRasterSizeFactor();
        textSize = resources.getDimension(R.dimen.raster_broadcast_text) * multiplier;
        rowHeight = resources.getDimension(R.dimen.raster_broadcast_textRowHeight) * multiplier;
        paddingX = cellRenderer.getPaddingX();
        paddingY = cellRenderer.getPaddingY();
        // Number of title lines that fit inside the vertical padding, e.g. (100 - 2*8) / 25 =
        // 3.36, truncated to 3.
        maxLines = (int) ((renderInfo.rowHeight - 2 * paddingY) / rowHeight);
        channelBarWidth = renderInfo.nowEnabled ? 0 : renderInfo.channelColumnWidth;
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // Font preference 1 selects the preloaded condensed typeface and fails fast if the loader
        // was never initialised; 3 selects sans-serif-light; any other value keeps the default
        // typeface.
        int fontType = renderInfo.settings.preferences.getInt("RASTER_FONT", 1);

        if (fontType == 1) {
            if (TypefaceLoader.instance == null) throw new RuntimeException("Uninitialized");

            textPaint.setTypeface(TypefaceLoader.instance.condensedTypeface);
        } else if (fontType == 3) {
            textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }

        // The copy is taken before either colour is set, so both paints share typeface, size and
        // alignment but get different colours.
        activeTextPaint = new Paint(textPaint);
        textPaint.setColor(cellRenderer.getTextColor());
        activeTextPaint.setColor(resources.getColor(R.color.raster_broadcastActiveText));
        reminderIcon = resources.getDrawable(R.drawable.ic_menu_erinnerung_on);
        bookmarkIcon = resources.getDrawable(R.drawable.ic_menu_merken_on);
        focusBackground = resources.getDrawable(R.drawable.bg_focused);
        layout = new BroadcastLayout(renderInfo);
    }

    @Override
    public void draw(Canvas canvas) {
        startTime = renderInfo.scrollTime;
        endTime = renderInfo.endTime;

        List<Channel> channels = this.channels = rasterModel.channels;
        if (channels != null) {
            int offset = renderInfo.scrollPositionY;
            // Integer division truncates toward zero, so a partly scrolled-off top row still
            // counts. For example, header 40, offset -150 and row height 100 give -(-190/100) = 1.
            // A positive result beyond the header yields a negative row, which is reported rather
            // than drawn.
            int firstRow = -((offset - renderInfo.headerHeight) / renderInfo.rowHeight);

            if (firstRow < 0) {
                String message = "Illegal position: " + offset;
                Log.warn(message);
                Analytics.recordError(new Exception(message));
            } else {
                // visibleRowCount includes two spare rows, so partly visible rows at both edges
                // are covered.
                int lastRow = Math.min(firstRow + visibleRowCount, channels.size());
                int firstDay = TimeFormatter.getDateInt(startTime);

                int lastDay = TimeFormatter.getDateInt(endTime);
                for(int row = firstRow; row < lastRow; ++row) {
                    Channel channel = channels.get(row);

                    drawBroadcasts(canvas, channel, firstDay, row);
                    // When the visible window crosses midnight, the second day's cached list is
                    // also drawn for the same row.
                    if(firstDay != lastDay) drawBroadcasts(canvas, channel, lastDay, row);
                }
            }
        }
    }

    @Override
    public void update() {
        this.startX = renderInfo.nowEnabled ? 0 : renderInfo.channelColumnWidth;
        this.top = renderInfo.headerHeight;
        this.width = renderInfo.getRasterWidth();
        this.bottom = renderInfo.viewHeight - renderInfo.headerHeight;
        millisPerPixel = renderInfo.timeScale;
        endTime = renderInfo.endTime;
        // Two extra rows cover the partial rows at the top and bottom, e.g. height 1000 and row
        // height 100 give 12.
        visibleRowCount = host.getHeight() / renderInfo.rowHeight + 2;
    }

    /**
     * Draws one channel row for one day, or requests that day's data when it is not yet in the
     * cache. draw relies on millisPerPixel having been set by update, because a zero value would
     * make the long divisions below throw.
     */
    public final void drawBroadcasts(Canvas canvas, Channel channel, int day, int rowIndex) {
        int rh = renderInfo.rowHeight;
        int offset = renderInfo.scrollPositionY;
        int ofsetTop = renderInfo.headerHeight;
        int cellTop = rowIndex * rh;

        // Skips rows that lie entirely above the header after scrolling.
        if (cellTop + rh + offset < ofsetTop) return;

        cellTop += offset;
        // Since bottom is viewHeight minus headerHeight, this test keeps rows whose top is above
        // the bottom of the view.
        if (cellTop < bottom + ofsetTop) {
            ArrayList<List<Broadcast>> days = new ArrayList<>();

            List<Broadcast> broadcasts = rasterModel.broadcastCache.get(rasterModel.getCacheKey(channel.getIdAsInt(), day));
            if (broadcasts != null) {
                days.add(broadcasts);
                // Broadcasts of the previous day may still run into this day
                int prevDay = TimeFormatter.getDateInt(TimeFormatter.dateIntToMillis(day) - 86400000L);
                broadcasts = rasterModel.broadcastCache.get(rasterModel.getCacheKey(channel.getIdAsInt(), prevDay));

                if (broadcasts != null) {
                    days.add(broadcasts);
                }

                canvas.save();
                canvas.translate(0.0F, cellTop);

                for (List<Broadcast> dayBroadcasts : days) {
                    // Without the now mode, the channel column covers the left part of the grid,
                    // so broadcasts ending under it are skipped.
                    long screenStartTime = renderInfo.nowEnabled ? renderInfo.scrollTime : renderInfo.scrollTime + renderInfo.scaledChannelWidth;

                    for (Broadcast broadcast : dayBroadcasts) {
                        // The early break assumes each day's list is ordered by begin time;
                        // everything after the first broadcast at or past the window end is
                        // ignored.
                        if (broadcast.getBegin() >= endTime) break;

                        if (broadcast.getEnd() > screenStartTime) {
                            BroadcastLayout cell = layout;
                            cell.broadcast = broadcast;
                            cell.row = rowIndex;
                            long startTime = broadcast.getBegin();
                            long endTime = broadcast.getEnd();
                            cell.broadcastId = broadcast.getId();
                            boolean isOdd = rowIndex % 2 != 0;
                            // Example: at 6000 ms per pixel, a broadcast starting 30 minutes after
                            // the window start gets startX 300. One lasting 60 minutes gets width
                            // 600 + 1 = 601.
                            cell.startX = (int)((startTime - this.startTime) / this.millisPerPixel);
                            cell.width = (int)((endTime - startTime) / this.millisPerPixel) + 1;
                            boolean visible;
                            if (cell.width < 0) {
                                // The flag lives on the one shared layout object, so only the
                                // first invalid broadcast is ever reported.
                                if(!cell.illegalLogged) {
                                    String message = "" + cell.broadcastId + ", " + startTime + "-" + endTime;
                                    Log.warn("Illegal broadcast times: " + message);
                                    Analytics.trackEvent("monitoring", "illegal-broadcast-times", message, null);
                                    cell.illegalLogged = true;
                                }
                                visible = false;
                            } else {
                                cell.isActive = cell.broadcastId == this.rasterModel.selectedId;
                                cell.endX = cell.startX + cell.width;
                                cell.cellBottom = cell.cellHeight = this.renderInfo.rowHeight;
                                visible = true;
                            }

                            if (visible) {
                                // The cell renderer paints the background first, so the icon, text
                                // and focus drawable drawn afterwards appear on top.
                                this.renderInfo.layout.draw(canvas, cell);
                                String text = broadcast.getTitle();

                                // 1 = no icon, 2 = bookmarked, 3 = bookmarked with reminder
                                long broadcastId = cell.broadcastId;
                                FavoriteBroadcastManager favorites = FavoriteBroadcastManager.getInstance();
                                int iconState;
                                if (favorites.markedIds.containsKey(broadcastId)) {
                                    iconState = favorites.hasAlarm(broadcastId) ? 3 : 2;
                                } else {
                                    iconState = 1;
                                }

                                int slashWidth;
                                if (iconState != 1) {
                                    float iconSize = textSize;
                                    int iconMargin = paddingX + topOffset;
                                    int cellWidth = cell.endX - cell.startX;
                                    // Shrink the icon when the cell is too narrow for it
                                    if (cellWidth + 1 < iconMargin * 2 + iconSize) {
                                        cellWidth -= 2;
                                        iconSize = Math.min(iconSize, cellWidth);
                                        iconMargin = 1;
                                    }
                                    int iconRight = cell.endX - iconMargin;
                                    int iconBottom = cell.cellBottom - paddingY;
                                    Drawable icon = iconState == 3 ? reminderIcon : bookmarkIcon;
                                    icon.setBounds((int) (iconRight - iconSize), (int) (iconBottom - iconSize), iconRight, iconBottom);
                                    icon.draw(canvas);
                                    // Because topOffset is added back on the next line, iconSpace
                                    // becomes the rounded icon size plus its margin, e.g. 30 + 8 =
                                    // 38.
                                    slashWidth = (int) (iconSize + 0.5F) + iconMargin - topOffset;
                                } else {
                                    slashWidth = 0;
                                }
                                int iconSpace = slashWidth + topOffset;

                                int leftPadding = cell.startX;
                                int availableWidth = cell.width - 2 * paddingX;
                                Paint paint = cell.isActive ? activeTextPaint : textPaint;
                                float totalWidth = (float)availableWidth;
                                int breakCount;
                                // breakText returns how many characters fit in the width. When not
                                // even one fits, no text is drawn for the cell.
                                if ((breakCount = paint.breakText(text, true, totalWidth, null)) >= 1) {
                                    // For a cell that starts under the channel column, the text is
                                    // clipped to the cell and moved right to the column edge, so
                                    // the title stays readable. diff records how far it moved.
                                    // Because channelBarWidth is 0 in now mode, this never happens
                                    // there.
                                    boolean needsClipping = leftPadding < channelBarWidth;
                                    int diff = needsClipping ? channelBarWidth - leftPadding : 0;

                                    if (needsClipping) {
                                        canvas.save();
                                        canvas.clipRect(leftPadding, 0, cell.width + leftPadding - paddingX, renderInfo.rowHeight);
                                        leftPadding = channelBarWidth;
                                    }

                                    float left = (float)(leftPadding + paddingX);
                                    // ascent is negative, so subtracting it puts the top of the
                                    // first line's glyphs at paddingY.
                                    float top = (float)(paddingY) - paint.ascent();
                                    int length = text.length();
                                    // A title that fits on one line is drawn directly; otherwise
                                    // it is wrapped over at most maxLines lines.
                                    if (breakCount != length) {
                                        int start = 0;

                                        for(int i = 0; i < maxLines; ++i) {
                                            int end = start + breakCount;
                                            // The last allowed line does not look for a separator,
                                            // so its text is simply cut where the width runs out.
                                            if (end < length && i != maxLines - 1) {
                                                // Prefer wrapping right after a separator character
                                                while (--end > start) {
                                                    char ch = text.charAt(end);
                                                    if (ch == ' ' || ch == '-' || ch == ':' || ch == '&' || ch == '!' || ch == '?') {
                                                        // The break includes the separator itself. When no
                                                        // separator is found before start, the hard break
                                                        // from breakText is kept.
                                                        breakCount = end - start + 1;
                                                        break;
                                                    }
                                                }
                                            }

                                            end = start + breakCount;
                                            canvas.drawText(text, start, end, left, (float)i * rowHeight + top, paint);
                                            if (end >= length) {
                                                break;
                                            }

                                            // The last line must leave room for the icon
                                            if (i == maxLines - 2 && iconSpace != 0) {
                                                // Only the width for the final line is reduced,
                                                // which keeps its text clear of the icon drawn at
                                                // the bottom right.
                                                totalWidth -= (float)(iconSpace + diff);
                                            }

                                            start = end;
                                            breakCount = paint.breakText(text, end, length, true, totalWidth, null);
                                        }
                                    } else {
                                        canvas.drawText(text, left, top, paint);
                                    }

                                    if (needsClipping) {
                                        canvas.restore();
                                    }
                                }

                                Broadcast selected = this.rasterModel.selectedBroadcast;
                                if (selected != null && cell.broadcastId == selected.getId().longValue()) {
                                    // The focus drawable is drawn last, over the whole cell
                                    // height, so it overlays background and text.
                                    this.focusBackground.setBounds(cell.startX, 0, cell.endX, cell.cellBottom);
                                    this.focusBackground.draw(canvas);
                                }
                            }
                        }
                    }
                }

                canvas.restore();
            } else {
                boolean request = false;
                int requestedAt = rasterModel.requestedDays.get(day, -1);
                // Elapsed times are measured relative to lastRequestMillis and stored per day, so
                // a day is requested again only after more than 60 seconds have passed since its
                // stored time.
                int now = (int)(SystemClock.uptimeMillis() - rasterModel.lastRequestMillis);

                if (requestedAt == -1) {
                    Log.debug("Requesting missing broadcasts for day " + day);
                    request = true;
                } else {
                    int timeSinceIssuedRequest = now - requestedAt;
                    if (timeSinceIssuedRequest > 60000) {
                        Log.debug("Requesting missing broadcasts again for day " + day);
                        request = true;
                    }
                }

                if (request) {
                    // Posts on the default event bus; the subscriber that loads the day is
                    // expected to fill broadcastCache for a later draw.
                    EventBus.getDefault().post(new DaySelectedEvent(day));
                    rasterModel.requestedDays.put(day, now);
                }
            }
        }
    }

    /**
     * Maps a view point to a broadcast: y picks the channel row after undoing the scroll, and x
     * picks the time. For example, y 250, scroll -100 and row height 100 give row 3, and x 50 at
     * 6000 ms per pixel gives scrollTime + 300000. Points outside the channel rows return null.
     */
    public Broadcast getBroadcastAt(float x, float y) {
        List<Channel> channels = this.channels;
        if (channels == null) {
            Log.info("No channels available yet");
            return null;
        }

        y -= (float)renderInfo.scrollPositionY;
        int rh = renderInfo.rowHeight;
        if (!(y >= (float)(channels.size() * rh)) && !(y < 0.0F)) {
            Channel channel = channels.get(((int)y / rh));
            long timeAtPosition = (long)(x * (float)renderInfo.timeScale) + renderInfo.scrollTime;
            return rasterModel.findBroadcast(channel.getIdAsInt(), timeAtPosition);
        }

        return null;
    }

    /**
     * Describes the cell currently being drawn. One instance is reused for every broadcast, so a
     * CellRenderer must read it during draw and must not keep it.
     */
    public class BroadcastLayout {
        public final int rowHeight;
        public int startX;
        public int width;
        public int endX;
        public int cellBottom;
        public Broadcast broadcast;
        public long broadcastId;
        public int row;
        public boolean isActive;
        public int cellHeight;
        public boolean illegalLogged;

        public BroadcastLayout(RenderInfo renderInfo) {
            this.rowHeight = renderInfo.rowHeight;
        }
    }
}
