/*
 * Message type whose one shared default instance is created and registered with
 * GeneratedMessageBase when the class loads. dynamicMethod serves the framework's numbered
 * requests, returning that instance, a fresh AuthToken, a builder or schema info. Unlike the other
 * messages here, it keeps a memoized initialization byte that dynamicMethod both reports and
 * overwrites.
 */
package app.proto;

public final class AuthToken extends ExtensibleMessage {
    private static final AuthToken DEFAULT_INSTANCE;
    private int bitField0_;
    private int expiresAt_;
    private int issuedAt_;
    private int type_ = 0;
    /**
     * Starts at 2; a store call in dynamicMethod replaces it with 0 when the argument is null and
     * 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private Object payload_;
    private int version_;
    private String subject_ = "";

    public static AuthToken getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        AuthToken authToken = new AuthToken();
        DEFAULT_INSTANCE = authToken;
        // DEFAULT_INSTANCE is assigned before registration, so the field is already set when the
        // registry receives the object.
        GeneratedMessageBase.registerDefaultInstance(AuthToken.class, authToken);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance;
    // any other value stores the initialization state.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Turns method into a zero-based index, so method 1 asks for the initialization byte and
        // method 6 for the default instance.
        int index = method - 1;
        if (index == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (index == 2) {
            return new RawMessageInfo(
                DEFAULT_INSTANCE,
                "",
                new Object[]{"", "", "", "", "", "", ""}
            );
        }
        if (index == 3) {
            return new AuthToken();
        }
        if (index == 4) {
            return new ProtoMessageBuilderFive(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            // Index 1 also reaches this branch, not only values outside 0 to 5; for example,
            // method 2 with a non-null arg stores 1.
            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
