/*
 * Keeps one shared default metrics payload, registered at class load for the base class's default
 * instance lookup.
 */
package app.engine;

/**
 * Metrics payload of an EventEnvelope.
 */
public final class MetricsPayload extends GeneratedMessageLite {
    private static final MetricsPayload DEFAULT_INSTANCE = new MetricsPayload();

    static {
        registerDefaultInstance(MetricsPayload.class, DEFAULT_INSTANCE);
    }

    public static MetricsPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
