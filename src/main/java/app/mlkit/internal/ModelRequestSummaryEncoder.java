package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder for ModelRequestSummary; use the shared INSTANCE.
 */
public final class ModelRequestSummaryEncoder implements ObjectEncoder {
    public static final ModelRequestSummaryEncoder INSTANCE = new ModelRequestSummaryEncoder();

    // field-tag descriptors for the encoded fields
    static {
        // Tag numbers run 1 to 6, so a field added here takes the
        // next number.
        for (int tag = 1; tag <= 6; tag++) {
            FieldDescriptor.builder("field" + tag).withProperty(new FieldTag(tag)).build();
        }
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestSummary summary = (ModelRequestSummary) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
