/*
 * Builds display and file-name strings for broadcasts. formatRelativeTime turns a timestamp into a
 * relative time text or a fixed "just sent" string. fileNameFor joins a formatted begin time, the
 * channel's short name and the title into one name, and sanitize limits those parts to a small
 * character set.
 */
package app.chat.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.time.TimeFormatter;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class BroadcastFileNames {
    /**
     * Matches an underscore followed by digits at the very end of a string, such as the trailing
     * "_" plus id that fileNameFor appends.
     */
    public static final Pattern SUFFIX_PATTERN = Pattern.compile("_([0-9]+$)");
    /**
     * One shared formatter whose zone is set in the static block. Its output has only digits,
     * dashes and an underscore, so it needs no sanitizing.
     */
    public static final DateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.GERMANY);

    static {
        FILE_DATE_FORMAT.setTimeZone(TimeFormatter.getCetZone());
    }

    public static CharSequence formatRelativeTime(Context context, long ts, long beginTime) {
        long beginDelta = ts - beginTime;
        long now = System.currentTimeMillis();
        // Because realDelta is now minus beginDelta, now - realDelta below equals beginDelta, so
        // both time branches format the instant beginDelta.
        long realDelta = now - beginDelta;
        if (realDelta > 60 * 60 * 1000) {
            return DateUtils.getRelativeDateTimeString(context, now - realDelta, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_ALL);
        } else if (realDelta > 60 * 1000) {
            return DateUtils.getRelativeTimeSpanString(beginDelta, now, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_ALL);
        } else {
            return context.getString(R.string.chat_justSent);
        }
    }

    public static String fileNameFor(Broadcast broadcast) {
        Channel chan = App.getInstance().getChannelManager().getChannel(broadcast.getChannelId());
        if (chan == null) {
            // Returns null when the channel manager has no channel for the broadcast's id, so
            // callers must handle null.
            return null;
        }
        String channelShort = sanitize(chan.getShortName()).toUpperCase();
        String title = sanitize(broadcast.getTitle());
        return FILE_DATE_FORMAT.format(new Date(broadcast.getBegin())) + "_" + channelShort +
                "_" + title + "_" + broadcast.getId();
    }

    public static String sanitize(String str) {
        // Commas, colons and semicolons are dropped rather than replaced. For example, "Tatort:
        // Mord!" becomes "Tatort Mord!" here and "Tatort_Mord_" after the last step.
        str = str.replaceAll("[,:;]", "");
        CharSequence sanitized = TextUtils.replace(str,
                new String[] { "ä", "ü", "ö", "Ä", "Ü", "Ö", "ß" },
                new String[] { "ae", "ue", "oe", "Ae", "Ue", "Oe", "ss" });
        // Umlauts are spelled out first, so "Größe" becomes "Groesse" and not "Gr__e". Any other
        // character outside letters, digits, dot, underscore and dash becomes "_".
        str = sanitized.toString().replaceAll("[^a-zA-Z0-9._\\-]", "_");
        return str;
    }

}
