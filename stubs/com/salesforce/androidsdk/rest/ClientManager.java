// Stand-in for the Salesforce Mobile SDK's ClientManager, which no registry serves here: a RestClient for the signed-in user, or null when nobody is signed in (no login screen can be had).
package com.salesforce.androidsdk.rest;

import android.app.Activity;
import android.content.Context;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.auth.HttpAccess;

public class ClientManager {
    private final Context context;

    // The account type, login options and logout rule serve the SDK's login screen, which can't be had here.
    public ClientManager(Context ctx, String accountType, LoginOptions options, boolean revokedTokenShouldLogout) {
        this.context = ctx;
    }

    public void getRestClient(Activity activityContext, RestClientCallback restClientCallback) {
        UserAccount account = UserAccountManager.getInstance().getCachedCurrentUser();
        if (account == null) {
            // The SDK's login flow ends with a null client when no account comes out of it.
            restClientCallback.authenticatedRestClient(null);
            return;
        }
        HttpAccess.init(context);
        restClientCallback.authenticatedRestClient(new RestClient(account, HttpAccess.DEFAULT));
    }

    public interface RestClientCallback {
        void authenticatedRestClient(RestClient client);
    }

    /** The login screen's options; no login screen can be had here, so it holds none. */
    public static class LoginOptions {
    }
}
