/*
 * Robolectric test of BackUpActivity's scheduling. Each test runs its own WorkManagerImpl on a
 * single-thread executor, installed as the delegate in setUp and removed in tearDown. The tests
 * choose items in the screen's dialogs, read the enqueued WorkSpecs straight from WorkManager's
 * database through queued, and run BackupService.onHandleIntent on a separate worker executor. The
 * static BackupService.backUpMode is reset before and after each test.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.idle;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import androidx.startup.AppInitializer;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.NetworkType;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.listeners.CardUtils;
import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * The backup screen (BackUpActivity): choosing a weekly frequency while
 * signed in enqueues the periodic backup work, which WorkManager runs and which backs up to the
 * Drive replacement server; backing up without a network shows the no-connection message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.TokenShadow.class)
public class BackUpActivityTest {
    private Application app;
    private ServiceReplacementServer server;
    /**
     * Runs WorkManager's background tasks on one thread, so its operations run in the order they
     * were queued, which queued relies on.
     */
    private final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs BackupService.onHandleIntent off the test thread, so each run can be bounded with a
     * timeout on get.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The default initialization runs first; setDelegate then makes
        // WorkManagerImpl.getInstance return this test's instance, backed by workExecutor.
        startWorkManager(app);
        // This test's own WorkManager, in the app's main process (where WorkManager schedules work).
        ShadowApplication.setProcessName(app.getPackageName());
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build(),
                new WorkManagerTaskExecutor(workExecutor)));
        // backUpMode is static, so a value left by another test would carry over unless it is
        // reset here and in tearDown.
        BackupService.backUpMode = 0;
    }

    /**
     * What the manifest's androidx.startup provider does as the app's process starts (Robolectric
     * creates no manifest providers); once per test process, as on a phone.
     */
    static void startWorkManager(Context context) {
        // AppInitializer remembers the components it has initialized, so later calls in the same
        // process return without initializing again.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer.class);
    }

    @After
    public void tearDown() {
        closeActivities();
        // Only the weekly test starts a server, hence the null check.
        if (server != null) server.stop();
        WorkManager.getInstance(app).cancelAllWork();
        // Cancelling has to go through this test's instance before setDelegate(null) removes it.
        WorkManagerImpl.setDelegate(null);
        workExecutor.shutdown();
        // shutdownNow interrupts a BackupService run that is still going, while workExecutor only
        // gets shutdown, so the WorkManager tasks already queued can finish.
        worker.shutdownNow();
        GoogleSignInStandIn.signOut(app);
        BackupService.backUpMode = 0;
    }

    @Test
    public void weeklyFrequencyEnqueuesThePeriodicBackUpWhichBacksUpWhenRun() throws Exception {
        // Its constraints hold: a validated network and a battery that is not low.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        // Level 90 on a scale of 100 is 90%, well above a low battery; the broadcast is sticky, so
        // a receiver registered later still gets it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L));
        server = ServiceReplacementServer.start();
        // Signed in with the drive.appdata scope, so the backup can write into the Drive app data
        // folder.
        GoogleSignInStandIn.signIn(app, "user@example.com", "https://www.googleapis.com/auth/drive.appdata");
        BackUpActivity activity = open(BackUpActivity.class, null);

        activity.findViewById(R.id.back_up_frequency_layout).performClick();
        idle();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // Item 3 of the frequency list is weekly, and the preference stores that index as the
        // string "3".
        shadowOf(choices).clickOnItem(3);
        idle();

        assertEquals("3", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_frequency), null));
        // WorkManager runs the periodic work at once (its first period): the worker starts BackupService.
        Intent started = null;
        // Polls for up to 30 seconds: each pass idles the looper and takes the next started
        // service, skips intents without periodic_back_up, and sleeps 5 ms when nothing has been
        // started yet.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); started == null && System.nanoTime() < end; ) {
            idle();
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getBooleanExtra("periodic_back_up", false)) started = next;
            else if (next == null) Thread.sleep(5);
        }
        assertNotNull("the periodic work started no backup", started);
        assertEquals(BackupService.class.getName(), started.getComponent().getClassName());
        // The periodic start asks for mode 1, the same mode that a manual backup runs in.
        assertEquals(1, started.getIntExtra("back_up_mode", 0));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(PeriodicBackUpServices.class.getName()).get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());

        // The started service backs up silently to the replacement server.
        Intent periodic = started;
        BackupService service = Robolectric.buildService(BackupService.class, periodic).create().get();
        // The service is built from the started intent and run directly on the worker thread, with
        // a limit of 60 seconds.
        worker.submit(() -> service.onHandleIntent(periodic)).get(60, TimeUnit.SECONDS);
        List<String> names = new ArrayList<>();
        for (ServiceReplacementServer.DriveFile f : server.driveFiles.values()) names.add(f.meta.get("name").getAsString());
        // The message prints the uploaded names when either the database copy or the log file is
        // missing.
        assertTrue(names.toString(), names.contains("backUp.db") && names.contains("logFile.txt"));
    }

    /**
     * Connection and frequency rows: Wi-Fi only asks for an unmetered network, the other choice for
     * any; daily and monthly enqueue periods of 1 and 30 days; never cancels the periodic work.
     */
    @Test
    public void connectionAndFrequencyChoicesSetTheEnqueuedWork() throws Exception {
        GoogleSignInStandIn.signIn(app, "user@example.com", "https://www.googleapis.com/auth/drive.appdata");
        BackUpActivity activity = open(BackUpActivity.class, null);
        Set<String> seen = new HashSet<>();

        // Connection item 0 is Wi-Fi only, and frequency item 2 is daily.
        choose(activity, R.id.back_up_connection_layout, 0);
        choose(activity, R.id.back_up_frequency_layout, 2);
        // Each choice has to leave exactly one new unfinished WorkSpec; newWork fails if none or
        // several were added.
        WorkSpec daily = newWork(seen);
        assertEquals(TimeUnit.DAYS.toMillis(1), daily.intervalDuration);
        assertEquals(NetworkType.UNMETERED, daily.constraints.getRequiredNetworkType());
        assertTrue(daily.constraints.requiresBatteryNotLow());

        choose(activity, R.id.back_up_frequency_layout, 4);
        assertEquals(TimeUnit.DAYS.toMillis(30), newWork(seen).intervalDuration);
        // Changing only the connection enqueues new work too, and it keeps the 30-day period.
        choose(activity, R.id.back_up_connection_layout, 1);
        WorkSpec anyNetwork = newWork(seen);
        assertEquals(TimeUnit.DAYS.toMillis(30), anyNetwork.intervalDuration);
        assertEquals(NetworkType.CONNECTED, anyNetwork.constraints.getRequiredNetworkType());
        // The connection choice is stored as its index string, here "1".
        assertEquals("1", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_connection), null));

        choose(activity, R.id.back_up_frequency_layout, 0);
        // With frequency item 0, no unfinished work carries the tag.
        assertTrue(unfinishedWork().isEmpty());
    }

    private static void choose(BackUpActivity activity, int row, int item) {
        activity.findViewById(row).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private List<String> unfinishedWork() throws Exception {
        return queued(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getUnfinishedWorkWithTag(PeriodicBackUpServices.class.getName()));
    }

    /** The one periodic work enqueued since the last call. */
    private WorkSpec newWork(Set<String> seen) throws Exception {
        // removeAll drops ids returned by earlier calls; exactly one must remain, and it is added
        // to seen so the next call skips it.
        List<String> added = new ArrayList<>(unfinishedWork());
        added.removeAll(seen);
        assertEquals(added.toString(), 1, added.size());
        seen.addAll(added);
        return queued(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(added.get(0)));
    }

    /** A query of WorkManager's database, run after the cancel and enqueue operations queued before it. */
    private <T> T queued(Callable<T> query) throws Exception {
        FutureTask<T> task = new FutureTask<>(query);
        // The query is queued on the same single-thread executor after the earlier enqueue and
        // cancel operations, so it sees their results.
        WorkManagerImpl.getInstance(app).getWorkTaskExecutor().executeOnBackgroundThread(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void backUpWithoutNetworkShowsNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackUpActivity activity = open(BackUpActivity.class, null);

        activity.findViewById(R.id.back_up_layout).performClick();
        idle();
        // OK in the back-up sheet; with no network, the screen shows the no-connection toast
        // instead of backing up.
        activity.findViewById(R.id.ok_button).performClick();
        idle();

        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }
}
