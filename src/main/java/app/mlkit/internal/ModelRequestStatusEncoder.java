package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder for ModelRequestStatus; use the shared INSTANCE.
 */
public final class ModelRequestStatusEncoder implements ObjectEncoder {
    public static final ModelRequestStatusEncoder INSTANCE = new ModelRequestStatusEncoder();

    // field-tag descriptors for the encoded fields
    static {
        // Tag numbers run 1, 2, 3.
        for (int tag = 1; tag <= 3; tag++) {
            FieldDescriptor.builder("field" + tag).withProperty(new FieldTag(tag)).build();
        }
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestStatus status = (ModelRequestStatus) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
