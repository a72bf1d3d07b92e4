/*
 * Holds a single UploadEvent default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object.
 */
package app.engine;

/**
 * Upload event message.
 */
public final class UploadEvent extends GeneratedMessageLite {
    private static final UploadEvent DEFAULT_INSTANCE = new UploadEvent();

    static {
        registerDefaultInstance(UploadEvent.class, DEFAULT_INSTANCE);
    }

    public static UploadEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
