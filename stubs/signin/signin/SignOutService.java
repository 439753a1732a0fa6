package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the sign-out of Google Play services, which GoogleSignInClient.signOut asks and which is not on this
 * machine (the served client's request waits for it without end): a Robolectric shadow (a test's
 * {@code @Config(shadows = SignOutService.class)}) that forgets the account signed in on this device, as Play services
 * do, and answers that the sign-out is done. Nothing else of Google Sign-In is replaced. Not part of the app (a test
 * source root).
 */
@Implements(GoogleSignInClient.class)
public class SignOutService {

    @RealObject
    private GoogleSignInClient client;

    @Implementation
    protected Task<Void> signOut() {
        Storage.getInstance(client.getApplicationContext()).clear();
        // The task completes at once, while the sign-out of Play services completes
        // asynchronously.
        return Tasks.forResult(null);
    }
}
