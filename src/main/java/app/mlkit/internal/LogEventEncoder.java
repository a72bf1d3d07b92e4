package app.mlkit.internal;

import java.io.IOException;
import java.util.HashMap;

import descriptors.PropertyMaps;
import encoders.EncoderContext;
import encoders.FieldKey;
import encoders.ValueEncoder;

/**
 * Writes an InferenceLogEvent as three fields tagged 1, 2 and 3. The names and tags fix the
 * encoded layout, so renaming or renumbering changes the output.
 */
public final class LogEventEncoder implements ValueEncoder {
    public static final LogEventEncoder INSTANCE;
    public static final FieldKey inferenceFieldKey;
    public static final FieldKey imageInfoFieldKey;
    public static final FieldKey recognizerOptionsFieldKey;

    static {
        LogEventEncoder logEventEncoder = new LogEventEncoder();
        INSTANCE = logEventEncoder;
        HashMap inferenceTags = AnnotationMaps.create(TagAnnotation.class, new FieldTag(1));
        inferenceFieldKey = new FieldKey("inferenceCommonLogEvent", PropertyMaps.wrap(inferenceTags), null);
        HashMap imageInfoTags = AnnotationMaps.create(TagAnnotation.class, new FieldTag(2));
        imageInfoFieldKey = new FieldKey("imageInfo", PropertyMaps.wrap(imageInfoTags), null);
        HashMap recognizerOptionsTags = AnnotationMaps.create(TagAnnotation.class, new FieldTag(3));
        recognizerOptionsFieldKey = new FieldKey("recognizerOptions", PropertyMaps.wrap(recognizerOptionsTags), null);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        InferenceLogEvent event = (InferenceLogEvent) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // The add calls follow tag order 1, 2, 3; keep new fields in that sequence.
        encoderContext.add(inferenceFieldKey, event.commonEvent);
        encoderContext.add(imageInfoFieldKey, event.imageInfo);
        encoderContext.add(recognizerOptionsFieldKey, event.recognizerOptions);
    }
}
