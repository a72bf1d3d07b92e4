// Stand-in for the Salesforce Mobile SDK's RestResponse, which no registry serves here: the body of a REST call, read as JSON.
package com.salesforce.androidsdk.rest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Response;

public class RestResponse {
    private final Response response;
    private String body;

    public RestResponse(Response response) {
        this.response = response;
    }

    synchronized void consume() throws IOException {
        if (body == null) {
            try {
                body = response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
        }
    }

    public JSONObject asJSONObject() throws JSONException, IOException {
        consume();
        return new JSONObject(body);
    }
}
