/*
 * Holds the single default heartbeat payload, registered in a static block so the base class's
 * method 6 lookup can return it.
 */
package app.engine;

/**
 * Heartbeat payload of an EventEnvelope.
 */
public final class HeartbeatPayload extends GeneratedMessageLite {
    private static final HeartbeatPayload DEFAULT_INSTANCE = new HeartbeatPayload();

    static {
        registerDefaultInstance(HeartbeatPayload.class, DEFAULT_INSTANCE);
    }

    public static HeartbeatPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
