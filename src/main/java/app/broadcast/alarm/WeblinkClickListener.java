/*
 * Opens a search for the broadcast title on the service picked in a dialog and records the pick in
 * analytics. Each known item id builds a target URL. The IMDb choice first tries an app intent and
 * falls back to a web URL only when no activity handles it. A null URL skips the launch and a null
 * link name skips tracking, which is what an unknown id gets.
 */
package app.broadcast.alarm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.DetailedBroadcast;

import app.util.Analytics;
import app.util.DeviceUtils;

public final class WeblinkClickListener implements DialogInterface.OnClickListener {
    public final BroadcastDetailsFragment fragment;
    public final DetailedBroadcast detailedBroadcast;

    public WeblinkClickListener(BroadcastDetailsFragment fragment, DetailedBroadcast detailedBroadcast) {
        this.fragment = fragment;
        this.detailedBroadcast = detailedBroadcast;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BroadcastDetailsFragment fragment = this.fragment;
        DetailedBroadcast detailedBroadcast = this.detailedBroadcast;
        Context context = fragment.getActivity();
        String title = fragment.getBroadcast().getTitle();
        String encodedTitle = Uri.encode(title);
        String url;
        String linkName;
        // which is compared with resource ids, so the dialog has to report these ids for its
        // items.
        if (which == R.id.weblink_amazon) {
            // Tablets get the desktop search with the Uri-encoded title, and phones get the mobile
            // search with the title encoded by DeviceUtils.
            if (DeviceUtils.isTablet(context)) {
                url = "http://www.amazon.de/s/field-keywords=" + encodedTitle
                        + "/?_encoding=UTF8&camp=1638&creative=19454&linkCode=ur2&site-redirect=de&tag=YOUR_ASSOCIATE_TAG";
            } else {
                url = "http://www.amazon.de/gp/aw/s.html/?m=aps&tag=YOUR_ASSOCIATE_TAG&k=" + DeviceUtils.encodeSearchTerm(title);
            }
            linkName = "amazon";
        } else if (which == R.id.weblink_imdb) {
            // Prefer the IMDb app, fall back to the website
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("imdb:///find?q=" + encodedTitle));
            try {
                // When the app starts, url stays null, so no web intent is launched below as well.
                context.startActivity(intent);
                linkName = "imdb-app";
                url = null;
            } catch (ActivityNotFoundException e) {
                url = "http://www.imdb.com/find?s=tt&q=" + encodedTitle;
                linkName = "imdb-web";
            }
        } else if (which == R.id.weblink_rottenTomatoes) {
            String searchTerm;
            // Only the original title is searched; without details or with a blank original title,
            // a toast says the link is unavailable, yet the pick is still tracked.
            if (detailedBroadcast != null) {
                searchTerm = DeviceUtils.encodeSearchTerm(detailedBroadcast.getOriginalTitle().trim());
            } else {
                searchTerm = null;
            }
            if (!TextUtils.isEmpty(searchTerm)) {
                url = "http://www.rottentomatoes.com/search/?sitesearch=rt&search=" + searchTerm;
            } else {
                Toast.makeText(context, R.string.broadcastDetails_tabWebLinks_rottenTomatoesDisabled, Toast.LENGTH_SHORT).show();
                url = null;
            }
            linkName = "rotten-tomatoes";
        } else if (which == R.id.weblink_wikipedia) {
            // Spaces become underscores before encoding; for example, "Der Tatort" becomes the
            // article path Der_Tatort.
            url = "http://de.wikipedia.org/wiki/" + Uri.encode(title.replace(' ', '_'));
            linkName = "wikipedia";
        } else if (which == R.id.weblink_google) {
            url = "https://www.google.de/search?ie=UTF-8&q=" + encodedTitle;
            linkName = "google";
        } else {
            url = null;
            linkName = null;
        }
        if (url != null) {
            Uri uri = Uri.parse(url);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
        if (linkName != null) {
            // The event label is the raw title, not the encoded one.
            Analytics.trackEvent("broadcast-details", "weblink-" + linkName, title, null);
        }
    }
}
