package app.broadcast.alarm

import android.app.Activity
import de.greenrobot.tvguide.activity.gallery.GalleryTabletActivity
import de.greenrobot.tvguide.activity.gallery.GalleryPhoneActivity
import de.greenrobot.tvguide.activity.details.tab.YouTubeActivity
import de.greenrobot.pgchat.client.ChatActivity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.TintAwareDrawable
import androidx.core.widget.NestedScrollView

import com.cocosw.bottomsheet.BottomSheet

import de.greenrobot.tvguide.App
import de.greenrobot.tvguide.R
import de.greenrobot.tvguide.activity.search.SearchActivity
import de.greenrobot.tvguide.model.Broadcast
import de.greenrobot.tvguide.model.BroadcastImage
import de.greenrobot.tvguide.model.BroadcastPerson
import de.greenrobot.tvguide.model.Broadcast_
import de.greenrobot.tvguide.model.Genre
import de.greenrobot.tvguide.widget.TwoColumnLinearLayout

import app.prefs.AppSettings
import app.pelbelor.ToolbarActivity
import app.broadcast.details.PersonAdapter
import app.databinding.AppSettingsBinding
import app.genre.GenreColors
import app.image.BitmapUtils
import app.image.ImageLoader
import app.image.ResourceCache.BitmapTransformer
import app.image.ResourceCache.ImageLoadCallback as WorkCompletedListener
import app.image.ResourceCache.FailureCallback as WorkFailedListener
import app.core.Log
import app.util.Analytics
import app.util.DayLabelProvider
import app.util.ThemeAttributes
import app.util.DateRangeFormatter
import app.util.DeviceUtils

import java.text.DateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Acts as click listener and as success and failure callback for both image loaders, so each of
 * those events arrives here and is split by view id or by URL.
 */
class BroadcastDetailsView(private val mActivity: Activity, private val mCallbacks: Callbacks, private val mIsTablet: Boolean, private val mIsWide: Boolean) : View.OnClickListener, WorkFailedListener<String>, WorkCompletedListener<String, Bitmap> {
    /**
     * Read once at construction; bindBroadcast uses it for the raster style, custom genre colors
     * and the theme preference.
     */
    val settings: AppSettings = (mActivity.application as App).settings
    /**
     * The formatter for bindBroadcast's date range, wrapping two day-format string resources.
     */
    private val dateFormatter = DayLabelProvider(mActivity, false, R.string.time_dateFormatDay, R.string.time_dateFormatDaySpecial)
    @JvmField val broadcastImageRequest = ImageLoader()
    /**
     * Uses the application context, so keeping the transform does not keep the activity alive.
     */
    @JvmField val imageTransform = CopyrightImageTransform(mActivity)
    val chatImageRequest = ImageLoader()
    @JvmField val activity: Activity = mActivity
    @JvmField val callbacks: Callbacks = mCallbacks
    val isWide: Boolean = mIsWide
    /**
     * Smaller screen side in pixels, capped at 800 by the init block.
     */
    @JvmField var maxImageSize: Int
    /**
     * Set only through updateImages, which stores its own copy; null and empty both count as no
     * images in hasImages.
     */
    @JvmField var images: List<BroadcastImage>? = null
    @JvmField var imageUrlTag: String? = null
    var binding: AppSettingsBinding? = null
    @JvmField var rootContainer: ViewGroup? = null
    @JvmField var scrollView: NestedScrollView? = null
    var descriptionContainer: View? = null
    @JvmField var imagePlaceholder: View? = null
    @JvmField var imageView: ImageView? = null
    var headerContainer: ViewGroup? = null
    var detailsContainer: ViewGroup? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var channelView: TextView? = null
    var genreView: TextView? = null
    var descriptionView: TextView? = null
    var previousButton: Button? = null
    var nextButton: Button? = null
    var chatContainer: View? = null
    var chatTitleView: TextView? = null
    var chatLabelView: TextView? = null
    var chatPreview: View? = null
    var chatImageView: ImageView? = null
    var castLabelView: TextView? = null
    var crewLabelView: TextView? = null
    var castMoreView: TextView? = null
    var castTitleView: TextView? = null
    var crewTitleView: TextView? = null
    var castList: TwoColumnLinearLayout? = null
    var crewList: TwoColumnLinearLayout? = null
    var webLinksButton: Button? = null
    var buttonContainer: ViewGroup? = null
    /**
     * Used by the share click; the other click branches read the broadcast from the fragment
     * instead.
     */
    @JvmField var broadcast: Broadcast? = null
    /**
     * onFailure clears it before posting a new image update.
     */
    @JvmField var pendingImageUrl: String? = null
    /**
     * Call updateImages before bindBroadcast on tablets, because bindBroadcast picks the header
     * image height from this result.
     */
    fun hasImages(): Boolean {
        return images != null && !images!!.isEmpty()
    }

    /**
     * The placeholder is shown only on tablets, but the image view is hidden on every device.
     */
    fun showImagePlaceholder() {
        if (mIsTablet) {
            imagePlaceholder!!.visibility = View.VISIBLE
        }
        imageView!!.visibility = View.GONE
    }

    /**
     * Hides both the preview and its container, so setChatPreviewVisible(true) alone brings back
     * the container but not the preview.
     */
    fun hideChatPreview() {
        chatPreview!!.visibility = View.GONE
        chatContainer!!.visibility = View.GONE
    }

    /**
     * Returns false when the chat image view is null or has no tag, so any URL is then handled as
     * a broadcast image. A chat load works only if its URL was stored as the view's tag first.
     */
    fun isChatImageUrl(url: String?): Boolean {
        return if (chatImageView != null && chatImageView!!.tag != null && chatImageView!!.tag == url) {
            true
        } else false
    }

    fun setChatPreviewVisible(visible: Boolean) {
        chatContainer!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The more button comes from the binding, not from castMoreView, so binding must be set too.
     */
    fun updateCastSection(visible: Boolean, showMoreButton: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        castLabelView!!.visibility = vis
        castList!!.visibility = vis
        binding!!.castMore.visibility = if (showMoreButton) View.VISIBLE else View.GONE
    }

    fun updateCrewSection(visible: Boolean, showMoreButton: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        crewLabelView!!.visibility = vis
        crewList!!.visibility = vis
        binding!!.crewMore.visibility = if (showMoreButton) View.VISIBLE else View.GONE
    }

    /**
     * With visible true and an empty description the container shows but the text view is gone. In
     * every other case the text view is set visible, and when visible is false the gone container
     * hides it anyway.
     */
    fun setDescriptionVisible(visible: Boolean) {
        descriptionContainer!!.visibility = if (visible) View.VISIBLE else View.GONE
        descriptionView!!.visibility = if (visible && descriptionView!!.length() == 0) View.GONE else View.VISIBLE
    }

    interface Callbacks

    /**
     * A failed chat image is only logged and the preview keeps what it had. A failed broadcast
     * image clears pendingImageUrl and posts a new update.
     */
    override fun onFailure(url: String, throwable: Throwable) {
        if (isChatImageUrl(url)) {
            Log.debug("onWorkFailed() - not showing chat image")
        } else {
            Log.debug("onWorkFailed() - try to load next broadcast image")
            pendingImageUrl = null
            updateImage()
        }
    }

    /**
     * A chat bitmap goes straight into its view. A broadcast bitmap is not set here; a new update
     * is posted instead.
     */
    override fun onImageLoaded(url: String, bitmap: Bitmap?) {
        if (isChatImageUrl(url)) {
            Log.debug("onWorkCompleted() - successfully loaded chat image")
            chatImageView!!.setImageBitmap(bitmap)
        } else {
            Log.debug("onWorkCompleted() - successfully loaded broadcast image")
            updateImage()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Every click branch casts the callbacks to BroadcastDetailsFragment, so any other
            // Callbacks implementation fails here with a ClassCastException. The gallery, YouTube
            // and chat screens are started by class name.
            R.id.broadcastPic -> {
                // Open gallery
                val galleryFragment = mCallbacks as BroadcastDetailsFragment
                // Chooses the gallery by DeviceUtils.isTablet on the host activity, not by the
                // mIsTablet flag given to this object.
                val activityClass: Class<*> = if (DeviceUtils.isTablet(galleryFragment.hostActivity!!)) {
                    GalleryTabletActivity::class.java
                } else {
                    GalleryPhoneActivity::class.java
                }
                val intent = Intent(galleryFragment.activity, activityClass)
                intent.putExtra("EXTRA_BROADCAST_ID", galleryFragment.broadcastId)
                galleryFragment.startActivity(intent, null)
            }
            R.id.buttonWeblinks -> {
                val weblinkFragment = mCallbacks as BroadcastDetailsFragment
                if (weblinkFragment.broadcast != null) {
                    val context = weblinkFragment.activity
                    // Four link entries are always added. A fifth entry is added only when the
                    // detailed broadcast has an original title that is non-empty after trimming
                    // and encoding.
                    val optionBuilder = BottomSheet.Builder(
                        context!!,
                        R.style.TvBottomSheet_Dialog
                    )
                    optionBuilder.title(context.getText(R.string.broadcastDetails_buttonWebLinks))
                    optionBuilder.sheet(R.id.weblink_imdb, R.drawable.logo_imdb, R.string.broadcastDetails_weblink_imdb)
                    optionBuilder.sheet(R.id.weblink_wikipedia, R.drawable.logo_wikipedia, R.string.broadcastDetails_weblink_wikipedia)
                    optionBuilder.sheet(R.id.weblink_google, R.drawable.logo_google, R.string.broadcastDetails_weblink_google)
                    optionBuilder.sheet(R.id.weblink_amazon, R.drawable.logo_amazon, R.string.broadcastDetails_weblink_amazon)
                    // May be null; it is passed to WeblinkClickListener as is.
                    val detailedBroadcast = weblinkFragment.dataLayer.getDetailedBroadcast(weblinkFragment.broadcastId)
                    // trim with it <= ' ' removes spaces and control characters, so an original
                    // title of only blanks adds no entry.
                    if (detailedBroadcast != null && detailedBroadcast.originalTitle != null && DeviceUtils.encodeSearchTerm(detailedBroadcast.originalTitle.trim { it <= ' ' }).length > 0) {
                        optionBuilder.sheet(R.id.weblink_rottenTomatoes, R.drawable.logo_rottentomatoes, R.string.broadcastDetails_weblink_rottenTomatoes)
                    }
                    // The listener is attached before build, so it is in place for every entry of
                    // the sheet.
                    optionBuilder.listener(WeblinkClickListener(weblinkFragment, detailedBroadcast))
                    val bottomSheet = optionBuilder.build()
                    bottomSheet.show()
                }
            }
            R.id.buttonYoutube -> {

                // Search YouTube for a trailer of the broadcast
                val youtubeFragment = mCallbacks as BroadcastDetailsFragment
                if (youtubeFragment.broadcast != null) {
                    val activity = youtubeFragment.activity
                    // The search term is the plain title with " Trailer" appended, e.g. "Tatort
                    // Trailer".
                    val searchTerm = youtubeFragment.broadcast!!.title + " Trailer"
                    val youtubeIntent = Intent(activity, YouTubeActivity::class.java)
                    youtubeIntent.putExtra("SEARCH_TERM", searchTerm)
                    youtubeFragment.startActivity(youtubeIntent, null)
                }
            }
            R.id.buttonChat, R.id.containerChatPreview -> {
                val chatFragment = mCallbacks as BroadcastDetailsFragment
                val activity = chatFragment.activity
                val broadcastId = chatFragment.broadcastId
                val chatIntent = Intent(activity, ChatActivity::class.java)
                chatIntent.putExtra("broadcast", broadcastId)
                chatFragment.startActivity(chatIntent, null)
            }
            R.id.buttonBroadcastDetailsSearch -> {
                val searchFragment = mCallbacks as BroadcastDetailsFragment
                if (searchFragment.broadcast != null) {
                    val searchIntent = Intent(searchFragment.activity, SearchActivity::class.java)
                    searchIntent.putExtra("searchTerm", searchFragment.broadcast!!.title)
                    searchFragment.startActivity(searchIntent, null)
                }
            }
            R.id.buttonBroadcastDetailsShare -> {
                if (broadcast == null) {
                    return
                }
                // Unlike the other branches, this one reads the broadcast field of this object and
                // returns early when it is null.
                val intentTitle = broadcast!!.title

                // Share title, time, channel and a link to the broadcast
                var broadcastTime = (DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMAN)
                        .format(broadcast!!.begin) + ", "
                        + DateRangeFormatter.formatTimeRange(broadcast!!.begin,
                        broadcast!!.end))
                val app = mActivity.application as App
                val channelManager = app.channelManager
                // When the channel is unknown the long name is left out and the text keeps only
                // the title, date and time.
                val channel = channelManager.getChannel(broadcast!!.channelId)
                if (channel != null) {
                    broadcastTime = broadcastTime + ", " + channel.longName
                }
                // The result reads as title, date, time range, channel name, then a space and a
                // detail page address ending in the broadcast id.
                val shareText = (intentTitle + ", " + broadcastTime + ' '
                        + "http://www.broadcasts.example/broadcastdetail.html?slot=" + broadcast!!.id)
                val broadcastFragment = mCallbacks as BroadcastDetailsFragment
                val share = Intent(android.content.Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, intentTitle)
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareText)
                // The chooser lets the user pick the target app, with a title from the string
                // resources.
                broadcastFragment.startActivity(Intent.createChooser(
                        share, broadcastFragment.getString(R.string.broadcastDetails_tabShare_intentChooserTitle)), null)
            }
            R.id.buttonBroadcastDetailsNext -> {
                val nextFragment = mCallbacks as BroadcastDetailsFragment
                if (nextFragment.broadcast != null) {
                    // Looks up the next broadcast on the same channel from the current end time.
                    // Whatever comes back, null included, is posted.
                    val nextBroadcast = nextFragment.dataLayer.findNextBroadcast(nextFragment.broadcast!!.channelId,
                            nextFragment.broadcast!!.end)
                    nextFragment.postBroadcastEvent(nextBroadcast)
                }
            }
            R.id.buttonBroadcastDetailsPrevious -> {
                val previousFragment = mCallbacks as BroadcastDetailsFragment
                if (previousFragment.broadcast != null) {
                    val channelId = previousFragment.broadcast!!.channelId
                    val begin = previousFragment.broadcast!!.begin
                    // Latest broadcast on the same channel that ends before this one begins
                    val query = previousFragment.dataLayer.broadcastBox.query()
                            .equal(Broadcast_.channelId, 0L)
                            .less(Broadcast_.end, 0L)
                            .orderDesc(Broadcast_.begin)
                            .build()
                    // The query is built with placeholder values and the real ones are set as
                    // parameters; use closes the query even if findFirst throws.
                    val previousBroadcast = query.use {
                        it.setParameter(Broadcast_.channelId, channelId.toLong())
                        // end < begin + 1 keeps broadcasts that end at or before this one's begin.
                        // For example, with begin 1000 it keeps ends up to 1000 and drops 1001.
                        // Ordering by begin descending makes findFirst return the latest one, or
                        // null if none exists.
                        it.setParameter(Broadcast_.end, begin + 1L)
                        it.findFirst()
                    }
                    previousFragment.postBroadcastEvent(previousBroadcast)
                }
            }
        }
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not reach this object.
     */
    fun updateImages(images: List<BroadcastImage>) {
        this.images = ArrayList(images)
    }

    /**
     * Does nothing while rootContainer is unset, so image callbacks that arrive before the views
     * are bound are dropped.
     */
    fun updateImage() {
        if (rootContainer == null) {
            return
        }
        // Posting defers the work to the container's message queue. BroadcastImageUpdater checks
        // the views again when it runs because they may be gone by then.
        rootContainer!!.post(BroadcastImageUpdater(this))
    }

    /**
     * Keeps at most four actors for the cast rows and four others for the crew rows, and keeps the
     * input order.
     */
    fun setPersons(persons: List<BroadcastPerson>?) {
        if (persons == null || persons.isEmpty()) {
            updateCastSection(false, false)
            updateCrewSection(false, false)
        } else {
            val visibleCastPersons: MutableList<BroadcastPerson> = ArrayList()
            val visibleCrewPersons: MutableList<BroadcastPerson> = ArrayList()
            var hasMoreCastPersons = false
            var hasMoreCrewPersons = false
            for (person in persons) {
                if (person.isActor) {
                    // Once four actors are kept, further actors are skipped and no flag is checked
                    // for them.
                    if (visibleCastPersons.size == 4) {
                        continue
                    }
                    visibleCastPersons.add(person)
                } else {
                    if (visibleCrewPersons.size == 4) {
                        continue
                    }
                    visibleCrewPersons.add(person)
                }
                // The more flag is set as soon as the fourth person of a group is added, whether
                // or not a fifth exists. With six actors and two crew, cast shows four with its
                // more button, crew shows two without one, and the loop runs to the end.
                if (visibleCastPersons.size == 4) {
                    hasMoreCastPersons = true
                }
                if (visibleCrewPersons.size == 4) {
                    hasMoreCrewPersons = true
                }
                // The loop stops early only when both groups are full. Otherwise it scans the
                // whole list.
                if (visibleCastPersons.size == 4 && visibleCrewPersons.size == 4) {
                    // All persons for visible card rows are found
                    break
                }
            }
            if (!visibleCastPersons.isEmpty()) {
                updateCastSection(true, hasMoreCastPersons)
                val adapter = PersonAdapter(mActivity, visibleCastPersons)
                castList!!.setAdapter(adapter)
            } else {
                updateCastSection(false, false)
            }
            if (!visibleCrewPersons.isEmpty()) {
                updateCrewSection(true, hasMoreCrewPersons)
                val adapter = PersonAdapter(mActivity, visibleCrewPersons)
                crewList!!.setAdapter(adapter)
            } else {
                updateCrewSection(false, false)
            }
        }
    }

    /**
     * Sets text, colors and on tablets the toolbar scroll behavior for one broadcast. On tablets
     * the activity must be an AppCompatActivity and a ToolbarActivity, or the casts fail.
     */
    fun bindBroadcast(title: String?, channelId: Int, beginTime: Long, endTime: Long, genreId: Int) {
        titleView!!.visibility = View.VISIBLE
        titleView!!.text = title
        if (mIsTablet) {
            (mActivity as AppCompatActivity).supportActionBar?.title = title
        }

        val app = mActivity.application as App
        val channelManager = app.channelManager
        // With no channel the line holds only the date range, without the short name and comma.
        val channel = channelManager.getChannel(channelId)
        val timeAndChannel = StringBuilder()
        if (channel != null) {
            timeAndChannel.append(channel.shortName).append(", ")
        }
        val formatter = DateRangeFormatter(dateFormatter)
        timeAndChannel.append(formatter.formatDateRange(beginTime, endTime))
        channelView!!.text = timeAndChannel.toString()

        // Genre subtitle
        val genre = Genre.fromId(genreId)
        // Genre.fromId must yield a genre for every id passed here, since its text is used without
        // a null check.
        genreView!!.setText(genre.text)

        // Color
        val color = if (settings.rasterStyle == 3) {
            settings.genreColors[genreId]
        } else {
            GenreColors.genreBackgroundColors[genreId]
        }
        // Each channel, alpha included, is blended as 85 percent genre color plus 15 percent
        // white. For example a red of 51 gives 0.85*51 + 0.15*255 = 81.6, which toInt truncates to
        // 81.
        var rgb = 0.85f * Color.alpha(color) + 0.15f * Color.alpha(Color.WHITE)
        var red = 0.85f * Color.red(color) + 0.15f * Color.red(Color.WHITE)
        var green = 0.85f * Color.green(color) + 0.15f * Color.green(Color.WHITE)
        var blue = 0.85f * Color.blue(color) + 0.15f * Color.blue(Color.WHITE)
        val headerColor = Color.argb(rgb.toInt(), red.toInt(), green.toInt(), blue.toInt())
        var imageHeight = 0
        // On tablets the toolbar scroll listener gets the genre color and a height: the image
        // height dimension when images exist, or else the theme's action bar size.
        if (mIsTablet) {
            val res = mActivity.resources
            if (hasImages()) {
                imageHeight = res.getDimensionPixelSize(R.dimen.broadcastDetails_imageHeight)
            } else {
                val actionbarSize = TypedValue()
                mActivity.theme.resolveAttribute(R.attr.actionBarSize, actionbarSize, true)
                imageHeight = res.getDimensionPixelSize(actionbarSize.resourceId)
            }
            (mActivity as ToolbarActivity).attachScrollListener(scrollView, color, imageHeight, false)
        }
        imagePlaceholder!!.setBackgroundColor(color)
        // The genre color becomes the image only when no drawable is set yet, so an image that is
        // already loaded is kept.
        if (imageView!!.drawable == null) {
            imageView!!.setImageDrawable(ColorDrawable(color))
        }
        headerContainer!!.setBackgroundColor(color)
        // The details area gets the lighter blended color and the header gets the plain genre
        // color.
        detailsContainer!!.setBackgroundColor(headerColor)

        // Text buttons
        val darkTheme = settings.preferences.getInt("KEY_APP_THEME", 0) == 1
        // The theme counts as dark only when the stored value is 1; a missing value reads as 0,
        // which is light.
        val txColor1 = ContextCompat.getColor(mActivity, if (darkTheme) R.color.primary_text_disabled_pg_dark else R.color.primary_text_disabled_pg_light)
        val txColor2 = if (darkTheme) headerColor else color
        // COLOR_STATES pairs the first color with the disabled state and the second with every
        // other state.
        val textColors = ColorStateList(COLOR_STATES, intArrayOf(txColor1, txColor2))
        previousButton!!.setTextColor(textColors)
        nextButton!!.setTextColor(textColors)
        chatTitleView!!.setTextColor(textColors)
        // SRC_IN tints the label's background in the accent color and keeps the background's own
        // shape and alpha.
        chatLabelView!!.background.setColorFilter(if (darkTheme) headerColor else color, PorterDuff.Mode.SRC_IN)

        // Before Lollipop the borderless chat button background has to be tinted by hand
        val chatButton = chatPreview
        // Only on API levels below 21, and only when the current background cannot already take a
        // tint. This is where the chat preview gets its own tinted background.
        if (Build.VERSION.SDK_INT < 21 && chatButton!!.background !is TintAwareDrawable) {
            // Padding is saved here because setting a new background drawable can replace the
            // view's padding with the drawable's, and it is restored at the end.
            val paddingLeft = chatButton.paddingLeft
            val paddingTop = chatButton.paddingTop
            val paddingRight = chatButton.paddingRight
            val paddingBottom = chatButton.paddingBottom
            val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(chatButton.context,
                    R.drawable.pg_btn_borderless_material)!!)
            // mutate gives this view its own drawable state, so the tint does not change other
            // users of the same resource.
            drawable.mutate()
            val context = chatButton.context
            val states = arrayOfNulls<IntArray>(4)
            val colors = IntArray(4)
            val highlightColor = ThemeAttributes.resolveColor(context, R.attr.colorControlHighlight)
            states[0] = ThemeAttributes.stateDisabled
            val attrs = ThemeAttributes.reusableAttrs
            attrs[0] = R.attr.colorButtonNormal
            val array = context.obtainStyledAttributes(null, attrs)
            val buttonColors: ColorStateList?
            try {
                buttonColors = array.getColorStateList(0)
            } finally {
                array.recycle()
            }
            // A stateful colorButtonNormal list gives its disabled color. Otherwise the normal
            // color's alpha is scaled by the theme's disabledAlpha; for example alpha 255 with 0.3
            // gives round(76.5) = 77.
            colors[0] = if (buttonColors != null && buttonColors.isStateful) {
                buttonColors.getColorForState(ThemeAttributes.stateDisabled, buttonColors.defaultColor)
            } else {
                // The cached TypedValue is created and stored once if absent, then reused for the
                // attribute lookup.
                var value = ThemeAttributes.typedValueCache.get()
                if (value == null) {
                    value = TypedValue()
                    ThemeAttributes.typedValueCache.set(value)
                }
                context.theme.resolveAttribute(android.R.attr.disabledAlpha, value, true)
                val disabledAlpha = value.float
                val normalColor = ThemeAttributes.resolveColor(context, R.attr.colorButtonNormal)
                ColorUtils.setAlphaComponent(normalColor, Math.round(Color.alpha(normalColor) * disabledAlpha))
            }
            states[1] = ThemeAttributes.stateFocused
            // Compositing the highlight over the transparent color 0 gives the focused and pressed
            // colors.
            colors[1] = ColorUtils.compositeColors(highlightColor, 0)
            states[2] = ThemeAttributes.statePressed
            colors[2] = ColorUtils.compositeColors(highlightColor, 0)
            states[3] = ThemeAttributes.emptyState
            // The empty state comes last because a ColorStateList uses the first state that
            // matches; any other state then gets transparent, so the button has no fill.
            colors[3] = 0
            DrawableCompat.setTintList(drawable, ColorStateList(states, colors))
            chatButton.setBackgroundDrawable(drawable)
            chatButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        rootContainer!!.findViewById<View>(R.id.containerBroadcastDetailsPrevNext).setBackgroundColor(color)
    }

    class CopyrightImageTransform(context: Context) : BitmapTransformer<String, Bitmap> {
        @JvmField var width = 0
        @JvmField var height = 0
        @JvmField var copyright: String? = null
        val context: Context = context.applicationContext
        /**
         * Falls back to the loaded bitmap whenever cropping is skipped or fails.
         */
        override fun transform(key: String?, result: Bitmap): Bitmap {
            val rv = cropAndDrawCopyright(result)
            return rv ?: result
        }

        fun cropAndDrawCopyright(bitmap: Bitmap): Bitmap? {
            if (width == 0 || height == 0) {
                Log.warn("cropAndDrawOnCopyright: desired broadcast image width or height is 0.")
                return null
            }
            val result: Bitmap
            try {
                // An OutOfMemoryError while cropping is logged and recorded, then null is returned
                // so transform keeps the original bitmap.
                result = BitmapUtils.cropCenter(bitmap, width, height, true)
            } catch (e: OutOfMemoryError) {
                Log.error("cropAndDrawOnCopyright: failed to crop broadcast image.", e)
                Analytics.recordError(e)
                return null
            }
            if (copyright != null) {
                val canvas = Canvas(result)
                val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                textPaint.textSize = DeviceUtils.dpToPx(context, 9).toFloat()
                textPaint.color = Color.WHITE
                textPaint.setShadowLayer(1f, 0f, 0f, Color.BLACK)
                // The text anchor sits 5 dp from the right edge and 10 dp above the bottom of the
                // cropped size.
                val textX = width - DeviceUtils.dpToPx(context, 5)
                val textY = height - DeviceUtils.dpToPx(context, 10)
                // The clip leaves out the top 60 dp, so long text is cut off before it reaches the
                // top.
                canvas.clipRect(0, DeviceUtils.dpToPx(context, 60), width, height)
                // Rotating by 270 degrees about the anchor makes the text run upward along the
                // right edge.
                canvas.rotate(270f, textX.toFloat(), textY.toFloat())
                canvas.drawText(copyright!!, textX.toFloat(), textY.toFloat(), textPaint)
            }
            return result
        }
    }

    companion object {
        /**
         * A negative attribute id matches when that state is absent, so the first entry means not
         * enabled. The empty second entry matches any state, so it must stay last.
         */
        private val COLOR_STATES = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
    }

    init {
        // Both loaders share the app's image disk cache. Both deliver to this
        // object, so results are routed by comparing the URL with the chat image's tag.
        broadcastImageRequest.diskCache = App.getInstance().fileCache
        broadcastImageRequest.cacheName = "broadcast"
        broadcastImageRequest.failureCallback = this
        broadcastImageRequest.successCallback = this
        chatImageRequest.diskCache = App.getInstance().fileCache
        chatImageRequest.cacheName = "chat"
        chatImageRequest.failureCallback = this
        chatImageRequest.successCallback = this
        val dm = mActivity.resources.displayMetrics
        // For example a 1080 by 1920 screen gives 1080, which the cap then lowers to 800.
        var screenMin: Int = if (dm.widthPixels < dm.heightPixels) dm.widthPixels else dm.heightPixels
        if (screenMin > 800) {
            screenMin = 800
        }
        maxImageSize = screenMin
    }
}
