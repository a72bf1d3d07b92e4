/*
 * Holds the single default diagnostic payload, registered in a static block so the base class's
 * method 6 lookup returns it.
 */
package app.engine;

/**
 * Diagnostic payload of an EventEnvelope.
 */
public final class DiagnosticPayload extends GeneratedMessageLite {
    private static final DiagnosticPayload DEFAULT_INSTANCE = new DiagnosticPayload();

    static {
        registerDefaultInstance(DiagnosticPayload.class, DEFAULT_INSTANCE);
    }

    public static DiagnosticPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
