/*
 * Message with one Object field and bitField0, whose schema lists three message classes:
 * TypedSettingsMessage, EmptyStringMessage and EmptyMessage. dynamicMethod answers the usual
 * one-based operations. Its builder is a new CompatAdapter, built without reference to this
 * default instance.
 */
package app.proto;

public final class ListMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ListMessage2 DEFAULT_INSTANCE;
    private Object data;
    private int bitField0;

    static {
        ListMessage2 rawMessageInfo = new ListMessage2();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ListMessage2.class, DEFAULT_INSTANCE);
    }

    public ListMessage2() {
        super();
        this.bitField0 = 0;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(ListMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", TypedSettingsMessage.class, EmptyStringMessage.class, EmptyMessage.class});
            case 3:
                return new ListMessage2();
            case 4:
                // CompatAdapter takes no argument, so whatever message it starts from is decided
                // inside that class.
                return new CompatAdapter();
        }
    }

    public static ListMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
