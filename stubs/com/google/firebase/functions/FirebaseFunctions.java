// Stand-in for Cloud Functions for Firebase's FirebaseFunctions (com.google.firebase:firebase-functions), which no registry
// serves here and whose deployed functions can't be reached: getHttpsCallable hands out callables that HttpsCallableReference
// runs in-process (only "annotateImage", the Cloud Vision proxy that the cloud OCR calls).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
