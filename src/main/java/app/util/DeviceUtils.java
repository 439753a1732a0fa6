package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device checks the code calls as R$id.M / R$id.N / R$id.isTablet (tablet layout) and R$id.L (network available),
 * R$id.h (dp to pixels), R$id.w / R$id.encodeSearchTerm (a search term URL-encoded), R$id.F (open a web page) and
 * R$id.H (hide the soft keyboard).
 */
public class DeviceUtils {
    /** A screen of at least 600 dp on its shorter side. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a tablet counts as one in
        // portrait too.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when there is no default network; that counts as
        // unavailable.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5f rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** As a form value, e.g. "Der Pate" gives "Der+Pate". */
    public static String encodeSearchTerm(String term) {
        try {
            // Spaces become '+', so the result suits query values, not path segments. UTF-8 is
            // always supported, so the catch only turns the checked exception into an unchecked
            // one.
            return URLEncoder.encode(term, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the URL in the browser (or the app that takes it). */
    public static void openUrl(Context context, String url) {
        // With no app to handle the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
