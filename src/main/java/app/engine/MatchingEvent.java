/*
 * Keeps one default matching event and registers it at class load, so dynamicMethod(6) on the base
 * class returns it.
 */
package app.engine;

/**
 * Matching event message.
 */
public final class MatchingEvent extends GeneratedMessageLite {
    private static final MatchingEvent DEFAULT_INSTANCE = new MatchingEvent();

    static {
        registerDefaultInstance(MatchingEvent.class, DEFAULT_INSTANCE);
    }

    public static MatchingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
