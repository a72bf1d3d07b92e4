// Stand-in for Cloud Functions for Firebase's HttpsCallableResult (com.google.firebase:firebase-functions), which no registry serves here.
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    /** The function's answer decoded from JSON: maps, lists, strings and numbers. */
    public Object getData() {
        return data;
    }
}
