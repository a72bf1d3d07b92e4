/*
 * A fixed snapshot of a CacheConfigBuilder. The constructor reads each builder field once, so
 * changing the builder afterwards leaves an existing config as it was.
 */
package app.engine;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * A cache configuration as CacheConfigBuilder made it.
 */
public final class CacheConfig {
    public final Context context;
    public final Executor handler;
    public final KeyFilterAdapter fileFilter;
    public final String fileName;
    public final ChangeMonitor monitor;
    public final boolean useDefaultRetention;

    /**
     * Only references are copied: the context, executor, filter and monitor objects stay shared
     * with the builder.
     */
    public CacheConfig(CacheConfigBuilder builder) {
        this.context = builder.context;
        this.handler = builder.handler;
        this.fileFilter = builder.fileFilter;
        this.fileName = builder.fileName;
        this.monitor = builder.monitor;
        this.useDefaultRetention = builder.useDefaultRetention;
    }
}
