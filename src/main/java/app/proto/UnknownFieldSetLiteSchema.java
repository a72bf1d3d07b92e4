/*
 * Implements the unknown-field operations of a schema on a message's UnknownFields set. Callers
 * pass a message in some methods and the UnknownFields set itself in others.
 */
package app.proto;

// Keeps a message's unknown fields in its UnknownFields.
public final class UnknownFieldSetLiteSchema extends SchemaOperations {
    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessageBase) message).unknownFields.makeImmutable();
    }

    @Override
    public final void mergeFrom(Object base, Object delta) {
        GeneratedMessageBase message = (GeneratedMessageBase) base;
        UnknownFields other = ((GeneratedMessageBase) delta).unknownFields;
        // If delta has no fields, message keeps its current set unchanged.
        if (other.count > 0) {
            message.unknownFields = UnknownFields.merge(message.unknownFields, other);
        }
    }

    /**
     * Here source is an UnknownFields set, not a message.
     */
    @Override
    public final void copyFrom(Object target, Object source) {
        ((GeneratedMessageBase) target).unknownFields = (UnknownFields) source;
    }

    @Override
    public final int getSerializedSizeLite(Object fields) {
        return ((UnknownFields) fields).getSerializedSize();
    }

    @Override
    public final int getSerializedSize(Object fields) {
        return ((UnknownFields) fields).getSerializedSize();
    }

    @Override
    public final Object toImmutable(Object fields) {
        ((UnknownFields) fields).makeImmutable();
        return fields;
    }

    /**
     * The tag is the field number shifted left 3, with wire type 2. For example, field 3 gives 24
     * | 2 = 26.
     */
    @Override
    public final void addLengthDelimited(Object fields, int fieldNumber, LiteralByteString value) {
        ((UnknownFields) fields).addField((fieldNumber << 3) | 2, value);
    }

    @Override
    public final Object merge(Object left, Object right) {
        return UnknownFields.merge((UnknownFields) left, (UnknownFields) right);
    }

    @Override
    public final Object newBuilder() {
        return UnknownFields.create();
    }

    /**
     * Wire type 1 marks a 64-bit value. For example, field 3 gives tag 25.
     */
    @Override
    public final void writeLong(Object fields, int fieldNumber, long value) {
        ((UnknownFields) fields).addField((fieldNumber << 3) | 1, value);
    }
}
