package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for ModelRequestInfo; use the shared INSTANCE.
 */
public final class ModelRequestBuilderA implements ValueEncoder {
    public static final ModelRequestBuilderA INSTANCE = new ModelRequestBuilderA();

    // nested field-tag descriptors for the encoded fields
    static {
        Class<TagAnnotation> firstTagType = TagAnnotation.class;
        Class<TagAnnotation> secondTagType = TagAnnotation.class;
        Class<TagAnnotation> thirdTagType = TagAnnotation.class;
        // Tag numbers run 1, 2, 3, 4 from the innermost call outward; each wrapping level passes
        // the next number.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(thirdTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(secondTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(firstTagType, new FieldTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestInfo info = (ModelRequestInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
