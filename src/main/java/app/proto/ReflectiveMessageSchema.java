/*
 * Builds a message schema by reflection over the message class's own instance fields, and sends
 * each operation either through those fields or through the message's unknownFields. Merging,
 * freezing, equality and hashing walk the fields array built once in the constructor. Size,
 * writing and parsing touch only unknownFields. Extensions are merged, frozen and compared only
 * for ExtensibleMessage instances, and are never hashed. The order of the fields array fixes the
 * order of the hash terms.
 */
package app.proto;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Schema of a message class built from its Java fields. Field numbers and wire types live in the RawMessageInfo
// string, which this tree holds empty, so parsing keeps every field as an unknown field and writing emits those;
// merging, freezing, equality and hashing work on the Java fields.
public class ReflectiveMessageSchema implements MessageSchema {
    public final GeneratedMessageBase messageType;
    public final SchemaProvider newInstanceSchema;
    public final ListFieldSchema listFieldSchema;
    public final SchemaOperations unknownFieldSchema;
    public final ExtensionSchema extensionSchema;
    public final MapFieldSchema mapFieldSchema;
    /**
     * Holds only fields declared on the concrete message class, so inherited fields such as
     * unknownFields are not in it. Their order is whatever getDeclaredFields returns.
     */
    public final Field[] fields;

    public ReflectiveMessageSchema(GeneratedMessageBase messageType, SchemaProvider newInstanceSchema, ListFieldSchema listFieldSchema,
            SchemaOperations unknownFieldSchema, ExtensionSchema extensionSchema, MapFieldSchema mapFieldSchema) {
        this.messageType = messageType;
        this.newInstanceSchema = newInstanceSchema;
        this.listFieldSchema = listFieldSchema;
        this.unknownFieldSchema = unknownFieldSchema;
        // The syntax is not known from an empty info string: extendable messages always get the lite extension schema.
        this.extensionSchema = extensionSchema == null && messageType instanceof ExtensibleMessage ? ProtoSchemaHolder.LITE_SCHEMA : extensionSchema;
        this.mapFieldSchema = mapFieldSchema;
        List<Field> list = new ArrayList<>();
        for (Field field : messageType.getClass().getDeclaredFields()) {
            // Memoized fields are left out, so they never take part in merging, equality or
            // hashing.
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("memoized")) {
                // Without this, get and set on private fields throw IllegalAccessException.
                field.setAccessible(true);
                list.add(field);
            }
        }
        this.fields = list.toArray(new Field[0]);
    }

    /**
     * Only the default instance is taken from messageInfo; every other argument passes straight
     * through.
     */
    public static ReflectiveMessageSchema newSchema(RawMessageInfo messageInfo, SchemaProvider newInstanceSchema, ListFieldSchema listFieldSchema,
            SchemaOperations unknownFieldSchema, ExtensionSchema extensionSchema, MapFieldSchema mapFieldSchema) {
        return new ReflectiveMessageSchema(messageInfo.getDefaultInstance(), newInstanceSchema, listFieldSchema, unknownFieldSchema, extensionSchema, mapFieldSchema);
    }

    /**
     * Rethrows the checked reflection exception as an unchecked one, so the interface methods need
     * not declare it.
     */
    private static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Counts null, false, any numeric zero, the empty string and the empty byte string as unset.
     * For example Integer 0 gives 0.0 == 0, which is true, and -0.0 also matches. NaN never equals
     * 0, so it counts as set.
     */
    private static boolean isDefault(Object value) {
        return value == null || Boolean.FALSE.equals(value) || (value instanceof Number && ((Number) value).doubleValue() == 0)
                || "".equals(value) || LiteralByteString.EMPTY.equals(value);
    }

    @Override
    public final Object newInstance() {
        // The provider calls dynamicMethod(4, null) on the default instance.
        return this.newInstanceSchema.newInstance(this.messageType);
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        try {
            for (Field field : this.fields) {
                Object value = field.get(other);
                if (value instanceof List) {
                    this.listFieldSchema.mergeList(message, other, UnsafeAccess.objectFieldOffset(field));
                } else if (value instanceof Map) {
                    field.set(message, this.mapFieldSchema.mergeFrom(field.get(message), value));
                } else if (field.getType() == int.class && field.getName().startsWith("bitField")) {
                    // Presence bits from both sides survive. For example, 0b0101 | 0b0011 gives
                    // 0b0111.
                    field.setInt(message, field.getInt(message) | field.getInt(other));
                } else if (!isDefault(value)) {
                    field.set(message, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Unknown fields are merged after the declared fields.
        this.unknownFieldSchema.mergeFrom(message, other);
        if (this.extensionSchema != null && message instanceof ExtensibleMessage) {
            // Only message's type is checked, so other must be the same message class as message.
            this.extensionSchema.getExtensionsUnchecked(message).mergeFrom(((ExtensibleMessage) other).extensions);
        }
    }

    @Override
    public final void makeImmutable(Object message) {
        // Scalars are left as they are; only list fields, map fields, unknown fields and
        // extensions are frozen.
        for (Field field : this.fields) {
            Object value = get(field, message);
            if (value instanceof List) {
                this.listFieldSchema.makeImmutable(message, UnsafeAccess.objectFieldOffset(field));
            } else if (value instanceof Map) {
                this.mapFieldSchema.toImmutable(value);
            }
        }
        this.unknownFieldSchema.makeImmutable(message);
        if (this.extensionSchema != null && message instanceof ExtensibleMessage) {
            this.extensionSchema.makeImmutable(message);
        }
    }

    @Override
    public final boolean equalsMessage(Object message, Object other) {
        // Uses Objects.equals, so two nulls are equal and nested messages compare through their
        // own equals.
        for (Field field : this.fields) {
            if (!Objects.equals(get(field, message), get(field, other))) {
                return false;
            }
        }
        if (!((GeneratedMessageBase) message).unknownFields.equals(((GeneratedMessageBase) other).unknownFields)) {
            return false;
        }
        return !(message instanceof ExtensibleMessage) || ((ExtensibleMessage) message).extensions.equals(((ExtensibleMessage) other).extensions);
    }

    @Override
    public final int hashCodeOf(Object message) {
        // With a single field whose hash is 5, the result is 37*53+5 = 1966, then 1966*53 plus the
        // unknown-field hash. Overflow wraps. Extensions are left out, but equal messages still
        // hash equally.
        int hash = 37;
        for (Field field : this.fields) {
            hash = hash * 53 + Objects.hashCode(get(field, message));
        }
        return hash * 53 + ((GeneratedMessageBase) message).unknownFields.hashCode();
    }

    // No required fields are known.
    @Override
    public final boolean isInitialized(Object message) {
        return true;
    }

    @Override
    public final int sizeOf(Object message) {
        // Only unknown fields are counted, which matches what writeTo emits.
        return ((GeneratedMessageBase) message).unknownFields.getSerializedSize();
    }

    @Override
    public final void writeTo(Object message, OutputStream output) throws IOException {
        ((GeneratedMessageBase) message).unknownFields.writeTo(output);
    }

    @Override
    public final void parseFrom(Object message, byte[] data, int offset, int limit, ParseState state) throws InvalidProtocolBufferException {
        // An endGroup of 0 reads all the way to limit. Any other end position throws.
        if (parseGroup(message, data, offset, limit, 0, state) != limit) {
            throw InvalidProtocolBufferException.parseFailure();
        }
    }

    // Reads fields up to limit or up to the end-group tag endGroup (0: none); returns the position after them.
    public final int parseGroup(Object message, byte[] data, int position, int limit, int endGroup, ParseState state) throws InvalidProtocolBufferException {
        GeneratedMessageBase target = (GeneratedMessageBase) message;
        // A set that is not mutable is never appended to. The loop works on the result of merging
        // it with EMPTY.
        UnknownFields fields = target.unknownFields.isMutable ? target.unknownFields : UnknownFields.merge(target.unknownFields, UnknownFields.EMPTY);
        while (position < limit) {
            // The varint tag is left in state.tag.
            position = WireFormatReader.readVarint32(data, position, state);
            int tag = state.tag;
            // Stops with position just past the end-group tag, and that is the position the caller
            // gets back.
            if (endGroup != 0 && tag == endGroup) {
                break;
            }
            // Stores the field in the set and moves past it.
            position = WireFormatReader.readUnknownField(tag, data, position, limit, fields, state);
        }
        // Written back even when nothing was read, so a replacement set made above is kept.
        target.unknownFields = fields;
        return position;
    }
}
