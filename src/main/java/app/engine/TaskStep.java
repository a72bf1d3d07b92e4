package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The step of a TaskRunner after its input is loaded: it hands the input on.
 */
public final class TaskStep implements AsyncFunction {
    public final TaskRunner runner;

    public TaskStep(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.immediateFuture(input);
    }
}
