/*
 * Message type with a NestedMessage owner, a session token string and four repeated lists, with
 * one default instance registered at class load. dynamicMethod uses the shifted selector: 1 reads
 * the memoized byte, 3 to 6 return schema info, a new instance, a ProtoMessageBuilder and the
 * default, and any other selector records whether arg0 was null.
 */
package app.proto;

public final class SessionInfoMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final SessionInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private NestedMessage sessionOwner;
    private byte memoizedIsInitialized;
    private ProtoList itemsA;
    private ProtoList itemsB;
    private ProtoList itemsC;
    private ProtoList itemsD;
    private String sessionToken;

    public SessionInfoMessage() {
        // 2 means dynamicMethod has not yet stored 0 or 1 here.
        memoizedIsInitialized = 2;
        sessionToken = "";
        // The chain of assignments makes all four lists refer to the single frozen
        // MutableArrayList.EMPTY.
        itemsA = MutableArrayList.EMPTY;
        itemsB = itemsA;
        itemsC = itemsB;
        itemsD = itemsC;
    }

    public static SessionInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] args0 = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args0);
            case 3:
                return new SessionInfoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        SessionInfoMessage defaultInstance = new SessionInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SessionInfoMessage.class, defaultInstance);
    }
}
