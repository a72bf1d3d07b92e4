/*
 * Declares how extension sets of extendable messages are reached: entry keys, mutable or unchecked
 * FieldSets, freezing a message, and finding an extension by field number through a registry.
 */
package app.proto;

import java.util.Map;

// Access to the extensions of extendable messages.
public abstract class ExtensionSchema {
    public abstract int getEntryKey(Map.Entry entry);

    public abstract void parseEntry(Map.Entry entry);

    public abstract FieldSet getMutableExtensions(Object message);

    public abstract FieldSet getExtensionsUnchecked(Object message);

    public abstract void makeImmutable(Object message);

    public abstract boolean hasExtensions(ProtoResultAccessor message);

    public abstract Object findExtensionByNumber(ExtensionRegistry registry, ProtoResultAccessor defaultInstance, int number);
}
