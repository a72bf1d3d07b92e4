package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for ContactsDeleteCallback; use the shared INSTANCE.
 */
public final class ModelRequestBuilderE implements ValueEncoder {
    public static final ModelRequestBuilderE INSTANCE = new ModelRequestBuilderE();

    // nested field-tag descriptors for the encoded fields
    static {
        Class<TagAnnotation> firstTagType = TagAnnotation.class;
        Class<TagAnnotation> secondTagType = TagAnnotation.class;
        // Tag numbers run 1, 2, 3 from the innermost call outward.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(secondTagType,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(firstTagType, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ContactsDeleteCallback contactsDeleteCallback = (ContactsDeleteCallback) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
