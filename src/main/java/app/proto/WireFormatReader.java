/*
 * Decodes protobuf wire format from a byte array. Each static reader takes a start position,
 * leaves its result in the shared ParseState and returns the position just past what it consumed.
 * Lengths and 32-bit ints go to tag, 64-bit varints to value, and strings, bytes and messages to
 * objectValue. Higher-level readers call readVarint32 for lengths and tags, so a caller must read
 * ParseState before the next call overwrites it. Group parsing recurses until the matching
 * end-group tag.
 */
package app.proto;

public final class WireFormatReader {
    public static int readBytes(byte[] data, int position, ParseState state) throws InvalidProtocolBufferException
    {
        // The length prefix is a 32-bit varint; one with the top bit set arrives as a negative int
        // and is rejected.
        position = readVarint32(data, position, state);
        int length = state.tag;
        if (length < 0)
            throw InvalidProtocolBufferException.negativeSize();
        // Comparing against data.length - position avoids overflowing position + length. With a
        // 10-byte array and position 3, length 7 passes, while length 8 is reported as truncated.
        if (length <= data.length - position)
        {
            // A zero length reuses the shared EMPTY instance instead of copying.
            if (length == 0)
            {
                state.objectValue = LiteralByteString.EMPTY;
                return position;
            }
            state.objectValue = LiteralByteString.copyFrom(data, position, length);
            return position + length;
        }
        throw InvalidProtocolBufferException.truncatedMessage();
    }

    public static int parseGroupField(MessageSchema messageSchema, byte[] data, int position, int limit, int endGroup, ParseState state) throws InvalidProtocolBufferException
    {
        ReflectiveMessageSchema schema = (ReflectiveMessageSchema) messageSchema;
        // Code 4 of dynamicMethod produces a new instance of the message type, and parseGroup then
        // fills it until the endGroup tag.
        Object message = ((GeneratedMessageBase) schema.messageType).dynamicMethod(4, null);
        int end = schema.parseGroup(message, data, position, limit, endGroup, state);
        // The message is made immutable before it is published through objectValue.
        schema.makeImmutable(message);
        state.objectValue = message;
        return end;
    }

    public static int readMessageField(MessageSchema schema, byte[] data, int position, int limit, ParseState state) throws InvalidProtocolBufferException
    {
        // Fast path: a non-negative first byte is the whole length. A negative byte starts a
        // multi-byte varint, and that sign-extended byte is passed to readVarint32Slow.
        int start = position + 1;
        int length = data[position];
        if (length < 0)
        {
            start = readVarint32Slow(length, data, start, state);
            length = state.tag;
        }
        // The check is against limit, not the array end, so a nested message cannot extend past
        // its enclosing field. For example, limit 20 with start 12 allows lengths up to 8.
        if (length < 0 || length > limit - start)
            throw InvalidProtocolBufferException.truncatedMessage();
        Object message = schema.newInstance();
        int end = length + start;
        schema.parseFrom(message, data, start, end, state);
        schema.makeImmutable(message);
        state.objectValue = message;
        return end;
    }

    public static int readRepeatedMessage(MessageSchema schema, int tag, byte[] data, int position, int limit, ProtoList list, ParseState state) throws InvalidProtocolBufferException
    {
        position = readMessageField(schema, data, position, limit, state);
        list.add(state.objectValue);
        // Reading continues while the next tag equals tag. On a different tag the method returns
        // the position before that tag so the caller reads it again. For example, with tags t, t,
        // u, two messages are added and the result points at u.
        while (position < limit)
        {
            int next = readVarint32(data, position, state);
            if (tag != state.tag)
                break;

            position = readMessageField(schema, data, next, limit, state);
            list.add(state.objectValue);
        }

        return position;
    }

    public static int readPackedInt32s(byte[] data, int position, ProtoList list, ParseState state) throws InvalidProtocolBufferException
    {
        ProtoIntList ints = (ProtoIntList) list;
        position = readVarint32(data, position, state);
        // end is the position after the length varint plus the packed length, marking where the
        // block stops.
        int end = state.tag + position;
        while (position < end)
        {
            position = readVarint32(data, position, state);
            ints.addInt(state.tag);
        }

        // If the last varint runs past end, position overshoots and the block is reported as
        // truncated.
        if (position == end)
            return position;

        throw InvalidProtocolBufferException.truncatedMessage();
    }

    public static int readString(byte[] data, int position, ParseState state) throws InvalidProtocolBufferException
    {
        int start = readVarint32(data, position, state);
        int length = state.tag;
        if (length < 0)
            throw InvalidProtocolBufferException.negativeSize();
        if (length == 0)
        {
            state.objectValue = "";
            return start;
        }
        // The String constructor with a Charset replaces malformed input instead of throwing,
        // unlike the strict path in readStringUtf8.
        state.objectValue = new String(data, start, length, Internal.UTF_8);
        return start + length;
    }

    public static int readStringUtf8(byte[] data, int position, ParseState state) throws InvalidProtocolBufferException
    {
        position = readVarint32(data, position, state);
        int length = state.tag;
        if (length < 0)
            throw InvalidProtocolBufferException.negativeSize();
        if (length == 0)
        {
            state.objectValue = "";
            return position;
        }
        Utf8Validator processor = Utf8Validator.INSTANCE;
        int bufferLength = data.length;
        // The OR of position, length and the remaining space is negative when any of them is
        // negative, so one test covers all three bounds.
        if ((position | length | bufferLength - position - length) < 0)
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", new Object[] {Integer.valueOf(bufferLength), Integer.valueOf(position), Integer.valueOf(length)}));

        int end = position + length;
        // Sized at one char per byte, the worst case. Multi-byte sequences yield fewer chars than
        // bytes, so count never passes length.
        char[] chars = new char[length];
        int count = 0;

        // Leading run of ASCII bytes
        while (position < end)
        {
            byte b = data[position];
            if (b < 0)
                break;

            position++;
            chars[count++] = (char) b;
        }

        // Non-ASCII lead bytes are classified by signed value: below -32 (0xE0) is a two-byte
        // sequence, below -16 (0xF0) a three-byte one, and anything else a four-byte one.
        while (position < end)
        {
            int next = position + 1;
            byte b = data[position];
            if (b >= 0)
            {
                chars[count++] = (char) b;
                position = next;
                while (position < end)
                {
                    byte b1 = data[position];
                    if (b1 < 0)
                        break;
                    position++;
                    chars[count++] = (char) b1;
                }
                continue;
            }
            if (b < -32)
            {
                // Two-byte sequence
                if (next >= end)
                    throw InvalidProtocolBufferException.invalidUtf8();
                position = next + 1;
                byte b1 = data[next];
                // b < -62 rejects leads 0xC0 and 0xC1, which would be overlong. b1 > -65 means b1
                // is outside the continuation range 0x80 to 0xBF.
                if (b < -62 || b1 > -65)
                    throw InvalidProtocolBufferException.invalidUtf8();
                // Worked example: bytes 0xC3 0xA9 give (3 << 6) | 0x29 = 233, which is U+00E9.
                chars[count++] = (char) ((b & 0x1F) << 6 | b1 & 0x3F);
                continue;
            }
            if (b < -16)
            {
                // Three-byte sequence; overlong forms and surrogates are rejected
                if (next >= end - 1)
                    throw InvalidProtocolBufferException.invalidUtf8();
                position = next + 2;
                byte b1 = data[next];
                byte b2 = data[next + 1];
                // Lead 0xE0 requires b1 of at least 0xA0, and lead 0xED requires b1 below 0xA0,
                // which keeps out U+D800 to U+DFFF.
                if (b1 > -65 || (b == -32 && b1 < -96) || (b == -19 && b1 >= -96) || b2 > -65)
                    throw InvalidProtocolBufferException.invalidUtf8();
                chars[count++] = (char) ((b & 0xF) << 12 | (b1 & 0x3F) << 6 | b2 & 0x3F);
                continue;
            }
            // Four-byte sequence, stored as a surrogate pair
            if (next >= end - 2)
                throw InvalidProtocolBufferException.invalidUtf8();
            position = next + 3;
            byte b1 = data[next];
            byte b2 = data[next + 1];
            byte b3 = data[next + 2];
            // The shifted sum rejects overlong 0xF0 forms and code points above U+10FFFF in a
            // single expression.
            if (b1 > -65 || b1 + 112 + (b << 28) >> 30 != 0 || b2 > -65 || b3 > -65)
                throw InvalidProtocolBufferException.invalidUtf8();
            int codePoint = (b & 7) << 18 | (b1 & 0x3F) << 12 | (b2 & 0x3F) << 6 | b3 & 0x3F;
            // 55232 is 0xD800 minus 0x40, folding in the subtraction of 0x10000. For U+1F600 the
            // high surrogate is 0x7D + 0xD7C0 = 0xD83D and the low one 0x200 + 0xDC00 = 0xDE00.
            chars[count] = (char) ((codePoint >>> 10) + 55232);
            chars[count + 1] = (char) ((codePoint & 0x3FF) + 56320);
            count += 2;
        }

        state.objectValue = new String(chars, 0, count);
        // end, not position, is returned: once the loops finish, position has reached end.
        return end;
    }

    public static int readUnknownField(int tag, byte[] data, int position, int limit, UnknownFields fields, ParseState state) throws InvalidProtocolBufferException
    {
        // Field number 0, the bits above the three wire-type bits, is never valid.
        if (tag >>> 3 == 0)
            throw InvalidProtocolBufferException.invalidTag();
        int wireType = tag & 0x7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw InvalidProtocolBufferException.invalidTag();
                        }
                        // Wire type 5 is fixed32, stored as an int and taking four bytes.
                        fields.addField(tag, readLittleEndian32(data, position));
                        return position + 4;
                    }
                    // Group: read nested fields until the matching end-group tag
                    int endTag = tag & ~7 | 4;
                    UnknownFields group = UnknownFields.create();
                    int fieldTag = 0;
                    while (position < limit) {
                        position = readVarint32(data, position, state);
                        fieldTag = state.tag;
                        if (fieldTag == endTag) {
                            break;
                        }
                        position = readUnknownField(fieldTag, data, position, limit, group, state);
                    }

                    // Running out of input before the end tag, or overshooting limit, fails the
                    // whole parse.
                    if (position > limit || fieldTag != endTag) {
                        throw InvalidProtocolBufferException.parseFailure();
                    }
                    fields.addField(tag, group);
                    return position;
                }
                // Wire type 2 is length-delimited and is kept as bytes, with zero length mapped to
                // the shared EMPTY value.
                int start = readVarint32(data, position, state);
                int length = state.tag;
                if (length < 0) {
                    throw InvalidProtocolBufferException.negativeSize();
                }
                if (length > data.length - start) {
                    throw InvalidProtocolBufferException.truncatedMessage();
                }
                if (length == 0) {
                    fields.addField(tag, LiteralByteString.EMPTY);
                } else {
                    fields.addField(tag, LiteralByteString.copyFrom(data, start, length));
                }
                return start + length;
            }
            // Wire type 1 is fixed64, taking eight bytes.
            fields.addField(tag, readLittleEndian64(data, position));
            return position + 8;
        }
        // Wire type 0 is a varint, read as 64 bits into state.value.
        int end = readVarint64(data, position, state);
        fields.addField(tag, state.value);
        return end;
    }

    public static int readVarint32(byte[] data, int position, ParseState state)
    {
        int next = position + 1;
        byte first = data[position];
        // A single byte below 0x80 is the whole value; longer varints go to readVarint32Slow.
        if (first >= 0)
        {
            state.tag = first;
            return next;
        }
        return readVarint32Slow(first, data, next, state);
    }

    public static int readVarint32Slow(int firstByte, byte[] data, int position, ParseState state)
    {
        // The first byte is already consumed and sign-extended, and masking keeps its seven
        // payload bits. For example, 0x96 0x01 gives 0x16 | 1 << 7 = 150.
        int result = firstByte & 0x7F;
        byte b = data[position++];
        if (b >= 0)
        {
            state.tag = result | b << 7;
            return position;
        }
        result |= (b & 0x7F) << 7;
        b = data[position++];
        if (b >= 0)
        {
            state.tag = result | b << 14;
            return position;
        }
        result |= (b & 0x7F) << 14;
        b = data[position++];
        if (b >= 0)
        {
            state.tag = result | b << 21;
            return position;
        }
        result |= (b & 0x7F) << 21;
        b = data[position++];
        if (b >= 0)
        {
            state.tag = result | b << 28;
            return position;
        }
        // Five bytes fill all 32 bits, and higher bits of the fifth byte shift out.
        result |= (b & 0x7F) << 28;

        // Skip the remaining bytes of an over-long varint
        while (true)
        {
            // Further bytes, as found in negative int32 values encoded over ten bytes, are
            // consumed, but only the low 32 bits are kept.
            int after = position + 1;
            if (data[position] >= 0)
            {
                state.tag = result;
                return after;
            }

            position = after;
        }
    }

    public static int readRepeatedVarint(int tag, byte[] data, int position, int limit, ProtoList list, ParseState state)
    {
        ProtoIntList ints = (ProtoIntList) list;
        position = readVarint32(data, position, state);
        ints.addInt(state.tag);

        // Uses the same lookahead as readRepeatedMessage: a different tag stops the loop without
        // consuming it.
        while (position < limit)
        {
            int next = readVarint32(data, position, state);
            if (tag != state.tag)
                break;

            position = readVarint32(data, next, state);
            ints.addInt(state.tag);
        }

        return position;
    }

    public static int readVarint64(byte[] data, int position, ParseState state)
    {
        int next = position + 1;
        long first = data[position];
        if (first >= 0L)
        {
            state.value = first;
            return next;
        }
        // The second byte is folded in before the loop; each further byte adds seven bits at a
        // shift seven higher until a byte with the top bit clear.
        position = next + 1;
        byte b = data[next];
        long result = first & 127L | ((long)(b & 127) << 7);
        int shift = 7;

        while (b < 0)
        {
            b = data[position];
            shift += 7;
            result |= (long)(b & 127) << shift;
            position++;
        }

        state.value = result;
        return position;
    }

    public static int skipUnknownField(int tag, byte[] data, int position, int limit, ParseState state) throws InvalidProtocolBufferException
    {
        // Mirrors readUnknownField's wire-type handling and end-group search, but only advances
        // the position and stores nothing.
        if (tag >>> 3 == 0)
            throw InvalidProtocolBufferException.invalidTag();
        int wireType = tag & 0x7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw InvalidProtocolBufferException.invalidTag();
                        }
                        return position + 4;
                    }
                    // Group: skip nested fields until the matching end-group tag
                    int endTag = tag & ~7 | 4;
                    int fieldTag = 0;
                    while (position < limit) {
                        position = readVarint32(data, position, state);
                        fieldTag = state.tag;
                        if (fieldTag == endTag) {
                            break;
                        }
                        position = skipUnknownField(fieldTag, data, position, limit, state);
                    }

                    if (position > limit || fieldTag != endTag) {
                        throw InvalidProtocolBufferException.parseFailure();
                    }
                    return position;
                }
                // For a length-delimited field, the end is the position after the length varint
                // plus the length read into state.tag.
                return readVarint32(data, position, state) + state.tag;
            }
            return position + 8;
        }
        return readVarint64(data, position, state);
    }

    public static int readLittleEndian32(byte[] data, int position)
    {
        int b0 = data[position];
        int b1 = data[position + 1];
        int b2 = data[position + 2];
        // Masking with 0xFF undoes sign extension. For example, 0x01 0x00 0x00 0x80 gives
        // 0x80000001.
        return b0 & 0xFF | (b1 & 0xFF) << 8 | (b2 & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
    }

    public static long readLittleEndian64(byte[] data, int position)
    {
        // Each byte is widened to long before shifting, so the shifts by 32 and more keep their
        // bits.
        return (long)data[position] & 255L | ((long)data[position + 1] & 255L) << 8 | ((long)data[position + 2] & 255L) << 16 | ((long)data[position + 3] & 255L) << 24 | ((long)data[position + 4] & 255L) << 32 | ((long)data[position + 5] & 255L) << 40 | ((long)data[position + 6] & 255L) << 48 | ((long)data[position + 7] & 255L) << 56;
    }
}
