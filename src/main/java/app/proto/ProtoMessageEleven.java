/*
 * Message type driven by dynamicMethod: code 1 gives the byte 1, 3 a RawMessageInfo over
 * DEFAULT_INSTANCE, 4 a fresh instance, 5 a new DefaultPresenter and 6 the default instance; other
 * codes give null.
 */
package app.proto;

public final class ProtoMessageEleven extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageEleven DEFAULT_INSTANCE;
    private int bitField0_;
    private long timestamp_;
    private ProtoList payload_ = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessageEleven();
            case 4:
                // The casts on the null arguments fix which DefaultPresenter constructor runs.
                return new DefaultPresenter((app.descriptor.Descriptor) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageEleven getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Builds the default instance before registering it with GeneratedMessageBase, so
        // getDefaultInstance returns the registered object.
        ProtoMessageEleven protoMessageEleven = new ProtoMessageEleven();
        DEFAULT_INSTANCE = protoMessageEleven;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageEleven.class, protoMessageEleven);
    }
}
