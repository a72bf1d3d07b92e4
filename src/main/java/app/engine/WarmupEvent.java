/*
 * Holds a single WarmupEvent default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object.
 */
package app.engine;

/**
 * Warm-up event message.
 */
public final class WarmupEvent extends GeneratedMessageLite {
    private static final WarmupEvent DEFAULT_INSTANCE = new WarmupEvent();

    static {
        registerDefaultInstance(WarmupEvent.class, DEFAULT_INSTANCE);
    }

    public static WarmupEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
