package app.proto;

import session.SessionState;

public final class SessionInfoMessage extends GeneratedMessageLite
        implements RecordOrBuilder {
    private static final SessionInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private SessionOwner sessionOwner;
    private byte memoizedIsInitialized;
    private ByteString itemsA;
    private ByteString itemsB;
    private ByteString itemsC;
    private ByteString itemsD;
    private String sessionToken;

    public SessionInfoMessage() {
        memoizedIsInitialized = 2;
        sessionToken = "";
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
                return new DefaultPresenter((SessionState) null, (android.support.v4.media.a_2) null);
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
        GeneratedMessageLite.registerDefaultInstance(SessionInfoMessage.class, defaultInstance);
    }
}
