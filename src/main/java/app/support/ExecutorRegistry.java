package app.support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the executors that HeadlessUtils.supply makes, so they stay reachable for shutdown.
 */
public final class ExecutorRegistry {
    public static final List<ExecutorService> executors = new CopyOnWriteArrayList<>();

    public static ExecutorService register(ExecutorService executor) {
        executors.add(executor);
        return executor;
    }
}
