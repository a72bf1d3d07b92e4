/*
 * Builder factory in the same style as ClientFactory: each constructor passes one message type's
 * default instance to ProtoMessageBuilder. The static types of its unread arguments are all that
 * choose among the nine overloads. FlagMessage relies on this when it asks for a builder with
 * (ContextHolder) null and (c_2) null, which seeds it with FlagMessage's own default.
 */
package app.proto;

import args.ArgHolder;
import holder.ContextHolder;

public final class ConverterFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ConverterFactory() {
        super(SmallIntMessage.getDefaultInstance());
    }

    public ConverterFactory(androidx.biometric.i0_2 authHelper) {
        super(SettingsMessage.getDefaultInstance());
    }

    public ConverterFactory(androidx.biometric.j0_2 authCallback) {
        super(TextOptions.getDefaultInstance());
    }

    public ConverterFactory(ContextHolder contextHolder) {
        super(ProtoRecognitionOptions.getDefaultInstance());
    }

    public ConverterFactory(ArgHolder contextHolder) {
        super(LargeConfigMessage.getDefaultInstance());
    }

    /**
     * This overload differs from the next only in its second parameter type: c_2 selects
     * FlagMessage and b_2 selects BoolMessage.
     */
    public ConverterFactory(ContextHolder contextHolder, android.support.v4.media.c_2 mediaMetadataCompat) {
        super(FlagMessage.getDefaultInstance());
    }

    public ConverterFactory(ContextHolder contextHolder, android.support.v4.media.b_2 playbackStateCompat) {
        super(BoolMessage.getDefaultInstance());
    }

    /**
     * Two a_2 arguments select ExtraMessage, while the one-a_2 overload below selects
     * DoubleFloatMessage.
     */
    public ConverterFactory(ContextHolder contextHolder, android.support.v4.media.a_2 playbackStateCompat, android.support.v4.media.a_2 mediaMetadataCompat) {
        super(ExtraMessage.getDefaultInstance());
    }

    public ConverterFactory(ContextHolder contextHolder, android.support.v4.media.a_2 mediaMetadataCompat) {
        super(DoubleFloatMessage.getDefaultInstance());
    }
}
