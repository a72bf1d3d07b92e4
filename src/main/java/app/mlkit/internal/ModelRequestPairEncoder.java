/*
 * Firebase ObjectEncoder for ModelRequestPair; loading the class builds one descriptor per tag,
 * field1 and field2, each tagged with a FieldTag.
 */
package app.mlkit.internal;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder for ModelRequestPair; use the shared INSTANCE.
 */
public final class ModelRequestPairEncoder implements ObjectEncoder {
    public static final ModelRequestPairEncoder INSTANCE = new ModelRequestPairEncoder();

    static {
        // Two fields: tags 1 and 2.
        for (int tag = 1; tag <= 2; tag++) {
            // FieldTag supplies the tag number as the descriptor's property.
            FieldDescriptor.builder("field" + tag).withProperty(new FieldTag(tag)).build();
        }
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value or context of another type throws ClassCastException here.
        ModelRequestPair pair = (ModelRequestPair) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
