/*
 * Message type holding a single entries list and no bit field, registered through its shared
 * default instance. Its info references ProtoWithBytes.class, and its builder code gives a
 * DefaultPresenter.
 */
package app.proto;

public final class PayloadMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
    /**
     * Each new instance points at the shared MutableArrayList.EMPTY object until another list is
     * assigned.
     */
    private ProtoList entries = MutableArrayList.EMPTY;

    public static PayloadMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ProtoWithBytes.class});
            case 3:
                return new PayloadMessage();
            case 4:
                return new DefaultPresenter((app.payload.Payload) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
