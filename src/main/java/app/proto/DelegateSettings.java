package app.proto;

public final class DelegateSettings extends GeneratedMessageLite implements RecordOrBuilder {
    private static final DelegateSettings DEFAULT_INSTANCE = new DelegateSettings();
    private int bitField0;
    private PrimitiveList values = PrimitiveArrayList.EMPTY;

    public static DelegateSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DelegateSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DelegateSettings();
            case 4:
                return new ComboEditHolder((androidx.lifecycle.f0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
