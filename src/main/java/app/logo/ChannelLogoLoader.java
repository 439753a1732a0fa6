package app.logo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import de.greenrobot.tvguide.App;

import app.core.Log;
import app.http.BytesRequest;
import app.image.ImageLoader;
import app.image.ResourceCache;
import app.util.Analytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides channel logos as Bitmaps. SVG logos are rendered to bitmaps,
 * other images are scaled down to the configured size.
 */
public class ChannelLogoLoader extends ImageLoader {
	/**
	 * Maps each URL to its last download time; checkReload reads and writes it under its own lock.
	 */
	public static final Map<String, Long> lastLoadTimes = new HashMap<String, Long>();
	/**
	 * Counts quick reloads across all loaders; once it passes 1000, every quick reload fails.
	 */
	public static volatile int reloadCount = 0;
	public int maxWidth;
	public int maxHeight;
	/**
	 * For debugging: record the stack traces for reloads and show it in the
	 * exception monitor.
	 */
	public static final Map<String, Throwable> loadErrors = new HashMap<String, Throwable>();

	public ChannelLogoLoader(ResourceCache.ImageLoadCallback<String, Bitmap> listener) {
		super(listener);
		// Failures go to the shared ObjectErrorHandler.
		this.failureCallback = ObjectErrorHandler.instance;
	}

	public static ChannelLogoLoader create(ResourceCache.ImageLoadCallback<String, Bitmap> listener) {
		return createWithSize(listener, 100);
	}

	public static ChannelLogoLoader createWithSize(ResourceCache.ImageLoadCallback<String, Bitmap> listener, int maxCapacity) {
		ChannelLogoLoader loader = new ChannelLogoLoader(listener);
		loader.cacheName = "ChannelLogos";
		loader.setMaxCapacity(maxCapacity);
		App app = App.getInstance();
		loader.diskCache = app.getFileCacheChannel();
		loader.listener = DefaultLogoSource.instance;
		return loader;
	}

	/**
	 * The size goes into the cache name, e.g. 48x32 gives "ChannelLogos48x32", so each size has
	 * its own name.
	 */
	public void setSize(int width, int height) {
		maxWidth = width;
		maxHeight = height;
		StringBuilder sb = new StringBuilder("ChannelLogos");
		sb.append(maxWidth);
		sb.append("x");
		sb.append(maxHeight);
		cacheName = sb.toString();
	}

	@Override
	public Bitmap getOrSchedule(String key, ResourceCache.BitmapTransformer<String, Bitmap> transformer) {
		String imageUrl = (String) key;
		// Remember where the load was requested from for reload diagnostics
		Throwable save = new Exception();
		synchronized (loadErrors) {
			loadErrors.put(imageUrl, save);
		}

		return (Bitmap) super.getOrSchedule(imageUrl, transformer);
	}

	/**
	 * Loads the image. SVG data goes through the disk cache if available.
	 * @throws IOException 
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public Bitmap load(String imageUrl) throws IOException {
		// Lower-casing also catches ".SVG"; every other URL takes ImageLoader's path.
		boolean isSvg = imageUrl.toLowerCase().endsWith(".svg");
		Bitmap bitmap;
		if (isSvg) {
			SVG svg;
			if (diskCache != null) {
				// Load the raw bytes first so they get stored in the disk cache
				byte[] bytes = diskCache.get(imageUrl);
				// checkReload runs only on a real download, so disk cache hits never count as
				// reloads.
				if (bytes == null) {
					bytes = new BytesRequest().load(imageUrl);
					// If this throws, the bytes are not written to the disk cache.
					checkReload(imageUrl);
					diskCache.put(imageUrl, bytes);
				}
				try {
					svg = SVG.getFromInputStream(new ByteArrayInputStream(bytes));
				} catch (SVGParseException e) {
					throw new IOException(e);
				}
			} else {
				checkReload(imageUrl);
				svg = (SVG) new SvgDecoder(this).load(imageUrl);

			}
			
			// Both throw IllegalArgumentException("SVG document is empty") without a root element.
			int width = (int)Math.ceil(svg.getDocumentWidth());
			
			int height = (int)Math.ceil(svg.getDocumentHeight());
			
			int targetMaxWidth = this.maxWidth;
			int targetMaxHeight = this.maxHeight;
			// SVGs are fitted to the maxima in either direction, so a small one is enlarged, and a
			// 0 maximum leaves that side free. Example: 200x100 with max 100x80 gives a width
			// ratio of 0.5 and a height ratio of 0.8; the smaller wins, giving 100x50.
			if (targetMaxWidth != 0 || targetMaxHeight != 0) {
				float ratio = 1;
				if (targetMaxWidth != 0) {
					ratio = targetMaxWidth / (float)width;
				}
				if (targetMaxHeight != 0 && (targetMaxWidth == 0 || ratio >= targetMaxHeight / (float)height)) {
					ratio = targetMaxHeight / (float)height;
				}
				
				// Adding .5f rounds to the nearest pixel instead of truncating.
				width = (int)(width * ratio + .5f);
				height = (int)(height * ratio + .5f);
			}

			Rect rect = new Rect( 0, 0, width, height );
			// createBitmap rejects a width or height of 0, which a very wide or tall logo can
			// round down to.
			bitmap = Bitmap.createBitmap( rect.right, rect.bottom, Bitmap.Config.ARGB_8888 );
			Canvas canvas = new Canvas( bitmap );

			// Sized from the SVG's absolute width and height at 96 dpi; a relative side is derived from the other
			// one and the viewbox, and without either the picture is 512x512.
			Picture picture = svg.renderToPicture();
			// drawPicture scales the picture to fill rect, so a picture with another aspect ratio
			// is stretched.
			canvas.drawPicture( picture, rect );
		} else {
			bitmap = super.load(imageUrl);
			int targetMaxWidth = this.maxWidth;
			int targetMaxHeight = this.maxHeight;
			if (targetMaxWidth != 0 || targetMaxHeight != 0) {
				// Bitmaps are only shrunk, never enlarged; a 0 maximum leaves that side free.
				Integer maxWidth = targetMaxWidth == 0 ? null : targetMaxWidth;
				Integer maxHeight = targetMaxHeight == 0 ? null : targetMaxHeight;
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int newWidth = 0;
				int newHeight = 0;
				if (maxWidth != null && width > maxWidth) {
					newWidth = maxWidth;
					// For example, 400x200 with maxWidth 100 gives 100x50; integer division
					// truncates.
					newHeight = maxWidth * height / width;
				}
				// The height check uses the original height. Example: 200x400 with max 100x100
				// becomes 100x200, then 50x100.
				if (maxHeight != null && height > maxHeight && (newHeight == 0 || maxHeight < newHeight)) {
					newHeight = maxHeight;
					newWidth = maxHeight * width / height;
				}
				// Integer division can give 0, e.g. a 1x100 bitmap with maxHeight 10 gives width
				// 0, and then nothing is scaled.
				if (newWidth > 0 && newHeight > 0) {
					try {
						bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
					} catch (OutOfMemoryError e) {
						Log.log(5, "Memory too low to scale bitmap, trying again after gc");
						System.gc();
						Log.log(3, "GC done");
						bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
					}
					Log.debug("Scaled down bitmap from " + width + "x" + height + " to " + newWidth + "x" + newHeight);
				} else {
					Log.debug("Bitmap " + width + "x" + height + " not scaled down");
				}
			}
		}
		return bitmap;
	}

	/**
	 * Records the load time and flags a load of the same URL within 10 seconds as a quick reload.
	 */
	public final void checkReload(String imageUrl) throws IOException {
		long time = System.currentTimeMillis();
		Long last;
		synchronized (lastLoadTimes) {
			last = lastLoadTimes.get(imageUrl);
			lastLoadTimes.put(imageUrl, time);
		}
		// Loading the same URL again within 10 seconds hints at a reload loop
		if (last != null && time - last < 10000l) {
			// Counts 1 to 99 go to analytics with the saved trace, 100 to 1000 are only logged,
			// and after that the load fails.
			if (++reloadCount > 1000) {
				throw new IOException("Suspicious reload detected");
			} else if (reloadCount < 100) {
				Throwable save;
				synchronized (loadErrors) {
					save = loadErrors.get(imageUrl);
				}
				String label = save != null ? Analytics.stackTraceToString(save, false) : "No info for ".concat(imageUrl);
				Analytics.trackEvent("monitoring", "Suspicious reload detected",
						label, (long) reloadCount);
				Log.warnError("Suspicious reload detected", save);
			} else  {
				Log.warn("Suspicious reload detected");
			}
		}
	}
}
