/*
 * A checked exception for bytes that are not a valid message encoding. Because it is an
 * IOException, code that catches I/O errors also catches it. GeneratedMessageBase.parsePartialFrom
 * rethrows it as IllegalArgumentException. Each static factory builds a new instance with a fixed
 * message for one failure kind.
 */
package app.proto;

import java.io.IOException;

// Thrown when bytes being parsed are not a valid encoding of the message.
public final class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    /**
     * Used when a field tag is zero, which cannot be a valid tag.
     */
    public static InvalidProtocolBufferException invalidTag() {
        return new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
    }

    public static InvalidProtocolBufferException invalidUtf8() {
        return new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    /**
     * Used when a length prefix for a string or embedded message is negative.
     */
    public static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolBufferException parseFailure() {
        return new InvalidProtocolBufferException("Failed to parse the message.");
    }

    public static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
