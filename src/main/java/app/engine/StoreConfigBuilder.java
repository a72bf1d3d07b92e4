/*
 * Mutable holder for the four StoreConfig values. Each setter returns this so calls chain, and
 * build hands the builder to the StoreConfig constructor.
 */
package app.engine;

import android.net.Uri;

/**
 * Collects a store's configuration.
 */
public final class StoreConfigBuilder {
    /**
     * uri has no setter here, so it stays null unless it is assigned directly through this public
     * field.
     */
    public Uri uri;
    public GeneratedMessageLite schema;
    public boolean flag;
    public HandlerFactory handler;

    public StoreConfigBuilder setSchema(GeneratedMessageLite schema) {
        this.schema = schema;
        return this;
    }

    public StoreConfigBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public StoreConfigBuilder setHandler(HandlerFactory handler) {
        this.handler = handler;
        return this;
    }

    /**
     * StoreConfig copies the four fields when it is constructed, so changing the builder
     * afterwards does not alter a config that was already built.
     */
    public StoreConfig build() {
        return new StoreConfig(this);
    }
}
