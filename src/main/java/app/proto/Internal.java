/*
 * Holds three charset constants, each set to UTF-8.
 */
package app.proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Internal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF_8;
}
