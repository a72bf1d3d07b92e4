/*
 * An immutable byte sequence with abstract storage. Subclasses supply byte access, size, partial
 * hashing, writing and decoding. This base adds range checking, copying from arrays, iteration, a
 * cached hash and a short printable form.
 */
package app.proto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;

// Immutable sequence of bytes, the value of a bytes field.
public abstract class LiteralByteString implements Iterable<Byte> {
    /**
     * The shared empty value, backed by a zero-length array.
     */
    public static final LiteralByteString EMPTY = new ByteArrayLiteral(new byte[0]);
    /**
     * Caches hashCode. The value 0 means the hash has not been computed yet.
     */
    public int hash;

    public abstract byte byteAt(int index);

    public abstract byte byteAtUnchecked(int index);

    public abstract int size();

    public abstract int partialHash(int h, int length);

    public abstract LiteralByteString toRope();

    public abstract void writeTo(OutputStream output) throws IOException;

    public abstract String toString(Charset charset);

    public abstract boolean isValidUtf8();

    public static LiteralByteString copyFrom(byte[] bytes, int offset, int length) {
        // The bytes are copied, so later writes to the source array do not change the result.
        checkRange(offset, offset + length, bytes.length);
        return new ByteArrayLiteral(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    // Returns end - start after checking 0 <= start <= end <= size.
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        // An OR of ints is negative only if at least one of them is negative, so this one test
        // covers all four bounds. For start 2, end 5 and size 4, size - end is -1, so the code
        // reaches the last throw and reports "End index: 5 >= 4".
        if ((start | end | length | (size - end)) < 0) {
            if (start < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + start + " < 0");
            }
            if (end < start) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + start + ", " + end);
            }
            throw new IndexOutOfBoundsException("End index: " + end + " >= " + size);
        }
        return length;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final String toStringUtf8() {
        // An empty sequence returns "" without decoding.
        return size() == 0 ? "" : toString(Internal.UTF_8);
    }

    @Override
    public final Iterator<Byte> iterator() {
        return new ByteIterator(this);
    }

    @Override
    public final int hashCode() {
        int h = this.hash;
        if (h == 0) {
            int size = size();
            // partialHash is seeded with the size, so sequences of different lengths start from
            // different values.
            h = partialHash(size, size);
            // A computed hash of 0 is stored as 1. Otherwise it would look uncomputed and be
            // recalculated on every call.
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }

    @Override
    public final String toString() {
        // Sequences up to 50 bytes are escaped in full. Longer ones escape the toRope() result
        // instead and add "...".
        String contents = size() <= 50 ? TextFormatPrinter.escapeBytes(this) : TextFormatPrinter.escapeBytes(toRope()) + "...";
        return "<ByteString@" + Integer.toHexString(System.identityHashCode(this)) + " size=" + size() + " contents=\"" + contents + "\">";
    }
}
