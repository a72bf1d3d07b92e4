/*
 * Defines a message type holding two host lists, a nested endpoint, a token and a flag byte, with
 * every generic operation routed through dynamicMethod by a numeric code.
 */
package app.proto;

public final class ClientOptions extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ClientOptions DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList primaryHost;
    private NestedMessage endpoint;
    private ProtoList fallbackHost;
    private String token;
    /**
     * Starts at 2 and only becomes 0 or 1 when the fallback branch of dynamicMethod runs.
     */
    private byte flags;

    static {
        ClientOptions clientOptions = new ClientOptions();
        DEFAULT_INSTANCE = clientOptions;
        registerDefaultInstance(ClientOptions.class, clientOptions);
    }

    public ClientOptions() {
        this.flags = 2;
        this.token = "";
        // Both lists start as the same EMPTY object, so every fresh instance shares it until a
        // field is replaced.
        this.primaryHost = MutableArrayList.EMPTY;
        this.fallbackHost = MutableArrayList.EMPTY;
    }

    // 0: initialized flag, 2: message info, 3: new instance, 4: builder, 5: default instance, others: set initialized flag
    @Override
    public final Object dynamicMethod(int fieldSwitch, Object payload) {
        // Codes are one-based: code 1 reads the flag, code 6 yields the default instance, and code
        // 2 has no case, so it lands in the fallback branch.
        int operation = (fieldSwitch - 1);
        switch (operation) {
            case 0: {
                return (byte)this.flags;
            }
            case 2: {
                RawMessageInfo clientOptions = new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                    new Object[] {"", "", "", "", ""}
                );
                return clientOptions;
            }
            case 3: {
                return new ClientOptions();
            }
            case 4: {
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return ClientOptions.DEFAULT_INSTANCE;
            }
            default: {
                this.flags = (payload == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public static ClientOptions getDefaultInstance() {
        return ClientOptions.DEFAULT_INSTANCE;
    }
}
