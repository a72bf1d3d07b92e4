/*
 * Keeps unknown wire fields as parallel tag and value arrays, the first count slots in use, and
 * writes them back in protobuf wire format. create and merge give mutable sets that addField
 * fills, growing both arrays together. makeImmutable makes any later addField throw. writeTo picks
 * each value's encoding from its tag's low three bits, and getSerializedSize measures that output.
 */
package app.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

// Fields read from the wire that the message's schema does not know, kept as tag/value pairs so that they are written
// back unchanged: Long for varint and fixed64, Integer for fixed32, LiteralByteString for length-delimited, UnknownFields for groups.
public final class UnknownFields {
    /**
     * Shared immutable empty set with zero-length arrays; addField on it always throws.
     */
    public static final UnknownFields EMPTY = new UnknownFields(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean isMutable;

    private UnknownFields(int count, int[] tags, Object[] values, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.isMutable = isMutable;
    }

    /**
     * Starts mutable with room for eight entries.
     */
    public static UnknownFields create() {
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /**
     * Result holds first's entries, then second's, in arrays sized exactly to the sum and left
     * mutable; the value objects are shared, not copied.
     */
    public static UnknownFields merge(UnknownFields first, UnknownFields second) {
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFields(count, tags, values, true);
    }

    public final void addField(int tag, Object value) {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
        // Growth example: a full length-3 array grows to 8, a full length-8 array to 16.
        if (this.count == this.tags.length) {
            int size = this.count < 4 ? 8 : this.count * 2;
            this.tags = Arrays.copyOf(this.tags, size);
            this.values = Arrays.copyOf(this.values, size);
        }
        this.tags[this.count] = tag;
        this.values[this.count++] = value;
    }

    public final void makeImmutable() {
        this.isMutable = false;
    }

    public final void writeTo(OutputStream output) throws IOException {
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            Object value = this.values[i];
            writeVarint(output, tag);
            // The tag has already been written; its low three bits are the wire type and choose
            // how the value follows.
            switch (tag & 7) {
                case 0:
                    writeVarint(output, (Long) value);
                    break;
                case 1:
                    writeLittleEndian(output, (Long) value, 8);
                    break;
                case 2:
                    LiteralByteString bytes = (LiteralByteString) value;
                    writeVarint(output, bytes.size());
                    bytes.writeTo(output);
                    break;
                // Group: nested fields, then the end-group tag for the same field number, e.g. tag
                // 43 (field 5, type 3) closes with 44.
                case 3:
                    ((UnknownFields) value).writeTo(output);
                    writeVarint(output, (tag & ~7) | 4);
                    break;
                // Wire type 5, and any type not matched above, is cast to Integer and written as
                // four little-endian bytes.
                default:
                    writeLittleEndian(output, (Integer) value, 4);
                    break;
            }
        }
    }

    /**
     * Size is found by serializing into a memory buffer, so it costs a full write.
     */
    public final int getSerializedSize() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return output.size();
    }

    private static void writeVarint(OutputStream output, long value) throws IOException {
        // Seven bits per byte, low first, high bit set while more follow: 300 gives 0xAC then
        // 0x02.
        while ((value & ~0x7FL) != 0) {
            output.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int) value);
    }

    /**
     * Lowest byte first: 0x01020304 with size 4 gives 04 03 02 01.
     */
    private static void writeLittleEndian(OutputStream output, long value, int size) throws IOException {
        for (int i = 0; i < size; i++) {
            output.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof UnknownFields)) {
            return false;
        }
        UnknownFields fields = (UnknownFields) other;
        // Only the first count entries are compared, so spare capacity is ignored; values use
        // their own equals.
        return this.count == fields.count && Arrays.equals(this.tags, 0, this.count, fields.tags, 0, this.count)
                && Arrays.equals(this.values, 0, this.count, fields.values, 0, this.count);
    }

    @Override
    public final int hashCode() {
        // Mixes count, then each tag and value hash, in order.
        int hash = 527 + this.count;
        for (int i = 0; i < this.count; i++) {
            hash = hash * 31 + this.tags[i];
            hash = hash * 31 + this.values[i].hashCode();
        }
        return hash;
    }
}
