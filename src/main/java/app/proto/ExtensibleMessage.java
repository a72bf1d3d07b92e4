/*
 * Base for messages carrying an extension FieldSet. mutableExtensions swaps an immutable set for
 * its clone before returning it, so callers can write to it.
 */
package app.proto;

public abstract class ExtensibleMessage extends GeneratedMessageBase implements RecordOrBuilder {
    public FieldSet extensions = FieldSet.EMPTY;

    public final FieldSet mutableExtensions()
    {
        FieldSet current = extensions;
        FieldSet result = current;
        if (current.immutable)
        {
            result = current.clone();
            extensions = result;
        }

        return result;
    }
}
