package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Starts a service; the future completes when it is up.
 */
public interface StartupTask {
    ListenableFuture start();
}
