/*
 * Keeps one shared default audit payload and registers it when the class loads, so
 * dynamicMethod(6) on the base class finds it.
 */
package app.engine;

/**
 * Audit payload of an EventEnvelope.
 */
public final class AuditPayload extends GeneratedMessageLite {
    private static final AuditPayload DEFAULT_INSTANCE = new AuditPayload();

    static {
        registerDefaultInstance(AuditPayload.class, DEFAULT_INSTANCE);
    }

    public static AuditPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
