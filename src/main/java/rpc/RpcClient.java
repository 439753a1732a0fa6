/*
 * Sends one RPC request as a binary HTTP POST and returns the parsed result. The request body is a
 * length-delimited header giving the command count, then each command followed by its attachments.
 * parseResponse reads the delimited response header, throws on a non-success result, and then
 * passes the same stream on to the request's parser. The HTTP request is closed once the response
 * is parsed, or right away if the post fails.
 */
package rpc;

import de.greenrobot.net.error.BackendParsingException;
import de.greenrobot.net.error.BackendSysException;
import de.greenrobot.rpc.Rpc$RequestHeader;
import de.greenrobot.rpc.Rpc$Response;
import de.greenrobot.rpc.client.RpcResponseException;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;

import com.google.protobuf.MessageLite;

import app.core.Log;

import app.logo.BinaryHttpRequest;

import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;

public class RpcClient {

    /**
     * The OkHttp client handed to each BinaryHttpRequest.
     */
    public final OkHttpClient client;

    public RpcClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Only logs. Fields the header lacks are skipped, and a successful result code is not logged.
     */
    public void logResponse(Rpc$Response responseHeader) {
        Rpc$Response.ResultCode result = responseHeader.getResultCode();
        if (result != Rpc$Response.ResultCode.SUCCESS) {
            Log.d("Server result code: " + result);
        }
        if (responseHeader.hasErrorMessage()) {
            Log.w("Server error: " + responseHeader.getErrorMessage());
        }
        if (responseHeader.hasErrorClass()) {
            Log.w("Server error class: " + responseHeader.getErrorClass());
        }
        if (responseHeader.hasErrorMessageUser()) {
            Log.w("Server error user message: " + responseHeader.getErrorMessageUser());
        }
        if (responseHeader.hasErrorTimestampGmt()) {
            DateFormat df = DateFormat.getTimeInstance(DateFormat.FULL);
            Log.d("Server time: " + df.format(responseHeader.getErrorTimestampGmt()));
        }
    }

    public <T> T call(String url, RpcRequest<T> request) throws BackendSysException,
            RpcResponseUserMessageException {
        // Wrapped in a one-element array, so the header always declares one command.
        RpcRequest[] requests = new RpcRequest[]{request};
        T result;
        byte[] requestBuffer;
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                Rpc$RequestHeader requestHeader = Rpc$RequestHeader.newBuilder()
                        .setNumberOfCommands(requests.length)
                        .build();
                requestHeader.writeDelimitedTo(baos);
                for (RpcRequest rpcRequest : requests) {
                    // Each command is written before its own attachments, all length-delimited, in
                    // this order.
                    rpcRequest.command.writeDelimitedTo(baos);
                    MessageLite[] attachments = rpcRequest.attachments;
                    if (attachments != null) {
                        for (MessageLite attachment : attachments) {
                            attachment.writeDelimitedTo(baos);
                        }
                    }
                }
                baos.close();
            } catch(IOException e) {
                // An IOException while writing the body becomes BackendSysException, before any
                // network call is made.
                throw new BackendSysException("Could not build request", e);
            }
            requestBuffer = baos.toByteArray();
        }
        BinaryHttpRequest httpRequest = new BinaryHttpRequest(client, url);
        // If post throws, the finally block closes the request here. On success it stays open so
        // the body stream can be parsed, and it is closed after parsing.
        boolean closeInBody = false;
        try {
            httpRequest.post(requestBuffer);
            closeInBody = true;
        } finally {
            if (!closeInBody) {
                httpRequest.close();
            }
        }
        InputStream in = httpRequest.stream;
        try {
            // A parser IOException becomes BackendParsingException. The user-message exception and
            // BackendSysException propagate unchanged.
            result = (T) parseResponse(in, request.parser);
        } catch (IOException e) {
            throw new BackendParsingException(e);
        } finally {
            // Closes the request whether parsing succeeds or throws.
            httpRequest.close();
        }
        return result;
    }

    public final <T> T parseResponse(InputStream in, ResponseParser<T> parser) throws BackendSysException, RpcResponseUserMessageException, IOException {
        // Start time for the duration printed in the final log line.
        long start = System.currentTimeMillis();
        Rpc$Response responseHeader;
        try {
            // Reads one length-prefixed response header, which leaves the stream positioned at the
            // result data for the parser.
            responseHeader = Rpc$Response.PARSER.parseDelimitedFrom(in);
            logResponse(responseHeader);
            Rpc$Response.ResultCode result = responseHeader.getResultCode();
            if (result != Rpc$Response.ResultCode.SUCCESS) {
                // A failed result becomes RpcResponseUserMessageException if the server sent a
                // user-facing message, and RpcResponseException otherwise.
                if (responseHeader.hasErrorMessageUser()) {
                    throw new RpcResponseUserMessageException(responseHeader);
                } else {
                    throw new RpcResponseException(responseHeader);
                }
            }
        } catch (IOException e) {
            // Only IOExceptions from reading the header are wrapped here. IOExceptions from the
            // parser below reach the caller as they are.
            throw new BackendSysException(e);
        }
        int objectCount = responseHeader.getNumberOfResults();
        T result = null;
        // A null parser is allowed only when no results are announced. For example, a header
        // announcing 2 results with a null parser throws BackendParsingException.
        if (parser != null) {
            result = parser.parse(responseHeader, in);
        } else if (objectCount > 0) {
            throw new BackendParsingException("No parser, but results");
        }
        // Logs the announced result count and the milliseconds since the header read began.
        Log.d(objectCount + " result objects received and parsed in " + (System.currentTimeMillis() - start) + "ms");

        return result;
    }
}
