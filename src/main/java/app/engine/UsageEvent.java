/*
 * Holds a single UsageEvent default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object.
 */
package app.engine;

/**
 * Usage event message.
 */
public final class UsageEvent extends GeneratedMessageLite {
    private static final UsageEvent DEFAULT_INSTANCE = new UsageEvent();

    static {
        registerDefaultInstance(UsageEvent.class, DEFAULT_INSTANCE);
    }

    public static UsageEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
