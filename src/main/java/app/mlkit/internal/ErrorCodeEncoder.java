/*
 * Encodes an ErrorCodeEvent as a single errorCode field with tag 1, through one shared instance
 * whose descriptor is built once when the class loads.
 */
package app.mlkit.internal;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE;
    public static final FieldDescriptor errorCodeField;

    static {
        ErrorCodeEncoder errorCodeEncoder = new ErrorCodeEncoder();
        INSTANCE = errorCodeEncoder;
        errorCodeField = FieldDescriptor.builder("errorCode").withProperty(new FieldTag(1)).build();
    }

    /**
     * The value must be an ErrorCodeEvent and the context an ObjectEncoderContext, or the casts
     * throw.
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        ((ObjectEncoderContext) context).add(errorCodeField, ((ErrorCodeEvent) value).errorCode);
    }
}
