/*
 * Counts bytes sent and received and reports them along with the usage stats. reportUsage copies
 * the stats into a builder, moves both counters into it and uploads the result. It then attaches a
 * UsageReportCallback, wrapped with the current trace span, to the upload future.
 */
package app.engine;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class DownloadCounter {
    public final Context context;
    public final UsageUploader uploader;
    public final UsageStats stats;
    public final AtomicLong bytesReceived = new AtomicLong();
    public final AtomicLong bytesSent = new AtomicLong();

    public DownloadCounter(Context context, UsageUploader uploader, UsageStats stats) {
        this.context = context;
        this.uploader = uploader;
        this.stats = stats;
    }

    public final void reportUsage() {
        UsageUploader uploader = this.uploader;
        UsageStatsBuilder built = (UsageStatsBuilder) this.stats.toBuilder();
        // getAndSet(0) reads and clears each counter in one atomic step, so bytes added during a
        // report go into the next one. With 1200 bytes sent, the report carries 1200 and the
        // counter restarts at 0.
        built.setBytesSent(this.bytesSent.getAndSet(0L));
        built.setBytesReceived(this.bytesReceived.getAndSet(0L));
        ListenableFuture finished = uploader.upload((UsageStats) built.build());
        UsageReportCallback callback = new UsageReportCallback(this);
        int generation = Tracer.generation;
        TraceSpan span = Traces.current();
        Futures.addCallback(finished, new TracedCallback(span, callback), MoreExecutors.directExecutor());
    }
}
