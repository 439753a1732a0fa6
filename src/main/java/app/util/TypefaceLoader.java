/*
 * Loads the RobotoCondensed-Light font from assets once, caches it in condensedTypeface and logs
 * how long the load took.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import app.core.Log;

public class TypefaceLoader {

    public static volatile TypefaceLoader instance;
    public final Context context;
    public Typeface condensedTypeface;

    public TypefaceLoader(Context context) {
        this.context = context;
    }

    /**
     * synchronized, so concurrent callers wait for the first load instead of creating the font
     * twice. Once it is loaded, later calls return at once.
     */
    public synchronized void loadCondensedTypeface() {
        if (condensedTypeface == null) {
            long start = System.currentTimeMillis();
            condensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
            Log.debug("condensedTypface completed in " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}
