package app.engine;

import java.util.concurrent.Executor;

/**
 * Changes the stored settings; work runs on executor.
 */
public final class SettingsController {
    public final SettingsStore store;
    public final Executor executor;

    public SettingsController(SettingsStore store, Executor executor) {
        this.store = store;
        this.executor = executor;
    }
}
