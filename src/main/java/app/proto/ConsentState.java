/*
 * Defines a message type with an owner message, three byte-string states, notes and a flag byte;
 * dynamicMethod serves its metadata, new instances, builders and the default instance.
 */
package app.proto;

public final class ConsentState extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConsentState DEFAULT_INSTANCE;
    private NestedMessage owner;
    private LiteralByteString secondaryState;
    private LiteralByteString tertiaryState;
    private String notes;
    private int bitField0;
    /**
     * Reads back as 2 through operation 0 until the fallback branch records whether its argument
     * was null (0) or not (1).
     */
    private byte flags;
    private LiteralByteString primaryState;

    static {
        ConsentState consentState = new ConsentState();
        // Assigned before registration, so the registered object and the one getDefaultInstance
        // returns are the same instance.
        DEFAULT_INSTANCE = consentState;
        registerDefaultInstance(ConsentState.class, consentState);
    }

    public ConsentState() {
        this.flags = 2;
        // All three byte-string fields start as the EMPTY constant rather than null.
        this.primaryState = LiteralByteString.EMPTY;
        this.secondaryState = LiteralByteString.EMPTY;
        this.tertiaryState = LiteralByteString.EMPTY;
        this.notes = "";
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance, others: set initialized flag
    @Override
    public final Object dynamicMethod(int methodToDispatch, Object firstArg) {
        int operation = (methodToDispatch - 1);
        switch (operation) {
            case 0: {
                return (byte)this.flags;
            }
            case 2: {
                RawMessageInfo consentState = new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                    new Object[] {"", "", "", "", "", ""}
                );
                return consentState;
            }
            case 3: {
                return new ConsentState();
            }
            case 4: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return ConsentState.DEFAULT_INSTANCE;
            }
            default: {
                // Any code without its own case lands here, for example code 2 or code 7; a null
                // argument stores 0, anything else stores 1, and null is returned.
                this.flags = (firstArg == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public static ConsentState getDefaultInstance() {
        return ConsentState.DEFAULT_INSTANCE;
    }
}
