/*
 * Opens a chat screen for one broadcast, which is looked up by the long extra "broadcast". If the
 * lookup fails, the activity shows an error toast and closes before any layout is set. On first
 * creation it builds a ChatFragment from the room name, the chat's end time, the genre, the title
 * and a subtitle, then adds it to the chat layout. It then registers a keyboard-visibility
 * listener on the container's layout changes. The toolbar's home item finishes the activity.
 */
package de.greenrobot.pgchat.client;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.ChatFragment;
import app.chat.ui.util.BroadcastFileNames;
import app.pelbelor.ToolbarActivity;
import app.util.DateRangeFormatter;
import app.util.DayLabelProvider;
import app.logo.KeyboardVisibilityDetector;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;

public class ChatActivity extends ToolbarActivity {

  public static final int DEFAULT_VALUE = 0;

  public KeyboardVisibilityDetector keyboardDetector;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // the action bar overlays the content
    this.getDelegate().requestWindowFeature(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR_OVERLAY);
    super.onCreate(savedInstanceState);

    // -1 is used when the extra is missing, and any null result from the lookup is handled just
    // below.
    long beginTimeBroadcast = getIntent().getLongExtra("broadcast", -1L);
    Broadcast broadcast = App.getInstance().getBroadcastManager().getBroadcast(beginTimeBroadcast);
    if (broadcast == null) {
      Toast.makeText(this, R.string.error_noContentAvailable, Toast.LENGTH_LONG).show();
      finish();
      return;
    }
    setContentView(R.layout.activity_chat);
    setupToolbar();

    // Only on first creation. After recreation the fragment manager restores the existing fragment
    // with its arguments, so adding another would show two.
    if (savedInstanceState == null) {
      String chatRoomName = BroadcastFileNames.fileNameFor(broadcast);
      // chat stays open for 10 minutes after the broadcast ends
      long chatEndTime = broadcast.getEnd() + 600000L;
      StringBuilder subtitle = new StringBuilder();

      // The channel may be unknown, so the subtitle is just the date range; with a short name
      // "ABC" it reads "ABC, " followed by the range.
      Channel channel = App.getInstance().getChannelManager().getChannel(broadcast.getChannelId());
      if (channel != null) {
        subtitle.append(channel.getShortName());
        subtitle.append(", ");
      }

      DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(
          new DayLabelProvider(this, false, R.string.time_dateFormatDay, R.string.time_dateFormatDaySpecial));
      subtitle.append(
          dateRangeFormatter.formatDateRange(broadcast.getBegin(), broadcast.getEnd()));
      int genreId = broadcast.getGenreId();
      String title = broadcast.getTitle();
      ChatFragment chatFragment = new ChatFragment();
      // The arguments bundle is kept by the fragment across recreation, so these values need no
      // saving of their own.
      Bundle arguments = new Bundle();
      arguments.putString("room", chatRoomName);
      arguments.putLong("end-time", chatEndTime);
      arguments.putInt("genre-id", genreId);
      arguments.putString("title", title);
      arguments.putString("subtitle", subtitle.toString());
      chatFragment.setArguments(arguments);

      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.chat_layout, chatFragment);
      transaction.commit();
    }

    View activityRootView = findViewById(R.id.container_chat);
    // The detector gets the same container id as the view whose tree it observes, and it stays
    // reachable through keyboardDetector.
    KeyboardVisibilityDetector listener = new KeyboardVisibilityDetector(this, R.id.container_chat, true);
    activityRootView.getViewTreeObserver()
        .addOnGlobalLayoutListener(listener);
    keyboardDetector = listener;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home button closes this screen; all other items go to the default handling.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
