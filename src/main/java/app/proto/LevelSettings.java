/*
 * Message type with int mode and level fields plus a bit field, registered through its shared
 * default instance. dynamicMethod returns per-code objects, including info that references
 * OpenEnumVerifier.
 */
package app.proto;

public final class LevelSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LevelSettings DEFAULT_INSTANCE = new LevelSettings();
    private int bitField0;
    /**
     * Because of these nonzero initialisers, a new instance starts at mode 1 and level 5, not 0.
     */
    private int mode = 1;
    private int level = 5;

    public static LevelSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LevelSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", OpenEnumVerifier.INSTANCE, ""});
            case 3:
                return new LevelSettings();
            case 4:
                return new DefaultInstanceHolderC(null, null, null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
