/*
 * Reaches sun.misc.Unsafe through its private theUnsafe field and wraps offset-based field reads
 * and writes. The byte and boolean helpers read the whole aligned 32-bit word holding the byte,
 * and a write rewrites that word. The byte's shift inside the word differs by native byte order,
 * which IS_BIG_ENDIAN records.
 */
package app.proto;

import java.lang.reflect.Field;
import java.nio.ByteOrder;
import sun.misc.Unsafe;

// Reads and writes object fields by their offset.
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failed lookup stops class initialisation, so UNSAFE is never left null.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static long objectFieldOffset(Field field) {
        return UNSAFE.objectFieldOffset(field);
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }

    // Single bytes are read and written inside their aligned 32-bit word.
    public static void putByteBigEndian(Object target, long offset, byte value) {
        // Example: offset 6 uses the word at 4 with shift 8 here, because (~6 & 3) is 1.
        long wordOffset = offset & ~3;
        int shift = (~(int) offset & 3) << 3;
        int word = UNSAFE.getInt(target, wordOffset);
        UNSAFE.putInt(target, wordOffset, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        long wordOffset = offset & ~3;
        // Example: offset 6 uses the word at 4 with shift 16.
        int shift = ((int) offset & 3) << 3;
        int word = UNSAFE.getInt(target, wordOffset);
        UNSAFE.putInt(target, wordOffset, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        // Any nonzero byte reads as true.
        return ((UNSAFE.getInt(target, offset & ~3) >>> ((~(int) offset & 3) << 3)) & 0xFF) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3) >>> (((int) offset & 3) << 3)) & 0xFF) != 0;
    }
}
