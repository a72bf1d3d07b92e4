/*
 * Shared, stateless function that ignores its input, including null, and always returns
 * Boolean.FALSE.
 */
package app.engine;

import com.google.common.base.Function;

public final class IgnoreIoErrorFunction implements Function {
    public static final IgnoreIoErrorFunction INSTANCE = new IgnoreIoErrorFunction();

    @Override
    public final Object apply(Object obj) {
        return Boolean.FALSE;
    }
}
