/*
 * Extensible message type holding int and long scalars, an AuthToken, a NestedMessage, two strings
 * and two repeated lists. One default instance is built and registered at class load.
 * dynamicMethod uses the same shifted selector as the other message types, but its builder is a
 * FrameOptions and its schema info includes NestedMessage.class among its entries.
 */
package app.proto;

import java.util.List;

public final class ContainerMessage extends ExtensibleMessage {
    private static final ContainerMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private int revision;
    private AuthToken auth;
    private int count;
    private int priority;
    private NestedMessage detail;
    private long timestamp;
    private byte memoizedIsInitialized;
    private String title;
    private ProtoList entries;
    private String summary;
    private ProtoList extraEntries;

    public ContainerMessage() {
        // 2 means no value has been stored yet; the default branch of dynamicMethod replaces it
        // with 0 or 1.
        this.memoizedIsInitialized = 2;
        this.title = "";
        this.entries = MutableArrayList.EMPTY;
        this.summary = "";
        // Both repeated lists point at the one shared MutableArrayList.EMPTY, whose isMutable flag
        // is cleared.
        this.extraEntries = this.entries;
    }

    public static ContainerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A second accessor that returns the same object as getDefaultInstance.
     */
    public static ContainerMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the stored list itself, so for a fresh message this is the shared empty list.
     */
    public final List getEntriesList() {
        return this.entries;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objectDataOnly = new Object[]{"", "", "", "", "", "", "", "", NestedMessage.class, "", "", "",
                        ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectDataOnly);
            case 3:
                return new ContainerMessage();
            case 4:
                // The builder for this type is a FrameOptions, not a ProtoMessageBuilder.
                return new FrameOptions();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ContainerMessage defaultInstance = new ContainerMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ContainerMessage.class, defaultInstance);
    }
}
