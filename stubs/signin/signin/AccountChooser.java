package signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the account chooser of Google Play services, which Google Sign-In opens and which is not on this
 * machine (the served client falls back to its in-app SignInHubActivity, which can only answer "failed"): it hands
 * back the account the user chose, or "cancelled" when the user left it without one, as the sign-in result
 * GoogleSignIn.getSignedInAccountFromIntent reads. Nothing else of Google Sign-In is replaced. Not part of the app (a test source root).
 */
public final class AccountChooser {

    /** The result of the sign-in activity when the user chose the account {@code email}. */
    public static Intent chosen(String email) throws JSONException {
        // the stored form of an account that GoogleSignInAccount reads back (its JSON)
        JSONObject account = new JSONObject().put("email", email).put("obfuscatedIdentifier", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray().put("email"));
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()));
    }

    /** The result of the sign-in activity when the user left the chooser without an account, as Play services give it. */
    public static Intent left() {
        return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
    }
}
