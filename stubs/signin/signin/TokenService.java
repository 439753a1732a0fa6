package signin;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Google's token service, which GoogleAuthUtil.getToken asks through Google Play services (not on this
 * machine): a Robolectric shadow (a test's {@code @Config(shadows = TokenService.class)}) that hands the account its
 * tokens. The userinfo token is the account name, as the chat server stand-in knows a user; the audience token is
 * "audience:" and the name. Nothing else of Google's auth is replaced. Not part of the app (a test source root).
 */
@Implements(GoogleAuthUtil.class)
public class TokenService {

    @Implementation
    protected static String getToken(Context context, String accountName, String scope) {
        // This works on the main thread, where GoogleAuthUtil throws.
        return scope.startsWith("audience:") ? "audience:" + accountName : accountName;
    }
}
