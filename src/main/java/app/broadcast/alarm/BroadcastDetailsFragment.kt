/*
 * Shows one broadcast's details: title, channel, genre line, images, cast and crew, video
 * attribute icons, description, a chat room preview, an ad slot and a favourite/alarm/refresh
 * menu. onCreate resolves the broadcast id, onCreateView wires the inflated views into a
 * BroadcastDetailsView helper, and onStart registers on EventBus and calls reloadDetails, which
 * binds the basic broadcast and then its detailed record. When the detailed record is missing or
 * its end time differs, a BroadcastManager details task is started, and its callback calls
 * reloadDetails again. That task is reattached in onAttach and onResume and detached in onPause
 * and onDetach, while chat room status arrives as EventBus events handled on the main thread.
 */
package app.broadcast.alarm

import android.content.Context
import de.greenrobot.tvguide.activity.person.PersonDetailsActivity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.core.AttachTaskRunnable
import app.core.Log
import app.prefs.TimeValue
import app.chat.ui.util.BroadcastFileNames
import app.chat.ui.util.StatusClient
import app.broadcast.BroadcastManager
import app.broadcast.FavoriteBroadcastManager
import app.databinding.AppSettingsBinding
import app.image.CacheKey
import app.image.ResourceCache
import app.util.Analytics
import app.util.BroadcastFlagMapping
import app.util.DeviceUtils
import ads.network.AdProvider
import ads.network.AdRequest
import ads.network.CustomNetwork
import ads.network.SasAdapter

import de.greenrobot.tvguide.App
import de.greenrobot.tvguide.R
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity
import de.greenrobot.tvguide.model.Broadcast
import de.greenrobot.tvguide.model.BroadcastImage
import de.greenrobot.tvguide.model.BroadcastImage_
import de.greenrobot.tvguide.model.BroadcastPerson
import de.greenrobot.tvguide.model.BroadcastPerson_
import de.greenrobot.tvguide.model.Genre
import de.greenrobot.tvguide.widget.TwoColumnLinearLayout
import de.greenrobot.ui.SimpleDialog

import io.objectbox.query.Query

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements BroadcastDetailsView.Callbacks so the view helper can call back into it. Because
 * onCreate sets retainInstance, the fields below outlive rotations while the views are rebuilt
 * each time.
 */
class BroadcastDetailsFragment : Fragment(), BroadcastDetailsView.Callbacks {
    lateinit var app: App
    lateinit var dataLayer: BroadcastManager
    /**
     * Stays null until startObservingBroadcast first runs; it is kept across detach so a new host
     * activity can be bound to it.
     */
    var broadcastObserver: BroadcastManager.DetailsTask? = null
    /**
     * Set when startObservingBroadcast starts a load. onResume reattaches the task only while this
     * is true, bindDetailedBroadcast checks it to avoid starting a second load, and onStart clears
     * it when the task covers another id.
     */
    var isBroadcastObserved: Boolean = false
    
    /**
     * Receives the details task's result. The task can finish after onDetach has cleared
     * hostActivity, so that case is logged and dropped.
     */
    val observerListener = object : BroadcastManager.DetailsCallback {
        override fun onDetailsLoaded(success: Boolean) {
            Log.debug("Details available")
            if (hostActivity == null) {
                Log.warn("Activity is detached, skipping updating broadcast details")
                return
            }
            // Called with false whether or not the load succeeded; the refresh item and the
            // end-time mismatch path call it with true before starting a load.
            detailsViews!!.setDescriptionVisible(false)
            if (success) {
                reloadDetails()
                // The menu depends on the broadcast's begin time and favourite state, so it is
                // rebuilt after fresh data.
                hostActivity!!.invalidateOptionsMenu()
            }
        }
    }

    /**
     * The host activity must implement this; onDetailsChanged is called from
     * refreshActionBarAndHost after each reload and each favourite change.
     */
    interface BroadcastDetailsContract {
        fun onDetailsChanged()
    }

    /**
     * Set in onAttach and cleared in onDetach; several methods treat null as "detached" and skip
     * view updates.
     */
    var hostActivity: FragmentActivity? = null
    var contract: BroadcastDetailsContract? = null
    var detailsViews: BroadcastDetailsView? = null

    /**
     * 0 means no broadcast; onStart then binds nothing.
     */
    var broadcastId: Long = 0
    var isMyBroadcast: Boolean = false

    /**
     * Keeps the automatic scroll to the image to at most once per retained fragment instance.
     */
    var initialScrollDone: Boolean = false

    var isDetailsActivity: Boolean = false

    lateinit var imageLoader: StatusClient
    var broadcast: Broadcast? = null
    /**
     * Set the first time the basic and detailed end times differ, so the forced reload in
     * bindDetailedBroadcast fires at most once.
     */
    var episodeChanged: Boolean = false

    /**
     * A premium level of 0 counts as free.
     */
    var isFreeUser: Boolean = false

    /**
     * The cast throws ClassCastException for a context that is not a FragmentActivity, and a host
     * without BroadcastDetailsContract gets an IllegalArgumentException. A task kept from before a
     * rotation is bound to the new activity here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as FragmentActivity
        if (hostActivity is BroadcastDetailsContract) {
            contract = hostActivity as BroadcastDetailsContract
        } else {
            throw IllegalArgumentException("Hosting activity must implement BroadcastDetailsContract.")
        }
        isDetailsActivity = hostActivity is BroadcastDetailsActivity
        setHasOptionsMenu(true)
        broadcastObserver?.let {
            it.activity = this.hostActivity
            // runOnUiThread runs the runnable at once when called on the main thread, as lifecycle
            // callbacks are, so it runs before the callback field is assigned on the next line.
            hostActivity!!.runOnUiThread(AttachTaskRunnable(it))
            it.callback = observerListener
        }
    }

    /**
     * Posts the broadcast id wrapped in a TimeValue on the default EventBus; a null broadcast
     * posts nothing.
     */
    fun postBroadcastEvent(broadcast: Broadcast?) {
        if (broadcast != null) {
            EventBus.getDefault().post(TimeValue(broadcast.id))
        }
    }

    /**
     * Requests details for this single id; activity!! needs the fragment to be attached. The task
     * delivers to observerListener, and setting the flag keeps bindDetailedBroadcast from starting
     * another load.
     */
    fun startObservingBroadcast() {
        broadcastObserver = dataLayer.loadDetailedBroadcasts(activity!!, listOf(broadcastId), observerListener)
        isBroadcastObserved = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so onCreate runs once per instance and
        // broadcastId is still 0 here.
        retainInstance = true
        app = requireActivity().application as App
        dataLayer = app.broadcastManager

        // Restores from the bundle only while no id is set. Otherwise the id comes from the
        // arguments: missing arguments give -1, and both -1 and 0 leave broadcastId at 0, e.g.
        // BROADCAST_ID 42 sets 42.
        if (savedInstanceState != null && broadcastId == 0L) {
            broadcastId = savedInstanceState.getLong("broadcastId")
            isMyBroadcast = savedInstanceState.getBoolean("isMyBroadcast")
        } else {
            val argumentId = arguments?.getLong("BROADCAST_ID") ?: -1L
            if (argumentId != 0L && argumentId != -1L) broadcastId = argumentId
        }

        // The chat client gets the picture size in pixels from the dimension resource.
        imageLoader = StatusClient(app.chatUrl())
        val size = resources.getDimensionPixelSize(R.dimen.chat_userPictureSize)
        imageLoader.pictureLinkSize = size

        val appSettings = app.settings
        isFreeUser = appSettings.premiumLevel == 0
        Log.debug("Create BroadcastDetailsFragment")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("broadcastId", broadcastId)
        outState.putBoolean("isMyBroadcast", isMyBroadcast)
    }

    /**
     * Each view is looked up and handed to the helper, which is also the click listener for most
     * of them. Views used with !! here or later must exist in the layout, since findViewById
     * returns null otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detailsViews = BroadcastDetailsView(requireActivity(), this, isDetailsActivity, isFreeUser)
        this.detailsViews = detailsViews

        // the generated binding throws when a required view is missing
        val binding = AppSettingsBinding.inflate(inflater, container, false)
        detailsViews.binding = binding
        val root = binding.root

        detailsViews.scrollView = root.findViewById<NestedScrollView>(R.id.scrollViewBroadcastDetails)
        detailsViews.imagePlaceholder = root.findViewById(R.id.placeholderActionBarBroadcastDetails)
        // The placeholder stays hidden until bindBroadcastViews finds no broadcast.
        detailsViews.imagePlaceholder!!.visibility = View.GONE

        detailsViews.imageView = root.findViewById(R.id.broadcastPic)
        detailsViews.imageView!!.setOnClickListener(detailsViews)
        detailsViews.headerContainer = root.findViewById<ViewGroup>(R.id.containerBroadcastTitle)
        detailsViews.detailsContainer = root.findViewById<ViewGroup>(R.id.containerBroadcastInfo)
        detailsViews.titleView = root.findViewById<TextView>(R.id.broadcastTitle)
        // Only a tablet host of that exact class name gets right padding on the title.
        if (detailsViews.activity.javaClass.name == "de.greenrobot.tvguide.activity.raster.RasterActivity" && DeviceUtils.isTablet(detailsViews.activity)) {
            val padding = detailsViews.activity.resources
                .getDimensionPixelSize(R.dimen.detailview_header_padding_lr)
            detailsViews.titleView!!.setPadding(0, 0, padding, 0)
        }

        detailsViews.subtitleView = root.findViewById<TextView>(R.id.broadcastSubtitle)
        detailsViews.channelView = root.findViewById<TextView>(R.id.broadcastInfoAiring)
        detailsViews.genreView = root.findViewById<TextView>(R.id.broadcastInfo)
        detailsViews.descriptionView = root.findViewById<TextView>(R.id.broadcastDescription)
        // setTextSize takes sp, so a size factor of 1.5 gives 21sp.
        detailsViews.descriptionView!!.textSize = 14f * detailsViews.settings.rasterSizeFactor

        detailsViews.previousButton = root.findViewById<Button>(R.id.buttonWeblinks)
        detailsViews.previousButton!!.setOnClickListener(detailsViews)
        detailsViews.nextButton = root.findViewById<Button>(R.id.buttonYoutube)
        detailsViews.nextButton!!.setOnClickListener(detailsViews)

        detailsViews.chatPreview = root.findViewById<View>(R.id.buttonChat)
        detailsViews.chatPreview!!.setOnClickListener(detailsViews)
        detailsViews.chatTitleView = detailsViews.chatPreview!!.findViewById<TextView>(R.id.textViewButtonChat)
        detailsViews.chatLabelView = detailsViews.chatPreview!!.findViewById<TextView>(R.id.textViewButtonChatCount)
        // The message count stays hidden until a room status with messages arrives.
        detailsViews.chatLabelView!!.visibility = View.GONE

        detailsViews.chatContainer = root.findViewById<View>(R.id.containerChatPreview)
        detailsViews.chatContainer!!.setOnClickListener(detailsViews)
        detailsViews.chatImageView = detailsViews.chatContainer!!.findViewById<ImageView>(R.id.imageView_userpic)
        detailsViews.castTitleView = detailsViews.chatContainer!!.findViewById<TextView>(R.id.textView_author)
        detailsViews.crewTitleView = detailsViews.chatContainer!!.findViewById<TextView>(R.id.textView_time)
        detailsViews.castMoreView = detailsViews.chatContainer!!.findViewById<TextView>(R.id.textViewChatMessage)
        // The preview stays hidden until a RoomHolder event for this broadcast's room.
        detailsViews.hideChatPreview()

        val searchLink = root.findViewById<View>(R.id.buttonBroadcastDetailsSearch)
        searchLink.setOnClickListener(detailsViews)

        detailsViews.castLabelView = root.findViewById<TextView>(R.id.textViewBroadcastActorsTitle)
        detailsViews.castList = root.findViewById<TwoColumnLinearLayout>(R.id.twoColumnLayoutBroadcastActors)
        detailsViews.crewLabelView = root.findViewById<TextView>(R.id.textViewBroadcastContributorsTitle)
        detailsViews.crewList = root.findViewById<TwoColumnLinearLayout>(R.id.twoColumnLayoutBroadcastContributors)
        // One listener serves both the cast and the crew list.
        val onColItemClick = ColumnLayoutListener(detailsViews)
        detailsViews.castList!!.setOnItemClickListener(onColItemClick)
        detailsViews.crewList!!.setOnItemClickListener(onColItemClick)

        val viewAllActors = root.findViewById<Button>(R.id.buttonViewAllActors)
        viewAllActors.setOnClickListener(FavouriteOnClickListener(detailsViews))
        val viewAllContributors = root.findViewById<Button>(R.id.buttonViewAllContributors)
        viewAllContributors.setOnClickListener(FavouriteOffClickListener(detailsViews))

        val shareButton = root.findViewById<Button>(R.id.buttonBroadcastDetailsShare)
        shareButton.setOnClickListener(detailsViews)

        detailsViews.webLinksButton = root.findViewById<Button>(R.id.facebookShareButton)
        detailsViews.webLinksButton!!.setOnClickListener(ShareClickListener(detailsViews))

        val nextButton = root.findViewById<View>(R.id.buttonBroadcastDetailsNext)
        nextButton.setOnClickListener(detailsViews)
        val prevButton = root.findViewById<View>(R.id.buttonBroadcastDetailsPrevious)
        prevButton.setOnClickListener(detailsViews)

        // Shown as loading until bindDetailedBroadcast or the details callback hides it.
        detailsViews.descriptionContainer = root.findViewById(R.id.progressBarBroadcastDetails)
        detailsViews.setDescriptionVisible(true)

        // onResume passes this container to AdRequest for the ad slot.
        detailsViews.buttonContainer = root.findViewById<ViewGroup>(R.id.containerAd)

        // Kept for posting the scroll runnable in onStart; onDestroyView clears it.
        detailsViews.rootContainer = root

        return root
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this) // before reloadDetails asks for the room's status; onStop unregisters
        if (broadcastId != 0L) {
            val mine = isMyBroadcast
            broadcastId = broadcastId
            isMyBroadcast = mine
            // A task for another id is detached and marked unobserved, so the coming reload starts
            // a fresh load for the current id.
            if (broadcastObserver == null) {
                isBroadcastObserved = false
            } else if (!broadcastObserver!!.broadcastIds.contains(broadcastId)) {
                isBroadcastObserved = false
                broadcastObserver!!.detach()
            }
            reloadDetails()

            // Phones expect landscape and tablets portrait. The scroll also needs a broadcast with
            // a primary image, e.g. a phone held in portrait skips it and leaves the flag false,
            // so a later onStart in landscape can still scroll.
            if (!initialScrollDone) {
                val expectedOrientation =
                    if (!DeviceUtils.isTablet(requireActivity())) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
                if (expectedOrientation == resources.configuration.orientation && broadcast != null && broadcast!!.primaryImage != null) {
                    val detailsViews = this.detailsViews!!
                    // Posting runs the scroll after the pending layout pass.
                    detailsViews.rootContainer?.post(ScrollToImageRunnable(detailsViews, true))
                    initialScrollDone = true
                }
            }
        }
    }

    /**
     * The broadcast field is refreshed even when detached; views are bound only while attached.
     * loadstate names the failed step in the recorded error: 1 basic views, 2 detailed views, 3
     * menu and host. Exceptions are logged and recorded rather than thrown.
     */
    fun reloadDetails() {
        broadcast = dataLayer.getBroadcastOrConvert(broadcastId)
        if (broadcast == null) {
            // A broadcast unknown to the data layer can still come from the user's favourites.
            val mine = FavoriteBroadcastManager.getInstance().getUserBroadcast(broadcastId)
            broadcast = mine?.getBroadcast()
        }

        val detailsViews = this.detailsViews
        if (hostActivity == null || detailsViews == null) {
            Log.warn("Detached. Skipping updating details views")
            Analytics.trackMonitoring("broadcast-details-reload-while-detached", null)
            return
        }

        // Reset before binding; bindBroadcastViews fetches images from the data layer only when
        // the helper reports none.
        detailsViews.images = null
        detailsViews.pendingImageUrl = null

        detailsViews.hideChatPreview()
        // Without a file name no status is requested, so the preview stays hidden by the call
        // above.
        broadcast?.let { BroadcastFileNames.fileNameFor(it)?.let(imageLoader::requestRoomStatus) } // the chat button and preview

        var loadstate = 1
        try {
            bindBroadcastViews()
            loadstate = 2
            bindDetailedBroadcast()
            loadstate = 3
            refreshActionBarAndHost()
        } catch (ex: Exception) {
            Analytics.recordError(Exception("Reload failed on $loadstate with $ex", ex))
            Log.error("Broadcast (re)load failed", ex)
        }
    }

    /**
     * Does nothing while detached.
     */
    fun refreshActionBarAndHost() {
        hostActivity?.let {
            it.invalidateOptionsMenu()
            if (it is BroadcastDetailsContract) {
                it.onDetailsChanged()
            }
        }
    }

    /**
     * A null broadcast clears the texts, hides the web links button, shows the image placeholder
     * and passes null persons.
     */
    fun bindBroadcastViews() {
        val detailsViews = this.detailsViews!!
        if (broadcast != null) {
            detailsViews.broadcast = broadcast
            detailsViews.bindBroadcast(broadcast!!.title, broadcast!!.channelId,
                    broadcast!!.begin, broadcast!!.end, broadcast!!.genreId)
            detailsViews.webLinksButton?.visibility = View.VISIBLE
        } else {
            detailsViews.broadcast = null
            detailsViews.titleView!!.text = null
            detailsViews.subtitleView!!.text = null
            detailsViews.channelView!!.text = null
            detailsViews.genreView!!.text = null
            detailsViews.webLinksButton?.visibility = View.GONE
            detailsViews.showImagePlaceholder()
        }

        if (broadcast == null) {
            detailsViews.showImagePlaceholder()
            detailsViews.setPersons(null)
        } else {
            // Images are fetched only when none are held, then the current image is shown either
            // way.
            if (!detailsViews.hasImages()) {
                detailsViews.updateImages(dataLayer.getImagesForBroadcast(broadcastId))
            }
            detailsViews.updateImage()

            val ids = broadcastId
            // use closes the query after find; the parameter limits the persons to this broadcast
            // id.
            val personList: List<BroadcastPerson> = dataLayer.createPersonQuery()
                    .use<Query<BroadcastPerson>, List<BroadcastPerson>> {
                        it.setParameter(BroadcastPerson_.broadcastId, ids)
                        val result = it.find()
                        result
                    }

            detailsViews.setPersons(personList)
        }

    }

    /**
     * Runs again on every invalidateOptionsMenu, so visibility and icons follow the current
     * broadcast and favourite state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val unmarkItem = menu.add(0, OPTION_MENU_FAVOURITE, 1, R.string.actionbar_broadcast_favorite)
        unmarkItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val remindItem = menu.add(0, OPTION_MENU_REMIND, 1, R.string.actionbar_broadcast_alarm)
        remindItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val refreshItem = menu.add(0, OPTION_MENU_REFRESH, 3, R.string.actionbar_refresh)
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        refreshItem.setIcon(R.drawable.ic_menu_refresh)

        if (broadcast != null) {
            val fbm = FavoriteBroadcastManager.getInstance()

            // Future means more than 5 seconds before the begin, e.g. a begin at 20:00:00 checked
            // at 19:59:56 is not future.
            val future = System.currentTimeMillis() < broadcast!!.begin - 5000L
            val marked = fbm.isMarked(broadcastId)

            // The favourite item stays visible for a marked broadcast even after it started, so it
            // can still be unmarked.
            var visible = marked || future
            unmarkItem.isVisible = visible
            if (visible) {
                unmarkItem.setIcon(if (marked) R.drawable.ic_menu_merken_on else R.drawable.ic_menu_merken_off)
            }
            remindItem.isVisible = future
            if (future) {
                remindItem.setIcon(if (fbm.hasAlarm(broadcastId)) R.drawable.ic_menu_erinnerung_on else R.drawable.ic_menu_erinnerung_off)
            }
        } else {
            // Without a broadcast neither item can act, and refresh is disabled too.
            unmarkItem.isVisible = false
            remindItem.isVisible = false
            refreshItem.isEnabled = false
        }
    }

    /**
     * Reattaches the details task when one was started, then fills the ad slot.
     */
    override fun onResume() {
        super.onResume()
        if (isBroadcastObserved) {
            broadcastObserver?.let {
                it.activity = this.hostActivity
                hostActivity!!.runOnUiThread(AttachTaskRunnable(it))
                it.callback = observerListener
            }
        }
        refreshActionBarAndHost()

        // Asks for two images when the broadcast has no primary image, otherwise one.
        var imageCount = 1
        if (broadcast != null && broadcast!!.primaryImage == null) {
            imageCount = 2
        }

        val adMediator = app.adMediator
        val broadcastAd = broadcast
        val adRequest = AdRequest(activity, detailsViews!!.buttonContainer, broadcastAd, imageCount)

        var adAdapter: AdProvider? = null

        val settingsCache = adMediator.settings
        // The settings are loaded and read under the cache's lock.
        val broadcastAds = synchronized(settingsCache) {
            settingsCache.ensureLoaded()
            settingsCache.settings?.broadcastAds
        }

        if (broadcastAd != null && broadcastAds != null) {
            for (ad in broadcastAds) {
                // A broadcast ad matches by id or by case-insensitive title, depending on how it
                // is configured.
                if ((ad.usesId() && ad.id == broadcastAd.id) ||
                    (ad.usesTitle() && broadcastAd.title.equals(ad.title, ignoreCase = true))
                ) {
                    adRequest.broadcastSettings = ad
                    if (ad.isSas) {
                        adAdapter = SasAdapter(adMediator)
                        adMediator.addAdToContainer(adRequest, adAdapter, null)
                        detailsViews!!.hideChatPreview()
                        // The first matching SAS entry places its ad and returns, skipping the
                        // default placement below.
                        return
                    }

                    if (!ad.getAds().isEmpty()) {
                        adAdapter = CustomNetwork(adMediator, ad.getAds())
                        adMediator.addAdToContainer(adRequest, adAdapter, null)
                        detailsViews!!.hideChatPreview()
                        return
                    } else {
                        Log.info("Broadcast ad without info")
                    }
                }
            }
        }

        // Without a match the ad mediator gets a null adapter.
        adMediator.addAdToContainer(adRequest, adAdapter, null)
        detailsViews!!.hideChatPreview()
    }

    /**
     * Binds the detailed record over the basic one; when it is missing, a load is started instead.
     */
    fun bindDetailedBroadcast() {
        val detailedBroadcast = dataLayer.getDetailedBroadcast(broadcastId)

        if (detailedBroadcast != null) {
            val detailsViews = this.detailsViews!!
            detailsViews.bindBroadcast(detailedBroadcast.title, detailedBroadcast.channelId,
                    detailedBroadcast.begin, detailedBroadcast.end, detailedBroadcast.genreId)

            // The subtitle prefers secondaryTitle, then an originalTitle not contained in the
            // title, e.g. "Alien" over "Alien" hides it while "The Godfather" under "Der Pate"
            // shows it.
            if (detailedBroadcast.secondaryTitle != null) {
                detailsViews.subtitleView!!.text = detailedBroadcast.secondaryTitle
                detailsViews.subtitleView!!.visibility = View.VISIBLE
            } else if (detailedBroadcast.originalTitle != null && !detailedBroadcast.title.contains(detailedBroadcast.originalTitle!!)) {
                detailsViews.subtitleView!!.text = detailedBroadcast.originalTitle
                detailsViews.subtitleView!!.visibility = View.VISIBLE
            } else {
                detailsViews.subtitleView!!.visibility = View.GONE
            }

            // Builds "genre, year, country", skipping a null or zero year and an empty country,
            // e.g. "Drama, 1995, USA" or just "Drama".
            val genreSb = StringBuilder()
            val genreText = detailedBroadcast.secondaryGenre
            if (!TextUtils.isEmpty(genreText)) {
                genreSb.append(genreText)
            } else {
                genreSb.append(Genre.fromId(detailedBroadcast.genreId).text)
            }
            val year = detailedBroadcast.year
            if (year != null && year != 0) {
                genreSb.append(", ").append(year)
            }

            val country = detailedBroadcast.country
            if (!TextUtils.isEmpty(country)) {
                genreSb.append(", ").append(country)
            }
            detailsViews.genreView!!.text = genreSb

            val imageBox = (detailsViews.activity.application as App).boxStore.boxFor(BroadcastImage::class.java)
            val images = imageBox.query()
                    .equal(BroadcastImage_.broadcastIdProperty, detailedBroadcast.id)
                    .build()
                    .use {
                        it.find()
                    }
            if (!images.isEmpty()) {
                val image = images[0]
                if (image.copyright != null) {
                    detailsViews.imageUrlTag = "Bild: " + image.copyright
                }
            }

            val containerVideoAttributes = detailsViews.binding!!.containerVideoAttributes
            // Cleared first so repeated reloads do not stack icons.
            containerVideoAttributes.removeAllViews()
            val attributes = detailedBroadcast.videoAttributes
            if (attributes != null) {
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = DeviceUtils.dpToPx(detailsViews.activity, 2)

                var count = 0
                val imageViewLayoutParams = ViewGroup.MarginLayoutParams(layoutParams)
                imageViewLayoutParams.leftMargin = 0
                // Each flag key maps to a mask; a zero mask is logged and never drawn. The first
                // icon drawn has no left margin, later ones 2dp.
                for (imageResId in BroadcastFlagMapping.flagKeys) {
                    val flagMask = BroadcastFlagMapping.flagIcons.get(imageResId)
                    var draw = false
                    if (flagMask != 0) {
                        draw = (flagMask and attributes) != 0
                    } else Log.error("No mask for $imageResId")
                    if (draw) {
                        val imageView = ImageView(containerVideoAttributes.context)
                        imageView.setImageDrawable(
                            AppCompatResources.getDrawable(containerVideoAttributes.context, imageResId))
                        imageView.layoutParams = if (count == 0) imageViewLayoutParams else layoutParams
                        containerVideoAttributes.addView(imageView)
                        // at most ten flag icons are shown
                        if (++count >= 10) {
                            break
                        }
                    }
                }
            }

            // The description is the rich HTML text, then a blank line, then the episode part;
            // both parts empty show the no-description string.
            val description = SpannableStringBuilder("")
            val rich = detailedBroadcast.descriptionRich
            if (rich != null && !rich.isEmpty()) {
                description.append(Html.fromHtml(rich))
            }

            val episodeDescription = SpannableStringBuilder("")

            val number = detailedBroadcast.episodeNumber
            if (number != null) {
                val total = detailedBroadcast.episodeTotalNumber
                if (total != null) {
                    episodeDescription.append(Html.fromHtml(detailsViews.activity.getString(
                            R.string.broadcastDetails_tabDescription_episodeNumberAndTotal,
                            number,
                            total)))
                } else {
                    episodeDescription.append(Html.fromHtml(detailsViews.activity.getString(
                            R.string.broadcastDetails_tabDescription_episodeNumber,
                            number)))
                }
                val season = detailedBroadcast.episodeSeasonNumber
                if (season != null) {
                    episodeDescription.append(detailsViews.activity.getString(
                            R.string.broadcastDetails_tabDescription_episodeSeason, season))
                }
            }
            val title = detailedBroadcast.episodeTitle
            val subtitle = detailedBroadcast.secondaryTitle
            // The episode title is skipped when empty or already contained in the subtitle; a null
            // subtitle never contains it.
            if (!TextUtils.isEmpty(title) && !(subtitle?.contains(title!!) == true)) {
                if (episodeDescription.isNotEmpty()) episodeDescription.append("\n\n")
                episodeDescription.append(title)
            }
            val hint = detailedBroadcast.episodeHint
            if (!TextUtils.isEmpty(hint)) {
                if (episodeDescription.isNotEmpty()) episodeDescription.append("\n\n")
                episodeDescription.append(Html.fromHtml(detailsViews.activity.getString(
                        R.string.broadcastDetails_description_episodeRemark,
                        hint)))
            }

            if (episodeDescription.isNotEmpty()) {
                if (description.isNotEmpty()) {
                    description.append("\n\n")
                }
                description.append(episodeDescription)
            }

            if (description.isEmpty()) {
                detailsViews.descriptionView!!.setText(R.string.activity_broadcast_detail_broadcast_no_description)
            } else {
                detailsViews.descriptionView!!.text = description
            }
            // Details are bound, so the loading state ends here.
            detailsViews.setDescriptionVisible(false)

            // When the detailed end time differs from the basic one, the loading state returns and
            // one load is started, e.g. end times 21:00 vs 21:15 force a single reload.
            if (broadcast != null && broadcast!!.end != detailedBroadcast.end && !episodeChanged) {
                episodeChanged = true
                detailsViews.setDescriptionVisible(true)

                if (!isBroadcastObserved) {
                    startObservingBroadcast()
                }
            }

        } else {
            if (!isBroadcastObserved) {
                startObservingBroadcast()
            }

            hostActivity!!.invalidateOptionsMenu()
        }

        // Counts an impression only for a set id, suffixed ".VGMedia" when the broadcast's channel
        // is excluded and ".Free" otherwise.
        var vgMedia = false
        if (0L != broadcastId) {
            if (broadcast != null) {
                vgMedia = app.channelManager.isExcluded(broadcast!!.channelId)
            }
            Analytics.trackImpression("de.greenrobot.tvguide.activity.details.BroadcastDetailsFragment" +
                    if (vgMedia) ".VGMedia" else ".Free")
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume reattaches the task while isBroadcastObserved is still true.
        broadcastObserver?.detach()
    }

    /**
     * The retained fragment outlives its views, so view references are released here; code using
     * detailsViews!! must not run until onCreateView again.
     */
    override fun onDestroyView() {
        val detailsViews = this.detailsViews!!
        detailsViews.binding = null
        detailsViews.rootContainer = null
        this.detailsViews = null
        super.onDestroyView()
    }

    override fun onDetach() {
        hostActivity = null
        broadcastObserver?.detach()
        super.onDetach()
    }

    /**
     * Favourite toggles: marked with an alarm asks for confirmation first, marked without one
     * unmarks at once, unmarked stores the serialized broadcast. The item is only visible with a
     * non-null broadcast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            OPTION_MENU_FAVOURITE -> {
                val fdm = FavoriteBroadcastManager.getInstance()
                if (fdm.isMarked(broadcastId)) {
                    if (fdm.hasAlarm(broadcastId)) {
                        SimpleDialog.showConfirmDialog(hostActivity,
                                R.string.dialog_confirm_unmark,
                                FavouriteRemoveResultListener(this, fdm)::onResult)
                    } else {
                        fdm.unmarkBroadcast(broadcastId)
                        refreshActionBarAndHost()

                        Toast.makeText(hostActivity, R.string.broadcastDetails_favourite_removed, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    fdm.markBroadcast(broadcastId, broadcast!!.toTransfer().toByteArray())
                    refreshActionBarAndHost()

                    Toast.makeText(hostActivity, R.string.broadcastDetails_favourite_added, Toast.LENGTH_SHORT).show()
                }
            }

            OPTION_MENU_REMIND -> AlarmDialogFragment.showForBroadcast(parentFragmentManager, broadcastId)

            // Refresh always starts a new load, whether or not one was already observed.
            OPTION_MENU_REFRESH -> {
                detailsViews!!.setDescriptionVisible(true)
                startObservingBroadcast()
            }

            else -> return false
        }

        return true
    }


    /**
     * Ids of the items added in onCreateOptionsMenu; the order values 1, 1 and 3 put refresh after
     * the others.
     */
    private val OPTION_MENU_FAVOURITE = 20
    private val OPTION_MENU_REMIND = 21
    private val OPTION_MENU_REFRESH = 23

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread through its queue, never inline with the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: StatusClient.EmptyHolder) {
        detailsViews!!.hideChatPreview()
    }

    /**
     * Status for another room is ignored. The count label caps at "99+", e.g. 150 shows "99+" and
     * 7 shows "7". The message preview needs a wide layout, at least one message and a popular
     * message; offset is the server clock minus the device clock, used for the relative time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: StatusClient.RoomHolder) {
        val detailsViews = this.detailsViews!!
        var fname: String?
        broadcast?.let { broadcast ->
            fname = BroadcastFileNames.fileNameFor(broadcast)
            if (fname != null && fname == event.roomName) {
                detailsViews.chatPreview!!.visibility = View.VISIBLE
                val status = event.roomStatus
                val count = status.currentMessagesCount
                val visible = count > 0
                if (visible) {
                    detailsViews.chatLabelView!!.text = if (count > 99) "99+" else "" + count
                    detailsViews.chatLabelView!!.visibility = View.VISIBLE
                } else {
                    detailsViews.chatLabelView!!.visibility = View.GONE
                }
                var chatVisible = false
                if (detailsViews.isWide && visible) {
                    val msg = status.popularMessage
                    if (msg != null) {
                        detailsViews.setChatPreviewVisible(true)
                        val offset = status.serverTime - System.currentTimeMillis()

                        val title = BroadcastFileNames.formatRelativeTime(detailsViews.activity, msg.time, offset)
                        detailsViews.crewTitleView!!.text = title
                        detailsViews.castTitleView!!.text = msg.userName
                        detailsViews.castMoreView!!.text = msg.text
                        var bitmap: Bitmap? = null
                        if (!TextUtils.isEmpty(msg.userPic)) {
                            // The tag records which picture the view expects; getOrSchedule
                            // returns a cached oval bitmap or schedules it, and the grey person
                            // icon shows until then.
                            detailsViews.chatImageView!!.setTag(msg.userPic)
                            bitmap = detailsViews.chatImageRequest.getOrSchedule(msg.userPic,
                                    CacheKey.CropMaskKey(0, 0, false, OvalShape(), "Oval") as ResourceCache.BitmapTransformer<String, Bitmap>)
                        }
                        if (bitmap != null) {
                            detailsViews.chatImageView!!.setImageBitmap(bitmap)
                        } else {
                            detailsViews.chatImageView!!.setImageResource(R.drawable.ic_person_grey600_48dp)
                        }
                        chatVisible = true
                    }
                }
                if (!chatVisible) {
                    detailsViews.setChatPreviewVisible(false)
                }
            }
        }
    }


    /**
     * true asks for actors, false for contributors of this broadcast.
     */
    fun openPersonDetails(castList: Boolean) {
        val intent = Intent(requireActivity(), PersonDetailsActivity::class.java)
        intent.putExtra("EXTRA_BROADCAST_ID", broadcastId)
        intent.putExtra("EXTRA_IS_ACTORS_NOT_CONTRIBUTORS", castList)
        intent.putExtra("personId", -1)
        startActivity(intent, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(broadcastId: Long): BroadcastDetailsFragment {
            val fragment = BroadcastDetailsFragment()

            val arguments = Bundle()
            arguments.putLong("BROADCAST_ID", broadcastId)
            fragment.arguments = arguments

            return fragment
        }
    }
}
