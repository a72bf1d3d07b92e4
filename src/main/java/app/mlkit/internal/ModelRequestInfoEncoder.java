/*
 * Firebase ObjectEncoder for ModelRequestInfo values, shared through INSTANCE. encode expects a
 * ModelRequestInfo and an ObjectEncoderContext, and the casts throw ClassCastException for
 * anything else. The static block builds descriptors named field1 to field4, each tagged with its
 * own number.
 */
package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelRequestInfoEncoder implements ObjectEncoder {
    public static final ModelRequestInfoEncoder INSTANCE = new ModelRequestInfoEncoder();

    // field-tag descriptors for the encoded fields
    static {
        // Tag numbers run 1, 2, 3, 4; each field takes
        // the next number.
        for (int tag = 1; tag <= 4; tag++) {
            FieldDescriptor.builder("field" + tag).withProperty(new FieldTag(tag)).build();
        }
    }

    @Override
    public final void encode(Object value, Object context) {
        ModelRequestInfo info = (ModelRequestInfo) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
