/*
 * Drives a home-screen widget that lists broadcasts in one of two modes, stored per widget in
 * shared preferences. Clicks and service results arrive as broadcasts in onReceive. onReceive
 * saves a mode change or shows an error, and otherwise usually re-runs onUpdate for every widget
 * of this provider. onUpdate checks the user's channels and how fresh the day's broadcast data is,
 * and queues RemoteRequestForWidgetService when data is missing or stale. It then rebuilds each
 * widget with a remote list adapter served by ListAppWidgetService, and the service later
 * broadcasts success or failure back here.
 */
package de.greenrobot.tvguide.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.JobIntentService;
import androidx.core.app.TaskStackBuilder;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.billing.PurchaseManager;

import app.core.Log;
import app.prefs.BasicInitializer;
import app.prefs.NavigationHelper;
import app.broadcast.BroadcastManager;
import app.util.Analytics;
import app.time.TimeFormatter;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

@TargetApi(11)
public class ListAppWidget extends AppWidgetProvider {
	/**
	 * Actions for broadcasts this provider sends to itself or receives from the app; onReceive
	 * matches them by string equality.
	 */
	public static final String ACTION_UPDATE_WIDGET = "ListAppWidget.ACTION_UPDATE_WIDGET";
	public static final String ACTION_UPDATE_DATA = "ListAppWidget.ACTION_UPDATE_DATA";
	public static final String ACTION_NO_DATA = "ListAppWidget.ACTION_NO_DATA";
	public static final String ACTION_PREMIUM_STATE_CHANGED = "ListAppWidget.ACTION_PREMIUM_STATE_CHANGED";
	public static final String ACTION_PRIMETIME_CLICKED = "ListAppWidget.ACTION_PRIMETIME_CLICKED";
	public static final String ACTION_CURRENT_CLICKED = "ListAppWidget.ACTION_CURRENT_CLICKED";

	/**
	 * Mode values saved per widget; only their equality matters, as setupModeButtons compares them
	 * directly.
	 */
	private static final int WIDGET_MODE_CURRENT = 42;
	private static final int WIDGET_MODE_PRIMETIME = 2015;

	/**
	 * The preference key is this prefix plus the widget id, so each widget keeps its own mode.
	 */
	public static final String KEY_WIDGET_MODE_PREFIX = "ListAppWidget.WIDGET_MODE_";

	// On Android 8.0 Huawei devices each adapter intent gets a random nonce
	public static final boolean needsNonce = Build.VERSION.SDK_INT == 26 && "Huawei".equals(Build.MANUFACTURER);
	/**
	 * Source of the nonce; because the adapter intent's extras are copied into its data URI below,
	 * a new random extra makes that intent differ on every update.
	 */
	public final Random random = new Random();
	/**
	 * Widgets with no saved value default to primetime mode.
	 */
	public static int getWidgetMode(int widgetId) {
		return App.getInstance().getPreferences().getInt(KEY_WIDGET_MODE_PREFIX + widgetId, WIDGET_MODE_PRIMETIME);
	}

	/**
	 * Wires the header buttons that both the normal and the error layouts use; the highlighted
	 * tab, its icon and the refresh button depend on the saved mode, and only the inactive tab
	 * gets a click handler.
	 */
	public final void setupModeButtons(Context context, int widgetId, RemoteViews views) {
		Intent launchIntent = new Intent(context, App.getInstance().getNavigationHelper().dashboardActivityClass);
		launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Launch and premium intents target the same activity with no action, so request codes 0
		// and 1 keep them from being treated as one PendingIntent; FLAG_UPDATE_CURRENT refreshes
		// their extras.
		PendingIntent launchPIntent = PendingIntent.getActivity(context, 0, launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.buttonLauncherIcon, launchPIntent);

		Intent premiumIntent = new Intent(context, App.getInstance().getNavigationHelper().dashboardActivityClass);
		premiumIntent.putExtra("open_purchase_dialog", true);

		PendingIntent premiumPIntent = PendingIntent.getActivity(context, 1, premiumIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.buttonBuyPremium, premiumPIntent);
		views.setOnClickPendingIntent(R.id.overlayBuyPremiumBg, premiumPIntent);

		int mode = getWidgetMode(widgetId);
		Resources resources = context.getResources();
		int textActiveColor = resources.getColor(R.color.widget_textActive);
		int textDefaultColor = resources.getColor(R.color.widget_textDefault);

		// A mode other than the two constants leaves the tab views as the layout defines them.
		switch (mode) {
		case WIDGET_MODE_CURRENT:
			views.setOnClickPendingIntent(R.id.buttonPrimetime,
					createBroadcastIntent(context, widgetId, ACTION_PRIMETIME_CLICKED));
			views.setViewVisibility(R.id.imageViewCurrent, View.VISIBLE);
			views.setViewVisibility(R.id.imageViewPrimetime, View.GONE);
			views.setTextColor(R.id.buttonCurrent, textActiveColor);
			views.setTextColor(R.id.buttonPrimetime, textDefaultColor);
			// Refresh is only offered in current mode and triggers a plain onUpdate.
			views.setOnClickPendingIntent(R.id.buttonRefresh, createBroadcastIntent(context, widgetId, ACTION_UPDATE_WIDGET));
			views.setViewVisibility(R.id.buttonRefresh, View.VISIBLE);
			break;
		case WIDGET_MODE_PRIMETIME:
			views.setOnClickPendingIntent(R.id.buttonCurrent,
					createBroadcastIntent(context, widgetId, ACTION_CURRENT_CLICKED));
			views.setViewVisibility(R.id.imageViewCurrent, View.GONE);
			views.setViewVisibility(R.id.imageViewPrimetime, View.VISIBLE);
			views.setTextColor(R.id.buttonCurrent, textDefaultColor);
			views.setTextColor(R.id.buttonPrimetime, textActiveColor);
			views.setViewVisibility(R.id.buttonRefresh, View.INVISIBLE);
			break;
		}
	}

	/**
	 * Uses the widget id as the request code because extras don't make PendingIntents distinct;
	 * without it, a click on one widget could carry another widget's id.
	 */
	public final PendingIntent createBroadcastIntent(Context context, int widgetId, String action) {
		Intent intent = new Intent(context, ListAppWidget.class);
		intent.setAction(action);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * apply writes to disk asynchronously but updates the in-memory preferences at once, so the
	 * onUpdate that follows reads the new mode.
	 */
	public final void setWidgetMode(int widgetId, int mode) {
		App.getInstance().getPreferences().edit().putInt(KEY_WIDGET_MODE_PREFIX + widgetId, mode)
				.apply();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents from createBroadcastIntent carry the id; broadcasts from
		// RemoteRequestForWidgetService carry none and get INVALID_APPWIDGET_ID.
		int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		
		try {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Every widget of this provider is refreshed on each handled action, not only the one
			// that was clicked.
			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ListAppWidget.class));
			if (ACTION_PRIMETIME_CLICKED.equals(action)) {
				setWidgetMode(widgetId, WIDGET_MODE_PRIMETIME);
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (ACTION_CURRENT_CLICKED.equals(action)) {
				setWidgetMode(widgetId, WIDGET_MODE_CURRENT);
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (ACTION_UPDATE_WIDGET.equals(action)) {
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (ACTION_UPDATE_DATA.equals(action)) {
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (ACTION_PREMIUM_STATE_CHANGED.equals(action)) {
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if ("ChannelLogosRequestService.ACTION_UPDATE_WIDGETS".equals(action)) {
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (RemoteRequestForWidgetService.ACTION_UPDATE_WIDGETS.equals(action)) {
				onUpdate(context, appWidgetManager, appWidgetIds);
			} else if (RemoteRequestForWidgetService.ACTION_UPDATE_FAILED.equals(action)
					| ACTION_NO_DATA.equals(action)) {
				// A missing extra defaults to ERROR_NO_BROADCASTS, which is what a failure
				// broadcast from the service produces.
				int msgRes = intent.getIntExtra(ERROR_CODE, 1);
				showErrorMessage(context, widgetId, msgRes);
			} else {
				// Standard widget broadcasts, such as the system's periodic update, reach onUpdate
				// through the base class.
				super.onReceive(context, intent);
			}
		} catch (Throwable e) {
			String msg = "Widget problem for action " + action + " and widget id " + widgetId;
			Log.error(msg, e);
			Analytics.recordError(new Exception(msg, e));
		}
	}

	/**
	 * Extra carrying one of the ERROR_ codes below; showErrorMessage maps the code to a string.
	 */
	public static final String ERROR_CODE = "ListAppWidget.ERROR_CODE";
	public static final int ERROR_NO_CHANNELS = 0;
	public static final int ERROR_NO_BROADCASTS = 1;

	/**
	 * Replaces the whole widget with the error state: header buttons, message text and a Try again
	 * button that sends ACTION_UPDATE_DATA, which re-runs onUpdate; the list is hidden.
	 */
	public final void showErrorMessage(Context context, int widgetId, int messageResource) {
		Log.debug("ListAppWidget - show message");
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_list);
		setupModeButtons(context, widgetId, views);

		String msg;
		switch (messageResource) {
		case ERROR_NO_CHANNELS:
			msg = context.getString(R.string.widget_no_channels);
			break;
		case ERROR_NO_BROADCASTS:
			msg = context.getString(R.string.widget_cant_load_broadcasts);
			break;
		// Unknown codes show an empty message but still offer Try again.
		default:
			msg = "";
			break;
		}

		views.setOnClickPendingIntent(R.id.buttonTryAgain,
				createBroadcastIntent(context, widgetId, ListAppWidget.ACTION_UPDATE_DATA));
		views.setTextViewText(R.id.loadingText, msg);
		views.setViewVisibility(R.id.loadingText, View.VISIBLE);
		views.setViewVisibility(R.id.buttonTryAgain, View.VISIBLE);
		views.setViewVisibility(R.id.listView, View.GONE);
		AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Log.debug("ListAppWidget.onUpdate");
		App app = App.getInstance();
		PurchaseManager purchaseManager = app.getPurchaseManager();
		// The buy overlay is hidden only when premium is enabled in config and has also been
		// purchased.
		boolean unlocked = app.getConfig().isPremiumEnabled() && purchaseManager.isPremium();

		for (int widgetId : appWidgetIds) {
			List<Integer> channelIds = App.getInstance().getChannelManager().getUserChannelIds();
			// With no channels there is nothing to list, so the error is shown. If basic
			// initialization hasn't run, a fetch for today only is queued. continue skips the
			// normal layout.
			if (channelIds.isEmpty()) {
				showErrorMessage(context, widgetId, ERROR_NO_CHANNELS);
				if (!BasicInitializer.isInitialized()) {
					// Both enqueue calls use job id 11, as JobIntentService expects one id per
					// service class.
					JobIntentService.enqueueWork(context, RemoteRequestForWidgetService.class, 11,
							new Intent().putExtra(RemoteRequestForWidgetService.EXTRA_CHECK_NEXT_DAY, false));
				}
				continue;
			} else {
				BroadcastManager broadcastManager = App.getInstance().getBroadcastManager();
				int date = TimeFormatter.getTodayInt();
				boolean checkNextDay;
				// Before 3 am, use the next day and check it as well
				if (TimeFormatter.newCalendar().get(Calendar.HOUR_OF_DAY) < 3) {
					checkNextDay = true;
					date = TimeFormatter.getDateIntOffset(1);
				} else {
					checkNextDay = false;
				}
				// Any stale channel queues a download; the service later broadcasts
				// ACTION_UPDATE_WIDGETS or ACTION_UPDATE_FAILED back to this class.
				List<Integer> staleChannels = broadcastManager.findStaleChannelIds(date, channelIds, false, null);
				if (!staleChannels.isEmpty()) {
					JobIntentService.enqueueWork(context, RemoteRequestForWidgetService.class, 11,
							new Intent().putExtra(RemoteRequestForWidgetService.EXTRA_CHECK_NEXT_DAY, checkNextDay));
				}

				// The partial update shows the list right away, and notifyAppWidgetViewDataChanged
				// makes the adapter reload from the current data; failures are only recorded
				// because the full update below still follows.
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_list);
				views.setViewVisibility(R.id.loadingText, View.GONE);
				views.setViewVisibility(R.id.buttonTryAgain, View.GONE);
				views.setViewVisibility(R.id.listView, View.VISIBLE);

				try {
					AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
					widgetManager.partiallyUpdateAppWidget(widgetId, views);

					widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.listView);
				} catch (Exception e) {
					Analytics.recordError(new Exception("Partial update failed for widget " + widgetId, e));
				}
			}

			// Prepare views and base intents
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_list);
			setupModeButtons(context, widgetId, views);

			views.setViewVisibility(R.id.listView, View.VISIBLE);
			views.setViewVisibility(R.id.loadingText, View.GONE);
			views.setViewVisibility(R.id.buttonTryAgain, View.GONE);

			// Widget has a remote adapter for the list
			Intent intent = new Intent(context, ListAppWidgetService.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			if (needsNonce) {
				intent.putExtra("nonce", random.nextInt());
			}
			// Intent equality ignores extras, so the extras are copied into the data URI; this
			// gives each widget id its own adapter intent, and with the nonce a new one each time.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			views.setRemoteAdapter(R.id.listView, intent);

			// Handle click using a pending intent template that will be filled
			// in with extras
			NavigationHelper navigationHelper = App.getInstance().getNavigationHelper();
			TaskStackBuilder stackBuilder = navigationHelper.createDashboardTaskStack();

			// Row clicks merge their fill-in intent into this template; the task stack puts the
			// dashboard behind it, so Back leads there.
			Intent toSchedule = navigationHelper.createBroadcastIntent(null, 0);
			stackBuilder.addNextIntent(toSchedule);
			PendingIntent itemClickPendingIntent = stackBuilder.getPendingIntent(1,
					PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_COMPONENT);
			views.setPendingIntentTemplate(R.id.listView, itemClickPendingIntent);

			// Users without premium see the buy overlay, whose click handlers setupModeButtons
			// set.
			views.setViewVisibility(R.id.overlayBuyPremium, unlocked ? View.GONE : View.VISIBLE);

			// Instruct AppWidgetManager to update widget
			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}

}
