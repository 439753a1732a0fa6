package app.broadcast.alarm;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.Log;
import app.image.ResourceCache;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.BroadcastImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BroadcastImageUpdater implements Runnable {
    public final BroadcastDetailsView panel;

    public BroadcastImageUpdater(BroadcastDetailsView broadcastDetailsView) {
        this.panel = broadcastDetailsView;
    }

    @Override
    public final void run() {
        BroadcastDetailsView broadcastDetailsView = this.panel;
        Log.debug("updateBroadcastImageImpl: called.");
        if (broadcastDetailsView.rootContainer != null) {
            // A new URL is taken only when none is pending, and taking it removes that entry from
            // the list.
            if (broadcastDetailsView.pendingImageUrl == null && broadcastDetailsView.images != null && (!((Collection) broadcastDetailsView.images).isEmpty())) {
                List nextImages = broadcastDetailsView.images;
                broadcastDetailsView.pendingImageUrl = ((BroadcastImage) nextImages.remove(0)).getUrl();
            }
            if (!TextUtils.isEmpty(broadcastDetailsView.pendingImageUrl)) {
                ImageView imageView = broadcastDetailsView.imageView;
                // 0 and 8 are View.VISIBLE and View.GONE, so the image view replaces the
                // placeholder before any bitmap is known.
                imageView.setVisibility(0);
                View view = broadcastDetailsView.imagePlaceholder;
                view.setVisibility(8);
                // The request URL appends "=s" and the maximum size; for example, base "img" with
                // size 800 gives "img=s800". The fallback search below matches such suffixed URLs
                // by their base.
                String reqImageUrl = broadcastDetailsView.pendingImageUrl + "=s" + broadcastDetailsView.maxImageSize;
                ViewGroup viewGroup = broadcastDetailsView.rootContainer;
                int targetWidth = viewGroup.getWidth();
                ViewGroup viewGroup2 = broadcastDetailsView.rootContainer;
                int targetHeight = viewGroup2.getResources().getDimensionPixelSize(R.dimen.broadcastDetails_imageHeight);
                BroadcastDetailsView.CopyrightImageTransform copyrightImageTransform = broadcastDetailsView.imageTransform;
                String str = broadcastDetailsView.imageUrlTag;
                copyrightImageTransform.width = targetWidth;
                copyrightImageTransform.height = targetHeight;
                copyrightImageTransform.copyright = str;
                // A null result here is handled below by the search for a cached alternative.
                Bitmap bitmap = broadcastDetailsView.broadcastImageRequest.getOrSchedule(reqImageUrl, copyrightImageTransform);
                if (bitmap != null) {
                    BroadcastDetailsView.CopyrightImageTransform transform = broadcastDetailsView.imageTransform;
                    // Re-transform unless the bitmap already has the target size
                    if (!(bitmap.getHeight() == transform.height && bitmap.getWidth() == transform.width)) {
                        System.gc();
                        bitmap = broadcastDetailsView.imageTransform.cropAndDrawCopyright(bitmap);
                        if (bitmap != null) {
                            // The cropped bitmap is stored under the request URL and the current
                            // transform.
                            broadcastDetailsView.broadcastImageRequest.putResult(
                                    new ResourceCache.CacheKey<>(reqImageUrl, broadcastDetailsView.imageTransform), bitmap);
                        }
                    }
                }
                if (bitmap == null) {
                    // Look for a cached picture of the same image in another size
                    ResourceCache cache = broadcastDetailsView.broadcastImageRequest;
                    String baseUrl = broadcastDetailsView.pendingImageUrl;
                    ArrayList<String> candidateUrls = new ArrayList<>();
                    // Any cached key whose URL starts with the pending base URL counts as a
                    // candidate, including other "=s" sizes of the same image.
                    for (Iterator iterator = cache.results.keySet().iterator(); iterator.hasNext();) {
                        ResourceCache.CacheKey key = (ResourceCache.CacheKey) iterator.next();
                        String keyUrl = (String) key.input;
                        if (keyUrl != null && keyUrl.startsWith(baseUrl)) {
                            candidateUrls.add(keyUrl);
                        }
                    }
                    bitmap = null;
                    // The first candidate that resolves to a bitmap wins; the logged part is what
                    // follows the base URL, such as "=s400".
                    for (String existingUrl : candidateUrls) {
                        bitmap = broadcastDetailsView.broadcastImageRequest.lookup(existingUrl, broadcastDetailsView.imageTransform);
                        if (bitmap == null) {
                            continue;
                        }
                        String str2 = broadcastDetailsView.pendingImageUrl;
                        String substring = existingUrl.substring(str2.length());
                        Log.debug("checkForAlternatePicture: found alternative [" + substring + "].");
                        break;
                    }
                    if (bitmap == null) {
                        Log.debug("checkForAlternatePicture: no alternative available.");
                    }
                } else {
                    Log.debug("updateBroadcastImageImpl: using big picture.");
                }
                // Without any bitmap, the image view keeps its current content and the placeholder
                // stays hidden.
                if (bitmap != null) {
                    ImageView imageView2 = broadcastDetailsView.imageView;
                    imageView2.setImageBitmap(bitmap);
                    return;
                }
                return;
            }
            // Reached when there is no usable URL: either nothing is pending and no images are
            // left, or the pending URL is empty.
            broadcastDetailsView.showImagePlaceholder();
        }
    }
}
