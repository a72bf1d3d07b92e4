/*
 * Per-message operations, keyed on the message passed as a plain Object, for sizing, comparing,
 * merging, creating, writing, checking, freezing and parsing a byte range between offset and
 * limit.
 */
package app.proto;

import java.io.IOException;
import java.io.OutputStream;

public interface MessageSchema<T> {
    int sizeOf(Object message);

    boolean equalsMessage(Object message, Object other);

    int hashCodeOf(Object message);

    void mergeFrom(Object message, Object other);

    Object newInstance();

    void writeTo(Object message, OutputStream output) throws IOException;

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void parseFrom(Object message, byte[] data, int offset, int limit, ParseState state) throws InvalidProtocolBufferException;
}
