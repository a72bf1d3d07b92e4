// Stand-in for the Salesforce Mobile SDK's ClientManager, which no registry serves here: a RestClient for the signed-in user, or null when nobody is signed in (no login screen can be had).
package com.salesforce.androidsdk.rest;

import android.app.Activity;
import android.content.Context;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.auth.HttpAccess;

public class ClientManager {
    private final Context context;
    private final String accountType;
    private final LoginOptions loginOptions;
    private final boolean revokedTokenShouldLogout;

    public ClientManager(Context ctx, String accountType, LoginOptions options, boolean revokedTokenShouldLogout) {
        this.context = ctx;
        this.accountType = accountType;
        this.loginOptions = options;
        this.revokedTokenShouldLogout = revokedTokenShouldLogout;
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

    public static class LoginOptions {
        private final String loginUrl;
        private final String oauthCallbackUrl;
        private final String oauthClientId;
        private final String[] oauthScopes;

        public LoginOptions(String loginUrl, String oauthCallbackUrl, String oauthClientId, String[] oauthScopes) {
            this.loginUrl = loginUrl;
            this.oauthCallbackUrl = oauthCallbackUrl;
            this.oauthClientId = oauthClientId;
            this.oauthScopes = oauthScopes;
        }
    }
}
