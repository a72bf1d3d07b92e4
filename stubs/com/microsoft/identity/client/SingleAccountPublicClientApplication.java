// Stand-in for MSAL for Android's SingleAccountPublicClientApplication, which no registry serves here: signed out until signIn, which succeeds at once (no browser can be had) and gives an access token until signOut.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalClientException;

import java.util.UUID;

public class SingleAccountPublicClientApplication extends PublicClientApplication
        implements ISingleAccountPublicClientApplication {
    // Kept for the process, as MSAL keeps the signed-in account across instances.
    private static String accessToken;

    SingleAccountPublicClientApplication(PublicClientApplicationConfiguration configuration) {
        super(configuration);
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        final String token;
        synchronized (SingleAccountPublicClientApplication.class) {
            if (accessToken == null) {
                accessToken = "msal-stand-in-" + UUID.randomUUID();
            }
            token = accessToken;
        }
        callback.onSuccess(() -> token);
    }

    @Override
    public void signOut(SignOutCallback callback) {
        synchronized (SingleAccountPublicClientApplication.class) {
            accessToken = null;
        }
        callback.onSignOut();
    }

    @Override
    public void acquireTokenSilentAsync(String[] scopes, String authority, SilentAuthenticationCallback callback) {
        final String token;
        synchronized (SingleAccountPublicClientApplication.class) {
            token = accessToken;
        }
        if (token == null) {
            callback.onError(new MsalClientException(MsalClientException.NO_CURRENT_ACCOUNT,
                    MsalClientException.NO_CURRENT_ACCOUNT_ERROR_MESSAGE));
        } else {
            callback.onSuccess(() -> token);
        }
    }
}
