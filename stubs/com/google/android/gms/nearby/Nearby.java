// Stand-in for Play services Nearby (com.google.android.gms:play-services-nearby), which no registry serves here.
// Connections run in this process: advertisers and discoverers of the same service id and strategy
// find each other through a static registry, and payloads are handed over directly.
package com.google.android.gms.nearby;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.LocalConnections;

public final class Nearby {
    private Nearby() {
    }

    public static ConnectionsClient getConnectionsClient(Activity activity) {
        return LocalConnections.client(activity);
    }

    public static ConnectionsClient getConnectionsClient(Context context) {
        return LocalConnections.client(context);
    }
}
