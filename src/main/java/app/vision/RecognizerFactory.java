package app.vision;

import app.engine.TaskExecutor;

/**
 * Makes recognizers from a source and runs their work on the given executor.
 */
public final class RecognizerFactory {
    public final RecognizerSource source;
    public final TaskExecutor executor;

    public RecognizerFactory(RecognizerSource source, TaskExecutor executor) {
        this.source = source;
        this.executor = executor;
    }
}
