/*
 * MemoryAccessor over sun.misc.Unsafe that stores floats and doubles as raw int or long bits
 * through the base accessors. Byte and boolean access goes to UnsafeAccess helpers chosen by
 * UnsafeAccess.IS_BIG_ENDIAN.
 */
package app.proto;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long offset) {
        return Double.longBitsToDouble(getLong(obj, offset));
    }

    @Override
    public final float getFloat(Object obj, long offset) {
        return Float.intBitsToFloat(getInt(obj, offset));
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        // Booleans are written as byte 1 or 0, and getBoolean takes the same endianness branch to
        // read them back.
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long offset, byte value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, offset, value);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        putLong(obj, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        // Float.floatToIntBits folds every NaN into one canonical bit pattern, so NaN payloads are
        // not kept through putFloat.
        putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object obj, long offset) {
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(obj, offset) : UnsafeAccess.getBooleanLittleEndian(obj, offset);
    }
}
