/*
 * Encodes an InferenceLogEvent as three nested fields: the common inference event under tag 1,
 * image info under tag 2 and recognizer options under tag 3. The descriptors are built once in the
 * static initializer and shared through INSTANCE. encode adds the fields in tag order and leaves
 * each nested value to the context, which encodes it with the encoder configured for its type.
 */
package app.mlkit.internal;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE;
    public static final FieldDescriptor inferenceFieldKey;
    public static final FieldDescriptor imageInfoFieldKey;
    public static final FieldDescriptor recognizerOptionsFieldKey;

    static {
        LogEventEncoder logEventEncoder = new LogEventEncoder();
        INSTANCE = logEventEncoder;
        inferenceFieldKey = FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(new FieldTag(1)).build();
        imageInfoFieldKey = FieldDescriptor.builder("imageInfo").withProperty(new FieldTag(2)).build();
        recognizerOptionsFieldKey = FieldDescriptor.builder("recognizerOptions").withProperty(new FieldTag(3)).build();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        InferenceLogEvent event = (InferenceLogEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(inferenceFieldKey, event.commonEvent);
        encoderContext.add(imageInfoFieldKey, event.imageInfo);
        encoderContext.add(recognizerOptionsFieldKey, event.recognizerOptions);
    }
}
