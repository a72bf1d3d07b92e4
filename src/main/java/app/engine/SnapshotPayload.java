/*
 * Holds a single SnapshotPayload default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object on every call.
 */
package app.engine;

/**
 * Snapshot payload of an EventEnvelope.
 */
public final class SnapshotPayload extends GeneratedMessageLite {
    private static final SnapshotPayload DEFAULT_INSTANCE = new SnapshotPayload();

    static {
        registerDefaultInstance(SnapshotPayload.class, DEFAULT_INSTANCE);
    }

    public static SnapshotPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
