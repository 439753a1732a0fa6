/*
 * Runs two ChatClient instances in one room against a ChatServerStandIn and checks that a posted
 * message, a vote and a changed vote reach the other client. It also checks that a reader with no
 * tokens still receives the room's earlier messages. The @Before step points the app's chat_url
 * preference at the server, connects both clients and waits until each is subscribed. Delivery
 * happens on other threads, so every check first polls with waitFor.
 */
package de.greenrobot.pgchat.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.chat.ui.model.ChatItem;

import chatserver.ChatServerStandIn;

import de.greenrobot.tvguide.App;

import java.net.URI;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat client against the chat server stand-in: two users in one room. */
@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {

    private ChatServerStandIn server;
    private ChatClient anna;
    private ChatClient ben;

    @Before
    public void start() throws Exception {
        server = new ChatServerStandIn(0);
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() stores the URL before the clients below read it through chatUrl().
        app.getPreferences().edit().putString("chat_url", server.url()).commit();
        // The room's end is set an hour ahead (3 600 000 ms) for both clients; the later reader in
        // the second test passes 0 instead.
        long end = System.currentTimeMillis() + 3_600_000L;
        anna = new ChatClient(URI.create(App.getInstance().chatUrl()), "2024-01-01_20-15_ARD_Tatort_7", end);
        ben = new ChatClient(URI.create(App.getInstance().chatUrl()), "2024-01-01_20-15_ARD_Tatort_7", end);
        // Only clients given tokens get their own user id; the reader without tokens keeps
        // ownUserId -1.
        anna.setTokens("audience-anna", "anna@example.org");
        ben.setTokens("audience-ben", "ben@example.org");
        anna.connect();
        ben.connect();
        waitFor(() -> anna.isSubscribed() && ben.isSubscribed());
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void twoClientsInOneRoomSeeEachOthersMessagesAndVotes() throws Exception {
        anna.postMessage("Der Kommissar war's");
        // The poster's own copy may be listed before delivery completes, so the wait also requires
        // its sending flag to clear, besides the other client having the message.
        waitFor(() -> ben.chatItems.size() == 1 && anna.chatItems.size() == 1 && !anna.chatItems.get(0).sending);
        ChatItem seenByBen = ben.chatItems.get(0);
        assertEquals("Der Kommissar war's", seenByBen.getBody());
        assertEquals("anna", seenByBen.user.getName());
        assertEquals(anna.ownUserId, seenByBen.getUserId());

        ben.vote(seenByBen.getTime(), 1);
        waitFor(() -> anna.chatItems.get(0).votes != null && !anna.chatItems.get(0).votes.isEmpty());
        // Votes are listed per reason as "(reason)=count": here one vote of reason 1.
        assertEquals("(1)=1", anna.chatItems.get(0).votes.get(0).toString());
        waitFor(() -> ben.pendingVotes.isEmpty());
        // getVotes gives a client's own vote on an item: 1 for the voter, 0 for the poster, who
        // has not voted.
        assertEquals(1, ben.getVotes(seenByBen));
        assertEquals(0, anna.getVotes(anna.chatItems.get(0)));

        // a changed vote moves the count to the new reason
        ben.vote(seenByBen.getTime(), -2);
        // After the change to -2, the old reason's entry stays in the list with count 0 and the
        // new reason is appended, so the list holds two entries.
        waitFor(() -> anna.chatItems.get(0).votes.size() == 2 && anna.chatItems.get(0).votes.get(0).getCount() == 0);
        assertEquals("(-2)=1", anna.chatItems.get(0).votes.get(1).toString());

        ben.postMessage("Nein, der Gärtner");
        waitFor(() -> anna.chatItems.size() == 2);
        assertEquals("Nein, der Gärtner", anna.chatItems.get(1).getBody());
        assertEquals("ben", anna.chatItems.get(1).user.getName());
    }

    @Test
    public void aLaterReaderWithoutSignInGetsTheRoomsMessages() throws Exception {
        anna.postMessage("Spannend");
        waitFor(() -> anna.chatItems.size() == 1 && !anna.chatItems.get(0).sending);
        // Built with end 0 and never given tokens, so it only reads.
        ChatClient reader = new ChatClient(URI.create(App.getInstance().chatUrl()), "2024-01-01_20-15_ARD_Tatort_7", 0);
        reader.connect();
        waitFor(() -> reader.isSubscribed() && reader.chatItems.size() == 1);
        assertEquals("anna", reader.chatItems.get(0).user.getName());
        assertEquals(-1, reader.ownUserId);
    }

    /**
     * Polls the condition every 20 ms for up to 5 seconds, then fails with "timed out"; an
     * exception thrown by the condition ends the test at once.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long until = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            Thread.sleep(20);
        }
    }
}
