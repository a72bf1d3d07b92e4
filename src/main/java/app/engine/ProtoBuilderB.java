package app.engine;

public final class ProtoBuilderB extends MessageBuilder {
    // The kind selects which message type the builder starts from.
    public ProtoBuilderB(int kind) {
        super(kind == 1 ? WarmupEvent.getDefaultInstance() : QueryEvent.getDefaultInstance());
    }

    public ProtoBuilderB() {
        super(UsageEvent.getDefaultInstance());
    }
}
