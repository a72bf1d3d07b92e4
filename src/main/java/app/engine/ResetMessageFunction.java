package app.engine;

public final class ResetMessageFunction implements Function {
    public static final ResetMessageFunction INSTANCE = new ResetMessageFunction();

    @Override
    public final Object apply(Object obj) {
        MessageBuilder builder = (TaskRecordBuilder) ((TaskRecord) obj).f();
        // swap in a fresh, empty instance of the message
        builder.instance = (GeneratedMessageLite) builder.instance.n(4, null);
        return (TaskRecord) builder.build();
    }
}
