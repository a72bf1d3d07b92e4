package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for ModelRequestPair; use the shared INSTANCE.
 */
public final class ModelRequestBuilderD implements ValueEncoder {
    public static final ModelRequestBuilderD INSTANCE = new ModelRequestBuilderD();

    static {
        Class<TagAnnotation> firstTagType = TagAnnotation.class;
        // Two levels: tag 1 inside, tag 2 outside.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class,
                com.microsoft.graph.requests.extensions.b_2.d(AnnotationMaps.create(firstTagType, new FieldTag(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestPair pair = (ModelRequestPair) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
