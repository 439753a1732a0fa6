/*
 * Shows a search screen where typing a term runs a broadcast search through a loader, and an empty
 * box shows the stored recent searches instead. When the fragment resumes it registers with the
 * EventBus and starts a background preloader that requests the next DAYS_TO_SEARCH days of
 * broadcasts. Each IdLists event then does two things: it advances the progress bar, and it
 * schedules a debounced re-run of the current query. The two loaders share the LoaderCallbacks
 * methods and are told apart by their IDs. Both result paths end in updateViews, which switches
 * between the two lists and the hint text. Recent searches are saved in the App's box store
 * whenever a result is clicked, and after every change to that store the recent-search loader is
 * restarted to reload the list.
 */
package de.greenrobot.tvguide.activity.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import de.greenrobot.tvguide.App
import de.greenrobot.tvguide.R
import de.greenrobot.tvguide.model.Broadcast
import de.greenrobot.tvguide.model.RecentSearch

import app.core.Log as AppLog
import app.prefs.IdLists
import app.prefs.WrappedException
import app.pelbelor.ChannelSyncCallback
import app.search.BroadcastListLoader
import app.search.BroadcastSearchLoader
import app.search.ClearSearchClickListener
import app.search.RecentSearchAdapter
import app.search.RecentSearchLoader
import app.search.SearchEditorActionListener
import app.search.SearchRefreshRunnable
import app.search.SearchResult
import app.time.TimeFormatter

import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Future

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.util.AsyncExecutor

/**
 * The hosting activity must implement SearchContract, because onStart throws otherwise. Several of
 * the views are dereferenced with !!, so the methods that touch them expect onCreateView to have
 * run first.
 */
class SearchFragment : Fragment(), TextWatcher, AdapterView.OnItemClickListener,
    LoaderManager.LoaderCallbacks<SearchResult>, RecentSearchAdapter.DeleteCallback,
    ExpandableListView.OnChildClickListener {
    /**
     * Set in onStart and cleared in onStop, so callbacks reach the activity only while the
     * fragment is started.
     */
    @JvmField var searchListener: SearchContract? = null
    private var recentSearchesList: ListView? = null
    private lateinit var mRecentSearchesAdapter: RecentSearchAdapter
    private lateinit var mSearchResultsAdapter: BroadcastListLoader
    private var searchResults: ExpandableListView? = null
    @JvmField var searchBox: EditText? = null
    private var hintView: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * The debounce task that has been scheduled but has not run yet. Both reads and writes happen
     * under the timer's lock.
     */
    private var pendingTask: TimerTask? = null

    @Volatile
    private var daysRequested = 0

    /**
     * Counts the IdLists events received on the main thread since the last onResume reset it.
     */
    @Volatile
    private var daysLoaded = 0
    private val timer by lazy { Timer() }

    interface SearchContract : ChannelSyncCallback {
        /**
         * Called when no broadcast is to be shown.
         */
        fun onNoBroadcastToShow()
    }

    /**
     * Debounces refreshes: the search is only run again 200 ms after the last event.
     */
    @Subscribe
    fun onEvent(event: IdLists?) {
        // This subscriber has no thread mode, so it runs on the thread that posted the event. The
        // lock keeps it from racing the timer thread over pendingTask.
        synchronized(timer) {
            if (pendingTask != null) {
                // Cancelling the older task means a burst of events produces a single search, 200
                // ms after the last event.
                pendingTask!!.cancel()
            }
            pendingTask = object : TimerTask() {
                override fun run() {
                    synchronized(timer) {
                        EventBus.getDefault().post(SearchRequestEvent())
                        // The field is cleared only if it still points at this task, so a newer
                        // task scheduled in the meantime is not forgotten.
                        if (pendingTask === this) {
                            pendingTask = null
                        }
                    }
                }
            }
            // The Timer runs the task on its own thread, so the task only posts an event. The
            // search itself starts in the MAIN_ORDERED handler.
            timer.schedule(pendingTask, 200)
        }
    }

    class SearchRequestEvent

    /**
     * Preloads the broadcasts of the days to search in the background and
     * triggers a refresh on the UI thread.
     */
    private inner class SearchPreloader : AsyncExecutor.RunnableEx {
        /**
         * Walks forward from now in steps of DAY_IN_MILLIS and converts each step to a date int
         * for loadDay. Days for which loadDay returns null are not added to pendingList and so are
         * not counted.
         */
        override fun run() {
            val broadcastManager = App.getInstance().broadcastManager
            var time = System.currentTimeMillis()
            val pendingList = ArrayList<Future<Void>>()
            for (daysPreloaded in 0 until DAYS_TO_SEARCH) {
                val fut = broadcastManager.loadDay(TimeFormatter.getDateInt(time))
                if (fut != null) {
                    // A refresh is posted on the UI thread as soon as the first day is requested.
                    // activity can be null here because this runs on a background thread.
                    if (pendingList.isEmpty()) {
                        val activity = activity
                        activity?.runOnUiThread(SearchRefreshRunnable(this@SearchFragment))
                    }
                    pendingList.add(fut)

                    // brief pause before requesting the next day
                    if (daysPreloaded < DAYS_TO_SEARCH - 1) {
                        // The sleep applies only after a real request, and it is skipped after the
                        // last day.
                        Thread.sleep(50)
                    }
                }
                time += DAY_IN_MILLIS
            }
            // For example, if 3 of the 10 days return a future, daysRequested becomes 3. The bar
            // then stays visible until 3 IdLists events have arrived.
            daysRequested = pendingList.size
            AppLog.debug("Search requested $daysRequested days")
            if (daysRequested != 0) {
                val activity = activity
                activity?.runOnUiThread(SearchRefreshRunnable(this@SearchFragment))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: IdLists?) {
        // Each IdLists event is counted as one loaded day. The same event also reaches onEvent,
        // which schedules a search.
        daysLoaded++
        updateProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: WrappedException?) {
        progressBar?.visibility = View.GONE
        Toast.makeText(
            requireContext(),
            R.string.search_preparationFailure,
            Toast.LENGTH_LONG
        ).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: SearchRequestEvent?) {
        // A text made only of whitespace or control characters trims to length 0, so it triggers
        // no search. When a search does run, it gets the untrimmed text.
        val text = searchBox?.text?.toString() ?: ""
        val trimmedLength = text.trim { it <= ' ' }.length
        if (trimmedLength > 0) {
            startSearch(text)
        }
    }

    fun updateProgress() {
        // Until the preloader reports a count, the bar shows a fixed 10 percent. The fallback to
        // DAYS_TO_SEARCH also keeps the division from ever dividing by zero.
        val days = if (daysRequested != 0) daysRequested else DAYS_TO_SEARCH
        val progress =
            if (daysRequested != 0) daysLoaded * 90 / days + 10 else 10
        progressBar!!.progress = progress
        // The bar is hidden only once at least one day was requested and every requested day has
        // loaded. With 0 requested it stays visible.
        if (1 <= daysRequested && daysRequested <= daysLoaded) {
            progressBar!!.visibility = View.GONE
        } else {
            progressBar!!.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_items_search, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_item_clear_history) {
            val context = requireContext().applicationContext
            // Recent searches are removed only when the application context is App. The loader is
            // restarted either way.
            if (context is App) {
                context.boxStore.boxFor(
                    RecentSearch::class.java
                ).removeAll()
            }
            restartRecentSearchLoader()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Registration happens before the preloader starts, so IdLists events caused by the
        // preload are received.
        EventBus.getDefault().register(this)
        progressBar?.visibility = View.GONE
        // Both counters start from zero on every resume because the preloader runs again each
        // time.
        daysRequested = 0
        daysLoaded = 0
        App.getInstance().asyncExecutor.execute(SearchPreloader())

        // Hide the keyboard if a search text was already entered
        val text = searchBox?.text
        if (!text.isNullOrEmpty()) {
            hideKeyboard()
        }
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        // Enforces the SearchContract precondition with an unchecked exception as soon as the
        // fragment starts.
        if (activity !is SearchContract) {
            throw RuntimeException("Activity must implement interface: SearchContract.")
        }
        searchListener = activity
    }

    override fun onStop() {
        super.onStop()
        searchListener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initLoader reuses an existing loader with this ID instead of creating a new one, so a
        // recreated fragment gets the data it already loaded.
        LoaderManager.getInstance(this).initLoader(
            LOADER_ID_RECENT_SEARCHES, null,
            this
        )
    }

    fun hideKeyboard() {
        val context = requireContext()
        val inputService =
            ContextCompat.getSystemService(context, InputMethodManager::class.java)
        // searchBox must already have been set by onCreateView.
        inputService?.hideSoftInputFromWindow(searchBox!!.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        // Events posted while the fragment is paused are not delivered to it.
        EventBus.getDefault().unregister(this)
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * This runs for user typing and for every setSearchText call, including the one made from
     * onCreateView. There searchListener is still null because onStart has not run yet.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateViews()
        if (!TextUtils.isEmpty(s)) {
            // Only non-empty text starts a search. Clearing the box only switches the views back
            // to the recent list.
            startSearch(s.toString())
        }
        if (searchListener != null) {
            AppLog.debug("onNoBroadcastToShow 2")
            searchListener!!.onNoBroadcastToShow()
        }
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        val recentSearch = mRecentSearchesAdapter.getItem(position)
        val prevSearch = recentSearch!!.searchTerm
        // Setting the text fires onTextChanged, and that call starts the search. This method
        // doesn't need to start it.
        setSearchText(prevSearch)
        hideKeyboard()
    }

    private fun startSearch(query: String) {
        if (activity != null) {
            val args = Bundle()
            args.putString(ARG_SEARCH_QUERY, query)
            // restartLoader drops the previous search loader, so the newest query replaces any
            // that is still running.
            LoaderManager.getInstance(this).restartLoader(
                LOADER_ID_SEARCH_RESULTS,
                args, this
            )
        } else {
            Log.w(AppLog.TAG, Exception("No activity, won't restart loader"))
        }
    }

    fun setSearchText(searchTerm: String) {
        searchBox?.setText(searchTerm)
        // Moves the cursor to the end of the inserted term.
        searchBox?.setSelection(searchTerm.length)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View =
            inflater.inflate(R.layout.fragment_search, container, false)
        hintView = rootView.findViewById<View>(R.id.hintView) as TextView
        progressBar = rootView.findViewById<View>(R.id.searchProgressBar) as ProgressBar
        searchResults = rootView.findViewById<View>(R.id.searchResults) as ExpandableListView
        searchResults!!.setOnChildClickListener(this)
        mSearchResultsAdapter = BroadcastListLoader(
            requireActivity().application as App
        )
        searchResults!!.setAdapter(mSearchResultsAdapter as ExpandableListAdapter)
        recentSearchesList = rootView.findViewById<View>(R.id.recentSearches) as ListView
        recentSearchesList!!.onItemClickListener = this
        mRecentSearchesAdapter = RecentSearchAdapter(activity, this)
        recentSearchesList!!.adapter = mRecentSearchesAdapter
        searchBox = rootView.findViewById<View>(R.id.searchBox) as EditText
        searchBox!!.addTextChangedListener(this)

        // Take over a search term passed by the intent
        val intent = requireActivity().intent
        // The searchTerm extra from the intent is used only on a fresh creation, not when state is
        // restored. The listener added just before means a search starts right away.
        if (savedInstanceState == null && intent != null) {
            val searchStr = intent.getStringExtra("searchTerm")
            if (!searchStr.isNullOrEmpty()) {
                setSearchText(searchStr)
                requireActivity().window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }
        }
        if (savedInstanceState == null) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
        searchBox!!.setOnEditorActionListener(
            SearchEditorActionListener(
                this
            )
        )
        updateViews()
        rootView.findViewById<View>(R.id.searchClear).setOnClickListener(
            ClearSearchClickListener(
                this
            )
        )
        return rootView
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<SearchResult> {
        // Any ID other than the recent-search ID creates a broadcast search. Its query comes from
        // the arguments and is null if no arguments were passed.
        return if (id == LOADER_ID_RECENT_SEARCHES) {
            RecentSearchLoader(requireContext())
        } else {
            val query = args?.getString(ARG_SEARCH_QUERY)
            BroadcastSearchLoader(requireContext(), query)
        }
    }

    override fun onLoaderReset(loader: Loader<SearchResult>) {
        when (loader.id) {
            LOADER_ID_SEARCH_RESULTS -> {
                // Loader reset, throw away all current data
                val query: CharSequence? = null
                if (!TextUtils.isEmpty(query)) throw NullPointerException()
                // Clears both the search text and the items, so the adapter no longer holds data
                // from the loader that was reset.
                mSearchResultsAdapter.searchText = null
                mSearchResultsAdapter.setItems(emptyList())
            }
            LOADER_ID_RECENT_SEARCHES -> {
                // Clears the shared list in place and then notifies the adapter, matching how
                // onLoadFinished refills it.
                mRecentSearchesAdapter.recentSearches.clear()
                mRecentSearchesAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onLoadFinished(
        loader: Loader<SearchResult>,
        searchResult: SearchResult
    ) {
        when (loader.id) {
            LOADER_ID_SEARCH_RESULTS -> {
                val searchText = searchResult.query
                // An empty or null query is stored as null. Any other query is lowercased with the
                // default locale before it reaches the adapter.
                mSearchResultsAdapter.searchText = (if (TextUtils.isEmpty(searchText)) null else searchText!!.lowercase(Locale.getDefault()))
                mSearchResultsAdapter.setItems(searchResult.broadcasts)
                val groupCount = mSearchResultsAdapter.groupCount
                // Every result group is expanded, so all children show without user action.
                for (group in 0 until groupCount) {
                    searchResults?.expandGroup(group)
                }
            }
            LOADER_ID_RECENT_SEARCHES -> {
                val recentSearches: MutableList<RecentSearch>? = searchResult.recentSearches
                // The list is cleared before filling, so a result with null recentSearches leaves
                // it empty.
                mRecentSearchesAdapter.recentSearches.clear()
                if (recentSearches != null) {
                    mRecentSearchesAdapter.recentSearches.addAll(
                        recentSearches
                    )
                }
                mRecentSearchesAdapter.notifyDataSetChanged()
            }
        }
        // A loader can deliver after the view is gone, and updateViews dereferences searchBox, so
        // it is skipped then.
        if (view != null) {
            updateViews()
        }
    }

    private fun updateViews() {
        // An empty box shows the recent list, and any text shows the search results. Exactly one
        // of the two lists is visible.
        val empty = TextUtils.isEmpty(searchBox!!.text.toString())
        if (recentSearchesList != null) recentSearchesList!!.visibility =
            if (empty) View.VISIBLE else View.GONE
        searchResults?.visibility = if (empty) View.GONE else View.VISIBLE
        // The hint is shown when the visible list has no entries, and its text depends on which
        // list that is. When the list has entries, the text is left as it was and the hint is
        // hidden.
        val listIsEmpty: Boolean = if (searchResults?.visibility == View.VISIBLE) {
            val searchResultEmpty = mSearchResultsAdapter.count == 0
            if (searchResultEmpty) {
                hintView?.text =
                    getString(R.string.search_results_empty, DAYS_TO_SEARCH)
            }
            searchResultEmpty
        } else {
            val recentListEmpty = mRecentSearchesAdapter.count == 0
            if (recentListEmpty) {
                hintView?.text =
                    getString(R.string.search_history_empty, DAYS_TO_SEARCH)
            }
            recentListEmpty
        }
        hintView?.visibility = if (listIsEmpty) View.VISIBLE else View.GONE
    }

    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // update or create the RecentSearch
        val item: Broadcast =
            mSearchResultsAdapter.getChild(groupPosition, childPosition) as Broadcast
        val searchTerm: String = item.title
        val recentSearchCount = mRecentSearchesAdapter.count
        var itemSearch: RecentSearch? = null
        // Linear scan for a recent search whose term equals the broadcast title exactly, case
        // included. The first match wins.
        for (i in 0 until recentSearchCount) {
            val recentSearch = mRecentSearchesAdapter.getItem(i)
            if (searchTerm == recentSearch!!.searchTerm) {
                itemSearch = recentSearch
                break
            }
        }
        val context = requireContext().applicationContext
        if (context is App) {
            val box = context.boxStore
                .boxFor(RecentSearch::class.java)
            if (itemSearch != null) {
                // An existing entry only gets a new lastUsed and is stored again, so clicking the
                // same title twice adds no duplicate.
                itemSearch.lastUsed = Date()
                box.put(itemSearch)
            } else {
                val recentSearch = RecentSearch().apply {
                    lastUsed = Date()
                    this.searchTerm = searchTerm
                }
                box.put(recentSearch)
            }
        }

        restartRecentSearchLoader()
        searchListener?.onProgress(item.id)
        hideKeyboard()
        // Returning false tells the ExpandableListView the click was not consumed.
        return false
    }

    override fun delete(position: Int) {
        val recentSearch = mRecentSearchesAdapter.getItem(position)
        // A position with no item is ignored, but the loader is still restarted below.
        if (recentSearch != null) {
            val context = requireContext().applicationContext
            if (context is App) {
                context.boxStore
                    .boxFor(RecentSearch::class.java).remove(recentSearch)
            }
        }

        // Need to restart loader as well to update the list
        restartRecentSearchLoader()
    }

    private fun restartRecentSearchLoader() {
        LoaderManager.getInstance(this).restartLoader(
            LOADER_ID_RECENT_SEARCHES, null,
            this
        )
    }

    companion object {
        private const val DAYS_TO_SEARCH = 10
        /**
         * This is 24 * 60 * 60 * 1000 milliseconds, the fixed step the preloader uses between
         * days.
         */
        private const val DAY_IN_MILLIS = 86400000L
        /**
         * The two loader IDs only need to differ from each other. The fact that the search ID
         * equals DAYS_TO_SEARCH has no bearing on anything.
         */
        private const val LOADER_ID_SEARCH_RESULTS = 10
        private const val LOADER_ID_RECENT_SEARCHES = 20
        /**
         * Bundle key that startSearch writes and onCreateLoader reads to carry the query.
         */
        private const val ARG_SEARCH_QUERY = "search_query"
    }
}
