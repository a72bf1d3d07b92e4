/*
 * An abstract subtype of LiteralByteString that adds no members of its own.
 */
package app.proto;

public abstract class LeafByteString extends LiteralByteString {

}
