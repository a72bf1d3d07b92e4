/*
 * Message type whose behaviour is reached through dynamicMethod, where an operation number selects
 * an initialization flag, the field schema, a new instance, a builder or the shared default. The
 * static block creates and registers that default once, when the class loads, so
 * getDefaultInstance() returns the registered object.
 */
package app.proto;

public final class ConfigMessage3 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList payload;
    private int count;
    private int mode;
    private int flags;
    private Object value;

    static {
        ConfigMessage3 rawMessageInfo = new ConfigMessage3();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage3() {
        this.bitField0 = 0;
        // payload starts on the shared empty list, so a new instance never holds null there.
        ProtoList byteString = MutableArrayList.EMPTY;
        this.payload = byteString;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Operation numbers are one-based. Method 1 lands in case 0 and reports this message as
        // always initialized, and method 6 lands in case 5. Method 2, or any number past 6, falls
        // to default and yields null.
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(ConfigMessage3.DEFAULT_INSTANCE, "", new Object[]{"", "", "", DelegateSettings.class, "", "", StringEnumMessage.class, ""});
            case 3:
                return new ConfigMessage3();
            case 4:
                // The typed nulls only select which ConfigMessageBuilder constructor runs; they
                // carry no data.
                return new ConfigMessageBuilder((androidx.lifecycle.f0_2) null, (android.support.v4.media.a_2) null);
        }
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
