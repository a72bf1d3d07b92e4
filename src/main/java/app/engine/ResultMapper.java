package app.engine;

import com.google.common.base.Function;

/**
 * Turns a finished settings write into TRUE.
 */
public final class ResultMapper implements Function {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public Object apply(Object result) {
        return Boolean.TRUE;
    }
}
