package app.engine;

/**
 * Schema message of the settings store; its default instance seeds a new store.
 */
public final class SettingsSchema extends GeneratedMessageLite {
    private static final SettingsSchema DEFAULT_INSTANCE = new SettingsSchema();

    static {
        registerDefaultInstance(SettingsSchema.class, DEFAULT_INSTANCE);
    }

    public static SettingsSchema getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
