/*
 * Message made of six list fields and no bitField0. The constructor points all six at one shared
 * empty list and the static block registers the default. dynamicMethod hands out that default, new
 * instances, the schema and a ProtoMessageBuilderFour builder.
 */
package app.proto;

public final class ModelMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ModelMessage DEFAULT_INSTANCE;
    private ProtoList firstValue;
    private ProtoList secondValue;
    private ProtoList thirdValue;
    private ProtoList fourthValue;
    private ProtoList fifthValue;
    private ProtoList sixthValue;

    static {
        ModelMessage rawMessageInfo = new ModelMessage();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ModelMessage.class, DEFAULT_INSTANCE);
    }

    public ModelMessage() {
        super();
        // All six fields hold this one reference at construction. Each field is still a separate
        // slot, so assigning one later leaves the others on the empty list.
        ProtoList emptyRef = MutableArrayList.EMPTY;
        this.firstValue = emptyRef;
        this.secondValue = emptyRef;
        this.thirdValue = emptyRef;
        this.fourthValue = emptyRef;
        this.fifthValue = emptyRef;
        this.sixthValue = emptyRef;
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
                return new RawMessageInfo(ModelMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ModelMessage();
            case 4:
                // The typed null only selects which ProtoMessageBuilderFour constructor runs.
                return new ProtoMessageBuilderFour((app.parser.DefaultParserRegistry) null);
        }
    }

    public static ModelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
