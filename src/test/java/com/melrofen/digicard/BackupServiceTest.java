package com.melrofen.digicard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
 * BackupService against the Drive replacement server, signed in with the drive.appdata scope
 * (map-export.md J10-J11): a backup puts the database and the card images into this device's
 * folder and a log entry into logFile.txt, which the log list reads back; after two cards are
 * deleted, restoring that entry brings them back with their ids and images; clearing removes
 * every backup and signs out.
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
        ProconRoomDatabase.closeDatabase();
        app = RuntimeEnvironment.getApplication();
        CardScanGalleryTest.clearFileProviderCache();
        BackUpActivityTest.startWorkManager(app);
        server = ServiceReplacementServer.start();
        GoogleSignInStandIn.signIn(app, "user@example.com", DRIVE_APPDATA);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        server.stop();
        GoogleSignInStandIn.signOut(app);
        ProconRoomDatabase.closeDatabase();
    }

    @Test
    public void backUpThenRestoreBringsDeletedCardsBackWithTheirImages() throws Exception {
        List<Contacts> cards = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            for (String name : Arrays.asList("Ann Lee", "Bo Kim", "Cy Park")) {
                Contacts card = new Contacts();
                card.setName(name);
                card.setCreateDate(System.currentTimeMillis());
                repository.insertContactsList(card);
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

        run(1, null);

        // Drive: appDataFolder/<uuid>/{backUp.db, images} and appDataFolder/logFile.txt
        String uuid = CardUtils.getPreferences(app).getString("log_file", "");
        ServiceReplacementServer.DriveFile folder = driveFile(uuid);
        assertEquals("application/vnd.google-apps.folder", folder.meta.get("mimeType").getAsString());
        String folderId = folder.meta.get("id").getAsString();
        Map<String, byte[]> uploaded = new HashMap<>();
        for (ServiceReplacementServer.DriveFile f : server.driveFiles.values()) {
            if (f.meta.has("parents") && f.meta.getAsJsonArray("parents").get(0).getAsString().equals(folderId)) {
                uploaded.put(f.meta.get("name").getAsString(), f.content);
            }
        }
        assertEquals(images.size() + 1, uploaded.size());
        for (Map.Entry<String, byte[]> image : images.entrySet()) assertArrayEquals(image.getValue(), uploaded.get(image.getKey()));
        assertEquals("SQLite format 3", new String(uploaded.get("backUp.db"), 0, 15, StandardCharsets.US_ASCII));
        JsonArray log = JsonParser.parseString(new String(driveFile("logFile.txt").content, StandardCharsets.UTF_8)).getAsJsonArray();
        assertEquals(1, log.size());
        JsonObject entry = log.get(0).getAsJsonObject();
        assertEquals(uuid, entry.get("unique_folder_name").getAsString());
        assertEquals(3, entry.get("card_number").getAsInt());

        // The restore screen's log list (mode 22), as the restore button asks for it.
        ArrayList<ParcelItem> logs = run(22, null);
        assertEquals(1, logs.size());
        assertEquals(uuid, logs.get(0).getLabel());
        assertEquals(3, logs.get(0).getCount());

        // Two cards and their images go.
        List<Contacts> deleted = cards.subList(1, 3);
        worker.submit(() -> ProconRoomDatabase.getDatabase(app).contactsDao().deleteContacts(new ArrayList<>(deleted))).get(30, TimeUnit.SECONDS);
        for (Contacts card : deleted) {
            assertTrue(new File(assets, "front_" + card.getId() + ".png").delete());
            assertTrue(new File(assets, "photo_" + card.getId() + ".png").delete());
        }
        assertEquals(1, worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS).size());

        run(3, logs);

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
    }

    @Test
    public void clearRemovesTheBackupsAndSignsOut() throws Exception {
        worker.submit(() -> {
            Contacts card = new Contacts();
            card.setName("Ann Lee");
            return new ProconRepository(app, false).insertContactsList(card);
        }).get(30, TimeUnit.SECONDS);
        run(1, null);
        assertTrue(server.driveFiles.size() >= 3);

        run(2, null);

        assertEquals(0, server.driveFiles.size());
        assertEquals("", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_date), null));
        assertEquals("0", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_back_up_frequency), null));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
    }

    private ServiceReplacementServer.DriveFile driveFile(String name) {
        for (ServiceReplacementServer.DriveFile f : server.driveFiles.values()) {
            JsonElement n = f.meta.get("name");
            if (n != null && n.getAsString().equals(name)) return f;
        }
        throw new AssertionError("not on the server: " + name);
    }

    /** Runs the service in one mode; returns the log list of its last "BackUpService" broadcast. */
    private ArrayList<ParcelItem> run(int mode, ArrayList<ParcelItem> selected) throws Exception {
        List<Intent> states = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("BackUpService"));
        Intent intent = new Intent(app, BackupService.class);
        intent.putExtra("back_up_mode", mode);
        if (selected != null) intent.putParcelableArrayListExtra("selected_back_up_logs", selected);
        BackupService service = Robolectric.buildService(BackupService.class, intent).create().get();
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);

        Intent last = states.get(states.size() - 1);
        // 15 = done (backed up, restored), 21 = the log list.
        assertEquals("state of mode " + mode, mode == 22 ? 21 : 15, last.getIntExtra("state", -1));
        ArrayList<ParcelItem> items = last.getParcelableArrayListExtra("back_up_logs");
        if (mode == 22) assertNotNull(items);
        return items;
    }
}
