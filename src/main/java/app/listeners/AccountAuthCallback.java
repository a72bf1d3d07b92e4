/*
 * Reacts to MSAL token results for AccountActivity. A successful result hands its access token to
 * GraphAuthProvider.fetchCurrentUser, together with the callback built by
 * AccountActivity.createMicrosoftCallback. When the silent attempt needs user interaction, or a
 * client error reports no current account, it starts an interactive signIn through the activity's
 * authHelper with a fresh instance of this callback, so that attempt's result comes back through
 * these same methods. Other client errors sign the user out, and service errors are only logged.
 */
package app.listeners;

import android.util.Log;

import com.melrofen.digicard.AccountActivity;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

/**
 * Handles token acquisition and falls back to interactive sign-in when needed
 */
public final class AccountAuthCallback implements AuthenticationCallback {
    /**
     * Supplies the sign-in UI host, its authHelper and the target of the user callback, so it must
     * stay usable while a request is pending.
     */
    public final AccountActivity activity;

    public AccountAuthCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IAuthenticationResult authenticationResult) {
        String accessToken = authenticationResult.getAccessToken();
        Log.d("AUTH", "Access token received");
        
        GraphAuthProvider.getInstance().fetchCurrentUser(
            accessToken,
            AccountActivity.createMicrosoftCallback(activity)
        );
    }

    @Override
    public void onError(MsalException exception) {
        if (exception instanceof MsalUiRequiredException) {
            // Silent sign-in failed, user interaction required
            Log.d("AUTH", "Interactive login required");
            MsalAuthHelper authProvider = activity.authHelper;
            AccountAuthCallback callback = new AccountAuthCallback(activity);
            // A null login hint means no account name is pre-filled for the user.
            authProvider.msalApp.signIn(activity, null, authProvider.scopes, callback);
        } else if (exception instanceof MsalClientException) {
            // Only this error code leads to interactive sign-in; every other client error code
            // takes the sign-out branch below.
            if (exception.getErrorCode().equals("no_current_account")) {
                Log.d("AUTH", "No current account, interactive login required");
                MsalAuthHelper authProvider = activity.authHelper;
                AccountAuthCallback callback = new AccountAuthCallback(activity);
                authProvider.msalApp.signIn(activity, null, authProvider.scopes, callback);
            } else {
                final int state = AccountActivity.defaultValue;
                activity.signOutMicrosoft();
                Log.e("AUTH", "Client error authenticating", exception);
            }
        } else if (exception instanceof MsalServiceException) {
            // A service error neither retries nor signs out. Exceptions of any other type match no
            // branch and have no effect.
            Log.e("AUTH", "Service error authenticating", exception);
        }
    }

    @Override
    public void onCancel() {
        Log.d("AUTH", "Authentication canceled");
    }
}
