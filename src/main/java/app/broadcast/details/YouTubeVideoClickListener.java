/*
 * Opens a tapped video from the fragment's grid in an app that handles the vnd.youtube URI scheme.
 * It records an analytics event with the title and position, builds the URI from the video ID, and
 * starts the activity only if the package manager finds a handler; otherwise it shows a short
 * toast.
 */
package app.broadcast.details;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.details.tab.YouTubeFragment;
import de.greenrobot.youtube.YouTubeVideo;

import app.util.Analytics;

import java.util.List;

public final class YouTubeVideoClickListener implements AdapterView.OnItemClickListener {
    public final YouTubeFragment fragment;

    public YouTubeVideoClickListener(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<YouTubeVideo> videos = fragment.adapter.videos;
        YouTubeVideo video = videos == null ? null : videos.get(position);
        Analytics.trackEvent("broadcast-details", "youtube-start", video.getTitle(), (long) position);
        String videoId = video.getId();
        // The intent carries only the video ID in the vnd.youtube scheme, so it resolves only to
        // apps that register for that scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + videoId));

        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // MATCH_DEFAULT_ONLY restricts the query to activities that accept the default category,
        // which startActivity requires for implicit intents.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.youtube_appNotInstall, Toast.LENGTH_SHORT).show();
        } else {
            fragment.startActivity(intent);
        }
    }
}
