package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Reads and writes the stored settings.
 */
public interface SettingsStore {
    ListenableFuture read(SettingsProto settings);

    ListenableFuture write(SettingsProto settings);
}
