/*
 * Holds a single SectionConfig default, created when the class loads and registered with
 * GeneratedMessageLite; getDefaultInstance returns that same object on every call.
 */
package app.engine;

/**
 * Section settings held by ProtoMessageB.
 */
public final class SectionConfig extends GeneratedMessageLite {
    private static final SectionConfig DEFAULT_INSTANCE = new SectionConfig();

    static {
        // The field initializer above runs before this static block, so the instance registered
        // here is never null.
        registerDefaultInstance(SectionConfig.class, DEFAULT_INSTANCE);
    }

    public static SectionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
