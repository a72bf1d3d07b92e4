package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for ModelRequestMetrics; use the shared INSTANCE.
 */
public final class ModelRequestBuilderG implements ValueEncoder {
    public static final ModelRequestBuilderG INSTANCE = new ModelRequestBuilderG();

    // nested field-tag descriptors for the encoded fields
    static {
        Class<TagAnnotation> firstTagType = TagAnnotation.class;
        Class<TagAnnotation> secondTagType = TagAnnotation.class;
        Class<TagAnnotation> thirdTagType = TagAnnotation.class;
        Class<TagAnnotation> fourthTagType = TagAnnotation.class;
        Class<TagAnnotation> fifthTagType = TagAnnotation.class;
        Class<TagAnnotation> sixthTagType = TagAnnotation.class;
        // Tag numbers run 1 to 7 from the innermost call outward. Each level pairs one tag type
        // with the next number, so keep the count of nested calls and numbers equal.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(sixthTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(fifthTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(fourthTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(thirdTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(secondTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(firstTagType, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestMetrics metrics = (ModelRequestMetrics) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
