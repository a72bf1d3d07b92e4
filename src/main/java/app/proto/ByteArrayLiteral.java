/*
 * Wraps a caller-supplied byte array as a leaf byte string and answers size, byte access, hashing,
 * equality, writing and decoding straight from that array. Equality against another
 * ByteArrayLiteral first compares cached hashes and then compares the bytes one by one. Against
 * any other LiteralByteString, it hands the check to that object's equals. size() is the array
 * length, so each range-based call here covers the whole array.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Objects;
import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayLiteral extends LeafByteString {
    /**
     * The array is stored as given and never copied here, so any later change the caller makes to
     * it shows through every method.
     */
    public final byte[] bytes;

    public ByteArrayLiteral(byte[] bytes) {
        // Rejects null at construction, so size() and the other methods can read bytes.length
        // without checking.
        Objects.requireNonNull(bytes);
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equalsBytesNoCopy;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiteralByteString)) {
            return false;
        }
        if (size() != ((LiteralByteString) obj).size()) {
            return false;
        }
        // Two sizes of zero mean both strings are empty, so they match without reading any bytes.
        if (size() == 0) {
            return true;
        }
        if (obj instanceof ByteArrayLiteral) {
            ByteArrayLiteral byteArrayLiteral = (ByteArrayLiteral) obj;
            int thisHash = this.hash;
            int otherHash = byteArrayLiteral.hash;
            // A hash of 0 is taken as not yet computed, so only two nonzero hashes that differ
            // prove inequality. For example, 17 vs 42 returns false, while 0 vs 42 falls through
            // to the byte loop.
            if (thisHash != 0 && otherHash != 0 && thisHash != otherHash) {
                return false;
            }
            if (0 + size() > byteArrayLiteral.size()) {
                throw new IllegalArgumentException("Length too large: " + size() + size());
            } else if (0 + size() > byteArrayLiteral.size()) {
                throw new IllegalArgumentException("Ran off end of other: 0, " + size() + ", " + byteArrayLiteral.size());
            } else {
                byte[] thisBytes = this.bytes;
                byte[] otherBytes = byteArrayLiteral.bytes;
                // Does nothing for this class, but it runs before the other literal's array is
                // read.
                byteArrayLiteral.checkAccess();
                int otherIndex = 0;
                int thisIndex = 0;
                // Walks both arrays in step from index 0 and stops at the first differing byte or
                // after size() bytes. Sizes were already found equal, so neither index passes its
                // array's end.
                while (true) {
                    if (otherIndex >= size()) {
                        equalsBytesNoCopy = true;
                        break;
                    } else if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                        equalsBytesNoCopy = false;
                        break;
                    } else {
                        thisIndex++;
                        otherIndex++;
                    }
                }
                return equalsBytesNoCopy;
            }
        } else {
            // The other object is a LiteralByteString but not a ByteArrayLiteral, so its own
            // equals decides.
            return obj.equals(this);
        }
    }

    @Override
    public final int partialHash(int h, int length) {
        byte[] data = this.bytes;
        Charset charset = Internal.DEFAULT_CHARSET;
        // Reads the first length bytes from index 0, so length must not exceed bytes.length.
        for (int index = 0; index < length; index++) {
            // Folds each byte in as h*31 + byte, with the byte sign-extended. For example, h=1
            // over {2, -1} gives 1*31+2=33, then 33*31-1=1022.
            h = (h * 31) + data[index];
        }
        return h;
    }

    public void checkAccess() {
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public byte byteAtUnchecked(int i) {
        // Same as byteAt: a bad i fails only through the array's own bounds check, with
        // ArrayIndexOutOfBoundsException.
        return this.bytes[i];
    }

    @Override
    public final LiteralByteString toRope() {
        // Takes the length that checkRange returns for this range and copies that many leading
        // bytes into a new literal; a zero length returns the shared EMPTY instead.
        int length = LiteralByteString.checkRange(0, 47, size());
        if (length == 0) {
            return LiteralByteString.EMPTY;
        }
        return new ByteArrayLiteral(java.util.Arrays.copyOf(this.bytes, length));
    }

    @Override
    public final void writeTo(OutputStream output) throws IOException {
        // Writes the whole backing array in one call.
        output.write(this.bytes, 0, size());
    }

    @Override
    public final String toString(Charset charset) {
        return new String(this.bytes, 0, size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        // Validates the whole array, from index 0 for size() bytes.
        return Utf8Validator.INSTANCE.isValidUtf8(this.bytes, 0, size());
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
