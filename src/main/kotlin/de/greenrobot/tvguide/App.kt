package de.greenrobot.tvguide

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.preference.PreferenceManager
import ads.network.AdManager
import app.billing.callbacks.PremiumProducts
import app.broadcast.AccountManager
import app.broadcast.BroadcastManager
import app.broadcast.FavoriteBroadcastManager
import app.broadcast.ChannelManager
import app.broadcast.HashStore
import app.core.Log
import app.db.migration.LegacyDbMigrator
import app.filecache.FileCache
import app.http.SharedHttpClient
import app.image.CacheRegistry
import app.logo.ChannelLogoLoader
import app.prefs.AppSettings
import app.prefs.AppSettingsCache
import app.prefs.AppTerminatedEvent
import app.prefs.BooleanHolder
import app.prefs.ErrorMessageMapper
import app.prefs.EventBusIndex
import app.prefs.NavigationHelper
import app.prefs.SyncChannelsResultHolder
import app.prefs.WrappedException
import app.tvguide.rpc.RpcClient
import app.ui.ErrorDialog
import app.util.Analytics
import app.util.TypefaceLoader
import app.util.AsyncExecutor as SharedExecutor
import de.greenrobot.tvguide.billing.PurchaseManager
import de.greenrobot.tvguide.model.MyObjectBox
import io.objectbox.BoxStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.util.AsyncExecutor
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * The application: creates the core objects in the order they depend on each other and runs the init thread
 * (store, managers), which callers wait for with waitUntilInitialized().
 */
open class App : Application(), SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var preferences: SharedPreferences
    lateinit var accountManager: AccountManager
    lateinit var rpcClient: RpcClient
    lateinit var asyncExecutor: AsyncExecutor
    /**
     * Set on the init thread, like channelManager, broadcastManager, appSettings and
     * purchaseManager. Reading them before waitUntilInitialized() returns throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
    lateinit var channelManager: ChannelManager
    lateinit var broadcastManager: BroadcastManager
    /** The remote settings (app.settings of the backend), loaded from their file and refreshed on the init thread. */
    lateinit var appSettings: AppSettingsCache
    /** Intents to the app's screens; callers know it as intents, navigation helper and intent factory. */
    val intents by lazy { NavigationHelper(this, isTelevision) }
    /**
     * Both names return the same lazy instance. It reads isTelevision, so first use must come
     * after onCreate has set it.
     */
    fun getNavigationHelper() = intents
    fun getIntentFactory() = intents
    /**
     * The user's settings: raster style, sizes, genre colours. AppSettings reads nothing of the navigation helper it
     * takes; that one names the screens of later issues by class and is made on first use (intents).
     */
    val settings by lazy { AppSettings(preferences, null) }
    /** The favourites, created on first use. */
    val userBroadcastManager by lazy {
        FavoriteBroadcastManager(this, boxStore, null).also { FavoriteBroadcastManager.refreshBroadcasts(it) }
    }

    /** A TV: the raster's TV variant (RasterGtvActivity, D-pad focus, now view). */
    @JvmField
    var isTelevision = false

    @JvmField
    @Volatile
    var initCompleted = false
    /**
     * Guards initCompleted for waitUntilInitialized() and the init thread's notifyAll.
     */
    private val initLock = Object()

    override fun onCreate() {
        super.onCreate()
        // the default bus finds the subscribers' handlers through the generated index; made before any getDefault()
        EventBus.builder().addIndex(EventBusIndex()).installDefaultEventBus()
        // Set before the init thread starts, so getInstance() works from there and from later
        // callers.
        current = this
        Analytics.activityRef = WeakReference(this)
        Analytics.enabled = !BuildConfig.DEBUG
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
        Timber.plant(Analytics.CrashlyticsTree())
        // Wraps the previous handler instead of replacing it.
        Thread.setDefaultUncaughtExceptionHandler(Analytics.CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
        Analytics.eventSubscriber = Analytics.AnalyticsEventSubscriber()
        EventBus.getDefault().register(Analytics.eventSubscriber)
        EventBus.getDefault().register(this)
        ErrorDialog.handler = ErrorMessageMapper()
        // Set on the main thread before anything reads intents or isGoogleOrAmazon().
        isTelevision = (getSystemService(UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        preferences = getPreferences(this)
        preferences.registerOnSharedPreferenceChangeListener(this)
        accountManager = AccountManager(preferences,
                android.accounts.AccountManager.get(this).getAccountsByType("com.google").map { it.name }.toTypedArray())
        val rpcUrl = backendUrl() + "rpc"
        rpcClient = RpcClient(rpc.RpcClient(SharedHttpClient.getClient()), rpcUrl, rpcUrl)
        asyncExecutor = AsyncExecutor.builder().failureEventType(WrappedException::class.java).build()

        // Runs off the main thread so onCreate returns quickly. The order matters: boxStore before
        // HashStore, migration before the managers read the store, channelManager before
        // broadcastManager, appSettings before PurchaseManager.
        Thread({
            TypefaceLoader.instance = TypefaceLoader(this).also { it.loadCondensedTypeface() } // the raster's font
            appSettings = AppSettingsCache(this, SharedExecutor.getInstance().executor, preferences)
            appSettings.downloadIfStale()
            boxStore = MyObjectBox.builder().androidContext(this).build()
            val hashStore = HashStore(boxStore)
            LegacyDbMigrator(this, settings, preferences, boxStore, hashStore).migrate() // once: the SQLite or older store's data
            channelManager = ChannelManager(this, boxStore, preferences, asyncExecutor, accountManager, rpcClient, hashStore)
            // userBroadcastManager is created here on first use, from the store just built.
            broadcastManager = BroadcastManager(this, boxStore, rpcClient, channelManager, userBroadcastManager)
            purchaseManager = PurchaseManager(this, rpcClient, accountManager, preferences, PremiumProducts(appSettings))
            // Set last, under the lock, after every field. Waiters therefore see them all, and
            // @Volatile lets a read outside the lock see the flag.
            synchronized(initLock) {
                initCompleted = true
                initLock.notifyAll()
            }
        }, "App init").start()
    }

    /** A server's base URL: the preference [key] where set (e.g. to a stand-in started elsewhere), else the string resource. */
    fun serverUrl(key: String, resId: Int): String = preferences.getString(key, null) ?: getString(resId)

    /** The backend's base URL (preference and resource "backend_url"). */
    fun backendUrl(): String = serverUrl("backend_url", R.string.backend_url)

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == "backend_url") {
            rpcClient.sessionToken = backendUrl() + "rpc"
            rpcClient.authToken = rpcClient.sessionToken
            // the remote settings follow (made on the init thread with the address then set): fetched anew from there, once
            // a download still running (it may read the old address) is done; one started meanwhile reads the new one
            if (::appSettings.isInitialized) appSettings.apply {
                url = backendUrl() + "app.settings"
                // Polls every 10 ms on the settings executor, so the new download starts only
                // after the running one is done.
                executor.execute { while (downloadInProgress.get()) Thread.sleep(10); startDownload() }
            }
        }
    }

    /** Disk cache of images, and the one of channel logos. */
    val fileCache by lazy { FileCache(this, "images") }
    val fileCacheChannel by lazy { FileCache(this, "channel-logos") }

    /** The shared channel-logo loader (on fileCacheChannel). */
    val globalImageHelper: ChannelLogoLoader by lazy { ChannelLogoLoader.create(null) }

    /** The ads of the screens (ToolbarActivity: shown activities, the banner container). */
    val adMediator by lazy { waitUntilInitialized(); AdManager(this, this, appSettings, settings) }

    /** The image caches, held weakly (the teaser rows register their image loaders). */
    @JvmField
    val weakResourcesReclaimer = CacheRegistry()

    /** Ads are shown unless the user is premium (the state PurchaseManager posts sticky; billing answers unpaid). */
    fun shouldShowAds(): Boolean = EventBus.getDefault().getStickyEvent(BooleanHolder::class.java)?.enabled != true

    /** The theme of every screen: the settings' choice KEY_APP_THEME (0 standard, 1 true black, 2 light). */
    fun getThemeResource(): Int = when (preferences.getInt("KEY_APP_THEME", 0)) {
        // Any other stored value falls back to the standard theme.
        1 -> R.style.AppTheme_TrueBlack
        2 -> R.style.AppTheme_Light
        else -> R.style.AppTheme
    }

    /** The application context in that theme, for views made outside an activity (list adapters). */
    val themeWrapper by lazy { android.view.ContextThemeWrapper(this, getThemeResource()) }

    fun waitUntilInitialized() {
        synchronized(initLock) {
            // The loop guards against spurious wakeups and returns at once after init; on the main
            // thread, it blocks until then.
            while (!initCompleted) initLock.wait()
        }
    }

    /** The user's channels were replaced by the ones stored in the cloud: the list widgets show them. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: SyncChannelsResultHolder) {
        Log.info("User channels updated from cloud: " + event.syncResult.channelIdsCount)
        // The explicit class name means only the list widget receives this intent.
        sendBroadcast(Intent("ListAppWidget.ACTION_UPDATE_DATA").setClassName(this, "de.greenrobot.tvguide.appwidget.ListAppWidget"))
    }

    override fun onTerminate() {
        // Posted while this App is still registered. Android calls onTerminate only in emulated
        // processes, so this cleanup never runs on devices.
        EventBus.getDefault().post(AppTerminatedEvent(this))
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().unregister(Analytics.eventSubscriber)
        super.onTerminate()
    }

    // The chat server's address (preference and resource "chat_url"; the stand-in of stubs/chat here)
    fun chatUrl(): String = serverUrl("chat_url", R.string.chat_url)

    // The one PurchaseManager (callers also know it as the premium manager), made on the init thread
    lateinit var purchaseManager: PurchaseManager
    /**
     * Throws until the init thread has set purchaseManager.
     */
    fun getPremiumManager() = purchaseManager

    // The YouTube tab: where YouTubeApi sends its requests (preference and resource "youtube_api_url")
    fun youTubeApiUrl(): String = serverUrl("youtube_api_url", R.string.youtube_api_url)

    // The chat screen: the client the chat's WebSocket goes through, started by ChatFragment before the chat
    fun getWebSocketFactory(): okhttp3.OkHttpClient = app.http.SharedHttpClient.getClient()

    companion object {
        // Set in onCreate; getInstance() before that throws.
        private lateinit var current: App

        /** The TV variant (Google TV, Amazon Fire TV): no in-app purchase there, so no premium house ad. */
        @JvmStatic
        fun isGoogleOrAmazon(): Boolean = current.isTelevision

        /** The running application (under Robolectric a new one per test, so not the first one created). */
        @JvmStatic
        fun getInstance(): App = current

        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        /** Settings: without premium (isGoogleOrAmazon) its only settings, start screen and theme, are hidden. */
        @JvmStatic
        fun isReducedSettings() = isGoogleOrAmazon()
    }

    // Widgets: the list widget's premium overlay.
    /** What this edition offers: premium is sold in it (the purchase dialog, the premium screens). */
    val config = Config()
    class Config { fun isPremiumEnabled() = true }
}
