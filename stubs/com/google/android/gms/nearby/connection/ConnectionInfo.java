// Stand-in for Play services Nearby Connections (com.google.android.gms:play-services-nearby), which no registry serves here.
package com.google.android.gms.nearby.connection;

public final class ConnectionInfo {
    private final String endpointName;
    private final String authenticationToken;
    private final boolean incoming;

    public ConnectionInfo(String endpointName, String authenticationToken, boolean incoming) {
        this.endpointName = endpointName;
        this.authenticationToken = authenticationToken;
        this.incoming = incoming;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getAuthenticationDigits() {
        return authenticationToken;
    }

    public boolean isIncomingConnection() {
        return incoming;
    }
}
