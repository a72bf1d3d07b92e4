package app.engine;

public final class ExecutorTaskFunction implements AsyncTransform {
    public final TaskRunner runner;

    public ExecutorTaskFunction(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        TaskRunner runner = this.runner;
        return FutureUtils.transformAsync(runner.source.load(), Tracer.propagate(new TaskStep(runner)), runner.executor);
    }
}
