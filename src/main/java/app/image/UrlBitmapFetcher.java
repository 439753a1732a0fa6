/*
 * HTTP request whose parseResponse decodes the response body into a Bitmap through
 * SkipFullyInputStream. When decoding fails it logs a warning with the URL and returns null;
 * otherwise it logs the size. ImageLoader uses it when no disk cache is set.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.Log;
import app.http.BaseHttpRequest;

import okhttp3.ResponseBody;

public final class UrlBitmapFetcher extends BaseHttpRequest {
    /**
     * Used here only in log messages; the address fetched is the one passed to load.
     */
    public final String url;

    public UrlBitmapFetcher(String str) {
        this.url = str;
    }

    @Override // app.http.BaseHttpRequest
    public Object parseResponse(ResponseBody c0Var) {
        Bitmap decodeStream = BitmapFactory.decodeStream(new SkipFullyInputStream(c0Var.byteStream()));
        if (decodeStream == null) {
            Log.warn(new StringBuilder("Bitmap download returned null for URL ").append(this.url).toString());
        } else {
            Log.debug(new StringBuilder("Downloaded bitmap: ").append(decodeStream.getWidth()).append("x").append(decodeStream.getHeight()).toString());
        }
        return decodeStream;
    }
}
