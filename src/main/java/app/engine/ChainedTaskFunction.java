/*
 * Continues a load chain. It takes an earlier TaskSnapshot, loads the entry for the stored key and
 * options from the owner's source, and passes that future through owner.wrap. It then merges the
 * earlier snapshot with the newly loaded one on the owner's executor.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedTaskFunction implements AsyncFunction {
    public final LoadOptions options;
    public final TaskCoordinator owner;
    public final EntryKey key;

    public ChainedTaskFunction(TaskCoordinator owner, EntryKey key, LoadOptions options) {
        this.owner = owner;
        this.key = key;
        this.options = options;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        TaskCoordinator owner = this.owner;
        EntryKey key = this.key;
        LoadOptions options = this.options;
        // The input must be a TaskSnapshot; any other type fails here with ClassCastException.
        TaskSnapshot snapshot = (TaskSnapshot) obj;
        // The merge runs only after the wrapped load succeeds; if the load fails, the merge is
        // skipped and the returned future fails with the same error.
        return Futures.transformAsync(owner.wrap(owner.source.load(key, options)), value -> owner.merge(snapshot, (TaskSnapshot) value), owner.executor);
    }
}
