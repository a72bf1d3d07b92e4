package app.engine;

import java.util.concurrent.Executor;

/**
 * The executor that a component's background work runs on.
 */
public interface TaskExecutor extends Executor {
}
