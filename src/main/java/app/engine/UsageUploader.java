package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Sends a usage report.
 */
public interface UsageUploader {
    ListenableFuture upload(UsageStats stats);
}
