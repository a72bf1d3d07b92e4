/*
 * Builds a new store request each time get() is called. get() resolves the context, URI, file
 * options, storage backend, file storage and logger from their providers. It puts the URI, the
 * default SettingsSchema, a false flag and a handler from HandlerFactory into a StoreConfig, then
 * passes that config to the module's storeFactory.
 */
package app.engine;

import javax.inject.Provider;
import android.content.Context;
import android.net.Uri;

import java.util.Objects;

public final class CacheDataSourceFactory implements Provider {
    public final StoreModule module;
    public final Provider contextProvider;
    public final Provider uriProvider;
    public final Provider optionsProvider;
    public final Provider storageBackendProvider;
    public final Provider fileStorageProvider;
    public final Provider loggerProvider;

    public CacheDataSourceFactory(StoreModule module, Provider contextProvider, Provider uriProvider, Provider optionsProvider, Provider storageBackendProvider, Provider fileStorageProvider, Provider loggerProvider) {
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
        // The context and file-storage providers are cast to ContextProvider and
        // FileStorageProvider, so any other Provider type passed for them fails here with
        // ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        Uri uri = (Uri) this.uriProvider.get();
        FileOptions options = (FileOptions) this.optionsProvider.get();
        StorageBackend storageBackend = (StorageBackend) this.storageBackendProvider.get();
        FileStorage fileStorage = ((FileStorageProvider) this.fileStorageProvider).get();
        EventLogger logger = (EventLogger) this.loggerProvider.get();
        Objects.requireNonNull(module);
        StoreConfigBuilder builder = StoreConfig.builder();
        // A null URI fails with "Null uri" before the builder is filled, but only after every
        // provider has already been called.
        if (uri == null) {
            throw new NullPointerException("Null uri");
        }
        builder.uri = uri;
        builder.setSchema(SettingsSchema.getDefaultInstance());
        builder.setFlag(false);
        builder.setHandler(HandlerFactory.create(context, module.executor, storageBackend, fileStorage, logger));
        StoreConfig request = builder.build();
        return module.storeFactory.create(request);
    }
}
