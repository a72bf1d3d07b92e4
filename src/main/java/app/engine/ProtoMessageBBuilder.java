package app.engine;

/**
 * Builder of ProtoMessageB; kind is the variant the caller asked for.
 */
public final class ProtoMessageBBuilder extends MessageBuilder {
    public ProtoMessageBBuilder(int kind) {
        super(ProtoMessageB.getDefaultInstance());
    }
}
