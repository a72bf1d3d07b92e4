/*
 * Turns a null EventProto into the default instance and passes any other event through unchanged,
 * both as already completed futures. INSTANCE is shared because the class holds no state.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class NullSafeEventFunction implements AsyncFunction {
    public static final NullSafeEventFunction INSTANCE = new NullSafeEventFunction();

    @Override
    public final ListenableFuture apply(Object obj) {
        EventProto event = (EventProto) obj;
        return Futures.immediateFuture(event == null ? EventProto.getDefaultInstance() : event);
    }
}
