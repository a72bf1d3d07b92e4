/*
 * Stores three cards through the Room repository on a worker thread, runs ExportService's Google
 * export on that same thread, then reads back what the test server received. setUp starts the
 * server and signs in with the contacts scope before each test. tearDown stops the worker, the
 * server and the sign-in, so each test begins with an empty server and signed out. The received
 * people are keyed by family name, or by given name when no family name came, and each card's
 * fields are checked against the People fields they map to. pairs and pair flatten typed entries
 * into "type: value" strings, so a whole list compares in one assertEquals.
 */
package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.listeners.CardUtils;
import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * ExportService's Google Contacts export (export_state 1) through the People API client to the
 * replacement server, signed in with the contacts scope: one created contact
 * per card, fields mapped as the notes say, and the card's photo set on its contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.TokenShadow.class)
public class ExportServiceGoogleContactsTest {
    /**
     * One thread runs both the inserts and onHandleIntent, keeping the database and the export off
     * the test's main thread. Each get has a timeout, so a hung export fails the test instead of
     * blocking it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private ServiceReplacementServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ServiceReplacementServer.start();
        GoogleSignInStandIn.signIn(app, "user@example.com", "https://www.googleapis.com/auth/contacts");
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts an export still running after a timed-out get, so it cannot
        // outlive this test.
        worker.shutdownNow();
        server.stop();
        GoogleSignInStandIn.signOut(app);
    }

    @Test
    public void storedCardsBecomeGoogleContacts() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Van Lee");
        ann.setCompany("Acme");
        ann.setTitle("CTO");
        ann.setProfession("Engineer");
        ann.setEmail("a@x.com");
        // Label "2" must come out below as the type "Personal"; emailNumber 1 says the field holds
        // one address.
        ann.setEmailLabel("2");
        ann.setEmailNumber(1);
        ann.setMobile("333");
        // Mobile label "3" is expected as the mobile and work strings joined by "/".
        ann.setMobileLabel("3");
        // The handle is expected as a URL of type Instagram, prefixed with the insta_pre string.
        ann.setInstagram("annlee");
        Contacts bo = new Contacts();
        bo.setName("Bo Kim");
        bo.setNotes("met at fair");
        Contacts cy = new Contacts();
        cy.setName("Cy Park");
        // Only this card gets a logo, encoded by CardUtils.encodeBitmap, so exactly one photo
        // upload is expected.
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        cy.setLogo(CardUtils.encodeBitmap(logo));
        ArrayList<Integer> ids = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            ArrayList<Integer> list = new ArrayList<>();
            // Each insert returns the new row's id, and the service receives the ids in insertion
            // order.
            for (Contacts c : Arrays.asList(ann, bo, cy)) list.add(repository.insertContactsList(c));
            return list;
        }).get(30, TimeUnit.SECONDS);

        Intent intent = new Intent(app, ExportService.class);
        intent.putIntegerArrayListExtra("contact_list", ids);
        // export_state 1 selects the Google Contacts export for the ids in contact_list.
        intent.putExtra("export_state", 1);
        // create() runs the service's onCreate. onHandleIntent is then called directly on the
        // worker, so the test waits for the export to finish.
        ExportService service = Robolectric.buildService(ExportService.class, intent).create().get();
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);

        Map<String, JsonObject> people = new HashMap<>();
        for (JsonObject p : server.people.values()) {
            JsonObject name = p.getAsJsonArray("names").get(0).getAsJsonObject();
            // "Ann Van Lee" is expected to split into given name "Ann Van" and family name "Lee",
            // so the keys are Lee, Kim and Park; a one-word name would fall back to its given
            // name.
            people.put(name.get("familyName") == null ? name.get("givenName").getAsString() : name.get("familyName").getAsString(), p);
        }
        // Three distinct keys prove one person was created per card, with none merged or
        // duplicated.
        assertEquals(3, people.size());

        JsonObject annP = people.get("Lee");
        assertEquals("Ann Van", annP.getAsJsonArray("names").get(0).getAsJsonObject().get("givenName").getAsString());
        assertEquals(pair("Personal", "a@x.com"), pairs(annP.getAsJsonArray("emailAddresses")).get(0));
        // The phone's type joins the mobile and work strings, for example "Mobile/Work: 333" in an
        // English locale.
        assertEquals(Arrays.asList(pair(app.getString(R.string.mobile) + "/" + app.getString(R.string.work), "333")),
                pairs(annP.getAsJsonArray("phoneNumbers")));
        assertEquals(Arrays.asList(pair("Instagram", app.getString(R.string.insta_pre) + "annlee")), pairs(annP.getAsJsonArray("urls")));
        JsonObject org = annP.getAsJsonArray("organizations").get(0).getAsJsonObject();
        assertEquals("Acme", org.get("name").getAsString());
        assertEquals("CTO", org.get("title").getAsString());
        assertEquals("Engineer", org.get("jobDescription").getAsString());

        JsonObject boP = people.get("Kim");
        assertEquals("met at fair", boP.getAsJsonArray("biographies").get(0).getAsJsonObject().get("value").getAsString());

        // Only the card with a picture gets a photo; it arrives as a JPEG.
        assertEquals(1, server.peoplePhotos.size());
        // The photo is looked up by the resourceName of Cy's person, so it must have been set on
        // that contact and not on another.
        byte[] photo = server.peoplePhotos.get(people.get("Park").get("resourceName").getAsString());
        // A JPEG starts with the bytes FF D8. Masking with 0xff turns the signed byte -1 into 255,
        // so the comparison with 0xFF can hold.
        assertTrue(photo.length > 2 && (photo[0] & 0xff) == 0xFF && (photo[1] & 0xff) == 0xD8);
    }

    /**
     * An entry without a "type" gives "null: value", so an untyped entry still compares.
     */
    private static ArrayList<String> pairs(JsonArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            list.add(pair(o.has("type") ? o.get("type").getAsString() : null, o.get("value").getAsString()));
        }
        return list;
    }

    private static String pair(String type, String value) {
        return type + ": " + value;
    }
}
