package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.startup.AppInitializer;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;
import androidx.work.WorkQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listeners.CardUtils;
import standin.GoogleSignInStandIn;

/**
 * The backup screen (BackUpActivity, map-export.md J10/J13): choosing a weekly frequency while
 * signed in enqueues the periodic backup work; backing up without a network shows the
 * no-connection message.
 */
@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startWorkManager(app);
        BackupService.backUpMode = 0;
    }

    /**
     * What the manifest's androidx.startup provider does as the app's process starts (Robolectric
     * creates no manifest providers); once per test process, as on a phone.
     */
    static void startWorkManager(Context context) {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer.class);
    }

    @After
    public void tearDown() {
        GoogleSignInStandIn.signOut(app);
        BackupService.backUpMode = 0;
    }

    @Test
    public void weeklyFrequencyEnqueuesThePeriodicBackUp() throws Exception {
        GoogleSignInStandIn.signIn(app, "user@example.com", "https://www.googleapis.com/auth/drive.appdata");
        BackUpActivity activity = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.back_up_frequency_layout).performClick();
        idle();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choices).clickOnItem(3);
        idle();

        assertEquals("3", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_frequency), null));
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfos(
                WorkQuery.Builder.fromStates(Collections.singletonList(WorkInfo.State.ENQUEUED)).build()).get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(PeriodicBackUpServices.class.getName()));
    }

    @Test
    public void backUpWithoutNetworkShowsNoConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BackUpActivity activity = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.back_up_layout).performClick();
        idle();
        activity.findViewById(R.id.ok_button).performClick();
        idle();

        assertEquals(app.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
