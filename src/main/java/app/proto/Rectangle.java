/*
 * Message with four float edges and one default instance created and registered at class load.
 * dynamicMethod maps the framework's numbered requests onto that instance, a fresh Rectangle, a
 * DefaultInstanceHolderA or schema info.
 */
package app.proto;

public final class Rectangle extends GeneratedMessageBase implements RecordOrBuilder {
    private static final Rectangle DEFAULT_INSTANCE;
    private int bitField0_;
    private float bottom_;
    private float left_;
    private float right_;
    private float top_;

    public static Rectangle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        Rectangle rectangle = new Rectangle();
        DEFAULT_INSTANCE = rectangle;
        GeneratedMessageBase.registerDefaultInstance(Rectangle.class, rectangle);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Initialization is a constant 1; no field is checked.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (index != 3) {
            // Index 4 builds a DefaultInstanceHolderA from a null argument and index 5 returns the
            // default; index 1 and other unmatched indices return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new DefaultInstanceHolderA((androidx.biometric.i0_2) null);
        }
        return new Rectangle();
    }
}
