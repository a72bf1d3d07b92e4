package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * The Google Contacts import through the bound ImportService (map-export.md J7), signed in with
 * the contacts scope, against the People replacement server: request 3 lists the connections
 * (list type 7), request 4 imports the chosen ones by batchGet; a new name becomes a card with its
 * photo, a stored card's name is merged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.TokenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoogleContactsImportTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<Intent> states = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            states.add(intent);
        }
    };
    private Application app;
    private ServiceReplacementServer server;

    @Before
    public void setUp() throws Exception {
        ProconRoomDatabase.closeDatabase();
        app = RuntimeEnvironment.getApplication();
        server = ServiceReplacementServer.start();
        GoogleSignInStandIn.signIn(app, "user@example.com", "https://www.googleapis.com/auth/contacts");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("ImportReceiver"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        worker.shutdownNow();
        server.stop();
        GoogleSignInStandIn.signOut(app);
        ProconRoomDatabase.closeDatabase();
    }

    @Test
    public void newContactIsInsertedWithPhotoAndSameNameIsMerged() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        ann.setEmailNumber(1);
        worker.submit(() -> new ProconRepository(app, false).insertContactsList(ann)).get(30, TimeUnit.SECONDS);

        JsonObject email = new JsonObject();
        email.addProperty("value", "ann@work.com");
        JsonArray emails = new JsonArray();
        emails.add(email);
        server.people.get(server.addPerson("Ann", "Lee", null)).add("emailAddresses", emails);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.addPerson("Dan", "Roe", jpeg.toByteArray());

        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent(app, ImportService.class)));

        Message list = Message.obtain();
        list.arg2 = 3;
        messenger.send(list);
        Intent listed = await(1);
        assertEquals(7, listed.getIntExtra("import_type", -1));
        ArrayList<Contacts> connections = listed.getParcelableArrayListExtra("contacts_list");
        List<String> names = new ArrayList<>();
        for (Contacts c : connections) names.add(c.getName());
        assertEquals(Arrays.asList("Ann Lee", "Dan Roe"), names);

        // The sheet sends the chosen contacts back with its notes and group label.
        Message importChosen = Message.obtain();
        importChosen.arg2 = 4;
        Bundle data = new Bundle();
        data.putParcelableArrayList("contacts", connections);
        data.putString("notes", "imported");
        data.putString("group", "Friends");
        importChosen.setData(data);
        messenger.send(importChosen);
        await(2);

        Map<String, Contacts> cards = new HashMap<>();
        for (Contacts c : worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS)) {
            cards.put(c.getName(), c);
        }
        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("a@x.com", "ann@work.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("imported", merged.getNotes());
        assertEquals("Friends", merged.getPersonGroup());
        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("imported", dan.getNotes());
        assertTrue(new File(new File(app.getFilesDir(), "assetFolder"), "photo_" + dan.getId() + ".png").exists());
    }

    /** Waits for the service's broadcast of this state (it works on its own thread). */
    private Intent await(int state) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : states) {
                if (intent.getIntExtra("state", -1) == state) {
                    states.clear();
                    return intent;
                }
            }
            Thread.sleep(5);
        }
        fail("no import state " + state);
        return null;
    }
}
