/*
 * Settings message with one enabled flag, which starts false. A single default instance is built
 * and registered when the class loads. For method code 5, dynamicMethod hands out a new
 * SettingsProtoBuilder. The flag is written only through the static setEnabled, which the builder
 * calls.
 */
package app.engine;

/**
 * Stored settings; enabled tells whether the feature is switched on.
 */
public final class SettingsProto extends GeneratedMessageLite {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private boolean enabled;

    static {
        registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        // Code 5 gets a fresh builder on every call, and every other code falls through to
        // GeneratedMessageLite.
        return method == 5 ? new SettingsProtoBuilder() : super.dynamicMethod(method, arg);
    }

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEnabled(SettingsProto message, boolean value) {
        message.enabled = value;
    }
}
