package app.engine;

public final class IgnoreIoErrorFunction implements Function {
    public static final IgnoreIoErrorFunction INSTANCE = new IgnoreIoErrorFunction();

    @Override
    public final Object apply(Object obj) {
        Boolean bool = Boolean.FALSE;
        return bool;
    }
}
