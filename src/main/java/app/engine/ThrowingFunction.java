/*
 * Async function that ignores its input and throws the exception given at construction on every
 * call. A future chained through it therefore fails with that same exception instance each time.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ThrowingFunction implements AsyncFunction {
    public final Exception exception;

    public ThrowingFunction(Exception exc) {
        this.exception = exc;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws Exception {
        throw this.exception;
    }
}
