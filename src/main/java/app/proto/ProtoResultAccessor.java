/*
 * Read-side contract giving a default instance, serialized size and byte-string form.
 */
package app.proto;

public interface ProtoResultAccessor extends RecordOrBuilder {
    ProtoResultAccessor getDefaultInstanceForType();

    int getSerializedSize();

    LiteralByteString toByteString();
}
