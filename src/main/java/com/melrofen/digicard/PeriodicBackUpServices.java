/*
 * Periodic WorkManager job that hands a backup run to BackupService and reports success as soon as
 * the service has been asked to start, without waiting for the backup itself.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PeriodicBackUpServices extends Worker {

    public PeriodicBackUpServices(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        // Sets the shared static mode on BackupService and also sends the same value as the
        // "back_up_mode" extra.
        BackupService.backUpMode = 1;

        Intent serviceIntent = new Intent(getApplicationContext(), BackupService.class);
        serviceIntent.putExtra("back_up_mode", BackupService.backUpMode);
        serviceIntent.putExtra("periodic_back_up", true);

        // From Android 8 on, the foreground start is required when starting a service from the
        // background, and the started service then has to call startForeground within a few
        // seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getApplicationContext().startForegroundService(serviceIntent);
        } else {
            getApplicationContext().startService(serviceIntent);
        }

        return new ListenableWorker.Result.Success();
    }

    @Override
    public final void onStopped() {
        super.onStopped();
    }
}
