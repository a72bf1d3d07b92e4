/*
 * Abstract operations a schema performs on untyped message objects: freezing, merging, copying,
 * size computation, immutable conversion, adding length-delimited values and longs by field, and
 * creating a builder. Every message parameter is Object, so implementations must cast.
 */
package app.proto;

public abstract class SchemaOperations {

	public abstract void makeImmutable(Object message);

	public abstract void mergeFrom(Object base, Object delta);

	public abstract void copyFrom(Object target, Object source);

	public abstract int getSerializedSizeLite(Object message);

	public abstract int getSerializedSize(Object message);

	public abstract Object toImmutable(Object message);

	public abstract void addLengthDelimited(Object message, int fieldNumber, LiteralByteString value);

	public abstract Object merge(Object left, Object right);

	public abstract Object newBuilder();

	public abstract void writeLong(Object message, int index, long value);
}
