// Stand-in for the Salesforce Mobile SDK's RestRequest, which no registry serves here: the REST API's query and create requests.
package com.salesforce.androidsdk.rest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds only query and create requests and holds no extra HTTP headers in this stub, unlike the
 * Salesforce Mobile SDK's RestRequest, which offers many more request builders and accepts
 * additional headers.
 */
public class RestRequest {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public enum RestMethod {
        GET, POST, PUT, DELETE, HEAD, PATCH
    }

    private final RestMethod method;
    private final String path;
    private final RequestBody requestBody;

    public RestRequest(RestMethod method, String path, RequestBody requestBody) {
        this.method = method;
        this.path = path;
        this.requestBody = requestBody;
    }

    public RestMethod getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public static RestRequest getRequestForQuery(String apiVersion, String q) throws UnsupportedEncodingException {
        return new RestRequest(RestMethod.GET, "/services/data/" + apiVersion + "/query?q=" + URLEncoder.encode(q, "UTF-8"), null);
    }

    public static RestRequest getRequestForCreate(String apiVersion, String objectType, Map<String, Object> fields) {
        RequestBody body = fields == null ? null : RequestBody.create(MEDIA_TYPE_JSON, new JSONObject(fields).toString());
        return new RestRequest(RestMethod.POST, "/services/data/" + apiVersion + "/sobjects/" + objectType, body);
    }
}
