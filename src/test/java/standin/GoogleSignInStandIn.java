// Stand-in for the Google account side of Play services, which can't be had here (tests only). signIn stores a signed-in
// account with its granted scopes where play-services-auth keeps the sign-in screen's result (GoogleSignIn then reads it as
// after a real sign-in); TokenShadow, a Robolectric shadow of GoogleAuthUtil named in a test's @Config(shadows = ...), hands
// GoogleAccountCredential an access token for that account instead of asking Play services, so the Google API clients send
// their calls (to the replacement server) as a signed-in app does.
package standin;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.common.api.Scope;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInStandIn {
    private GoogleSignInStandIn() {
    }

    /** Signs the user in with these granted scopes (e.g. https://www.googleapis.com/auth/drive.appdata) and an ID token. */
    public static GoogleSignInAccount signIn(Context context, String email, String... scopes) {
        Set<Scope> granted = new HashSet<>();
        for (String scope : scopes) granted.add(new Scope(scope));
        // play-services-auth 17's factory (id, idToken, email, displayName, givenName, familyName, photoUrl,
        // expirationTimeSecs, obfuscatedIdentifier, grantedScopes) and its sign-in store (zzp: save and keep).
        GoogleSignInAccount account = GoogleSignInAccount.zab("stand-in-" + email, "stand-in-id-token-" + email, email, "Stand-in User",
                "Stand-in", "User", null, System.currentTimeMillis() / 1000 + 3600, "stand-in-" + email, granted);
        zzp.zzd(context).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    /** Signs out (the store lives for the whole test process). */
    public static void signOut(Context context) {
        zzp.zzd(context).clear();
    }

    @Implements(GoogleAuthUtil.class)
    public static class TokenShadow {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            return "stand-in-token-" + accountName;
        }
    }
}
