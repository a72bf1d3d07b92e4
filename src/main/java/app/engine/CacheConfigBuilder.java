/*
 * Collects the settings for a CacheConfig and hands the builder itself to the CacheConfig
 * constructor in build(). A key filter or useDefaultRetention must be set first, or build() throws
 * IllegalStateException from checkState.
 */
package app.engine;

import android.content.Context;

import java.util.concurrent.Executor;

import com.google.common.base.Preconditions;

public final class CacheConfigBuilder {
    public final Context context;
    public KeyFilterAdapter fileFilter;
    public String fileName;
    public final Executor handler;
    /**
     * Defaults to Monitors.NONE, so a built config has a monitor even when none is set.
     */
    public ChangeMonitor monitor = Monitors.NONE;
    public boolean useDefaultRetention = false;

    public CacheConfigBuilder(Context context, Executor handler) {
        this.context = context;
        this.handler = handler;
    }

    public final CacheConfigBuilder setKeyFilter(KeyFilter keyFilter) {
        this.fileFilter = new KeyFilterAdapter(keyFilter, 5);
        return this;
    }

    public final CacheConfig build() {
        Preconditions.checkState(this.useDefaultRetention || this.fileFilter != null, "Must specify either forKeys(...) or forAllKeys() before calling build().");
        return new CacheConfig(this);
    }
}
