/*
 * Cloneable contract whose implementers expose lookups, merge content read from an InputStream and
 * produce copies.
 */
package app.proto;

public interface Duplicable extends Cloneable {
    AbstractImmutableList getDefaultInstance();

    AbstractImmutableList getParserForType();

    LiteralByteString getUnknownFields();

    void mergeFrom(java.io.InputStream input);

    Duplicable copy();
}
