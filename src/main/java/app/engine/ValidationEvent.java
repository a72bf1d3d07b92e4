/*
 * Holds a single ValidationEvent default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object on every call.
 */
package app.engine;

/**
 * Validation event message.
 */
public final class ValidationEvent extends GeneratedMessageLite {
    private static final ValidationEvent DEFAULT_INSTANCE = new ValidationEvent();

    static {
        registerDefaultInstance(ValidationEvent.class, DEFAULT_INSTANCE);
    }

    public static ValidationEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
