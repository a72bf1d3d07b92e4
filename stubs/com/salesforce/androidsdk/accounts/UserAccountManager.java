// Stand-in for the Salesforce Mobile SDK's UserAccountManager, which no registry serves here: holds the signed-in user (none until createAccount).
package com.salesforce.androidsdk.accounts;

import android.app.Activity;
import android.os.Bundle;

public class UserAccountManager {
    private static final UserAccountManager INSTANCE = new UserAccountManager();

    private UserAccount currentUser;

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserAccount getCachedCurrentUser() {
        return currentUser;
    }

    // What the SDK's login flow calls once the user has signed in; tests call it to sign in.
    public synchronized Bundle createAccount(UserAccount userAccount) {
        currentUser = userAccount;
        return new Bundle();
    }

    public synchronized void signoutCurrentUser(Activity frontActivity) {
        currentUser = null;
    }
}
