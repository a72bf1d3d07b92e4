package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconRepository;
import com.melrofen.digicard.data.ProconRoomDatabase;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.rest.RestClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import importer.ImportTask;
import standin.ServiceReplacementServer;

/**
 * The Salesforce import (map-export.md J9) against the replacement server: the import sheet's
 * query handler hands the query's records to ImportTask, which the bound ImportService runs for
 * request 7 (list type 9); request 8 stores the chosen rows, a new name as a new card, a stored
 * card's name merged.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesforceImportTest {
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
        UserAccountManager.getInstance().createAccount(new UserAccount(new JSONObject().put("authToken", "sf-token")));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("ImportReceiver"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        worker.shutdownNow();
        server.stop();
        UserAccountManager.getInstance().signoutCurrentUser(null);
        ImportTask.response = null;
        ProconRoomDatabase.closeDatabase();
    }

    @Test
    public void queriedContactsAreListedThenInsertedOrMerged() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        ann.setEmailNumber(1);
        worker.submit(() -> new ProconRepository(app, false).insertContactsList(ann)).get(30, TimeUnit.SECONDS);
        JsonObject annRecord = new JsonObject();
        annRecord.addProperty("Name", "Ann Lee");
        annRecord.addProperty("Email", "ann@sf.com");
        annRecord.addProperty("Title", "CTO");
        server.addSalesforceContact(annRecord);
        JsonObject account = new JsonObject();
        account.addProperty("Name", "Roe Ltd");
        JsonObject danRecord = new JsonObject();
        danRecord.addProperty("Name", "Dan Roe");
        danRecord.addProperty("MobilePhone", "555-0100");
        danRecord.add("Account", account);
        server.addSalesforceContact(danRecord);

        // The sheet's Salesforce row: the signed-in client runs the contacts query.
        RestClient[] client = new RestClient[1];
        new ClientManager(app, app.getPackageName(), null, true).getRestClient(null, c -> client[0] = c);
        new ContactQueryHandler(new ImportBottomSheetFragment()).authenticatedRestClient(client[0]);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (ImportTask.response == null && System.nanoTime() < deadline) Thread.sleep(5);
        assertNotNull(ImportTask.response);

        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        Messenger messenger = new Messenger(service.onBind(new Intent(app, ImportService.class)));
        Message list = Message.obtain();
        list.arg2 = 7;
        messenger.send(list);
        Intent listed = await(1);
        assertEquals(9, listed.getIntExtra("import_type", -1));
        ArrayList<Contacts> records = listed.getParcelableArrayListExtra("contacts_list");
        List<String> names = new ArrayList<>();
        for (Contacts c : records) names.add(c.getName());
        assertEquals(Arrays.asList("Ann Lee", "Dan Roe"), names);

        Message importChosen = Message.obtain();
        importChosen.arg2 = 8;
        Bundle data = new Bundle();
        data.putParcelableArrayList("contacts", records);
        data.putString("notes", "imported");
        data.putString("group", "Clients");
        importChosen.setData(data);
        messenger.send(importChosen);
        await(2);

        Map<String, Contacts> cards = new HashMap<>();
        for (Contacts c : worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS)) {
            cards.put(c.getName(), c);
        }
        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("a@x.com", "ann@sf.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("CTO", merged.getTitle());
        assertEquals("imported", merged.getNotes());
        Contacts dan = cards.get("Dan Roe");
        assertEquals("Roe Ltd", dan.getCompany());
        assertEquals("555-0100", dan.getMobile());
        assertEquals("Clients", dan.getPersonGroup());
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
