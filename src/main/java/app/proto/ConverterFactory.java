package app.proto;

public final class ConverterFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ConverterFactory() {
        super(SmallIntMessage.getDefaultInstance());
    }

    public ConverterFactory(Tag.L1 authHelper) {
        super(SettingsMessage.getDefaultInstance());
    }

    public ConverterFactory(Tag.L2 contextHolder) {
        super(ProtoRecognitionOptions.getDefaultInstance());
    }

    public ConverterFactory(Tag.L3 contextHolder) {
        super(LargeConfigMessage.getDefaultInstance());
    }

    public ConverterFactory(Tag.L2 contextHolder, Tag.C mediaMetadataCompat) {
        super(FlagMessage.getDefaultInstance());
    }

    public ConverterFactory(Tag.L2 contextHolder, Tag.A mediaMetadataCompat) {
        super(DoubleFloatMessage.getDefaultInstance());
    }
}
