/*
 * Declares seven asynchronous ways to create a task: from nothing, a request, a config, or both.
 * Each returns a raw ListenableFuture, so the compiler does not check the result type.
 */
package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

public interface TaskFactory {
    ListenableFuture create();

    ListenableFuture createDefault();

    ListenableFuture createForRequestAndConfig(TaskRequest request, TaskConfig config);

    ListenableFuture createForRequestLazy(TaskRequest request);

    ListenableFuture createForRequestSafe(TaskRequest request);

    ListenableFuture createFromConfig(TaskConfig config);

    ListenableFuture createFromRequest(TaskRequest request);
}
