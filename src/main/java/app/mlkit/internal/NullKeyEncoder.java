/*
 * ObjectEncoder for NullKey values, shared through the single INSTANCE. encode casts its value to
 * NullKey and its context to ObjectEncoderContext, so arguments of any other type throw
 * ClassCastException.
 */
package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NullKeyEncoder implements ObjectEncoder {
    public static final NullKeyEncoder INSTANCE = new NullKeyEncoder();

    static {
        // A single field carrying tag 1.
        FieldDescriptor.builder("field1").withProperty(new FieldTag(1)).build();
    }

    @Override
    public final void encode(Object value, Object context) {
        NullKey nullKey = (NullKey) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
