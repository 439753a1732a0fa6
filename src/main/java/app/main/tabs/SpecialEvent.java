/*
 * Keeps the schedule of a sports special event as a sorted list of SpecialBroadcasts, seeded from
 * a built-in table. loadFeed merges additions, deletions and title changes from a cached JSON
 * file, refreshed at most every six hours, then posts SpecialEventUpdated. get hands out one lazy
 * shared instance, but only inside a fixed date range. The teaser methods show the running or next
 * broadcast. The list is guarded by its own monitor while loadFeed merges into it.
 */
package app.main.tabs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.net.UnexpectedHttpCodeException;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;

import app.core.Log;
import app.time.TimeFormatter;
import app.util.DayLabelProvider;
import app.image.Downloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.util.AsyncExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialEvent {
    /**
     * Shared instance built on the first successful get and kept afterwards.
     */
    public static SpecialEvent instance;

    /**
     * Marker event, posted only when loadFeed actually changed the list or the name.
     */
    public static class SpecialEventUpdated {
    }

    /**
     * Built-in schedule. Each id carries the start time and sequence that SpecialBroadcast
     * decodes, and array order does not matter because the constructor sorts the copy.
     */
    public static final SpecialBroadcast[] broadcasts = new SpecialBroadcast[] {
            new SpecialBroadcast("Frankreich - Rumänien (Gruppe A)", 175378901499904L),
            new SpecialBroadcast("Albanien - Schweiz (Gruppe A)", 175378928762880L),
            new SpecialBroadcast("Wales - Slowakei (Gruppe B)", 175378931908608L),
            new SpecialBroadcast("England - Russland (Gruppe B)", 175378935054336L),
            new SpecialBroadcast("15:00 Türkei - Kroatien (Gruppe D),\n18:00 Polen - Nordirland (Gruppe C)", 105010216534016L),
            new SpecialBroadcast("21:00 Deutschland - Ukraine (Gruppe C)", 105010223628288L),
            new SpecialBroadcast("15:00 Spanien - Tschechien (Gruppe D),\n18:00 Irland - Schweden (Gruppe E)", 105010250727424L),
            new SpecialBroadcast("21:00 Belgien - Italien (Gruppe E)", 105010257182720L),
            new SpecialBroadcast("Österreich - Ungarn (Gruppe F)", 175379032571904L),
            new SpecialBroadcast("Portugal - Island (Gruppe F)", 175379035717632L),
            new SpecialBroadcast("15:00 Russland - Slowakei (Gruppe B),\n18:00 Rumänien - Schweiz (Gruppe A)", 105010317836288L),
            new SpecialBroadcast("21:00 Frankreich - Albanien (Gruppe A)", 105010324291584L),
            new SpecialBroadcast("England - Wales (Gruppe B)", 175379096535040L),
            new SpecialBroadcast("Ukraine - Nordirland (Gruppe C)", 175379099680768L),
            new SpecialBroadcast("Deutschland - Polen (Gruppe C)", 175379102826496L),
            new SpecialBroadcast("Italien - Schweden (Gruppe E)", 175379130089472L),
            new SpecialBroadcast("Tschechien - Kroatien (Gruppe D)", 175379133235200L),
            new SpecialBroadcast("Spanien - Türkei (Gruppe D)", 175379136380928L),
            new SpecialBroadcast("15:00 Belgien - Irland (Gruppe E),\n18:00 Island - Ungarn (Gruppe F)", 105010417860608L),
            new SpecialBroadcast("21:00 Portugal - Österreich (Gruppe F)", 105010424954880L),
            new SpecialBroadcast("Vorrunde Gruppe A", 175379203489792L),
            new SpecialBroadcast("21:00 Vorrunde Gruppe B", 105010492063744L),
            new SpecialBroadcast("18:00 Vorrunde Gruppe C", 105010522308608L),
            new SpecialBroadcast("21:00 Vorrunde Gruppe D", 105010525863936L),
            new SpecialBroadcast("Vorrunde Gruppe F", 175379301007360L),
            new SpecialBroadcast("Vorrunde Gruppe E", 175379304153088L),
            new SpecialBroadcast("21:00 Finale", 105011228966912L),
    };

    public String name = "EM 2016";
    public Genre genre = Genre.Sport;
    public String sourceName = "UEFA.com News";
    public String feedUrl; // the news (RSS) at the feeds URL
    public String disclaimer = "Quelle: UEFA.com \u00A92016 UEFA";
    /**
     * 105 minutes, 6,300,000 ms, used as each broadcast's running time.
     */
    public int durationMillis = 105 * 60 * 1000;

    /**
     * Also the lock object for every merge and lookup.
     */
    public final List<SpecialBroadcast> broadcastList;

    public SpecialEvent(Context context) {
        broadcastList = new ArrayList<SpecialBroadcast>(broadcasts.length);
        Collections.addAll(broadcastList, broadcasts);
        // Sorting here lets getCurrentBroadcast stop at the first match.
        Collections.sort(broadcastList);
        feedUrl = feedsUrl(context) + "rssfeed/uefaeuro/rss.xml";
        try {
            // Without refresh this only applies an existing cached file. Any failure, such as a
            // corrupt file, leaves the built-in schedule unchanged.
            loadFeed(context, false);
        } catch (Exception e) {
            // ignore
        }
    }

    /** Returns the special event if today lies within its date range, or null otherwise. */
    public static SpecialEvent get(Context context) {
        final int todayInt = TimeFormatter.getTodayInt();
        if (! (todayInt >= 20160530 && todayInt <= 20160710)) return null;
        if (instance == null) {
            // Holds the application context so the shared instance never keeps an activity alive.
            instance = new SpecialEvent(context.getApplicationContext());
        }
        return instance;
    }

    public static void updateTeaser(Context context, ViewGroup container) {
        final SpecialEvent specialEvent = SpecialEvent.get(context);
        if (specialEvent == null) return;

        final View buttonSpecial = container.findViewById(R.id.buttonSpecial);
        if (buttonSpecial != null) {
            // Binds from the data on hand right away. The refresh that follows only posts
            // SpecialEventUpdated and does not rebind this view.
            specialEvent.bindTeaser(buttonSpecial);
            specialEvent.refreshInBackground(context, true);
        } else {
            Log.debug("updateTeaser:  No special button found, call inflateTeaserInto() first.");
        }
    }

    /**
     * Downloads updates if allowed and the cached file is older than six hours, then applies the cached JSON.
     * This will throw, so better use from a worker thread only.
     */
    public void loadFeed(Context context, boolean allowRefresh) throws IOException, JSONException {
        boolean wasUpdated = false;

        // The cache lives in the app's private files directory and survives restarts.
        File jsonFile = new File(context.getFilesDir(), "special.json");
        // lastModified returns 0 for a missing file, so with no cache a download is always tried.
        // Six hours is 21,600,000 ms.
        if (allowRefresh && (System.currentTimeMillis() - jsonFile.lastModified() > 6 * 3600 * 1000)) {
            try {
                Downloader.downloadToFile(feedsUrl(context) + "em-2016-special.json", jsonFile);
            } catch (UnexpectedHttpCodeException e) {
                if (e.getCode() == 404) {
                    // A 404 means the server has no updates, so the stale cache is dropped and the
                    // exists check below skips applying it.
                    boolean deleted = jsonFile.delete();
                    Log.debug("No special event updates available" + (deleted ? ", local file deleted" : ""));
                } else {
                    Log.debug("Could not download special event updates: " + e);
                }

            } catch (IOException e) {
                // Other download failures keep the old cache, which is still applied below.
                Log.debug("Could not download special event updates: " + e);
            }
        }

        if (jsonFile.exists()) {
            byte[] jsonBytes = Downloader.readFileBytes(jsonFile);
            JSONObject jsonObject = new JSONObject(new String(jsonBytes, "UTF8"));
            JSONObject jsonEvent = jsonObject.optJSONObject("event");
            if (jsonEvent != null) {
                JSONArray broadcasts = jsonEvent.optJSONArray("broadcasts");
                if (broadcasts != null) {
                    // check which broadcasts have been added or changed
                    int changeCount = 0;
                    int broadcastsLength = broadcasts.length();
                    // Holding the lock for the whole merge means getCurrentBroadcast never sees a
                    // half-applied update. The inner lock below is on the same monitor, which is
                    // reentrant.
                    synchronized (broadcastList) {
                        for (int i = 0; i < broadcastsLength; i++) {
                            JSONObject jsonBroadcast = broadcasts.getJSONObject(i);
                            // A missing id throws JSONException and aborts the rest of loadFeed,
                            // including the name update.
                            long id = jsonBroadcast.getLong("id");
                            String title = jsonBroadcast.optString("title");

                            SpecialBroadcast existing = null;
                            synchronized (broadcastList) {
                                for (SpecialBroadcast b : broadcastList) {
                                    if (b.id == id) {
                                        existing = b;
                                        break;
                                    }
                                }
                            }
                            // optString yields an empty string for a missing title, so both mean
                            // delete. For an unknown id, remove(null) finds nothing and counts no
                            // change.
                            if (title == null || title.length() == 0) {
                                // delete
                                if (broadcastList.remove(existing)) changeCount++;
                                continue;
                            }
                            if (existing == null) {
                                // add
                                broadcastList.add(new SpecialBroadcast(title, id));
                                changeCount++;
                            } else if (!title.equals(existing.title)) {
                                // update
                                existing.title = title;
                                changeCount++;
                            }
                        }
                        wasUpdated = changeCount > 0;
                        Log.debug(broadcastsLength + "(" + changeCount + ") updates (new) for special event broadcasts");
                        // Re-sorts because new entries were appended at the end.
                        Collections.sort(broadcastList);
                    }
                }
            }
            // The name is read from the top-level object, not from "event".
            String newName = jsonObject.optString("name", null);
            if (newName != null && !newName.equals(name)) {
                name = newName;
                wasUpdated = true;
            }
            if (wasUpdated) {
                // Posted on the calling thread. Subscribers choose their own delivery thread.
                EventBus.getDefault().post(new SpecialEventUpdated());
            }
        }
    }

    public void refreshInBackground(Context context, boolean allowRefresh) {
        final Context ctx = context.getApplicationContext();
        AsyncExecutor asyncExecutor = App.getInstance().getAsyncExecutor();
        // loadFeed's checked exceptions are allowed inside an AsyncExecutor task, which catches
        // them instead of letting them reach the caller.
        asyncExecutor.execute(() -> loadFeed(ctx, allowRefresh));
    }

    /** Where the event's feeds are served (preference and resource "feeds_url"). */
    public static String feedsUrl(Context context) {
        return ((App) context.getApplicationContext()).serverUrl("feeds_url", R.string.feeds_url);
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * Relies on the sort. It returns the earliest broadcast not yet over, either running now or
     * next. With an 18:00 start, at 19:30 it is returned because it ends at 19:45; at 19:50 the
     * next one is.
     */
    public SpecialBroadcast getCurrentBroadcast() {
        synchronized (broadcastList) {
            final long now = System.currentTimeMillis();
            for (SpecialBroadcast b : broadcastList) {
                if (b.startMillis + durationMillis > now) return b;
            }
        }
        return null;
    }

    public final void bindTeaser(View view) {
        ((TextView) view.findViewById(R.id.textViewSpecialHeading)).setText(name);
        SpecialBroadcast broadcast = getCurrentBroadcast();
        String title, date;
        Context context = view.getContext();
        if (broadcast != null) {
            title = broadcast.title;
            long start = broadcast.startMillis;
            long now = System.currentTimeMillis();
            String time = TimeFormatter.formatTime(start);
            // Running now gets the current-event text with its time. Otherwise the start day is
            // labelled too.
            if (start <= now && start + durationMillis >= now) {
                date = context.getString(R.string.specials_currentEvent, time);
            } else {
                DayLabelProvider dayLabelProvider = new DayLabelProvider(context, false, R.string.time_dateFormatDayShort, R.string.time_dateFormatDaySpecial);
                date = context.getString(R.string.specials_nextEventTime, dayLabelProvider.formatDate(new Date(start)), time);
            }
        } else {
            // Empty once every broadcast has ended.
            title = context.getString(R.string.specials_noBroadcasts);
            date = "";
        }

        ((TextView) view.findViewById(R.id.textViewSpecialBroadcast)).setText(title);
        ((TextView) view.findViewById(R.id.textViewSpecialInfo)).setText(date);
    }
}
