/*
 * Firebase ObjectEncoder for ModelRequestMetrics values, shared through INSTANCE. encode expects a
 * ModelRequestMetrics and an ObjectEncoderContext, and the casts throw ClassCastException for
 * anything else. The static block builds descriptors named field1 to field7, each tagged with its
 * own number.
 */
package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelRequestMetricsEncoder implements ObjectEncoder {
    public static final ModelRequestMetricsEncoder INSTANCE = new ModelRequestMetricsEncoder();

    // field-tag descriptors for the encoded fields
    static {
        // Tag numbers run 1 to 7.
        for (int tag = 1; tag <= 7; tag++) {
            FieldDescriptor.builder("field" + tag).withProperty(new FieldTag(tag)).build();
        }
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestMetrics metrics = (ModelRequestMetrics) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
