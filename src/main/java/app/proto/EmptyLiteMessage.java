/*
 * Declares a lite message subtype that adds no fields or behaviour of its own.
 */
package app.proto;

public final class EmptyLiteMessage extends LiteBase {
}
