package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaj;

public interface MessageSchema<T> {
    int sizeOf(Object message);

    boolean equalsMessage(Object message, Object other);

    int hashCodeOf(Object message);

    void mergeInto(Object message, Object other);

    Object newInstance();

    void writeTo(Object message, MessageWriter writer);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void parseFrom(Object message, byte[] data, int offset, int limit, ParseState state) throws zbaaj;
}
