package app.gallery.tablet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastImage;

import app.core.Log;
import app.image.ImageLoader;
import app.image.ResourceCache;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter implements ResourceCache.ImageLoadCallback, ResourceCache.FailureCallback {
    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;

    public final List<BroadcastImage> images;
    /**
     * Pixel size appended to each URL as the loader key, e.g. 800 gives a key ending in "=s800".
     */
    public final int imageSize;

    /**
     * Pages currently attached to the pager; the loader callbacks search only these.
     */
    public final List<View> activeViews;
    /**
     * Detached pages kept for instantiateItem to reuse before inflating new ones.
     */
    public final List<View> recycledViews;

    /**
     * Holder for figuring out what bitmap to place where regardless of the state of the view.
     */
    public class PageViewHolder {
        /**
         * Loader key last assigned in instantiateItem; the callbacks compare against it, so a
         * reused page ignores results meant for its former image.
         */
        public String key;
        public ImageView imageView;
        public TextView detailsText;
        public TextView pageNumberText;
        public ProgressBar spinner;
    }

    /**
     * Page last reported as primary by the pager; it is only stored here.
     */
    public View currentView;

    public GalleryPagerAdapter(Context ctx, List<BroadcastImage> images) {
        Context context = ctx.getApplicationContext();
        this.images = images;
        this.inflater = LayoutInflater.from(App.getInstance().getThemeWrapper());

        imageLoader = new ImageLoader(this);
        imageLoader.failureCallback = this;
        imageLoader.cacheName = "GallerySmartphone";
        imageLoader.diskCache = App.getInstance().getFileCache();
        imageLoader.configureCapacity(context, 3, 8, 13);

        activeViews = new ArrayList<>();
        recycledViews = new ArrayList<>();
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.gallery_image_resolution);
    }

    /**
     * The view must already have its size, which is why showBitmap defers this until layout when
     * the width is 0. Example: a 500 by 500 bitmap in a 600 by 1000 view gives factors 1.2 and
     * 2.0, so 1.2 scales it to 600 by 600, leaving overflow 0 and 400; it is translated by (0,
     * 400) and sits at the bottom.
     */
    public static void fitBitmap(ImageView view, Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();

        // Fit the bitmap in the best possible way
        float horizontalScaleFactor = viewWidth / imageWidth;
        float verticalScaleFactor = viewHeight / imageHeight;
        float effectiveScaleFactor = Math.min(horizontalScaleFactor, verticalScaleFactor);
        float horizontalOverflow = viewWidth - (effectiveScaleFactor * imageWidth);
        float verticalOverflow = viewHeight - (effectiveScaleFactor * imageHeight);

        Matrix m = new Matrix();
        m.postScale(effectiveScaleFactor, effectiveScaleFactor); // Scale to fit
        // Half the overflow on each side centers the image
        horizontalOverflow = horizontalOverflow / 2;
        verticalOverflow = verticalOverflow / 2;
        // Centered horizontally; vertically the full overflow is applied, aligning the image to the bottom
        m.postTranslate(horizontalOverflow, verticalOverflow * 2);
        view.setImageBitmap(bitmap);
        // The matrix only takes effect if the ImageView's scale type is MATRIX.
        view.setImageMatrix(m);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Object key, Throwable t) {
        // The key is the string built in instantiateItem.
        String thumbnailUrl = (String) key;
        for (View view : activeViews) {
            PageViewHolder holder = (PageViewHolder) view.getTag();
            // Loading the image failed: drop its page unless it is the last one
            if (thumbnailUrl.equals(holder.key)) {
                if (images.size() > 1) {
                    Log.d("onWorkFailed(): Removed gallery page.");

                    // Strip the "=s<size>" suffix to get the image URL
                    String url = thumbnailUrl.substring(0, thumbnailUrl.length() - 2 - String.valueOf(imageSize).length());

                    for (BroadcastImage image : images) {
                        if (url.equals(image.getUrl())) {
                            // The break right after removing stops the for-each from continuing
                            // over the changed list.
                            images.remove(image);
                            // With POSITION_NONE the pager recreates all pages, so later images
                            // shift back one page and the page numbers are redrawn.
                            notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    Log.d("onWorkFailed(): Last one standing, not removing gallery page.");
                    // Keeping the only page avoids an empty pager; hiding the image and spinner
                    // leaves just the texts.
                    holder.imageView.setVisibility(View.GONE);
                    holder.spinner.setVisibility(View.GONE);
                }
                // Only the first active page with a matching key is handled.
                break;
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("destroyItem: " + position);
        View pageView = (View) object;
        container.removeView(pageView);
        // Once moved out of activeViews the page is no longer reached by the loader callbacks,
        // even though its holder key is still set.
        activeViews.remove(pageView);
        recycledViews.add(pageView);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("instantiateItem: " + position);
        View view = null;
        // The first recycled page is reused; its holder is already attached as tag.
        if (!recycledViews.isEmpty()) {
            view = recycledViews.get(0);
            recycledViews.remove(view);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.gallery_item, container, false);
            PageViewHolder holder = new PageViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.imageViewGalleryItem);
            holder.detailsText = (TextView) view.findViewById(R.id.textViewImageDetails);
            holder.pageNumberText = (TextView) view.findViewById(R.id.textViewCurrentImageNumber);
            holder.spinner = (ProgressBar) view.findViewById(R.id.spinning_wheel);
            view.setTag(holder);
        }

        BroadcastImage image = images.get(position);
        PageViewHolder holder = (PageViewHolder) view.getTag();
        // This key format is what onFailure relies on when it cuts the suffix back off.
        holder.key = image.getUrl() + "=s" + imageSize;
        // Example: position 1 of 5 images shows "2 / 5".
        holder.pageNumberText.setText((position + 1) + " / " + getCount());
        String caption = image.getCaption();
        // A null caption becomes empty so the span below starts at offset 0.
        if (caption == null) {
            caption = "";
        }
        SpannableStringBuilder imageText = new SpannableStringBuilder(caption);
        String copyright = image.getCopyright();
        if (copyright != null && copyright.length() > 0) {
            imageText.append("\n");
            imageText.append(copyright);
            imageText.setSpan(new AbsoluteSizeSpan(10, true), caption.length(), imageText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.detailsText.setText(imageText);
        // A null result means the bitmap is not available yet.
        Bitmap bitmap = imageLoader.get(holder.key);
        if (bitmap != null) {
            showBitmap(holder, bitmap);
        } else {
            // Clears a recycled view's previous bitmap. The image appears once onImageLoaded
            // receives a bitmap for this key.
            holder.imageView.setImageDrawable(null);
        }

        container.addView(view);
        activeViews.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself is the key object returned by instantiateItem.
        return view.equals(o);
    }

    @Override
    public void onImageLoaded(Object key, Object result) {
        String k = (String) key;
        Bitmap bitmap = (Bitmap) result;

        for (View view : activeViews) {
            PageViewHolder holder = (PageViewHolder) view.getTag();
            // The loop stops at the first page with the matching key.
            if (k.equals(holder.key)) {
                Log.d("onWorkCompleted(): Bitmap updated.");
                showBitmap(holder, bitmap);
                break;
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, final Object object) {
        if (object != currentView) {
            currentView = (View) object;
        }
    }

    public final void showBitmap(final PageViewHolder holder, final Bitmap bitmap) {
        // A width of 0 means the view is not laid out yet, so fitting waits for the next global
        // layout; the listener removes itself so it runs only once.
        if (holder.imageView.getWidth() == 0) {
            holder.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fitBitmap(holder.imageView, bitmap);
                    holder.spinner.setVisibility(View.GONE);
                    holder.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else {
            fitBitmap(holder.imageView, bitmap);
            holder.spinner.setVisibility(View.GONE);
        }
    }

    /** Fits the shown bitmaps again, e.g. after the space for the pager changed. */
    public final void fitImages() {
        // Only pages showing a BitmapDrawable are refitted; pages cleared to no drawable are
        // skipped.
        for (View view : activeViews) {
            ImageView imageView = ((PageViewHolder) view.getTag()).imageView;
            if (imageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                fitBitmap(imageView, ((android.graphics.drawable.BitmapDrawable) imageView.getDrawable()).getBitmap());
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and re-instantiate every page on notifyDataSetChanged, so
        // removed images disappear and page numbers stay correct.
        return POSITION_NONE;
    }
}
