/*
 * Mutable holder that pairs a required ExtensionRegistry with public tag, value and objectValue
 * fields that callers read and write directly.
 */
package app.proto;

import java.util.Objects;

public final class ParseState {
    public final ExtensionRegistry reader;
    public int tag;
    public Object objectValue;
    public long value;

    public ParseState(ExtensionRegistry extensionRegistry) {
        Objects.requireNonNull(extensionRegistry);
        this.reader = extensionRegistry;
    }
}
