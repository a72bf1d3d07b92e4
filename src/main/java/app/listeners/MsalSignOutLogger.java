/*
 * Sign-out callback that only logs the outcome of an MSAL sign-out at debug level under the
 * AUTHHELPER tag.
 */
package app.listeners;

import android.util.Log;

import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

public final class MsalSignOutLogger implements ISingleAccountPublicClientApplication.SignOutCallback {

    @Override
    public final void onError(MsalException exception) {
        Log.d("AUTHHELPER", "MSAL error signing out", exception);
    }

    @Override
    public final void onSignOut() {
        Log.d("AUTHHELPER", "Signed out");
    }
}
