// Stand-in for the Salesforce Mobile SDK's HttpAccess, which no registry serves here: the shared OkHttp client of the REST calls.
package com.salesforce.androidsdk.auth;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpAccess {
    public static HttpAccess DEFAULT;

    private final OkHttpClient okHttpClient;

    public HttpAccess(Context context) {
        okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
    }

    public static synchronized void init(Context context) {
        if (DEFAULT == null) {
            DEFAULT = new HttpAccess(context);
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
