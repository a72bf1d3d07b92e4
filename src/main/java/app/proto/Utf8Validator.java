/*
 * Checks whether the bytes from index up to limit (exclusive) form well-formed UTF-8, comparing
 * signed byte values against fixed bounds. INSTANCE is a ready-made anonymous subclass, and an
 * empty range counts as valid.
 */
package app.proto;

public abstract class Utf8Validator {
    public static final Utf8Validator INSTANCE = new Utf8Validator() {
    };

    public Utf8Validator() {
    }

    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // skip the leading ASCII run
        while (index < limit && bytes[index] >= 0) {
            index++;
        }

        while (index < limit) {
            int i2 = index + 1;
            // Bytes are signed, so ASCII is non-negative and continuation bytes 0x80 to 0xBF read
            // as -128 to -65, which the <= -65 tests check.
            int i4 = bytes[index];
            if (i4 < 0) {
                if (i4 < -32) {
                    if (i2 >= limit) {
                        return false;
                    }

                    // Leads below -62 (0xC2), such as stray continuation bytes or 0xC0 and 0xC1,
                    // fall through to return false.
                    if (i4 >= -62) {
                        index = i2 + 1;
                        if (bytes[i2] <= -65) {
                            continue;
                        }
                    }
                } else if (i4 < -16) {
                    // a three-byte sequence cut off by the limit is checked separately
                    if (i2 >= limit - 1) {
                        return false;
                    }
                    int i5 = i2 + 1;
                    int i6 = bytes[i2];
                    // After lead -32 (0xE0) the second byte must be at least -96 (0xA0); after -19
                    // (0xED) it must be below -96.
                    if (i6 <= -65 && (i4 != -32 || i6 >= -96) && (i4 != -19 || i6 < -96)) {
                        index = i5 + 1;
                        if (bytes[i5] <= -65) {
                            continue;
                        }
                    }
                } else {
                    // a four-byte sequence cut off by the limit is checked separately
                    if (i2 >= limit - 2) {
                        return false;
                    }
                    int i5 = i2 + 1;
                    int i6 = bytes[i2];
                    if (i6 <= -65) {
                        i6 += 112;
                        // Lead -16 (0xF0) shifts to 0, so second byte 0x90 gives 0 and passes
                        // while 0x8F gives -1 and fails; lead -12 (0xF4) shifts to 0x40000000 and
                        // passes only up to 0x8F.
                        if (((i4 << 28) + i6 >> 30) == 0) {
                            int i7 = i5 + 1;
                            if (bytes[i5] <= -65) {
                                i2 = i7 + 1;
                                if (bytes[i7] <= -65) {
                                    index = i2;
                                    continue;
                                }
                            }
                        }
                    }
                }

                return false;
            }

            index = i2;
        }

        return true;
    }
}
