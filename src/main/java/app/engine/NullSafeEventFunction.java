package app.engine;

public final class NullSafeEventFunction implements AsyncTransform {
    public static final NullSafeEventFunction INSTANCE = new NullSafeEventFunction();

    @Override
    public final PendingFuture apply(Object obj) {
        EventProto event = (EventProto) obj;
        return FutureUtils.immediateFuture(event == null ? EventProto.getDefaultInstance() : event);
    }
}
