/*
 * Installs ErrorMessageMapper as ErrorDialog's handler and checks that forException looks through
 * a wrapping exception to its cause. A wrapped UnknownHostException yields the general network
 * title and the unknown-host message. A wrapped SSLPeerUnverifiedException yields its own message
 * id and leaves the free-text message empty.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.ui.ErrorDialog;

import de.greenrobot.tvguide.R;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageMapperTest {

    @Test
    public void mapsTheCauseChainToDialogTexts() {
        // The handler is a static field, so this setting stays in place for later tests in the
        // same JVM.
        ErrorDialog.handler = new ErrorMessageMapper();

        ErrorDialog network = ErrorDialog.forException(new RuntimeException(new UnknownHostException("backend")));
        assertEquals(R.string.error_generalNetworkTitle, network.titleResId);
        assertEquals(R.string.error_unkownHost, network.messageResId);

        ErrorDialog ssl = ErrorDialog.forException(new IOException(new SSLPeerUnverifiedException("peer")));
        assertEquals(R.string.error_sslPeerUnverified, ssl.messageResId);
        assertNull(ssl.message);
    }
}
