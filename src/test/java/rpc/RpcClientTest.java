/*
 * Runs the app's RPC client against a com.sun.net.httpserver server on the loopback interface,
 * whose /rpc handler records the request body and User-Agent and replies with the status and bytes
 * the test left in status and answer. header, person and detailedBroadcast write protobuf fields
 * by number with CodedOutputStream, so reply bytes are built without generated response classes.
 * The tests check how a request is encoded, how error headers and HTTP status codes become
 * exceptions, and how rpc.RpcClient.parseResponse reads one or several results from a stream.
 */
package rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.http.SharedHttpClient;
import app.tvguide.rpc.parse.AllChannelsResultParser;
import app.tvguide.rpc.parse.DetailedBroadcastListParser;

import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.net.error.BackendHttpCodeException;
import de.greenrobot.rpc.Rpc$Command;
import de.greenrobot.rpc.Rpc$RequestHeader;
import de.greenrobot.rpc.client.RpcResponseException;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.rpc.RpcTv$GetPersonParams;
import de.greenrobot.tvguide.transfer.Model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The app's RPC stack (app.tvguide.rpc.RpcClient over rpc.RpcClient and the shared OkHttp client) against a small
 * HTTP server on this machine, which answers as the backend does: a length-delimited Response header, then the
 * results.
 */
public class RpcClientTest {

    private HttpServer server;
    private String url;
    private byte[] received;
    private String userAgent;
    /**
     * Status of the next reply; a test may change it for later calls.
     */
    private int status = 200;
    /**
     * Must be set before any request, since the handler reads its length.
     */
    private byte[] answer;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the one chosen is read back into url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rpc", exchange -> {
            received = exchange.getRequestBody().readAllBytes();
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // The body length is sent with the status before the bytes are written.
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rpc";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private app.tvguide.rpc.RpcClient client() {
        // Both URL arguments name the same server, so every call lands on /rpc.
        return new app.tvguide.rpc.RpcClient(new RpcClient(SharedHttpClient.getClient()), url, url);
    }

    /** A Response header as the backend writes it (fields 1, 2, 18, 19, 20), length-delimited. */
    private static void header(ByteArrayOutputStream out, int resultCode, int results, String message,
                               String userMessage, String errorClass) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(body);
        coded.writeEnum(1, resultCode);
        coded.writeInt32(2, results);
        // Null strings are left out rather than written empty.
        if (message != null) coded.writeString(18, message);
        if (userMessage != null) coded.writeString(19, userMessage);
        if (errorClass != null) coded.writeString(20, errorClass);
        coded.flush();
        // The body is encoded first so its size is known, then a varint of that size goes ahead of
        // it, the framing parseDelimitedFrom reads. A header with only code 0 and one result is 4
        // bytes, two tag bytes and two value bytes, so the prefix is the single byte 4.
        CodedOutputStream prefix = CodedOutputStream.newInstance(out);
        prefix.writeRawVarint32(body.size());
        prefix.flush();
        body.writeTo(out);
    }

    private static byte[] person(long id, String name, String birthPlace) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeInt64(1, id);
        coded.writeString(2, name);
        // The assertions read fields 1, 2 and 9 back as tmdbId, name and place of birth.
        coded.writeString(9, birthPlace);
        coded.flush();
        return out.toByteArray();
    }

    private static byte[] detailedBroadcast(long id, String title) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        coded.writeInt64(1, id);
        coded.writeString(2, title);
        // Fields 3 and 4 hold two times 3600000 ms apart and field 5 is 11; only id and title are
        // asserted.
        coded.writeInt64(3, 1_700_000_000_000L);
        coded.writeInt64(4, 1_700_003_600_000L);
        coded.writeInt32(5, 11);
        coded.flush();
        return out.toByteArray();
    }

    @Test
    public void getPersonSendsCommandAndParsesThePerson() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, 1, null, null, null);
        // Unlike the multi-result test, the single result follows the header with no length
        // prefix.
        out.write(person(42, "Ada Actor", "Berlin"));
        answer = out.toByteArray();

        Model.PersonTO person = client().getPerson(42);

        assertEquals(42, person.getTmdbId());
        assertEquals("Ada Actor", person.getName());
        assertEquals("Berlin", person.getPlaceOfBirth());
        // the request: header, command, then its one attachment, each length-delimited
        InputStream in = new ByteArrayInputStream(received);
        assertEquals(1, Rpc$RequestHeader.PARSER.parseDelimitedFrom(in).getNumberOfCommands());
        Rpc$Command command = Rpc$Command.PARSER.parseDelimitedFrom(in);
        assertEquals(Rpc$Command.Type.GET_PERSON, command.getType());
        assertEquals(1, command.getNumberOfQueries());
        assertEquals(42, RpcTv$GetPersonParams.PARSER.parseDelimitedFrom(in).getTmdbId());
        assertEquals(-1, in.read());
        // The request carries the shared client's User-Agent.
        assertEquals("examplecorp SharedHttpClient/1.0", userAgent);
    }

    @Test
    public void errorResponsesBecomeTheRightExceptions() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Result code 15 with a user message must surface as RpcResponseUserMessageException
        // carrying the user text, not the technical one.
        header(out, 15, 0, "quota", "Please try later", null);
        answer = out.toByteArray();
        try {
            client().getPerson(1);
            fail();
        } catch (RpcResponseUserMessageException e) {
            assertEquals("Please try later", e.getMessage());
        }

        out.reset();
        // Code 3 without a user message gives RpcResponseException, whose message joins the text,
        // the error class and the name INVALID_PARAMS for code 3.
        header(out, 3, 0, "bad id", null, "IllegalArgument");
        answer = out.toByteArray();
        try {
            client().getPerson(1);
            fail();
        } catch (RpcResponseException e) {
            assertEquals("bad id (class: IllegalArgument, result code: INVALID_PARAMS)", e.getMessage());
        }

        // The last answer stays in place, so only the HTTP status differs.
        status = 500;
        try {
            client().getPerson(1);
            fail();
        } catch (BackendHttpCodeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("500"));
        }
    }

    @Test
    public void severalResultsAreReadOneAfterAnother() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Declares two results; each follows as its own varint length and bytes, which
        // parseResponse reads in turn.
        header(out, 0, 2, null, null, null);
        for (byte[] result : new byte[][]{detailedBroadcast(7, "News"), detailedBroadcast(8, "Film")}) {
            CodedOutputStream prefix = CodedOutputStream.newInstance(out);
            prefix.writeRawVarint32(result.length);
            prefix.flush();
            out.write(result);
        }
        // parseResponse is called directly on a byte stream, with no HTTP involved.
        RpcClient rpc = new RpcClient(SharedHttpClient.getClient());

        @SuppressWarnings("unchecked")
        List<Model.DetailedBroadcastTO> list = (List<Model.DetailedBroadcastTO>) rpc.parseResponse(
                new ByteArrayInputStream(out.toByteArray()), new DetailedBroadcastListParser());

        assertEquals(2, list.size());
        assertEquals(7, list.get(0).getId());
        assertEquals("Film", list.get(1).getTitle());
    }

    @Test
    public void singleResultParserRefusesAnotherCount() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header claims two results with no result bytes after it; the single-result parser
        // rejects the count.
        header(out, 0, 2, null, null, null);
        try {
            new RpcClient(SharedHttpClient.getClient()).parseResponse(
                    new ByteArrayInputStream(out.toByteArray()), new AllChannelsResultParser());
            fail();
        } catch (RuntimeException e) {
            assertEquals("Expected 1 result but found 2", e.getMessage());
        }
    }
}
