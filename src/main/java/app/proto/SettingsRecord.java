/*
 * Message type with a bit field, an enabled flag, a level, a mode that starts at 1 and a name that
 * starts empty. The shared default instance is built and registered in the static block.
 * dynamicMethod serves numbered ops for the initialized byte, schema info carrying ModeFilterAll,
 * a new instance, a seeded ProtoMessageBuilder or the default.
 */
package app.proto;

public final class SettingsRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final SettingsRecord DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private int level;
    /**
     * Every fresh instance, the default included, starts with mode 1 rather than zero, while
     * enabled and level start false and 0.
     */
    private int mode = 1;
    private String name = "";

    static {
        SettingsRecord defaultInstance = new SettingsRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SettingsRecord.class, defaultInstance);
    }

    public static SettingsRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ModeFilterAll.INSTANCE comes fourth among the schema arguments, after three
                // strings.
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        ModeFilterAll.INSTANCE,
                        "",
                        ""
                };
                SettingsRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new SettingsRecord();
            case 4:
                // The builder is seeded with the shared default, not with this instance.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
