/*
 * Runs the app under Robolectric against two local servers: BackendStandIn for the programme and
 * ChatServerStandIn for chat. The app is signed in as ben, with TokenService replaced by the
 * shadow class of that name. A second ChatClient, anna, posts in the room of tomorrow's first
 * broadcast on channel 1. The test then follows that room through the details screen's chat
 * button, the chat screen with its profile dialog, sending, sorting by likes, and finally the
 * dashboard's popular rooms. Replies arrive on network threads and reach the views through the
 * main looper, so every check of them goes through waitFor.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.broadcast.BroadcastManager;
import app.chat.ui.model.ChatItem;
import app.chat.ui.util.BroadcastFileNames;
import app.time.TimeFormatter;

import backend.BackendStandIn;

import chatserver.ChatServerStandIn;

import de.greenrobot.pgchat.client.ChatActivity;
import de.greenrobot.pgchat.client.util.ChatClient;
import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.activity.dashboard.Dashboard2Activity;
import de.greenrobot.tvguide.activity.dashboard.FunctionsFragment;
import de.greenrobot.tvguide.activity.details.BroadcastDetailsActivity;
import de.greenrobot.tvguide.model.Broadcast;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import signin.TokenService;

/** The chat screen of a broadcast, reached from its details and the dashboard, against the chat server stand-in and another user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TokenService.class)
public class ChatScreenTest {

    private BackendStandIn backend;
    private ChatServerStandIn server;
    private Broadcast broadcast;

    @Before
    public void start() throws Exception {
        backend = new BackendStandIn(new File("stubs/backend"), 0);
        // Port 0 lets MockWebServer pick a free port, and url() reports the one it got.
        server = new ChatServerStandIn(0);
        App app = (App) RuntimeEnvironment.getApplication();
        app.waitUntilInitialized();
        // Both URLs are committed in one edit, before any channel or day is loaded.
        app.getPreferences().edit().putString("backend_url", backend.url()).putString("chat_url", server.url()).commit();
        app.getChannelManager().updateChannelsFromServer();
        app.getChannelManager().setUserChannels(Arrays.asList(1), false);
        BroadcastManager broadcasts = app.getBroadcastManager();
        int tomorrow = TimeFormatter.getDateInt(System.currentTimeMillis() + 24 * 3_600_000L);
        broadcasts.loadDay(tomorrow).get(10, TimeUnit.SECONDS);
        broadcast = broadcasts.getBroadcastsForDay(1, tomorrow).get(0);
        app.getAccountManager().setAccountName("ben@example.org");
    }

    @After
    public void stop() throws Exception {
        server.stop();
        backend.stop();
    }

    @Test
    public void roomWithMessagesIsReachedFromDetailsAndDashboardAndItsScreenShowsAndSendsMessages() throws Exception {
        // Anna's client uses the room name that BroadcastFileNames gives for the broadcast, the
        // same room the app's chat screen is expected to show.
        ChatClient anna = new ChatClient(URI.create(server.url()), BroadcastFileNames.fileNameFor(broadcast), broadcast.getEnd());
        anna.setTokens("audience:anna@example.org", "anna@example.org");
        anna.connect();
        // A post sent before the subscription completes finds no room or user on the server, which
        // answers with an auth error.
        waitFor(anna::isSubscribed);
        anna.postMessage("Der Kommissar war's");
        // Waits until the server has acknowledged the one message, so the room's status already
        // counts it when the details screen asks.
        waitFor(() -> anna.chatItems.size() == 1 && !anna.chatItems.get(0).sending);

        // the room's status: the details show the chat button with the count of its messages
        BroadcastDetailsActivity details = Robolectric.buildActivity(BroadcastDetailsActivity.class,
                new Intent().putExtra("EXTRA_BROADCAST_ID", broadcast.getId())).setup().get();
        View chatButton = details.findViewById(R.id.buttonChat);
        // The button becomes visible only after the room's status arrives, and its count shows
        // anna's single message.
        waitFor(() -> chatButton.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) details.findViewById(R.id.textViewButtonChatCount)).getText().toString());
        chatButton.performClick();
        // Only the intent is captured here. Building ChatActivity from it with a controller keeps
        // its lifecycle in hand, so the screen can be closed later.
        Intent opened = shadowOf(details).getNextStartedActivity();
        ActivityController<ChatActivity> screenController = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        ChatActivity screen = screenController.get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_layout);

        // ownUserId stays negative until the server has identified ben. Without this wait, the
        // post below would be refused.
        waitFor(() -> chat.adapter.getCount() == 1 && chat.client.ownUserId >= 0);
        View row = chat.adapter.getView(0, null, chat.listView);
        assertEquals("Der Kommissar war's", ((TextView) row.findViewById(R.id.textViewChatMessage)).getText().toString());
        row.findViewById(R.id.imageView_userpic).performClick(); // anna's profile: her picture and a link to it
        // Runs the click's fragment transaction so the profile dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View profile = chat.getFragmentManager().findFragmentByTag("user-profile-dialog").getView();
        assertEquals("anna", ((TextView) profile.findViewById(R.id.textViewUserInfoName)).getText().toString());
        assertTrue(profile.findViewById(R.id.buttonUserInfoProfileLink).isEnabled());
        // The picture is fetched over HTTP and appears later, so its bitmap is polled.
        waitFor(() -> ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imageViewUserInfoImage)).getDrawable()).getBitmap() != null);

        chat.messageField.setText("Nein, der Gärtner");
        chat.postButton.performClick();
        // The server pushes ben's reply to every session in the room, including anna's, where it
        // becomes her second item.
        waitFor(() -> anna.chatItems.size() == 2);
        ChatItem seenByAnna = anna.chatItems.get(1);
        assertEquals("Nein, der Gärtner", seenByAnna.getBody());
        assertEquals("ben", seenByAnna.user.getName());

        // The message is addressed by its time, which the server keeps unique within the room. A
        // vote value of 1 is what counts as a like.
        anna.vote(seenByAnna.getTime(), 1); // anna likes ben's message: sorted by likes, the list holds it alone
        chat.sortByLikesButton.performClick();
        waitFor(() -> chat.adapter.getCount() == 1);
        assertEquals("Nein, der Gärtner", ((ChatItem) chat.adapter.getItem(0)).getBody());

        screenController.pause().stop().destroy(); // a closed chat screen ends its connection
        // Both the client's state and its socket are checked, so the connection has actually
        // ended, not just been asked to close.
        waitFor(() -> chat.client.state == ChatClient.State.DISPOSED && chat.client.socket == null);

        // the dashboard's popular rooms: the room with its most liked message, opening its chat
        Dashboard2Activity dashboard = Robolectric.buildActivity(Dashboard2Activity.class).setup().get();
        // Popular rooms are ordered by message count, so the first one here is the only room with
        // messages.
        FunctionsFragment.PopularRoomViews popular = dashboard.functionsFragment.popularRoomViews.get(0);
        waitFor(() -> dashboard.functionsFragment.popularMessagesContainer.getVisibility() == View.VISIBLE);
        // Ben's reply has one like against none for anna's message, so it is the room's most liked
        // and is shown in quotes.
        assertEquals("\"Nein, der Gärtner\"", popular.bodyTextView.getText().toString());
        assertTrue(popular.broadcastTextView.getText().toString().startsWith(broadcast.getTitle() + ", "));
        popular.rootView.performClick();
        Intent fromDashboard = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), fromDashboard.getComponent().getClassName());
        // The chat screen gets the broadcast id in the "broadcast" extra. The default 0 fails the
        // check if the extra is missing.
        assertEquals((long) broadcast.getId(), fromDashboard.getLongExtra("broadcast", 0));
    }

    /** Runs the main looper (the screen's events) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Five-second deadline. Each round idles the main looper, then sleeps 20 ms so network
        // threads can deliver. The condition is checked first, so one that already holds returns
        // without idling. An exception from the condition ends the wait.
        long until = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
