/*
 * Shows the live chat for one broadcast room and lets the user vote on and post messages there.
 * onCreate builds a ChatClient and ChatAdapter from the fragment arguments and connects if an
 * account is already selected. onCreateView wires the views, the genre color and the scroll
 * header. onResume and onPause bracket the EventBus registration and the handler callbacks. While
 * the fragment is resumed, client events arrive as EventBus messages on the main thread and update
 * the adapter, the offline banner and the reconnect backoff. Those handlers share the handler,
 * reconnectAttempts, statsTracked and commentFieldVisible with the lifecycle methods.
 */
package chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import app.util.DeviceUtils;

import de.greenrobot.pgchat.client.ChatActivity;
import de.greenrobot.pgchat.client.util.ChatClient;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.about.AccountDialogFragment;
import de.greenrobot.tvguide.model.Genre;
import de.greenrobot.tvguide.widget.floatbutton.FloatingActionButton;

import app.core.Log;
import app.prefs.AccountChangedEvent;
import app.prefs.AppSettings;
import app.prefs.WrappedException;
import app.pelbelor.MessageDialogFragment;
import app.pelbelor.PurchaseDialogFragment;
import app.pelbelor.ToolbarActivity;
import app.genre.GenreColors;
import app.util.Analytics;
import app.util.SkuDetails2;
import app.logo.KeyboardVisibilityDetector;
import de.greenrobot.pgchat.ChatMessage;

import app.chat.ui.util.ChatStubSeven;
import app.chat.ui.util.ChatStubTen;
import app.chat.ui.util.ChatStubFour;
import app.chat.ui.util.ChatStubNine;
import app.chat.ui.util.ChatStubOne;
import app.chat.ui.util.ChatStubEight;
import app.chat.ui.util.ChatStubFive;
import app.chat.ui.util.ChatStubSix;
import app.chat.ui.util.ChatStubThree;
import app.chat.ui.util.ChatStubTwo;

import ui.widget.scroll.header.ScrollHeaderHelper;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends ListFragment implements ChatAdapter.ChatAdapterListener {
   /**
    * Request code checked in onActivityResult; a RESULT_OK result for it restarts the account flow
    * through showAccountDialog.
    */
   private static final int RC_LOGIN = 111;
   public ListView listView;
   public ChatAdapter adapter;
   public ChatClient client;
   public String roomId;
   public String userId;
   public ImageButton postButton;
   public EditText messageField;
   public TextView emptyView;
   /**
    * Read and cleared by the ChatStubSeven handler, which opens the comment field only while this
    * flag is true and the fragment is still added.
    */
   public boolean awaitingAuth;
   public Genre genre;
   public String title;
   public String subtitle;
   /**
    * Kept on the fragment rather than in a view, so onCreateView can reapply it when the view is
    * rebuilt.
    */
   public boolean commentFieldVisible;
   public View commentFieldContainer;
   public TextView offlineView;
   public BroadcastReceiver connectivityReceiver;
   public FloatingActionButton commentFab;
   public View sortByLikesButton;
   public View sortByTimeButton;
   public Handler handler;
   /**
    * Guards the WrappedException handler so that only the first failure after a connect logs and
    * schedules a reconnect; the ChatStubFour handler resets it to false.
    */
   public boolean statsTracked;
   /**
    * Chooses the delay in scheduleReconnect and grows by one per scheduled retry; the ChatStubFour
    * handler resets it to 0.
    */
   public int reconnectAttempts;
   /**
    * Posted 30 s after onPause and removed again in onResume and onDestroy; when it runs, it only
    * logs if the client is already disposed.
    */
   public final Runnable disposedCheck = new Runnable() {
      @Override
      public void run() {
         if (client.state == ChatClient.State.DISPOSED) {
            Log.debug("Already disposed");
         }
      }
   };

   /**
    * With a selected account this connects with verify set; otherwise it shows
    * AccountDialogFragment, removing any dialog with the same tag in the same transaction so that
    * only one is shown.
    */
   public void showAccountDialog() {
      SkuDetails2 account = App.getInstance().getAccountManager().selectedAccount;
      if (account != null) {
         connectWithAccount(account, true);
      } else {
         FragmentManager manager = getFragmentManager();
         FragmentTransaction transaction = manager.beginTransaction();
         Fragment previous = manager.findFragmentByTag("AccountDialogFragment");
         if (previous != null) {
            transaction.remove(previous);
         }
         AccountDialogFragment dialog = new AccountDialogFragment();
         Bundle arguments = new Bundle();
         arguments.putInt("noaccount", R.string.chat_error_noAccount);
         arguments.putBoolean("is_purchase_flow", false);
         arguments.putBoolean("is_ask_to_sign_in", false);
         dialog.setArguments(arguments);
         dialog.show(transaction, "AccountDialogFragment");
      }
   }

   /**
    * Hands the account and the verify flag to a ConnectTask on the app's async executor, so the
    * caller returns at once instead of waiting for the connection.
    */
   public final void connectWithAccount(SkuDetails2 account, boolean verify) {
      App.getInstance().getAsyncExecutor().execute(new ConnectTask(this, account, verify));
   }

   /**
    * Schedules a retry only while the network is available; when it is not, nothing is posted, and
    * the connectivity receiver connects once the network returns. The first retry waits 3000 plus
    * a random 0–7999 ms, the second 10000 ms, the third 15000 ms and every later one 25000 ms.
    */
   public final void scheduleReconnect() {
      if (DeviceUtils.isNetworkAvailable(getActivity())) {
         int delay;
         switch (reconnectAttempts) {
            case 0:
               delay = 3000 + (int) (Math.random() * 8000);
               break;
            case 1:
               delay = 10000;
               break;
            case 2:
               delay = 15000;
               break;
            default:
               delay = 25000;
         }
         handler.postDelayed(reconnectRunnable, delay);
         // The counter is incremented after posting, so the switch sees 0 on the first failure
         // following a connect.
         ++reconnectAttempts;
      }
   }

   /**
    * onPause removes this runnable, so no pending retry fires while the fragment is paused.
    */
   public Runnable reconnectRunnable = new Runnable() {
      @Override
      public void run() {
         client.connect();
      }
   };

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
      // Created here, so every postDelayed call in this class runs on the thread that ran
      // onCreate.
      handler = new Handler();
      Bundle arguments = getArguments();
      String roomName = arguments.getString("room");
      // A missing end time becomes 0 and is passed as is to the client.
      long broadcastEndTime = arguments.getLong("end-time", 0);
      // A missing genre id falls back to the Sonstiges genre, which also sets the header color
      // later.
      genre = Genre.fromId(arguments.getInt("genre-id", Genre.Sonstiges.getId()));
      title = arguments.getString("title");
      subtitle = arguments.getString("subtitle");
      // URI.create sits outside the try, so a malformed chat URL throws out of onCreate instead of
      // showing the error dialog.
      URI serverUri = URI.create(App.getInstance().chatUrl());
      // Any exception while building the client, the adapter or the receiver lands in the catch.
      // That leaves those fields unset, and the later null checks on connectivityReceiver depend
      // on this.
      try {
         App application = (App) getActivity().getApplication();
         application.getWebSocketFactory();
         client = new ChatClient(serverUri, roomName, broadcastEndTime);
         adapter = new ChatAdapter(client, getActivity(), this);
         Resources res = getActivity().getResources();
         res.getDimensionPixelSize(R.dimen.chat_userPictureSize);
         // Registered in onStart and unregistered in onStop; on any connectivity change with a
         // network available, it calls connect again.
         connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               if (DeviceUtils.isNetworkAvailable(context)) {
                  client.connect();
               }
            }
         };
         SkuDetails2 account = App.getInstance().getAccountManager().selectedAccount;
         // Records whether an account existed at creation; with one, the connection starts without
         // verification, and without one, nothing connects until the account flow runs.
         Analytics.trackEvent("broadcast-chat", "has-account", Boolean.toString(account != null), null);
         if (account != null) {
            connectWithAccount(account, false);
         }
      } catch (Exception e) {
         Log.error("Error while starting web-socket factory", e);
         showOldAndroidError(e);
      }
   }

   /**
    * Shows at most one error dialog at a time, because an existing MessageDialogFragment with the
    * same tag skips the block. The dialog goes on the back stack, with "finish" set in its
    * arguments.
    */
   public final void showOldAndroidError(Throwable exception) {
      FragmentActivity activity = getActivity();
      String errorTitle = activity.getString(R.string.error_generalTitle);
      String errorMessage = activity.getString(R.string.chat_error_oldAndroid);
      FragmentManager manager = activity.getSupportFragmentManager();
      if (manager.findFragmentByTag(MessageDialogFragment.TAG) == null) {
         MessageDialogFragment dialog = new MessageDialogFragment();
         Bundle arguments = new Bundle();
         arguments.putString("title", errorTitle);
         arguments.putString("message", errorMessage);
         arguments.putBoolean("finish", true);
         dialog.setArguments(arguments);
         FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
         transaction.addToBackStack(null);
         dialog.show(transaction, MessageDialogFragment.TAG);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful result for RC_LOGIN is acted on; other codes only go to the superclass.
      if (requestCode == RC_LOGIN && resultCode == Activity.RESULT_OK) {
         showAccountDialog();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_chat, container, false);
      listView = (ListView) view.findViewById(android.R.id.list);
      emptyView = (TextView) view.findViewById(R.id.textViewEmpty);
      messageField = (EditText) view.findViewById(R.id.editText_chatMessage);
      // Limits input to 256 characters; the filter truncates longer pasted text.
      messageField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
      postButton = (ImageButton) view.findViewById(R.id.button_post);
      commentFab = (FloatingActionButton) view.findViewById(R.id.buttonOpenCommentField);
      commentFieldContainer = view.findViewById(R.id.container_commentField);
      offlineView = (TextView) view.findViewById(R.id.textView_offline);
      offlineView.setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.textView_title)).setText(title);
      ((TextView) view.findViewById(R.id.textView_subtitle)).setText(subtitle);
      View header = view.findViewById(R.id.container_header);
      AppSettings settings = ((App) getActivity().getApplication()).getSettings();
      int genreId = this.genre.getId();
      // color mode 3 takes the genre colors from the settings
      int color = settings.getRasterStyle() == 3 ? settings.getGenreColors()[genreId] : GenreColors.genreBackgroundColors[genreId];
      header.setBackgroundColor(color);
      postButton.setOnClickListener(new PostClickListener(this));
      // Stays disabled until the watcher below sees non-blank text; input like "   " trims to
      // length 0 and keeps the button off.
      postButton.setEnabled(false);
      View footer = inflater.inflate(R.layout.list_footer_chat, listView, false);
      // Added as non-selectable and before setAdapter in onViewCreated; older ListView versions
      // require footers to be added before an adapter is set.
      listView.addFooterView(footer, null, false);
      commentFab.setOnClickListener(new CommentFieldClickListener(this));
      messageField.setOnEditorActionListener(new EditorActionListener(this));
      messageField.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
         @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
         @Override public void afterTextChanged(Editable s) {
            postButton.setEnabled(s.toString().trim().length() > 0);
         }
      });
      View fakeTabs = view.findViewById(R.id.containerFakeTabs);
      fakeTabs.setBackgroundColor(color);
      commentFab.setColor(color);
      if (Build.VERSION.SDK_INT >= 21) {
         commentFab.setDrawable(getActivity().getDrawable(R.drawable.ic_edit_white_24dp));
      } else {
         //noinspection deprecation
         commentFab.setDrawable(getResources().getDrawable(R.drawable.ic_edit_white_24dp));
      }
      sortByLikesButton = view.findViewById(R.id.button_sortByLikes);
      sortByTimeButton = view.findViewById(R.id.button_sortByTime);
      sortByLikesButton.setOnClickListener(new SortByLikesListener(this));
      sortByTimeButton.setOnClickListener(new SortByTimeListener(this));
      // displayMode already equals the argument here, so this only syncs the button selection and
      // the empty-view text.
      setSortMode(adapter.displayMode);
      // Reapplies the stored state, so the comment field keeps its visibility when the view is
      // recreated.
      setCommentFieldVisible(commentFieldVisible);
      TypedValue tv = new TypedValue();
      getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
      Resources res = getResources();
      int actionBarHeight = res.getDimensionPixelSize(tv.resourceId);
      ListView list = listView;
      Context context = list.getContext();
      // Header height is the action-bar height plus 60 dp in pixels; for example, 112 px of bar at
      // density 2.0 gives 112 + 120 = 232.
      int headerHeight = (int) (actionBarHeight + 60 * (getResources().getDisplayMetrics().density));
      View chatHeader = view.findViewById(R.id.container_header);
      ColorFadeAnimation chatToolbar = new ColorFadeAnimation((ToolbarActivity) getActivity(), color, getString(R.string.chat_title), title, subtitle);
      // The helper is built only to hold the ScrollListener, which closes an empty comment field
      // when the list scrolls.
      new ScrollHeaderHelper(context, list, chatHeader, headerHeight, chatToolbar).scrollListener = new ScrollListener();
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Set after onCreateView has added the footer.
      listView.setAdapter(adapter);
   }

   /**
    * A positive tap toggles a like: it votes 1, or back to 0 if the user's vote is already
    * positive. A negative tap clears an existing negative vote, or else opens
    * MessageOptionsDialog, whose VoteEvent is handled below. Nothing is voted without a selected
    * account.
    */
   public void showMessageOptions(ChatMessage message, boolean positive) {
      if (App.getInstance().getAccountManager().hasSelectedAccount()) {
         long messageTime = message.getTime();
         if (positive) {
            if (client.getVotes(message) > 0) {
               client.vote(messageTime, 0);
            } else {
               client.vote(messageTime, 1);
            }
         } else {
            if (client.getVotes(message) < 0) {
               client.vote(messageTime, 0);
            } else {
               FragmentActivity activity = getActivity();
               FragmentManager manager = activity.getSupportFragmentManager();
               FragmentTransaction transaction = manager.beginTransaction();
               Fragment previous = manager.findFragmentByTag(MessageOptionsDialog.TAG);
               if (previous != null) {
                  transaction.remove(previous);
               }
               transaction.addToBackStack(null);
               MessageOptionsDialog dialog = new MessageOptionsDialog();
               Bundle args = new Bundle();
               args.putLong("messageTime", messageTime);
               dialog.setArguments(args);
               dialog.show(transaction, MessageOptionsDialog.TAG);
            }
         }
      }
      // Runs whether or not a vote was sent, so a missing user or room id always leads into the
      // account flow.
      if (userId == null || roomId == null) {
         showAccountDialog();
      }
   }

   public final void setCommentFieldVisible(boolean visible) {
      // Opening forces sort mode 1, hides the fab and asks for the soft keyboard only if the field
      // actually took focus.
      if (visible) {
         setSortMode(1);
         commentFieldContainer.setVisibility(View.VISIBLE);
         commentFab.animateHidden(true, false);
         if (messageField.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            messageField.requestFocus();
            imm.showSoftInput(messageField, InputMethodManager.SHOW_IMPLICIT);
         }
         commentFieldVisible = true;
      } else {
         commentFieldContainer.setVisibility(View.GONE);
         commentFab.animateHidden(false, false);
         commentFieldVisible = false;
         // Closing hides the keyboard through the field's window token, whichever view held focus.
         InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(messageField.getWindowToken(), 0);
      }
   }

   // sort modes: 1 = by time, 2 = by likes
   public final void setSortMode(int sortMode) {
      // Button selection is always updated; the adapter's list is swapped and redrawn only when
      // the mode changes. A mode other than 1 or 2 is stored, but visibleItems stays as it was.
      sortByTimeButton.setSelected(sortMode == 1);
      sortByLikesButton.setSelected(sortMode == 2);
      if (adapter.displayMode != sortMode) {
         adapter.displayMode = sortMode;
         switch (sortMode) {
            case 1:
               adapter.visibleItems = adapter.items;
               break;
            case 2:
               adapter.visibleItems = adapter.sortedItems;
               break;
         }
         adapter.notifyDataSetChanged();
      }
      updateEmptyText();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Events are received only between onResume and onPause, so handlers never touch views while
      // the fragment is not resumed.
      EventBus.getDefault().register(this);
      handler.removeCallbacks(disposedCheck);
      // Starts the 30 s redraw loop; the runnable reposts itself until onPause removes it.
      handler.postDelayed(refreshRunnable, 30000);
      boolean connected = client.state == ChatClient.State.CONNECTED || client.state == ChatClient.State.SUBSCRIBED;
      if (connected) {
         offlineView.setVisibility(View.GONE);
      } else {
         client.connect();
      }
      // Reloads the client's current items, so messages received while paused appear.
      adapter.setItems(client.chatItems);
   }

   @Override
   public void onDestroy() {
      handler.removeCallbacks(disposedCheck);
      // Disposes the client only once, skipping it if it is already disposed.
      if (client.state == ChatClient.State.DISPOSED) {
         Log.debug("Already disposed");
      } else {
         client.dispose();
      }
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      EventBus.getDefault().unregister(this);
      // removeCallbacks below cancels refresh and pending reconnects, so nothing touches the
      // client while paused.
      handler.postDelayed(disposedCheck, 30000);
      handler.removeCallbacks(refreshRunnable);
      handler.removeCallbacks(reconnectRunnable);
   }

   public final Runnable refreshRunnable = new Runnable() {
      @Override
      public void run() {
         // Once the adapter is null the runnable stops reposting, which ends the loop.
         if (adapter != null) {
            adapter.notifyDataSetChanged();
            handler.postDelayed(this, 30000);
         }
      }
   };

   @Override
   public void onStart() {
      super.onStart();
      // A null receiver means onCreate failed, so registration and the matching unregister in
      // onStop are both skipped.
      if (connectivityReceiver != null) {
         IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
         getActivity().registerReceiver(connectivityReceiver, filter);
      }
   }

   @Override
   public void onStop() {
      if (connectivityReceiver != null) {
         getActivity().unregisterReceiver(connectivityReceiver);
      }
      super.onStop();
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubFour event) {
      // Resets the backoff and the failure-log guard, so the next failure starts again from the
      // shortest delay.
      reconnectAttempts = 0;
      offlineView.setVisibility(View.GONE);
      statsTracked = false;
      Log.debug("Chat: connected");
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubThree event) {
      updateEmptyText();
      Log.debug("Chat: subscribed");
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubOne event) {
      Activity activity = getActivity();
      // The event can arrive after the fragment is detached; returning early avoids using a
      // missing activity in scheduleReconnect.
      if (activity == null) {
         return;
      }
      // Shows the offline banner, sets the empty text to "connecting" and starts the backoff.
      offlineView.setVisibility(View.VISIBLE);
      updateEmptyText();
      scheduleReconnect();
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubSeven event) {
      Log.debug("Chat: authentication successful");
      // Only a sign-in this fragment waited for opens the comment field; otherwise the event is
      // only logged.
      if (awaitingAuth) {
         awaitingAuth = false;
         if (isAdded()) {
            setCommentFieldVisible(true);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubTwo event) {
      // The next two handlers both reload the items and redraw the list.
      adapter.setItems(client.chatItems);
      adapter.notifyDataSetChanged();
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubEight event) {
      adapter.setItems(client.chatItems);
      adapter.notifyDataSetChanged();
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubFive event) {
      adapter.setItems(client.chatItems);
      // Scrolls to the bottom after a 100 ms delay posted on the list view.
      listView.postDelayed(new ScrollToBottomRunnable(this), 100);
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubTen event) {
      // Clears the input after the client reports this event, then reloads the items.
      messageField.setText("");
      adapter.setItems(client.chatItems);
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubSix event) {
      MessageDialogFragment.showMessage(getActivity(), R.string.error_generalTitle, R.string.chat_error_noMessage);
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(MessageOptionsDialog.VoteEvent event) {
      // The dialog's chosen reason is sent as the vote value for that message time.
      client.vote(event.messageTime, event.reason);
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(AccountChangedEvent event) {
      // A null account is ignored; with an account, showAccountDialog connects with verification
      // if the manager has it selected.
      if (event.account != null) {
         showAccountDialog();
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(KeyboardVisibilityDetector.KeyboardVisibilityEvent event) {
      // With the keyboard up the list scrolls to the latest message; with it down the fab
      // reappears, but only if the comment field is closed.
      if (event.visible) {
         listView.postDelayed(new ScrollToLatestRunnable(this), 100);
      } else {
         if (!commentFieldVisible) {
            commentFab.animateHidden(false, true);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(ChatStubNine event) {
      showOldAndroidError(null);
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(WrappedException event) {
      // Repeated failures before the next connect are neither logged nor rescheduled again, so
      // retries do not pile up.
      if (!statsTracked) {
         Log.error("Chat: connecting failed", event.getThrowable());
         statsTracked = true;
         scheduleReconnect();
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(MessageDialogFragment.MessageHolder event) {
      // Only the "restricted-to-premium" action opens the purchase dialog; other actions are
      // ignored.
      if ("restricted-to-premium".equals(event.action)) {
         PurchaseDialogFragment.show(getFragmentManager());
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
   public void onEventMainThread(PurchaseDialogFragment.PurchaseOpenedEvent event) {
      // If the chat is not connected when the purchase screen opens, the hosting activity is
      // finished.
      if (!client.isConnected()) {
         ChatFragment.this.getActivity().finish();
      }
   }

   /**
    * Blank input is ignored. When connected, the field is cleared and closed before posting, and
    * the adapter reloads the items afterwards; when not connected, the error dialog is shown
    * instead.
    */
   public final void sendMessage() {
      String message = messageField.getText().toString().trim();
      if (message.length() == 0) {
         return;
      }
      if (client.isConnected()) {
         messageField.setText(null);
         setCommentFieldVisible(false);
         client.postMessage(message.trim());
         adapter.setItems(client.chatItems);
         Analytics.trackEvent("broadcast-chat", "send-message", null, null);
      } else {
         showOldAndroidError(null);
      }
   }

   /**
    * While disconnected the text always reads "connecting"; when connected it depends on the sort
    * mode, and any mode other than 1 or 2 leaves the text unchanged.
    */
   public final void updateEmptyText() {
      if (client.isConnected()) {
         switch (adapter.displayMode) {
            case 1:
               emptyView.setText(R.string.chat_info);
               break;
            case 2:
               emptyView.setText(R.string.chat_noPopularMessage);
               break;
         }
      } else {
         emptyView.setText(R.string.chat_connecting);
      }
   }

   /**
    * Closes the comment field when the scroll state changes, but only if the field is empty and
    * the activity's keyboard detector does not report the keyboard as visible.
    */
   public class ScrollListener implements AbsListView.OnScrollListener {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
         if (commentFieldVisible) {
            ChatActivity activity = (ChatActivity) getActivity();
            // A null activity counts as not visible, so an empty field still closes.
            boolean playerExpanded = activity != null && activity.keyboardDetector.visible;
            if (!playerExpanded && ChatFragment.this.messageField.getText().length() == 0) {
               setCommentFieldVisible(false);
            }
         }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
   }
}
