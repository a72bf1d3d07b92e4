/*
 * Iterates over a LiteralByteString one byte at a time, keeping the current index in position and
 * stopping at the size read once in the constructor.
 */
package app.proto;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteIteratorBase {
    public final int limit;
    public final LiteralByteString bytes;
    public int position;

    public ByteIterator(LiteralByteString bytes) {
        this.position = 0;
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        int current = this.position;
        if (current >= this.limit) {
            return false;
        }
        return true;
    }

    @Override
    public final byte nextByte() {
        int current = this.position;
        // Past the end this throws instead of returning a byte, and position stays at the limit.
        if (current >= this.limit) {
            throw new NoSuchElementException();
        } else {
            this.position = current + 1;
            return this.bytes.byteAt(current);
        }
    }
}
