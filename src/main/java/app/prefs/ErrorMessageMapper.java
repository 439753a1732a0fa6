/*
 * Chooses the message an ErrorDialog shows for a throwable and decides whether to send it to
 * Analytics. A builder maps exception classes to message and title resources, with a general
 * fallback. report first prefers server-supplied user text, then an SSL peer message found
 * anywhere in the cause chain, then the mapped entry.
 */
package app.prefs;

import app.core.Log;
import app.ui.ErrorDialog;
import app.ui.ErrorDialog.ErrorReporter;
import app.ui.ErrorMapping.Builder;
import app.ui.ErrorMapping.Entry;
import app.util.Analytics;
import de.greenrobot.net.error.BackendConnectionException;
import de.greenrobot.net.error.BackendException;
import de.greenrobot.rpc.client.RpcResponseUserMessageException;
import de.greenrobot.tvguide.R;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.UnresolvedAddressException;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ErrorMessageMapper extends ErrorReporter {
    /**
     * Subclasses count too, because shouldReport uses isInstance: a java.net.ConnectException is a
     * SocketException and is therefore not reported.
     */
    public Class<?>[] ignoredExceptions = {BackendException.class, SocketException.class, UnknownHostException.class};

    private static Builder createBuilder() {
        Builder builder = new Builder(R.string.error_generalTitle, R.string.error_general, 0);
        builder.add(BackendConnectionException.class, R.string.error_noInternetConnection, R.string.error_generalNetworkTitle);
        builder.add(BackendException.class, R.string.error_generalServer, R.string.error_generalNetworkTitle);
        builder.add(UnknownHostException.class, R.string.error_unkownHost, R.string.error_generalNetworkTitle);
        builder.add(UnresolvedAddressException.class, R.string.error_unkownHost, R.string.error_generalNetworkTitle);
        builder.add(SocketException.class, R.string.error_socket, R.string.error_generalNetworkTitle);
        builder.errors.put(IOException.class, new Entry(R.string.error_generalIO, 0, 0, false, false));
        return builder;
    }

    private static boolean shouldReport(Throwable error, Class<?>[] ignored) {
        for (Class<?> cls : ignored) {
            if (cls.isInstance(error)) {
                return false;
            }
        }
        return true;
    }

    public ErrorMessageMapper() {
        super(createBuilder());
    }

    @Override
    public void report(ErrorDialog errorDialog, Throwable error, Entry entry) {
        if (error instanceof RpcResponseUserMessageException) {
            String message = error.getMessage();
            // An empty or missing server text falls through to the normal class-based message.
            if (message == null || message.length() <= 0) {
                Log.warn("Expected message for user, but none available");
            } else {
                errorDialog.messageResId = 0;
                errorDialog.message = message;
                return;
            }
        }
        Throwable cause = error;
        // Walks the whole cause chain, so an SSL failure wrapped in other exceptions still gets
        // its own message; such errors are not sent to Analytics.
        while (cause != null) {
            if (!(cause instanceof SSLPeerUnverifiedException)) {
                cause = cause.getCause();
            } else {
                errorDialog.messageResId = R.string.error_sslPeerUnverified;
                errorDialog.message = null;
                return;
            }
        }
        if (error != null) {
            boolean report = shouldReport(error, this.ignoredExceptions);
            if (report) {
                Analytics.recordError(error);
            }
        }
        errorDialog.messageResId = entry.messageResId;
        errorDialog.message = null;
    }
}
