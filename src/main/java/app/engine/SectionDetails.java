/*
 * Holds a single SectionDetails default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object on every call.
 */
package app.engine;

/**
 * Section details held by ProtoMessageB.
 */
public final class SectionDetails extends GeneratedMessageLite {
    private static final SectionDetails DEFAULT_INSTANCE = new SectionDetails();

    static {
        registerDefaultInstance(SectionDetails.class, DEFAULT_INSTANCE);
    }

    public static SectionDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
