/*
 * Ignores its input and loads from the runner's source. It then runs a TaskStep for the runner,
 * passed through Tracer.propagate, on the runner's executor.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ExecutorTaskFunction implements AsyncFunction {
    public final TaskRunner runner;

    public ExecutorTaskFunction(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        TaskRunner runner = this.runner;
        return Futures.transformAsync(runner.source.load(), Tracer.propagate(new TaskStep(runner)), runner.executor);
    }
}
