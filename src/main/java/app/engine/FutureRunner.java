package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs an async function and gives its result.
 */
public interface FutureRunner {
    ListenableFuture submit(AsyncFunction function);
}
