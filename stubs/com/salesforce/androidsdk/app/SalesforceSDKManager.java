// Stand-in for the Salesforce Mobile SDK's SalesforceSDKManager, which no registry serves here: start-up, account type, login options, logout.
package com.salesforce.androidsdk.app;

import android.app.Activity;
import android.content.Context;

import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.auth.HttpAccess;
import com.salesforce.androidsdk.rest.ClientManager;

public class SalesforceSDKManager {
    public static final String SDK_VERSION = "9.2.0";

    private static SalesforceSDKManager INSTANCE;

    private final Context context;

    protected SalesforceSDKManager(Context context) {
        this.context = context;
    }

    public static void initNative(Context context, Class<? extends Activity> mainActivity) {
        if (INSTANCE == null) {
            INSTANCE = new SalesforceSDKManager(context.getApplicationContext());
        }
        // The SDK's upgrade manager records the SDK version it last ran with.
        context.getSharedPreferences("version_info", Context.MODE_PRIVATE).edit()
                .putString("acc_mgr_version", SDK_VERSION).commit();
        HttpAccess.init(context);
    }

    public static SalesforceSDKManager getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Applications need to call SalesforceSDKManager.init() first.");
        }
        return INSTANCE;
    }

    public String getAccountType() {
        return context.getPackageName();
    }

    public ClientManager.LoginOptions getLoginOptions() {
        return new ClientManager.LoginOptions();
    }

    public boolean shouldLogoutWhenTokenRevoked() {
        return true;
    }

    // No login screen can be had here, so showLoginPage only drops the current user.
    public void logout(Activity frontActivity, boolean showLoginPage) {
        UserAccountManager.getInstance().signoutCurrentUser(frontActivity);
    }
}
