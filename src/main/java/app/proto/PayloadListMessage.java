package app.proto;

public final class PayloadListMessage extends GeneratedMessageLite implements RecordOrBuilder {
    private static final PayloadListMessage DEFAULT_INSTANCE = new PayloadListMessage();
    private ProtoList entries = ProtoArrayList.EMPTY;

    public static PayloadListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PayloadListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", PayloadListEntry.class});
            case 3:
                return new PayloadListMessage();
            case 4:
                return new PayloadListBuilder((payload.PayloadBuilderTag) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
