/*
 * Two-float message whose default instance is built and registered at class load. dynamicMethod
 * hands out that instance, new Vector2 objects, schema info or a ProtoMessageBuilder seeded from
 * the default.
 */
package app.proto;

public final class Vector2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final Vector2 DEFAULT_INSTANCE;
    private int bitField0_;
    private float x_;
    private float y_;

    public static Vector2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        Vector2 vector2 = new Vector2();
        DEFAULT_INSTANCE = vector2;
        GeneratedMessageBase.registerDefaultInstance(Vector2.class, vector2);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Initialization is a constant 1; neither coordinate is checked.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index != 3) {
            // Index 4 gives a builder that starts from DEFAULT_INSTANCE and index 5 the instance
            // itself; other unmatched indices return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
        return new Vector2();
    }
}
