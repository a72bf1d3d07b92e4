package com.melrofen.digicard.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import executors.TaskRunnerHolder;

/**
 * Runs Room's query work on one executor the test can drain, and waits for the app's TaskRunner
 * tasks, the Room queries and the main looper in turn until an awaited value has arrived.
 */
final class DbTestSupport {
    private final ExecutorService roomIo = Executors.newSingleThreadExecutor();

    void install() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                roomIo.execute(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    void uninstall() {
        ArchTaskExecutor.getInstance().setDelegate(null);
        roomIo.shutdownNow();
    }

    /** One round: the app's task queue, then Room's queue, then the main looper. */
    private void drainOnce() throws Exception {
        ExecutorService runner = (ExecutorService) new TaskRunnerHolder(false).taskRunner.executor;
        runner.submit(() -> { }).get();
        roomIo.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drainUntil(AtomicBoolean done) throws Exception {
        for (int i = 0; i < 200 && !done.get(); i++) {
            drainOnce();
        }
        assertTrue("no value arrived", done.get());
    }

    /** The first value the LiveData delivers to an observer (null included). */
    <T> T awaitValue(LiveData<T> liveData) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = t -> {
            if (!done.get()) {
                value.set(t);
                done.set(true);
            }
        };
        liveData.observeForever(observer);
        try {
            drainUntil(done);
        } finally {
            liveData.removeObserver(observer);
        }
        return value.get();
    }

    /** Starts a call that reports through an ExportCallback and returns its DbResult. */
    DbResult awaitResult(java.util.function.Consumer<ExportCallback<DbResult>> call) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<DbResult> value = new AtomicReference<>();
        call.accept(result -> {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            value.set(((Result.Success<DbResult>) result).value);
            done.set(true);
        });
        drainUntil(done);
        return value.get();
    }
}
