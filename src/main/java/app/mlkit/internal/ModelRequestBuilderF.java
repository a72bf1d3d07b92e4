package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for ModelRequestDetails; use the shared INSTANCE.
 */
public final class ModelRequestBuilderF implements ValueEncoder {
    public static final ModelRequestBuilderF INSTANCE = new ModelRequestBuilderF();

    // nested field-tag descriptors for the encoded fields
    static {
        Class<TagAnnotation> firstTagType = TagAnnotation.class;
        Class<TagAnnotation> secondTagType = TagAnnotation.class;
        Class<TagAnnotation> thirdTagType = TagAnnotation.class;
        Class<TagAnnotation> fourthTagType = TagAnnotation.class;
        Class<TagAnnotation> fifthTagType = TagAnnotation.class;
        // Tag numbers run 1 to 6 from the innermost call outward, so a field added here takes the
        // outermost level with the next number.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(fifthTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(fourthTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(thirdTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(secondTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(firstTagType, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestDetails details = (ModelRequestDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
