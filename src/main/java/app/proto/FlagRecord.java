/*
 * Message type with a bit field, a boolean flag and a name that starts empty. Its single default
 * instance is created and registered in the static block. dynamicMethod returns the initialized
 * byte, schema info, a new instance, an ImageOptions object or the default, depending on the
 * numbered op.
 */
package app.proto;

public final class FlagRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final FlagRecord DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private String name = "";

    static {
        FlagRecord defaultInstance = new FlagRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(FlagRecord.class, defaultInstance);
    }

    public static FlagRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{
                        "",
                        "",
                        ""
                };
                FlagRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new FlagRecord();
            case 4:
                // Op 5 builds an ImageOptions from two null arguments instead of a
                // ProtoMessageBuilder.
                return new ImageOptions((tokens.Token) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
