/*
 * Message type with a bit field, a ConsentState reference, a float and one repeated list, which
 * starts as the frozen shared MutableArrayList.EMPTY. A single default instance is built and
 * registered when the class loads. dynamicMethod dispatches on a selector and returns the memoized
 * initialization byte, schema info, a new instance, a builder or the default instance.
 */
package app.proto;

import androidx.biometric.j0_2;

public final class AccessPointMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final AccessPointMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ConsentState keyHolder;
    private float weight;
    private byte memoizedIsInitialized;
    private ProtoList settings;

    public AccessPointMessage() {
        // 2 marks that dynamicMethod has not yet stored a value here; its fallback branch later
        // writes 0 or 1.
        memoizedIsInitialized = 2;
        settings = MutableArrayList.EMPTY;
    }

    public static AccessPointMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        // The selector is shifted down by one, so case 0 handles selector 1. Selectors not listed,
        // such as 2 or 7, reach the default branch.
        switch (methodToInvoke - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] args0 = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args0);
            case 3:
                return new AccessPointMessage();
            case 4:
                // A null cast to j0_2 picks the ConfigMessageBuilderA overload that starts from
                // this type's default instance.
                return new ConfigMessageBuilderA((j0_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 1 when an argument is given and 0 when it is null, then returns null.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        AccessPointMessage defaultInstance = new AccessPointMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(AccessPointMessage.class, defaultInstance);
    }
}
