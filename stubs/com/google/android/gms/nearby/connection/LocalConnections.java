// Stand-in for Play services Nearby Connections (com.google.android.gms:play-services-nearby), which no registry serves here.
// The in-process "radio": one node per application context (one app instance); every node's
// advertising and discovery are kept in a static registry, so an advertiser and a discoverer of the
// same service id and strategy on this machine find each other, connect once both sides accept,
// and exchange FILE payloads (copied into the receiver's cache directory).
// Callbacks arrive on the main thread, as with the real client.
package com.google.android.gms.nearby.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class LocalConnections {
    private static final Object LOCK = new Object();
    private static final Map<Object, Node> NODES = new IdentityHashMap<>();
    private static final List<Connection> CONNECTIONS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private LocalConnections() {
    }

    public static ConnectionsClient client(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            Node node = NODES.get(app);
            if (node == null) {
                node = new Node(app);
                NODES.put(app, node);
            }
            return new Client(node);
        }
    }

    /** Forgets every node and connection (for tests). */
    public static void reset() {
        synchronized (LOCK) {
            NODES.clear();
            CONNECTIONS.clear();
        }
    }

    private static String newEndpointId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return sb.toString();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Task<Void> ok() {
        return Tasks.forResult(null);
    }

    private static Task<Void> fail(int code) {
        return Tasks.forException(new ApiException(new Status(code)));
    }

    static final class Node {
        final Context context;
        Endpoint advertising;
        Discovery discovery;
        /** This node's endpoint id as seen by the advertisers it connects to. */
        final String requesterId = newEndpointId();

        Node(Context context) {
            this.context = context;
        }
    }

    static final class Endpoint {
        final Node node;
        final String id;
        final String name;
        final String serviceId;
        final Strategy strategy;
        final ConnectionLifecycleCallback callback;

        Endpoint(Node node, String id, String name, String serviceId, Strategy strategy, ConnectionLifecycleCallback callback) {
            this.node = node;
            this.id = id;
            this.name = name;
            this.serviceId = serviceId;
            this.strategy = strategy;
            this.callback = callback;
        }
    }

    static final class Discovery {
        final Node node;
        final String serviceId;
        final Strategy strategy;
        final EndpointDiscoveryCallback callback;

        Discovery(Node node, String serviceId, Strategy strategy, EndpointDiscoveryCallback callback) {
            this.node = node;
            this.serviceId = serviceId;
            this.strategy = strategy;
            this.callback = callback;
        }
    }

    /** One side of a connection: its node, its own id, the peer's id and its callbacks. */
    static final class Side {
        final Node node;
        final String localId;
        final String remoteId;
        final String remoteName;
        final ConnectionLifecycleCallback lifecycle;
        PayloadCallback payloadCallback;
        boolean accepted;

        Side(Node node, String localId, String remoteId, String remoteName, ConnectionLifecycleCallback lifecycle) {
            this.node = node;
            this.localId = localId;
            this.remoteId = remoteId;
            this.remoteName = remoteName;
            this.lifecycle = lifecycle;
        }
    }

    static final class Connection {
        final Side a;
        final Side b;
        boolean connected;
        boolean closed;

        Connection(Side a, Side b) {
            this.a = a;
            this.b = b;
        }

        Side other(Side s) {
            return s == a ? b : a;
        }
    }

    /** The side of a live connection that belongs to node and talks to remoteId. */
    private static Side findSide(Node node, String remoteId) {
        for (Connection c : CONNECTIONS) {
            if (c.closed) continue;
            if (c.a.node == node && c.a.remoteId.equals(remoteId)) return c.a;
            if (c.b.node == node && c.b.remoteId.equals(remoteId)) return c.b;
        }
        return null;
    }

    private static Connection connectionOf(Side side) {
        for (Connection c : CONNECTIONS) {
            if (c.a == side || c.b == side) return c;
        }
        return null;
    }

    static final class Client implements ConnectionsClient {
        private final Node node;

        Client(Node node) {
            this.node = node;
        }

        @Override
        public Task<Void> startAdvertising(String name, String serviceId, ConnectionLifecycleCallback callback, AdvertisingOptions options) {
            final List<Discovery> toNotify = new ArrayList<>();
            final Endpoint endpoint;
            synchronized (LOCK) {
                if (node.advertising != null) return fail(ConnectionsStatusCodes.STATUS_ALREADY_ADVERTISING);
                endpoint = new Endpoint(node, newEndpointId(), name, serviceId, options.getStrategy(), callback);
                node.advertising = endpoint;
                for (Node n : NODES.values()) {
                    Discovery d = n.discovery;
                    if (d != null && d.serviceId.equals(serviceId) && d.strategy == endpoint.strategy) toNotify.add(d);
                }
            }
            for (final Discovery d : toNotify) {
                post(() -> d.callback.onEndpointFound(endpoint.id, new DiscoveredEndpointInfo(endpoint.name)));
            }
            return ok();
        }

        @Override
        public void stopAdvertising() {
            final List<Discovery> toNotify = new ArrayList<>();
            final Endpoint endpoint;
            synchronized (LOCK) {
                endpoint = node.advertising;
                if (endpoint == null) return;
                node.advertising = null;
                for (Node n : NODES.values()) {
                    Discovery d = n.discovery;
                    if (d != null && d.serviceId.equals(endpoint.serviceId) && d.strategy == endpoint.strategy) toNotify.add(d);
                }
            }
            for (final Discovery d : toNotify) {
                post(() -> d.callback.onEndpointLost(endpoint.id));
            }
        }

        @Override
        public Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback, DiscoveryOptions options) {
            final List<Endpoint> found = new ArrayList<>();
            final Discovery discovery;
            synchronized (LOCK) {
                if (node.discovery != null) return fail(ConnectionsStatusCodes.STATUS_ALREADY_DISCOVERING);
                discovery = new Discovery(node, serviceId, options.getStrategy(), callback);
                node.discovery = discovery;
                for (Node n : NODES.values()) {
                    Endpoint e = n.advertising;
                    if (e != null && e.serviceId.equals(serviceId) && e.strategy == discovery.strategy) found.add(e);
                }
            }
            for (final Endpoint e : found) {
                post(() -> discovery.callback.onEndpointFound(e.id, new DiscoveredEndpointInfo(e.name)));
            }
            return ok();
        }

        @Override
        public void stopDiscovery() {
            synchronized (LOCK) {
                node.discovery = null;
            }
        }

        @Override
        public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
            final Side requester;
            final Side advertiser;
            synchronized (LOCK) {
                Endpoint target = null;
                for (Node n : NODES.values()) {
                    if (n.advertising != null && n.advertising.id.equals(endpointId)) target = n.advertising;
                }
                if (target == null) return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
                if (findSide(node, endpointId) != null) return fail(ConnectionsStatusCodes.STATUS_ALREADY_CONNECTED_TO_ENDPOINT);
                requester = new Side(node, node.requesterId, target.id, target.name, callback);
                advertiser = new Side(target.node, target.id, node.requesterId, name, target.callback);
                CONNECTIONS.add(new Connection(requester, advertiser));
            }
            post(() -> requester.lifecycle.onConnectionInitiated(requester.remoteId, new ConnectionInfo(requester.remoteName)));
            post(() -> advertiser.lifecycle.onConnectionInitiated(advertiser.remoteId, new ConnectionInfo(advertiser.remoteName)));
            return ok();
        }

        @Override
        public Task<Void> acceptConnection(String endpointId, PayloadCallback payloadCallback) {
            final Connection connection;
            synchronized (LOCK) {
                Side side = findSide(node, endpointId);
                if (side == null) return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
                side.accepted = true;
                side.payloadCallback = payloadCallback;
                connection = connectionOf(side);
                if (!(connection.a.accepted && connection.b.accepted) || connection.connected) return ok();
                connection.connected = true;
            }
            final Status okStatus = new Status(ConnectionsStatusCodes.STATUS_OK);
            for (final Side s : new Side[] {connection.a, connection.b}) {
                post(() -> s.lifecycle.onConnectionResult(s.remoteId, new ConnectionResolution(okStatus)));
            }
            return ok();
        }

        @Override
        public Task<Void> rejectConnection(String endpointId) {
            final Connection connection;
            synchronized (LOCK) {
                Side side = findSide(node, endpointId);
                if (side == null) return fail(ConnectionsStatusCodes.STATUS_ENDPOINT_UNKNOWN);
                connection = connectionOf(side);
                connection.closed = true;
                CONNECTIONS.remove(connection);
            }
            final Status rejected = new Status(ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED);
            for (final Side s : new Side[] {connection.a, connection.b}) {
                post(() -> s.lifecycle.onConnectionResult(s.remoteId, new ConnectionResolution(rejected)));
            }
            return ok();
        }

        @Override
        public Task<Void> sendPayload(String endpointId, Payload payload) {
            final Side sender;
            final Side receiver;
            synchronized (LOCK) {
                sender = findSide(node, endpointId);
                if (sender == null || !connectionOf(sender).connected) return fail(ConnectionsStatusCodes.STATUS_NOT_CONNECTED_TO_ENDPOINT);
                receiver = connectionOf(sender).other(sender);
            }
            final Payload received;
            try {
                // Only FILE payloads are carried. The library also transfers BYTES and STREAM
                // payloads, which Payload here can't build and which would get STATUS_ERROR from
                // this branch.
                if (payload.getType() == Payload.Type.FILE) {
                    File folder = new File(receiver.node.context.getCacheDir(), "nearby");
                    folder.mkdirs();
                    File target = new File(folder, Long.toHexString(payload.getId()));
                    Payload.File source = payload.asFile();
                    // The whole file is copied on the calling thread before sendPayload returns
                    // its Task. The library returns at once and transfers in the background, so
                    // here a large file holds up the caller until the copy ends.
                    try (InputStream in = source.asJavaFile() != null ? new FileInputStream(source.asJavaFile())
                            : new FileInputStream(source.asParcelFileDescriptor().getFileDescriptor());
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    received = new Payload(payload.getId(), Payload.Type.FILE,
                            new Payload.File(target, ParcelFileDescriptor.open(target, ParcelFileDescriptor.MODE_READ_ONLY)));
                } else {
                    return fail(ConnectionsStatusCodes.STATUS_ERROR);
                }
            } catch (IOException e) {
                return fail(ConnectionsStatusCodes.STATUS_PAYLOAD_IO_ERROR);
            }
            // Each side gets one SUCCESS update after the copy, and the receiver's
            // onPayloadReceived comes only then. The library calls onPayloadReceived when a
            // transfer begins and sends IN_PROGRESS updates with byte counts before the final one.
            final PayloadTransferUpdate done = new PayloadTransferUpdate(payload.getId(), PayloadTransferUpdate.Status.SUCCESS);
            post(() -> {
                if (receiver.payloadCallback != null) {
                    receiver.payloadCallback.onPayloadReceived(receiver.remoteId, received);
                    receiver.payloadCallback.onPayloadTransferUpdate(receiver.remoteId, done);
                }
                if (sender.payloadCallback != null) {
                    sender.payloadCallback.onPayloadTransferUpdate(sender.remoteId, done);
                }
            });
            return ok();
        }

        @Override
        public void disconnectFromEndpoint(String endpointId) {
            final Side side;
            synchronized (LOCK) {
                side = findSide(node, endpointId);
                if (side == null) return;
                Connection c = connectionOf(side);
                c.closed = true;
                CONNECTIONS.remove(c);
                final Side other = c.other(side);
                if (c.connected) post(() -> other.lifecycle.onDisconnected(other.remoteId));
            }
        }

        @Override
        public void stopAllEndpoints() {
            stopAdvertising();
            stopDiscovery();
            List<String> peers = new ArrayList<>();
            synchronized (LOCK) {
                for (Connection c : CONNECTIONS) {
                    if (c.a.node == node) peers.add(c.a.remoteId);
                    else if (c.b.node == node) peers.add(c.b.remoteId);
                }
            }
            for (String peer : peers) disconnectFromEndpoint(peer);
        }
    }
}
