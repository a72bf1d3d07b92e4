package com.melrofen.digicard.data;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.melrofen.digicard.SampleCards;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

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

    /** Lets Room's queue, then SampleCards.settle, run until done holds. */
    private void drainUntil(AtomicBoolean done) {
        SampleCards.settleUntil(() -> {
            try {
                roomIo.submit(() -> { }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return done.get();
        });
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
