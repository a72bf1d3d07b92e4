package app.engine;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import callbacks.UsageReportCallback;
import tracing.TracedCallback;

public final class DownloadCounter {
    public final Context context;
    public final UsageUploader uploader;
    public final UsageStats clock;
    public final AtomicLong bytesReceived = new AtomicLong();
    public final AtomicLong bytesSent = new AtomicLong();

    public DownloadCounter(Context context, UsageUploader uploader, UsageStats clock) {
        this.context = context;
        this.uploader = uploader;
        this.clock = clock;
    }

    public final void reportUsage() {
        UsageUploader uploader = this.uploader;
        UsageStatsBuilder built = (UsageStatsBuilder) this.clock.toBuilder();
        built.setBytesSent(this.bytesSent.getAndSet(0L));
        built.setBytesReceived(this.bytesReceived.getAndSet(0L));
        PendingFuture finished = uploader.upload((UsageStats) built.build());
        UsageReportCallback callback = new UsageReportCallback(this);
        int generation = Tracer.generation;
        TraceSpan span = Traces.current();
        FutureUtils.addCallback(finished, new TracedCallback(span, callback), SameThreadExecutor.INSTANCE);
    }
}
