/*
 * Shared contract: expose a schema accessor and an initialized check.
 */
package app.proto;

public interface RecordOrBuilder {
    ProtoResultAccessor getSchema();
    boolean isInitialized();
}
