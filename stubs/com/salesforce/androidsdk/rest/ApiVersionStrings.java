// Stand-in for the Salesforce Mobile SDK's ApiVersionStrings, which no registry serves here: the REST API version of SDK 9.2.
package com.salesforce.androidsdk.rest;

import android.content.Context;

public class ApiVersionStrings {
    public static final String VERSION_NUMBER = "v55.0";

    public static String getVersionNumber(Context context) {
        return VERSION_NUMBER;
    }
}
