package app.proto;

import model.ModelArg;

public final class ModelMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ModelMessage DEFAULT_INSTANCE;
    private CardListener firstValue;
    private CardListener secondValue;
    private CardListener thirdValue;
    private CardListener fourthValue;
    private CardListener fifthValue;
    private CardListener sixthValue;

    static {
        ModelMessage rawMessageInfo = new ModelMessage();
        DEFAULT_INSTANCE = rawMessageInfo;
        GeneratedMessageBase.registerDefaultInstance(ModelMessage.class, DEFAULT_INSTANCE);
    }

    public ModelMessage() {
        super();
        CardListener emptyRef = Defaults.EMPTY;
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
                return new SchemaInfo(ModelMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ModelMessage();
            case 4:
                return new ModelParser((ModelArg) null);
        }
    }

    public static ModelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
