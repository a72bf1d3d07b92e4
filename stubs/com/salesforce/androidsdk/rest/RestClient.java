// Stand-in for the Salesforce Mobile SDK's RestClient, which no registry serves here: sends each RestRequest over HTTP (OkHttp) to the instance URL, which the system property salesforce.instance.url gives (else the account's instance server).
package com.salesforce.androidsdk.rest;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.auth.HttpAccess;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RestClient {
    public static final String INSTANCE_URL_PROPERTY = "salesforce.instance.url";

    private final UserAccount account;
    private final HttpAccess httpAccessor;

    RestClient(UserAccount account, HttpAccess httpAccessor) {
        this.account = account;
        this.httpAccessor = httpAccessor;
    }

    public static String getInstanceUrlSetting() {
        return System.getProperty(INSTANCE_URL_PROPERTY);
    }

    /**
     * Unlike the SDK's RestClient, which refreshes the access token and retries when a call is
     * answered with 401, this stub sends the token once and returns a 401 like any other response.
     */
    public RestResponse sendSync(RestRequest restRequest) throws IOException {
        return new RestResponse(httpAccessor.getOkHttpClient().newCall(buildRequest(restRequest)).execute());
    }

    public Call sendAsync(final RestRequest restRequest, final AsyncRequestCallback callback) {
        Call call;
        try {
            call = httpAccessor.getOkHttpClient().newCall(buildRequest(restRequest));
        } catch (IOException e) {
            callback.onError(e);
            return null;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                RestResponse restResponse = new RestResponse(response);
                try {
                    restResponse.consume();
                } catch (IOException e) {
                    callback.onError(e);
                    return;
                }
                callback.onSuccess(restRequest, restResponse);
            }
        });
        return call;
    }

    private Request buildRequest(RestRequest restRequest) throws IOException {
        String instanceUrl = getInstanceUrlSetting() != null ? getInstanceUrlSetting() : account.getInstanceServer();
        String path = restRequest.getPath();
        if (instanceUrl == null && !path.startsWith("http")) {
            throw new IOException("No instance URL: set " + INSTANCE_URL_PROPERTY + " or sign in with an instanceServer");
        }
        String url = path.startsWith("http") ? path : instanceUrl.replaceAll("/+$", "") + path;
        Request.Builder builder = new Request.Builder().url(url)
                .method(restRequest.getMethod().name(), restRequest.getRequestBody());
        if (account.getAuthToken() != null) {
            builder.header("Authorization", "Bearer " + account.getAuthToken());
        }
        return builder.build();
    }

    public interface AsyncRequestCallback {
        void onSuccess(RestRequest request, RestResponse response);

        void onError(Exception exception);
    }
}
