/*
 * Builds a dashboard panel with shortcut buttons, a tile for the user's next saved broadcast,
 * counts of saved broadcasts and selected channels, an optional special-event teaser and a few
 * popular chat rooms. onCreate sets up pictureLoader and popularRoomsLoader. onCreateView finds
 * the views and hides the next-broadcast and chat sections. onResume refills them and registers
 * with the default EventBus until onPause, so the main-thread handlers below run only in that
 * window. The StatusHolder handler fills the PopularRoomViews slots, and onClick turns view ids
 * into explicit intents built by class name.
 */
package de.greenrobot.tvguide.activity.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.Log;
import app.chat.ui.util.BroadcastFileNames;
import app.chat.ui.util.StatusClient;
import app.core.guide.ChatConfigEvent;
import app.prefs.SyncChannelsResultHolder;
import app.broadcast.ChannelManager;
import app.broadcast.FavoriteBroadcastManager;
import app.time.TimeFormatter;
import app.dashboard.navigation.ChatClickListener;
import app.main.tabs.SpecialEvent;
import app.main.tabs.SpecialEventOpener;
import app.util.Analytics;
import app.util.DateRangeFormatter;
import app.util.DayLabelProvider;

import de.greenrobot.pgchat.status.PopularRoom;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Broadcast;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single click listener for every button and the next-broadcast container, and onClick
 * tells them apart by view id.
 */
public class FunctionsFragment extends Fragment implements View.OnClickListener {

	public View nextBroadcastContainer;
	public TextView nextBroadcastTimeView;
	public TextView nextBroadcastTitleView;
	public Button channelStatsButton;
	public Button userBroadcastListButton;

	/**
	 * Set again on each onResume; onClick reads its id when the next-broadcast container is
	 * tapped.
	 */
	public Broadcast nextUserBroadcast;
	/**
	 * Created once in onCreate, then shared by every PopularRoomViews and each DateRangeFormatter
	 * built here.
	 */
	public DayLabelProvider pictureLoader;
	public StatusClient popularRoomsLoader;
	public View popularMessagesContainer;
	/**
	 * One entry per chat slot: three when the layout has the numbered containers, otherwise one
	 * built on the whole popularMessagesContainer. It is cleared in onCreateView so a recreated
	 * view drops the slots bound to the old one.
	 */
	public List<PopularRoomViews> popularRoomViews = new ArrayList<PopularRoomViews>();
	/**
	 * Lives on the fragment rather than the view, so it stays true when the view is recreated.
	 */
	public boolean resumedBefore;
	/**
	 * Null when the layout has no containerSpecial, and it is still passed to
	 * SpecialEvent.updateTeaser in that case.
	 */
	public ViewGroup specialEventContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pictureLoader = DayLabelProvider.create(getActivity(), false);
		popularRoomsLoader = new StatusClient(App.getInstance().chatUrl());

		// The dimension is resolved to pixels for this device's density before the loader gets it.
		int pixelSize = getResources().getDimensionPixelSize(R.dimen.chat_userPictureSize);
		popularRoomsLoader.setPictureLinkSize(pixelSize);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dashboard_functions, container, false);

		specialEventContainer = (ViewGroup) view.findViewById(R.id.containerSpecial);
		SpecialEvent specialEvent = SpecialEvent.get(getActivity());
		// A layout without containerSpecial skips the teaser entirely. With one, the teaser is
		// inflated only when SpecialEvent.get returns an event; otherwise the container is hidden.
		if (specialEventContainer != null) {
			if (specialEvent != null) {
				// Inflating with a root attaches the included layout to specialEventContainer,
				// which is why buttonSpecial is then found inside it.
				View.inflate(specialEventContainer.getContext(), R.layout.include_special_event,
						specialEventContainer);
				View specialButton = specialEventContainer.findViewById(R.id.buttonSpecial);
				specialButton.setOnClickListener(SpecialEventOpener.instance);
				specialEvent.bindTeaser(specialButton);
			} else {
				specialEventContainer.setVisibility(View.GONE);
			}
		}

		nextBroadcastContainer = view.findViewById(R.id.containerNextUserBroadcast);
		// The container starts hidden and becomes visible in onResume only when there is a next
		// broadcast.
		nextBroadcastContainer.setVisibility(View.GONE);
		nextBroadcastContainer.setOnClickListener(this);
		nextBroadcastTimeView = (TextView) view.findViewById(R.id.textViewUserBroadcastTime);
		nextBroadcastTitleView = (TextView) view.findViewById(R.id.textViewUserBroadcastTitle);

		channelStatsButton = (Button) view.findViewById(R.id.buttonChannels);
		channelStatsButton.setOnClickListener(this);
		userBroadcastListButton = (Button) view.findViewById(R.id.buttonUserBroadcastList);
		userBroadcastListButton.setOnClickListener(this);

		popularMessagesContainer = view.findViewById(R.id.container_nowInChat);
		popularRoomViews.clear();
		// A layout with the first numbered slot is expected to hold the second and third too.
		// Without it, the whole chat container serves as the single slot and its text views are
		// found inside it.
		View popularRoomView1 = view.findViewById(R.id.container_popularMessage1);
		if (popularRoomView1 != null) {
			popularRoomViews.add(new PopularRoomViews(popularRoomView1, pictureLoader));
			View popularRoomView2 = view.findViewById(R.id.container_popularMessage2);
			popularRoomViews.add(new PopularRoomViews(popularRoomView2, pictureLoader));
			View popularRoomView3 = view.findViewById(R.id.container_popularMessage3);
			popularRoomViews.add(new PopularRoomViews(popularRoomView3, pictureLoader));
		} else {
			PopularRoomViews views = new PopularRoomViews(popularMessagesContainer, pictureLoader);
			popularRoomViews.add(views);
		}
		// Hidden until a StatusHolder event places at least one room.
		popularMessagesContainer.setVisibility(View.GONE);

		view.findViewById(R.id.buttonRasterNow).setOnClickListener(this);
		view.findViewById(R.id.buttonRasterPrimeTime).setOnClickListener(this);
		view.findViewById(R.id.buttonByChannelNow).setOnClickListener(this);
		view.findViewById(R.id.buttonByChannelPrimeTime).setOnClickListener(this);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// pictureLoader was just created in onCreate, so it is refreshed only on the second and later
		// calls.
		if (resumedBefore) {
			pictureLoader.refresh();
		} else {
			resumedBefore = true;
		}

		FavoriteBroadcastManager userBroadcastManager = App.getInstance()
				.getUserBroadcastManager();
		// Asks the manager to refresh before reading the next broadcast. A null MyBroadcast leaves
		// nextUserBroadcast null, which hides the tile.
		FavoriteBroadcastManager.refreshBroadcasts(userBroadcastManager);
		MyBroadcast nextBroadcast = userBroadcastManager.getNextBroadcast();
		nextUserBroadcast = nextBroadcast != null ? nextBroadcast.getBroadcast() : null;

		if (nextUserBroadcast != null) {
			nextBroadcastContainer.setVisibility(View.VISIBLE);
			DateRangeFormatter formatter = new DateRangeFormatter(pictureLoader);
			nextBroadcastTimeView.setText(formatter.formatDateRange(
					nextUserBroadcast.getBegin().longValue(),
					nextUserBroadcast.getEnd().longValue()));
			nextBroadcastTitleView.setText(nextUserBroadcast.getTitle());
		} else {
			nextBroadcastContainer.setVisibility(View.GONE);
		}

		// The count comes from FavoriteBroadcastManager.getInstance(), not from the manager
		// obtained from App above.
		int userBroadcastCount = FavoriteBroadcastManager.getInstance().userBroadcasts.size();
		if (userBroadcastCount == 0) {
			userBroadcastListButton.setText(R.string.dashboard_noUserBroadcast);
		} else {
			String countString = String.valueOf(userBroadcastCount);
			SpannableStringBuilder strBuilder = new SpannableStringBuilder();
			strBuilder.append(getString(R.string.dashboard_userBroadcastCount, countString));
			TextAppearanceSpan span = new TextAppearanceSpan(getActivity(),
					R.style.TextDashboardCount);
			// The span covers the first countString.length() characters, so the format string must
			// start with the count. For example, with 12 saved broadcasts the first 2 characters
			// get the TextDashboardCount style.
			strBuilder.setSpan(span, 0, countString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			userBroadcastListButton.setText(strBuilder);
		}

		updateChannelStats();
		// EventBus throws if a subscriber registers twice, so this must stay paired with the
		// unregister in onPause.
		EventBus.getDefault().register(this);

		// Updates the teaser on every resume; while resumed, the SpecialEventUpdated handler
		// covers later changes.
		SpecialEvent.updateTeaser(getActivity(), specialEventContainer);
		// Hidden again on each resume, and only the StatusHolder handler shows it. Registration
		// above comes before this request.
		popularMessagesContainer.setVisibility(View.GONE);
		popularRoomsLoader.requestPopularRooms();
	}

	/**
	 * Writes the selected-channel count into channelStatsButton; the SyncChannelsResultHolder
	 * handler calls it again. In portrait it also shows the total channel count, so
	 * channelManager.channels must already be loaded; in any other orientation it uses the short
	 * format with the user count only.
	 */
	public void updateChannelStats() {
		ChannelManager channelManager = App.getInstance().getChannelManager();
		int userChannelCount = channelManager.getUserChannelIds().size();
		String userChannelCountString = String.valueOf(userChannelCount);

		Configuration configuration = getResources().getConfiguration();
		boolean portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
		String formatted;
		if (portrait) {
			List<? extends Channel> channels = channelManager.channels;
			// In portrait, a null channel list throws instead of producing a count.
			if (channels == null) {
				throw new IllegalStateException("Internal error");
			}
			String channelCountString = String.valueOf(channels.size());
			formatted = getString(R.string.dashboard_channelStats, userChannelCountString,
					channelCountString);
		} else {
			formatted = getString(R.string.dashboard_channelStatsShort, userChannelCountString);
		}

		SpannableStringBuilder strBuilder = new SpannableStringBuilder();
		strBuilder.append(formatted);
		TextAppearanceSpan span = new TextAppearanceSpan(getActivity(),
				R.style.TextDashboardCount);
		// Uses the same span rule as the saved-broadcast count: only the leading digits of the
		// user count are styled, for example 1 character for 7 channels.
		strBuilder.setSpan(span, 0, userChannelCountString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		channelStatsButton.setText(strBuilder);
	}

	@Override
	public void onPause() {
		super.onPause();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;

		switch (view.getId()) {
		// This is reachable only while the container is visible, which onResume allows only when
		// nextUserBroadcast is non-null.
		case R.id.containerNextUserBroadcast:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity");
			intent.putExtra("EXTRA_BROADCAST_ID", nextUserBroadcast.getId());
			intent.putExtra("EXTRA_IS_MY_BROADCAST", true);
			Analytics.trackEvent("dashboard", "my-broadcast", "list", null);
			break;
		case R.id.buttonUserBroadcastList:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.mybroadcasts.MyBroadcastsListActivity");
			Analytics.trackEvent("dashboard", "my-broadcasts", "next", null);
			break;
		case R.id.buttonRasterNow:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.raster.RasterActivity");
			Analytics.trackEvent("dashboard", "raster", "now", null);
			break;
		case R.id.buttonRasterPrimeTime:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.raster.RasterActivity");
			// The prime-time variants differ from the now variants only by an extra holding
			// TimeFormatter.getEveningMillis(). The raster and by-channel screens read it under
			// different keys.
			intent.putExtra("INTENT_EXTRA_INIT_TIME", TimeFormatter.getEveningMillis());
			Analytics.trackEvent("dashboard", "raster", "prime-time", null);
			break;
		case R.id.buttonByChannelNow:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity");
			Analytics.trackEvent("dashboard", "by-channel-list", "now", null);
			break;
		case R.id.buttonByChannelPrimeTime:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity");
			intent.putExtra("EXTRA_START_TIME",
					TimeFormatter.getEveningMillis());
			Analytics.trackEvent("dashboard", "by-channel-list", "prime-time", null);
			break;
		case R.id.buttonChannels:
			intent = new Intent().setClassName(getActivity(), "de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity");
			intent.putExtra("EXTRA_MODE", "ADD_REMOVE_FRAGMENT");
			Analytics.trackEvent("dashboard", "channel-settings", null, null);
			break;
		default:
			throw new RuntimeException("Unexpected ID: " + view.getId());
		}
		startActivity(intent, null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(ChatConfigEvent event) {
		// This handler only hides the section; a config with chat enabled leaves showing it to the
		// StatusHolder handler.
		if (event.config.isChatDisabled()) {
			popularMessagesContainer.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(SyncChannelsResultHolder event) {
		// Skips updateChannelStats, which uses getResources and getString, while the fragment is
		// not added.
		if (!isAdded()) {
			return;
		}
		updateChannelStats();
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(final SpecialEvent.SpecialEventUpdated event) {
		FragmentActivity activity = getActivity();
		// The teaser update runs only when an activity is attached.
		if (activity != null) {
			SpecialEvent.updateTeaser(activity, specialEventContainer);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(StatusClient.StatusHolder event) {
		Activity activity = getActivity();
		// With no result from getActivity() there is no application to look up broadcasts through, so the
		// event is dropped.
		if (activity == null) {
			return;
		}

		// Fills slots in room order. index counts only the slots actually used, so a room with no
		// parsable id or no known broadcast is skipped without using a slot. For example, with
		// three slots and rooms A, B, C and D where B's broadcast is unknown, A, C and D fill
		// slots 0 to 2.
		List<PopularRoom> rooms = event.status.getRooms();
		if (rooms.isEmpty()) {
			popularMessagesContainer.setVisibility(View.GONE);
		} else {
			int index = 0;
			for (PopularRoom popularRoom : rooms) {
				// Stops once every slot is filled, and the remaining rooms are ignored.
				if (index >= popularRoomViews.size()) {
					break;
				}

				// Parse the broadcast ID from the chat room name
				Long broadcastId = null;
				String chatRoomName = popularRoom.getName();
				Matcher matcher = BroadcastFileNames.SUFFIX_PATTERN.matcher(chatRoomName);
				// A group that parseLong rejects, such as one too large for a long, is handled
				// like no match at all.
				if (matcher.find()) {
					try {
						broadcastId = Long.parseLong(matcher.group(1));
					} catch (NumberFormatException e) {
						broadcastId = null;
					}
				}
				if (null == broadcastId) {
					// The failure is logged and also reported to Analytics with the room name,
					// then the room is skipped.
					Log.d("Can't parse broadcast id from chat room name");
					Analytics.recordError(new RuntimeException(
							"Can't parse broadcast id from chat room name: "
									+ popularRoom.getName()));
					continue;
				}
				App app = (App) activity.getApplication();
				Broadcast broadcast = app.getBroadcastManager().getBroadcast(broadcastId);
				if (broadcast == null) {
					continue;
				}
				PopularRoomViews views = popularRoomViews.get(index);
				index++;

				ChannelManager channelManager = app.getChannelManager();

				// The popular message is shown wrapped in straight double quotes.
				views.bodyTextView.setText("\"" + popularRoom.getPopularMessage().getText()
						+ "\"");

				DateRangeFormatter dateRangeFormatter = new DateRangeFormatter(views.pictureLoader);
				long beginMs = broadcast.getBegin();
				// The line reads title, then begin time with the day label from prefixDayLabel,
				// then the channel's long name when getChannel finds the channel.
				String timeString = DateRangeFormatter.formatTime(beginMs);
				timeString = dateRangeFormatter.prefixDayLabel(beginMs, timeString);
				String text = broadcast.getTitle() + ", " + timeString;
				Channel channel = channelManager.getChannel(broadcast.getChannelId());
				if (channel != null) {
					text += ", " + channel.getLongName();
				}
				views.broadcastTextView.setText(text);

				ChatClickListener chatClickListener = new ChatClickListener(broadcast);
				views.rootView.setOnClickListener(chatClickListener);

				// Shown explicitly because an earlier event may have hidden this slot in the loop
				// below.
				views.rootView.setVisibility(View.VISIBLE);
			}

			// With at least one slot filled, the container is shown and the leftover slots from
			// index onward are hidden. For example, with 3 slots and 1 filled, slots 1 and 2 are
			// hidden. If every room was skipped, the section stays hidden.
			if (index > 0) {
				popularMessagesContainer.setVisibility(View.VISIBLE);
				while (index < popularRoomViews.size()) {
					PopularRoomViews views = popularRoomViews.get(index);
					views.rootView.setVisibility(View.GONE);
					index++;
				}
			} else {
				popularMessagesContainer.setVisibility(View.GONE);
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEventMainThread(StatusClient.ErrorHolder event) {
		// Failures are only logged, and the chat views are left as they are.
		Log.e("Failed to load popular chat rooms.", event.error);
	}

	/**
	 * Holds one chat slot's views plus the shared pictureLoader used to build its
	 * DateRangeFormatter. The text views are looked up inside rootView, so a root without those
	 * ids leaves them null.
	 */
	public static class PopularRoomViews {
		public final DayLabelProvider pictureLoader;
		public TextView broadcastTextView;
		public TextView bodyTextView;
		public final View rootView;

		public PopularRoomViews(View rootView, DayLabelProvider pictureLoader) {
			this.rootView = rootView;
			this.pictureLoader = pictureLoader;
			broadcastTextView = (TextView) rootView.findViewById(R.id.textView_popMessageBroadcast);
			bodyTextView = (TextView) rootView.findViewById(R.id.textView_popMessageBody);
		}
	}

}
