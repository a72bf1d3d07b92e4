/*
 * Message type with four float fields and a bit field. A single shared default instance is
 * registered when the class loads, and dynamicMethod returns objects for each numeric code, such
 * as info, new instances and builders.
 */
package app.proto;

public final class BoundsSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final BoundsSettings DEFAULT_INSTANCE = new BoundsSettings();
    private int bitField0;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public static BoundsSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(BoundsSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        // The code is shifted down by one. For example, code 4 lands on case 3 and builds a new
        // instance, while code 2 and any unlisted code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new BoundsSettings();
            case 4:
                return new ProtoBuilderE((text.TextSanitizer) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
