/*
 * Holds a single VerificationEvent default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object on every call.
 */
package app.engine;

/**
 * Verification event message.
 */
public final class VerificationEvent extends GeneratedMessageLite {
    private static final VerificationEvent DEFAULT_INSTANCE = new VerificationEvent();

    static {
        registerDefaultInstance(VerificationEvent.class, DEFAULT_INSTANCE);
    }

    public static VerificationEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
