/*
 * Turns any TaskRecord into a TaskRecord that keeps none of the input's field values, by replacing
 * the builder's copied instance before building. An input of any other type fails the cast with
 * ClassCastException.
 */
package app.engine;

import com.google.common.base.Function;

public final class ResetMessageFunction implements Function {
    public static final ResetMessageFunction INSTANCE = new ResetMessageFunction();

    @Override
    public final Object apply(Object obj) {
        MessageBuilder builder = ((TaskRecord) obj).toBuilder();
        // swap in a fresh, empty instance of the message
        builder.instance = (GeneratedMessageLite) builder.instance.dynamicMethod(4, null);
        return (TaskRecord) builder.build();
    }
}
