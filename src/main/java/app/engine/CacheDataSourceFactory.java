package app.engine;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

public final class CacheDataSourceFactory implements ValueProvider {
    public final StoreModule module;
    public final ValueProvider contextProvider;
    public final ValueProvider uriProvider;
    public final ValueProvider optionsProvider;
    public final ValueProvider storageBackendProvider;
    public final ValueProvider fileStorageProvider;
    public final ValueProvider loggerProvider;

    public CacheDataSourceFactory(StoreModule module, ValueProvider contextProvider, ValueProvider uriProvider, ValueProvider optionsProvider, ValueProvider storageBackendProvider, ValueProvider fileStorageProvider, ValueProvider loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.uriProvider = uriProvider;
        this.optionsProvider = optionsProvider;
        this.storageBackendProvider = storageBackendProvider;
        this.fileStorageProvider = fileStorageProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        StoreModule module = this.module;
        Context context = ((ContextProvider) this.contextProvider).getContext();
        Uri uri = (Uri) this.uriProvider.get();
        FileOptions options = (FileOptions) this.optionsProvider.get();
        StorageBackend storageBackend = (StorageBackend) this.storageBackendProvider.get();
        FileStorage fileStorage = ((FileStorageProvider) this.fileStorageProvider).get();
        EventLogger logger = (EventLogger) this.loggerProvider.get();
        Objects.requireNonNull(module);
        StoreConfigBuilder builder = StoreConfig.builder();
        if (uri == null) {
            throw new NullPointerException("Null uri");
        }
        builder.uri = uri;
        builder.setSchema(SettingsSchema.getDefaultInstance());
        builder.setFlag(false);
        builder.setHandler(HandlerFactory.create(context, (TaskExecutor) module.executor, storageBackend, fileStorage, logger));
        StoreConfig request = builder.build();
        return ((StoreFactory) module.storeFactory).create(request);
    }
}
