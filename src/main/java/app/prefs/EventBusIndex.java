/*
 * Precomputed EventBus subscriber index: a static block fills a map from each subscriber class to
 * the handler methods it declares, giving for each method its event type, its thread mode and, for
 * some, a sticky flag. An EventBus built with this index calls getSubscriberInfo when an object
 * registers, so handlers are taken from this table instead of being found by scanning the class.
 * The map is filled once when the class initialises and is only read afterwards. Every method name
 * and event type listed must match a method that really exists on that class, or registering that
 * class fails.
 */
package app.prefs;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.activity.PelbeLorFragment;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.activity.dashboard.FunctionsFragment;
import de.greenrobot.tvguide.activity.dashboard.TeaserFragment;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.activity.details.tab.YouTubeFragment;
import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListActivity;
import de.greenrobot.tvguide.activity.list.BroadcastsByChannelListFragment;
import de.greenrobot.tvguide.activity.raster.RasterActivity;
import de.greenrobot.tvguide.activity.search.SearchActivity;
import de.greenrobot.tvguide.activity.search.SearchFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsActivity;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsAddRemoveFragment;
import de.greenrobot.tvguide.activity.settings.ChannelSettingsOrderFragment;
import de.greenrobot.tvguide.billing.PurchaseManager;

import chat.ChatFragment;
import app.chat.ui.util.ChatStubEight;
import app.chat.ui.util.ChatStubFive;
import app.chat.ui.util.ChatStubFour;
import app.chat.ui.util.ChatStubNine;
import app.chat.ui.util.ChatStubOne;
import app.chat.ui.util.ChatStubSeven;
import app.chat.ui.util.ChatStubSix;
import app.chat.ui.util.ChatStubTen;
import app.chat.ui.util.ChatStubThree;
import app.chat.ui.util.ChatStubTwo;
import app.chat.ui.util.StatusClient;
import chat.MessageOptionsDialog.VoteEvent;
import app.logo.KeyboardVisibilityDetector;
import app.broadcast.BroadcastManager;
import app.broadcast.UserChannelSync;
import ads.network.AdManager;
import app.pelbelor.BroadcastListActivityBase;
import app.pelbelor.LoginDialogFragment;
import app.pelbelor.DaySpinnerFragment;
import app.pelbelor.MessageDialogFragment;
import app.pelbelor.PurchaseDialogFragment;
import app.pelbelor.ToolbarActivity;
import app.broadcast.alarm.BroadcastDetailsFragment;
import app.dashboard.navigation.CandidateBroadcastLoader;
import raster.view.CalendarHolder;
import raster.view.DaySelectedEvent;
import raster.view.RasterFragment;
import app.settings.about.AboutSettingsFragment;
import app.settings.about.ChoiceDialogFragment;
import app.settings.about.PremiumFragment;
import app.main.tabs.SpecialBroadcastsFragment;
import app.main.tabs.SpecialEvent;
import app.util.Analytics;
import app.util.AsyncExecutor;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index mapping each subscriber class to its event handler methods. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class; because HashMap matches by equality, a lookup with a
     * subclass or superclass of a listed class finds nothing.
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Filled only here, during class initialisation, so every entry exists before
        // getSubscriberInfo can run.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SimpleSubscriberInfo is given the flag true, marking that superclasses of the
        // subscriber are to be checked as well. A method given only a name and an event type is
        // delivered on the posting thread, with priority 0 and not sticky. MAIN_ORDERED handlers
        // are queued on the main thread in posting order and are never run inline inside post.
        putIndex(new SimpleSubscriberInfo(PelbeLorFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ChoiceDialogFragment.PreferenceChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", PelbeLorFragment.GenreChangedEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // BroadcastManager mixes modes: AppTerminatedEvent and AsyncWorkFailedEvent run inline on
        // whichever thread posts them (onEventAsyncWorkFailed has the default posting mode), while
        // ChannelIdsChangedEvent runs on a background thread from the bus's executor, so that
        // handler must not touch views.
        putIndex(new SimpleSubscriberInfo(BroadcastManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AppTerminatedEvent.class),
            new SubscriberMethodInfo("onEventAsync", ChannelIdsChangedEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onEventAsyncWorkFailed", AsyncExecutor.AsyncWorkFailedEvent.class),
        }));

        // Overloads sharing the name onEventMainThread are told apart only by their parameter
        // type, which is why entries repeat the name with a different event class.
        putIndex(new SimpleSubscriberInfo(BroadcastDetailsFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", StatusClient.EmptyHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", StatusClient.RoomHolder.class, ThreadMode.MAIN_ORDERED),
        }));

        // The LoginRequiredEvent handler is sticky (priority 0, sticky true): when this subscriber
        // registers, the last LoginRequiredEvent sent with postSticky is delivered to it at once,
        // so a request made before registration still arrives.
        putIndex(new SimpleSubscriberInfo(ToolbarActivity.EventBusSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", LoginRequiredEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", LoginDialogFragment.ConfirmParams.class, ThreadMode.MAIN_ORDERED),
        }));

        // RasterFragment takes ChannelIdsChangedEvent as sticky, so registering replays the latest
        // sticky channel change; its other three event types arrive only when posted while it is
        // registered.
        putIndex(new SimpleSubscriberInfo(RasterFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ItemWrapper.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", DaySelectedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChannelIdsChangedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", Timestamp.class, ThreadMode.MAIN_ORDERED),
        }));

        // Shares the Timestamp and ItemWrapper event types with RasterFragment, so one post of
        // either reaches both fragments when both are registered.
        putIndex(new SimpleSubscriberInfo(BroadcastsByChannelListFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", Timestamp.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ItemWrapper.class, ThreadMode.MAIN_ORDERED),
        }));

        // RasterActivity, BroadcastDetailsActivity, BroadcastsByChannelListActivity and
        // BroadcastListActivityBase each take TimeValue on the main thread, so one TimeValue post
        // reaches every one of them that is registered.
        putIndex(new SimpleSubscriberInfo(RasterActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", Timestamp.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", PelbeLorFragment.GenreChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN_ORDERED),
        }));

        // AdManager handles settings changes in posting mode, so the posting thread runs the
        // handler before post returns.
        putIndex(new SimpleSubscriberInfo(AdManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", AppSettingsCache.SettingsChangedEvent.class),
        }));

        // The ChannelIdsChangedEvent handler here is not sticky, unlike those in RasterFragment
        // and Dashboard2Activity, so this activity only sees changes posted while it is
        // registered; its SyncChannelsHolder handler is sticky.
        putIndex(new SimpleSubscriberInfo(ChannelSettingsActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ChannelIdsChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", SyncChannelsHolder.class, ThreadMode.MAIN_ORDERED, 0, true),
        }));

        // FunctionsFragment also subscribes to SyncChannelsResultHolder, so each such post reaches
        // both the application class and that fragment when both are registered.
        putIndex(new SimpleSubscriberInfo(App.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", SyncChannelsResultHolder.class, ThreadMode.MAIN_ORDERED),
        }));

        // TeaserFragment takes three event types, all queued to the main thread and none of them
        // sticky.
        putIndex(new SimpleSubscriberInfo(TeaserFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", CandidateBroadcastLoader.BroadcastsEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", IdLists.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ItemWrapper.class, ThreadMode.MAIN_ORDERED),
        }));

        // PremiumFragment also subscribes to PurchaseState, so one PurchaseState post reaches both
        // fragments while they are registered.
        putIndex(new SimpleSubscriberInfo(PurchaseDialogFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", StringHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", PurchaseState.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ResultWithMessage.class, ThreadMode.MAIN_ORDERED),
        }));

        // ChatConfigEvent is written with its full package name because it is not imported;
        // PromoActivatedEvent further down is handled the same way.
        putIndex(new SimpleSubscriberInfo(FunctionsFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", app.core.guide.ChatConfigEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", SyncChannelsResultHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", SpecialEvent.SpecialEventUpdated.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", StatusClient.StatusHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", StatusClient.ErrorHolder.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(BroadcastDetailsActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(DaySpinnerFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", CalendarHolder.class, ThreadMode.MAIN_ORDERED),
        }));

        // Three handlers here are sticky (ChannelIdsChangedEvent, SyncChannelsHolder and
        // BooleanHolder), so registering this activity replays the last sticky event of each of
        // those types; the two consent handlers use their own method names and are not sticky.
        putIndex(new SimpleSubscriberInfo(Dashboard2Activity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ChannelIdsChangedEvent.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", SyncChannelsHolder.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", BooleanHolder.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onConsentInfoUpdatedEvent", ConsentInfoUpdatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConsentFormEvent", ValueWrapper.class, ThreadMode.MAIN_ORDERED),
        }));

        // The only entry using ThreadMode.MAIN: when AccountChangedEvent is posted on the main
        // thread, PurchaseManager runs inline before post returns, and so ahead of the queued
        // MAIN_ORDERED account handlers in AboutSettingsFragment, ChatFragment, PremiumFragment
        // and UserChannelSync.
        putIndex(new SimpleSubscriberInfo(PurchaseManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserAccountChanged", AccountChangedEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers run on the posting thread; SubscriberExceptionEvent is what EventBus posts
        // when another subscriber's handler throws, so exceptions from indexed handlers can reach
        // this class.
        putIndex(new SimpleSubscriberInfo(Analytics.AnalyticsEventSubscriber.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", BooleanHolder.class),
            new SubscriberMethodInfo("onEvent", org.greenrobot.eventbus.SubscriberExceptionEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(SpecialBroadcastsFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", SpecialEvent.SpecialEventUpdated.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(BroadcastsByChannelListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN_ORDERED),
        }));

        // BooleanHolder is the only sticky type here; the same type is also sticky in
        // Dashboard2Activity and PremiumFragment, but is handled non-sticky on the posting thread
        // by the analytics subscriber.
        putIndex(new SimpleSubscriberInfo(AboutSettingsFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ChoiceDialogFragment.PreferenceChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", BooleanHolder.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", AccountChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onConsentFormEvent", ValueWrapper.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(YouTubeFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", BroadcastStatsEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // The longest list, with sixteen entries, all named onEventMainThread, queued to the main
        // thread and none sticky; each entry must match an overload taking exactly that parameter
        // type.
        putIndex(new SimpleSubscriberInfo(ChatFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", ChatStubFour.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubThree.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubOne.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubSeven.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubTwo.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubEight.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubFive.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubTen.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubSix.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", VoteEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", AccountChangedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", KeyboardVisibilityDetector.KeyboardVisibilityEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", ChatStubNine.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", WrappedException.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", MessageDialogFragment.MessageHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", PurchaseDialogFragment.PurchaseOpenedEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // Only the BooleanHolder handler is sticky; the other four types arrive only while this
        // fragment is registered.
        putIndex(new SimpleSubscriberInfo(PremiumFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", PurchaseState.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", BooleanHolder.class, ThreadMode.MAIN_ORDERED, 0, true),
            new SubscriberMethodInfo("onEventMainThread", PromoResultHolder.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", app.core.guide.PromoActivatedEvent.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", AccountChangedEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        // SearchFragment subscribes to IdLists twice: onEvent runs on the posting thread and
        // onEventMainThread is queued to the main thread, so each IdLists post invokes both
        // handlers.
        putIndex(new SimpleSubscriberInfo(SearchFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", IdLists.class),
            new SubscriberMethodInfo("onEventMainThread", IdLists.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", WrappedException.class, ThreadMode.MAIN_ORDERED),
            new SubscriberMethodInfo("onEventMainThread", SearchFragment.SearchRequestEvent.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(BroadcastListActivityBase.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", TimeValue.class, ThreadMode.MAIN_ORDERED),
        }));

        putIndex(new SimpleSubscriberInfo(UserChannelSync.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventMainThread", AccountChangedEvent.class, ThreadMode.MAIN_ORDERED),
        }));

    }

    /**
     * Keys each entry by getSubscriberClass(); every class above appears once, so no put replaces
     * an earlier one, but a second entry for the same class would silently drop the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it inspects while a subscriber registers; a null result
     * makes it look up that class's handlers by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Reached for any class not listed, including subclasses and superclasses of listed
            // ones.
            return null;
        }
    }
}
