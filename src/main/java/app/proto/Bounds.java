/*
 * Message with four float bounds whose default instance is built once and registered during class
 * loading. dynamicMethod answers the framework's numbered requests from that instance, a new
 * Bounds, a ServiceBinder or schema info.
 */
package app.proto;

public final class Bounds extends GeneratedMessageBase implements RecordOrBuilder {
    private static final Bounds DEFAULT_INSTANCE;
    private int bitField0_;
    private float maxX_;
    private float maxY_;
    private float minX_;
    private float minY_;

    public static Bounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        Bounds bounds = new Bounds();
        DEFAULT_INSTANCE = bounds;
        GeneratedMessageBase.registerDefaultInstance(Bounds.class, bounds);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Reports initialized as a constant 1 without checking any field.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (index != 3) {
            // Index 4 yields a new ServiceBinder and index 5 the shared default; index 1,
            // negatives and values above 5 yield null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new ServiceBinder();
        }
        return new Bounds();
    }
}
