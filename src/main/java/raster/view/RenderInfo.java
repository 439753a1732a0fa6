/*
 * Holds the shared scale and scroll state of the grid: times at the left and right edges, the
 * vertical offset of the rows, pixel sizes scaled by the user's size factor, and the calendar day
 * that holds the left edge. RasterView sets the view size, timeScale and visible duration in
 * onSizeChanged, and then moves the state with scrollBy. When the left edge leaves the cached day,
 * updateDayRange recomputes it and posts a CalendarHolder on the default EventBus.
 */
package raster.view;

import android.content.res.Resources;
import android.text.format.DateUtils;

import app.broadcast.ChannelManager;
import app.raster.render.BroadcastCellRenderer;
import app.raster.render.BroadcastPainter;
import app.raster.render.CellRenderer;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.prefs.AppSettings;
import app.time.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Collection;

/** Maintain information for rendering the raster.
 * 
 * Mostly contains the parameters of the user's raster but some are configuration dependent
 * (imageMaxWidth, imageMaxHeight);
 *
 */
public class RenderInfo {	
    
	public final boolean nowEnabled;	
	
	/**
	 * Y position of the first row; starts at headerHeight and falls as the rows scroll up.
	 */
	public int scrollPositionY;
	public int contentHeight;
	public long scrollTime; // top left
	/**
	 * Kept in step with scrollTime by setStartTime and scrollBy.
	 */
	public long endTime; // right edge
	public long visibleDuration; // visible duration

	/**
	 * Chosen by raster style: style 1 gives a BroadcastPainter, any other a BroadcastCellRenderer.
	 * It also supplies the row and header heights.
	 */
	public final CellRenderer layout;
	public final int rowHeight;

	public int viewWidth;

	public int viewHeight;
	public final int headerHeight;
	public long timeScale;
	public float millisPerPixel;
	public final int hourWidth;
	public long scaledChannelWidth;	

	/**
	 * Created lazily, then reused and updated in place on each day change.
	 */
	public Calendar dayStart;
	public final int imageMaxWidth;
	public final int imageMaxHeight;
	public long dayStartMillis;
	public final AppSettings settings;

	public long dayEndMillis;
	public final int channelColumnWidth;/** Width of the left channel column. */


	public RenderInfo(RasterView rasterView, long startTime, boolean isTelevision, AppSettings settings) {
		this.settings = settings;

		final boolean isTextLayout = settings.getRasterStyle() == 1;
		layout = isTextLayout ? new BroadcastPainter(rasterView, settings) : new BroadcastCellRenderer(rasterView, settings);
		Resources res = rasterView.getResources();
		// The resource multiplier times the user's size factor scales the hour width and the
		// column and image sizes. Row and header heights come from the layout instead.
		float relativeMultiplier = res.getDimension(R.dimen.raster_multiplier) * settings.getRasterSizeFactor();
		this.rowHeight = layout.getRowHeight();
		hourWidth = (int) (res.getDimensionPixelSize(R.dimen.raster_hourWidth) * relativeMultiplier);
		headerHeight = layout.getTimeRowHeight();
		nowEnabled = isTelevision;
		this.channelColumnWidth = (int) (res.getDimensionPixelSize(R.dimen.raster_channelsColumn_width) * relativeMultiplier);		
		imageMaxWidth = (int)(res.getDimensionPixelSize(R.dimen.raster_channelsColumn_imageMaxWidth) * relativeMultiplier);
		imageMaxHeight = (int)(res.getDimensionPixelSize(R.dimen.raster_channelsColumn_imageMaxHeight) * relativeMultiplier);
		scrollPositionY = headerHeight;
		
		// visibleDuration is still 0 here, so endTime equals startTime until
		// RasterView.onSizeChanged sets it.
		setStartTime(startTime);
		layout.update(this);
	}

	public void updateContentHeight() {
		App app = App.getInstance();
		ChannelManager manager = app.getChannelManager();
		boolean channelListLoaded;
		// Reads the manager's channel collection under the manager's lock.
		synchronized (manager) {
			Collection<?> channelIds = manager.channels;
			channelListLoaded = channelIds != null && !channelIds.isEmpty();
		}
		if (channelListLoaded) {
			// Height equals rowHeight times the user's channel count; it stays 0 until channels
			// are loaded.
			contentHeight = rowHeight * manager.getUserChannelIds().size();
		} else {
			contentHeight = 0;
		}
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	/** The height of the time row at the top.*/
	public int getHeaderHeight() {
		return headerHeight;
	}

	/** The width of the raster without the left channel column. */
	public int getRasterWidth() {
		return viewWidth - channelColumnWidth;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getViewHeight() {
		return viewHeight;
	}

	void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	/** Milliseconds per pixel, rounded. */
	public long getTimeScale() {
		return timeScale;
	}

	public void setTimeScale(long timeScale) {
		this.timeScale = timeScale;
	}

	float getMillisPerPixel() {
		return millisPerPixel;
	}

	void setMillisPerPixel(float millisPerPixel) {
		this.millisPerPixel = millisPerPixel;
	}

	/** Number of pixels for one hour. */
	public int getHourWidth() {
		return hourWidth;
	}

	/** The width of the column with the channel names in pixels */
	public int getChannelBarWidth() {
		return channelColumnWidth;
	}

	long getScaledChannelWidth() {
		return scaledChannelWidth;
	}

	public void setScaledChannelWidth(long scaledChannelWidth) {
		this.scaledChannelWidth = scaledChannelWidth;
	}

	/** Epoch millis at the left edge of the view. */
	public long getStartTime() {
		return scrollTime;
	}

	public void setStartTime(long startTime) {
		this.scrollTime = startTime;
		this.endTime = startTime + visibleDuration;
		updateDayRange();
	}

	public long getEndTime(){
		return endTime;
	}

	/** Raster scroll position. */
    public int getYOffset() {
        return scrollPositionY;
    }

	public void setYOffset(final int offset){ this.scrollPositionY = offset; }

	void setVisibleDuration(final long visibleDuration){
		this.visibleDuration = visibleDuration;
	}

	Calendar getDayStart() {
		return dayStart;
	}
	
	public int getImageMaxWidth() {
		return imageMaxWidth;
	}
	
	public int getImageMaxHeight() {
		return imageMaxHeight;
	}
		
	public final void updateDayRange() {
		if (dayStart == null) {
			dayStart = TimeFormatter.newCalendar();
		}
		// A per-thread calendar, truncated to midnight, gives the start of the day holding the
		// left edge; the day ends 24 hours later.
		Calendar calendar = TimeFormatter.threadCalendar.get();
		calendar.setTimeInMillis(getStartTime());
		TimeFormatter.setTimeOfDay(calendar, 0);
		dayStart.setTimeInMillis(calendar.getTimeInMillis());
		dayStartMillis = dayStart.getTimeInMillis();
        dayEndMillis = dayStartMillis + DateUtils.DAY_IN_MILLIS;
        EventBus.getDefault().post(new CalendarHolder(dayStart));
	}

	public void scrollBy(int dx, int dy) {
		// Converts pixels to milliseconds. Example: dx 50 at 9000 ms/px moves both edges 450000 ms
		// later. dy is subtracted, so a positive dy moves the rows up.
		long delta = dx * timeScale;
    	scrollTime += delta;
    	endTime += delta;
    	scrollPositionY -= dy;

    	// The day range and its event are refreshed only when the left edge leaves the cached day.
    	if (scrollTime < dayStartMillis || scrollTime > dayEndMillis) {
    		updateDayRange();
    	}
	}	

}
