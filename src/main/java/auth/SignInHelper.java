package auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in client with the fixed options the export and import sheets use to sign out
 * (default sign-in plus e-mail, as BackUpActivity.signOutAccount builds them).
 */
public final class SignInHelper {

    private SignInHelper() {
    }

    public static GoogleSignInClient getSignInClient(Context context) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, options);
    }
}
