/*
 * Builders over ProtoMessageBuilder whose starting default instance depends only on the
 * constructor's parameter types, not their values, so build and mergeFrom work as in the base
 * class.
 */
package app.proto;

public final class ProtoMessageBuilderFour extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderFour() {
        super(CancelClickListener.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(app.text.TextArg textArg) {
        super(FloatStringMessage.getDefaultInstance());
    }

    /**
     * Adding an a_2 after the TextArg moves the start from FloatStringMessage to
     * IndexedRecordMessage; with DefaultParserRegistry the same step moves it from ModelMessage to
     * BinaryRecordMessage.
     */
    public ProtoMessageBuilderFour(app.text.TextArg textArg, android.support.v4.media.a_2 marker) {
        super(IndexedRecordMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(app.parser.DefaultParserRegistry defaultParserRegistry) {
        super(ModelMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(app.parser.DefaultParserRegistry defaultParserRegistry, android.support.v4.media.a_2 marker) {
        super(BinaryRecordMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderFour(app.source.SourceArg sourceArg) {
        super(TextSettingsMessage.getDefaultInstance());
    }
}
