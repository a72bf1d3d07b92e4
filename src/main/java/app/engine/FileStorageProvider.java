package app.engine;

import javax.inject.Provider;

/**
 * Provides the file access of a store.
 */
public final class FileStorageProvider implements Provider<FileStorage> {
    public final FileStorage storage;

    public FileStorageProvider(FileStorage storage) {
        this.storage = storage;
    }

    @Override
    public FileStorage get() {
        return this.storage;
    }
}
