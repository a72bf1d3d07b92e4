/*
 * Starts each build from a new EntryListProto whose entry list is empty.
 */
package app.engine;

/**
 * Builder of EntryListProto.
 */
public final class EntryListProtoBuilder extends MessageBuilder {
    public EntryListProtoBuilder() {
        super(EntryListProto.getDefaultInstance());
    }
}
