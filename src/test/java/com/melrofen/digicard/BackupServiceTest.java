package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.buyPremium;
import static com.melrofen.digicard.SampleCards.clickInSheet;
import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.idle;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;
import com.melrofen.digicard.data.ProconRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.listeners.CardUtils;
import app.listeners.ParcelItem;
import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * The backup screen of a premium user (opened from the main sheet and from settings) with
 * BackupService against the Drive replacement server, signed in with the drive.appdata scope:
 * a backup puts the database and the card images into this device's
 * folder and a log entry into logFile.txt, which the screen's list shows; after two cards are
 * deleted, restoring that entry brings them back with their ids and images; clearing it leaves no
 * backup and signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.TokenShadow.class)
public class BackupServiceTest {
    private static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private ServiceReplacementServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackUpActivityTest.startWorkManager(app);
        server = ServiceReplacementServer.start();
        GoogleSignInStandIn.signIn(app, "user@example.com", DRIVE_APPDATA);
    }

    @After
    public void tearDown() {
        closeActivities();
        BackupService.backUpMode = 0;
        worker.shutdownNow();
        server.stop();
        GoogleSignInStandIn.signOut(app);
    }

    @Test
    public void backUpFromTheBackUpScreenThenRestoreBringsDeletedCardsBackAndClearLeavesNoBackup() throws Exception {
        List<Contacts> cards = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            for (String name : Arrays.asList("Ann Lee", "Bo Kim", "Cy Park")) {
                repository.insertContactsList(SampleCards.card(name, "Acme", "Lead", "Sales", "", System.currentTimeMillis()));
            }
            return repository.getAllContactsList();
        }).get(30, TimeUnit.SECONDS);
        assertEquals(3, cards.size());
        File assets = new File(app.getFilesDir(), "assetFolder");
        assets.mkdirs();
        Map<String, byte[]> images = new HashMap<>();
        for (Contacts card : cards) {
            images.put("front_" + card.getId() + ".png", ("front of " + card.getName()).getBytes(StandardCharsets.UTF_8));
            images.put("photo_" + card.getId() + ".png", ("photo of " + card.getName()).getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, byte[]> image : images.entrySet()) Files.write(new File(assets, image.getKey()).toPath(), image.getValue());
        // On Wi-Fi (unmetered), where the screen starts its jobs without asking.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BackUpActivity activity = openBackUpScreenAsPremiumUser();

        // Back up: its row, then OK in the sheet.
        activity.findViewById(R.id.back_up_layout).performClick();
        idle();
        activity.findViewById(R.id.ok_button).performClick();
        runStartedService(1);
        assertEquals(app.getString(R.string.file_created), message(activity));

        // Drive: appDataFolder/<uuid>/{backUp.db, images} and appDataFolder/logFile.txt
        String uuid = CardUtils.getPreferences(app).getString("log_file", "");
        ServiceReplacementServer.DriveFile folder = driveFile(uuid);
        assertEquals("application/vnd.google-apps.folder", folder.meta.get("mimeType").getAsString());
        String folderId = folder.meta.get("id").getAsString();
        assertFolderHolds(folderId, images);
        JsonArray log = JsonParser.parseString(new String(driveFile("logFile.txt").content, StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(1, log.size());
        JsonObject entry = log.get(0).getAsJsonObject();
        assertEquals(uuid, entry.get("unique_folder_name").getAsString());
        assertEquals(3, entry.get("card_number").getAsInt());

        // Backing up again with Drive listing two files a page, after only the first card changed:
        // its images replace their copies, and the unchanged cards keep theirs.
        server.drivePageSize = 2;
        Contacts changed = cards.get(0);
        changed.setCreateDate(System.currentTimeMillis());
        worker.submit(() -> ProconRoomDatabase.getDatabase(app).contactsDao().update(Arrays.asList(changed))).get(30, TimeUnit.SECONDS);
        activity.findViewById(R.id.back_up_layout).performClick();
        idle();
        activity.findViewById(R.id.ok_button).performClick();
        runStartedService(1);
        assertEquals(app.getString(R.string.file_created), message(activity));
        assertFolderHolds(folderId, images);

        // Two cards and their images go.
        List<Contacts> deleted = cards.subList(1, 3);
        worker.submit(() -> ProconRoomDatabase.getDatabase(app).contactsDao().deleteContacts(new ArrayList<>(deleted))).get(30, TimeUnit.SECONDS);
        for (Contacts card : deleted) {
            assertTrue(new File(assets, "front_" + card.getId() + ".png").delete());
            assertTrue(new File(assets, "photo_" + card.getId() + ".png").delete());
        }
        assertEquals(1, worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS).size());
        // The card left was edited after the backup: being newer than its backup copy, it is neither
        // updated nor inserted again, and its image is not fetched.
        Contacts edited = cards.get(0);
        edited.setName("Ann Lee-Berg");
        edited.setCreateDate(System.currentTimeMillis());
        worker.submit(() -> ProconRoomDatabase.getDatabase(app).contactsDao().update(Arrays.asList(edited))).get(30, TimeUnit.SECONDS);
        images.put("front_" + edited.getId() + ".png", "new front".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(assets, "front_" + edited.getId() + ".png").toPath(), images.get("front_" + edited.getId() + ".png"));

        // Restore: its row lists the backup (the log entry, with its 3 cards); the entry is picked, then OK.
        activity.findViewById(R.id.restore_layout).performClick();
        runStartedService(22);
        GridView logs = pickOnlyLogEntry(activity, uuid);
        assertEquals("3", ((TextView) logs.getAdapter().getView(0, null, logs).findViewById(R.id.card_number_text)).getText().toString());
        activity.findViewById(R.id.ok_button).performClick();
        runStartedService(3);
        assertEquals(app.getString(R.string.cards_back_up), message(activity));

        Map<Integer, String> restored = new HashMap<>();
        for (Contacts c : worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS)) {
            restored.put(c.getId(), c.getName());
        }
        Map<Integer, String> original = new HashMap<>();
        for (Contacts c : cards) original.put(c.getId(), c.getName());
        assertEquals(original, restored);
        for (Map.Entry<String, byte[]> image : images.entrySet()) {
            assertArrayEquals(image.getKey(), image.getValue(), Files.readAllBytes(new File(assets, image.getKey()).toPath()));
        }

        // Clear: its row lists the backups; the entry is picked, then OK. No backup is left, and the account is signed out.
        activity.findViewById(R.id.back_up_clear_layout).performClick();
        runStartedService(21);
        pickOnlyLogEntry(activity, uuid);
        activity.findViewById(R.id.ok_button).performClick();
        runStartedService(2);
        assertEquals(app.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(0, server.driveFiles.size());
        assertEquals("", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_date), null));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    /**
     * The main sheet's backup button: for a free user the premium sheet; after a lifetime purchase
     * through the premium screen (store set to paid) the backup screen, which is returned. The
     * settings entry opens it too.
     */
    private BackUpActivity openBackUpScreenAsPremiumUser() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        clickInSheet(main, R.id.backup_button);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        buyPremium();
        SettingsActivity settings = open(SettingsActivity.class, null);
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .findPreference(app.getString(R.string.pref_key_back_up)).performClick();
        assertEquals(BackUpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        clickInSheet(main, R.id.backup_button);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BackUpActivity.class.getName(), started.getComponent().getClassName());
        return open(BackUpActivity.class, started);
    }

    /** The sheet's log list shows one entry, that backup; the user picks it. */
    private static GridView pickOnlyLogEntry(BackUpActivity activity, String uuid) {
        GridView logs = activity.findViewById(R.id.back_up_logs_view);
        assertEquals(View.VISIBLE, logs.getVisibility());
        assertEquals(1, logs.getAdapter().getCount());
        assertEquals(uuid, ((ParcelItem) logs.getAdapter().getItem(0)).getLabel());
        logs.performItemClick(logs.getAdapter().getView(0, null, logs), 0, 0);
        return logs;
    }

    private static String message(BackUpActivity activity) {
        return ((TextView) activity.findViewById(R.id.message_text_back_up)).getText().toString();
    }

    /** The backup folder holds each image once, with its content, and the database. */
    private void assertFolderHolds(String folderId, Map<String, byte[]> images) {
        Map<String, byte[]> uploaded = new HashMap<>();
        for (ServiceReplacementServer.DriveFile f : server.driveFiles.values()) {
            if (f.meta.has("parents") && f.meta.getAsJsonArray("parents").get(0).getAsString().equals(folderId)) {
                assertNull("twice in the folder", uploaded.put(f.meta.get("name").getAsString(), f.content));
            }
        }
        assertEquals(images.size() + 1, uploaded.size());
        for (Map.Entry<String, byte[]> image : images.entrySet()) assertArrayEquals(image.getKey(), image.getValue(), uploaded.get(image.getKey()));
        assertEquals("SQLite format 3", new String(uploaded.get("backUp.db"), 0, 15, StandardCharsets.US_ASCII));
    }

    private ServiceReplacementServer.DriveFile driveFile(String name) {
        for (ServiceReplacementServer.DriveFile f : server.driveFiles.values()) {
            JsonElement n = f.meta.get("name");
            if (n != null && n.getAsString().equals(name)) return f;
        }
        throw new AssertionError("not on the server: " + name);
    }

    /** Runs the BackupService that the screen started (in the given mode) and lets the screen take its broadcasts. */
    private void runStartedService(int mode) throws Exception {
        idle();
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !BackupService.class.getName().equals(intent.getComponent().getClassName())) intent = shadowOf(app).getNextStartedService();
        assertNotNull("BackupService started for mode " + mode, intent);
        assertEquals(mode, intent.getIntExtra("back_up_mode", 0));
        Intent started = intent;
        BackupService service = Robolectric.buildService(BackupService.class, started).create().get();
        worker.submit(() -> service.onHandleIntent(started)).get(60, TimeUnit.SECONDS);
        idle();
    }
}
