package app.engine;

public final class ProtoBuilderA extends MessageBuilder {
    // The kind selects which message type the builder starts from.
    public ProtoBuilderA(int kind) {
        super(kind == 1 ? MatchingEvent.getDefaultInstance()
                : kind == 2 ? ValidationEvent.getDefaultInstance()
                : UploadEvent.getDefaultInstance());
    }

    public ProtoBuilderA() {
        super(VerificationEvent.getDefaultInstance());
    }
}
