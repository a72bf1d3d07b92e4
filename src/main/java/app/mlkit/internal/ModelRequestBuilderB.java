package app.mlkit.internal;

import encoders.EncoderContext;
import encoders.ValueEncoder;

/**
 * Stateless encoder for NullKey values; use the shared INSTANCE.
 */
public final class ModelRequestBuilderB implements ValueEncoder {
    public static final ModelRequestBuilderB INSTANCE = new ModelRequestBuilderB();

    static {
        // A single level carrying field tag 1.
        com.microsoft.graph.requests.extensions.c_2.b(AnnotationMaps.create(TagAnnotation.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        NullKey nullKey = (NullKey) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
