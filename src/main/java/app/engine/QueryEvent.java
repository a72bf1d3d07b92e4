/*
 * Keeps one default query event, registered at class load so the base class's lookup returns it.
 */
package app.engine;

/**
 * Query event message.
 */
public final class QueryEvent extends GeneratedMessageLite {
    private static final QueryEvent DEFAULT_INSTANCE = new QueryEvent();

    static {
        registerDefaultInstance(QueryEvent.class, DEFAULT_INSTANCE);
    }

    public static QueryEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
