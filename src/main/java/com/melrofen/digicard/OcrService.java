/*
 * Runs scan jobs for batches of card images as a foreground service, on a dedicated background
 * thread. onStartCommand packs a non-empty "image_uris" list and the start id into a Message for
 * ServiceHandler, which hands each batch to a ContactSaver with this service as its
 * ImageTaskListener. activeJobs is incremented when a batch is queued and decremented when a batch
 * reports back through onImageProcessed. Progress replaces the foreground notification, id 6, with
 * a count from ProconRepository set against that count plus the remaining template files. A local
 * "ScannerReceiver" broadcast tells in-app receivers when work starts (1) or finishes (0), and
 * when the last batch completes the template folders are emptied and the service stops.
 */
package com.melrofen.digicard;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import cardscan.ContactSaver;
import cardscan.ImageTaskListener;

import com.melrofen.digicard.data.ProconRepository;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class OcrService extends Service implements ImageTaskListener {

    /**
     * Bound to the HandlerThread looper created in onCreate; messages sent to it are handled off
     * the main thread, one at a time, in arrival order.
     */
    public ServiceHandler workerHandler;

    /**
     * Counts batches sent to the worker and not yet reported finished; it is reset in onCreate.
     */
    public int activeJobs = 0;

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.getData() != null) {
                ArrayList<Uri> uriList = msg.getData().getParcelableArrayList("image_uris");
                if (uriList != null && !uriList.isEmpty()) {
                    // The start id travels with the batch so that onImageProcessed can stop
                    // exactly this start request.
                    new ContactSaver(uriList,
                            msg.arg1, getApplicationContext(), OcrService.this);
                    // Refreshes the progress notification right after the batch is handed off.
                    updateNotification(false);
                } else {
                    stopSelf(msg.arg1);
                    activeJobs--;
                }
            } else {
                stopSelf(msg.arg1);
                activeJobs--;
            }
        }
    }

    @Override
    public final void onCreate() {
        // On Android 8 and later this channel must already exist for the notification to appear.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                "digicard_channel_notification_low");

        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(getApplicationContext().getString(R.string.ocr_title));
        builder.setContentText(getApplicationContext().getString(R.string.ocr_start));
        builder.setPriority(-1);
        // Max and progress of 0 with indeterminate set to true show an endless bar until
        // updateNotification posts real counts under the same id.
        builder.setProgress(0, 0, true);
        // Calling startForeground in onCreate puts the service in the foreground before the first
        // start request is handled; the progress updates reuse id 6, so they replace this
        // notification.
        startForeground(6, builder.build());

        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        Looper serviceLooper = thread.getLooper();
        workerHandler = new ServiceHandler(serviceLooper);
        activeJobs = 0;
        Log.v("OcrServiceNotification", "onCreate");
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Quitting the looper ends the worker thread, and any messages still queued are dropped
        // without being handled.
        workerHandler.getLooper().quit();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("OcrServiceNotification", "onStartCommand");
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message message = workerHandler.obtainMessage();
        // We use the message argument 1 to save the start id which will be used to
        // stop the service at the right time.
        message.arg1 = startId;
        // A null Intent reaches here when the system restarts the service after killing it,
        // because the default return value of Service.onStartCommand asks for a sticky restart.
        if (intent != null) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra("image_uris");
            // A missing or empty list only drops the foreground notification and queues no job.
            if (uris != null && !uris.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("image_uris", uris);
                message.setData(bundle);
                workerHandler.sendMessage(message);
                // Counted before the worker runs, so an onImageProcessed call for another batch
                // already sees this job as active.
                activeJobs++;
                // Sent on each accepted start, telling in-app receivers that scanning is running.
                broadcastState(1);
            } else stopForeground(true);
        } else {
            stopForeground(true);
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public final IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    /**
     * Called for each finished batch, with the start id that came with it.
     */
    @Override
    public final void onImageProcessed(ArrayList<Uri> uriList, int startId) {

        activeJobs--;
        // The first URI is always deleted through the ContentResolver; the second is deleted only
        // when the list has exactly two entries.
        Uri uri1 = uriList.get(0);
        Uri uri2 = null;
        if (uriList.size() == 2) {
            uri2 = uriList.get(1);
        }
        getContentResolver().delete(uri1, null, null);
        if (uri2 != null) {
            getContentResolver().delete(uri2, null, null);
        }

        // When the template folder is empty or missing, the run is treated as finished whatever
        // activeJobs says.
        if (getTemplateCount() == 0) {
            updateNotification(true);
            stopForeground(true);
            stopSelf(startId);
        } else if (activeJobs > 0) {
            updateNotification(false);
            stopSelf(startId);
        } else if (activeJobs == 0) {
            File imagesFolder = new File(getApplicationContext().getFilesDir(), "templateFolder");
            File imagesFolderBitmap = new File(getApplicationContext().getFilesDir(), "templateFolderBack");

            // Holds only the result of the last delete attempted; for example, three files where
            // only the last one deletes log true, and with no files it stays false.
            boolean deleted = false;
            if (imagesFolder.exists()) {
                File[] files = imagesFolder.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleted = f.delete();
                    }
                }
            }
            if (imagesFolderBitmap.exists()) {
                File[] files = imagesFolderBitmap.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleted = f.delete();
                    }
                }
            }
            Log.v("OcrService", String.valueOf(deleted));
            updateNotification(true);
            stopForeground(true);
            stopSelf(startId);
        } else {
            updateNotification(true);
            stopForeground(true);
            stopSelf(startId);
        }
    }

    /**
     * Returns whether any receiver was registered for "ScannerReceiver", which updateNotification
     * uses to decide whether the completion notice is posted.
     */
    public final boolean broadcastState(int state) {
        final Intent stateIntent = new Intent("ScannerReceiver");
        stateIntent.putExtra("state", state);
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(stateIntent);
    }

    /**
     * Counts the entries in files/templateFolder and answers 0 when the folder is missing or
     * cannot be listed.
     */
    public final int getTemplateCount() {
        File imagesFolder = new File(getApplicationContext().getFilesDir(), "templateFolder");
        if (!imagesFolder.exists()) return 0;
        if (imagesFolder.list() == null) return 0;
        return (Objects.requireNonNull(imagesFolder.list())).length;
    }

    public final void updateNotification(final boolean finished) {
        ProconRepository repo = new ProconRepository(getApplication(), false);
        if (finished) {
            NotificationManagerCompat notifyManager = NotificationManagerCompat.from(getApplicationContext());
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(),
                    "digicard_channel_notification_low");
            // Tapping the completion notice opens ScannerActivity with its parent activities
            // rebuilt by TaskStackBuilder; FLAG_IMMUTABLE or FLAG_MUTABLE is required when
            // targeting Android 12 and later.
            Intent notificationIntent = new Intent(OcrService.this, ScannerActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(OcrService.this);
            stackBuilder.addNextIntentWithParentStack(notificationIntent);
            PendingIntent intent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notifyBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notifyBuilder.setContentTitle(getApplicationContext().getString(R.string.ocr_title));
            notifyBuilder.setContentText(getApplicationContext().getString(R.string.ocr_finish));
            notifyBuilder.setPriority(-1);
            notifyBuilder.setContentIntent(intent);
            notifyBuilder.setAutoCancel(true);
            // The completion notice 3 is posted only when no receiver got the finish broadcast;
            // when one did, any earlier notice 3 is cancelled.
            if (!broadcastState(0)) {
                notifyManager.notify(3, notifyBuilder.build());
            } else {
                notifyManager.cancel(null, 3);
            }
        } else {
            // The progress notice is built inside the callback, so it appears only after the
            // repository answers and only on Result.Success.
            repo.getTemplateContactsBackgroundSize(2, new ExportCallback<DbResult>() {
                @Override
                public final void onResult(Result<DbResult> result) {
                    if (result instanceof Result.Success) {
                        int contacts = ((Result.Success<DbResult>) result).value.count;
                        Context context = getApplicationContext();
                        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(context);
                        // The total is the remaining template files plus the counted contacts; for
                        // example, 3 counted with 2 files left gives "3/5" and a bar at 3 of 5.
                        int templates = getTemplateCount();
                        templates += contacts;
                        String progress = contacts + "/" + templates;
                        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(),
                                "digicard_channel_notification_low");
                        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                        notifyBuilder.setContentTitle(getApplicationContext().getString(R.string.ocr_start));
                        notifyBuilder.setContentText(progress);
                        notifyBuilder.setPriority(-1);
                        notifyBuilder.setProgress(templates, contacts, false);
                        // Id 6 is the foreground notification id, so this replaces the
                        // indeterminate notice posted in onCreate.
                        notifyManager.notify(6, notifyBuilder.build());
                    }
                }
            });
        }
    }
}
