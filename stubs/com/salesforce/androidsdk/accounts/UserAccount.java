// Stand-in for the Salesforce Mobile SDK's UserAccount, which no registry serves here: the signed-in user's token, instance and profile.
package com.salesforce.androidsdk.accounts;

import org.json.JSONObject;

public class UserAccount {
    private final String authToken;
    private final String instanceServer;
    private final String displayName;
    private final String email;

    public UserAccount(JSONObject object) {
        authToken = object.optString("authToken", null);
        instanceServer = object.optString("instanceServer", null);
        displayName = object.optString("displayName", null);
        email = object.optString("email", null);
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getInstanceServer() {
        return instanceServer;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
