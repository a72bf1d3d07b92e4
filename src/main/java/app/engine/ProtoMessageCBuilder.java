/*
 * Starts each build from a new instance made by ProtoMessageC's default.
 */
package app.engine;

/**
 * Builder of ProtoMessageC.
 */
public final class ProtoMessageCBuilder extends MessageBuilder {
    public ProtoMessageCBuilder() {
        super(ProtoMessageC.getDefaultInstance());
    }
}
