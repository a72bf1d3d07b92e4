package app.mlkit.internal;

import java.io.IOException;

import descriptors.PropertyMaps;
import encoders.EncoderContext;
import encoders.FieldKey;
import encoders.ValueEncoder;

/**
 * Writes the errorCode of an ErrorCodeEvent as one field.
 */
public final class ErrorCodeEncoder implements ValueEncoder {
    public static final ErrorCodeEncoder INSTANCE;
    public static final FieldKey errorCodeField;

    static {
        ErrorCodeEncoder errorCodeEncoder = new ErrorCodeEncoder();
        INSTANCE = errorCodeEncoder;
        // The name errorCode and tag 1 identify the field in the output; changing either changes
        // the encoding.
        errorCodeField = new FieldKey("errorCode", PropertyMaps.wrap(AnnotationMaps.create(TagAnnotation.class, new FieldTag(1))), null);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((EncoderContext) context).add(errorCodeField, ((ErrorCodeEvent) value).errorCode);
    }
}
