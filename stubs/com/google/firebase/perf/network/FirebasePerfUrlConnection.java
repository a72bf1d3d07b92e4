// Stand-in for Firebase Performance's FirebasePerfUrlConnection, which no registry serves here: no traces are kept, the connection comes back unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
