package app.engine;

import android.net.Uri;

/**
 * A store's configuration: where it lives, the schema of its data, and its handler.
 */
public final class StoreConfig {
    public final Uri uri;
    public final GeneratedMessageLite schema;
    public final boolean flag;
    public final HandlerFactory handler;

    public StoreConfig(StoreConfigBuilder builder) {
        this.uri = builder.uri;
        this.schema = builder.schema;
        this.flag = builder.flag;
        this.handler = builder.handler;
    }

    public static StoreConfigBuilder builder() {
        return new StoreConfigBuilder();
    }
}
