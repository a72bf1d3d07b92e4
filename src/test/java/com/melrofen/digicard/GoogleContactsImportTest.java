package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * The Google Contacts import from the main screen: a premium user taps the
 * sheet's Google source and signs in with the contacts scope on the sign-in screen; the bound
 * ImportService lists the People connections of the replacement server (list type 7), both are
 * picked in ContactImportSheet and imported by batchGet: a new name becomes a card with its photo,
 * a stored card's name is merged, and the import-success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleSignInStandIn.TokenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoogleContactsImportTest {
    private ImportFlow flow;
    private ServiceReplacementServer server;

    @Before
    public void setUp() throws Exception {
        flow = new ImportFlow();
        server = ServiceReplacementServer.start();
    }

    @After
    public void tearDown() {
        flow.close();
        server.stop();
        GoogleSignInStandIn.signOut(flow.app);
    }

    @Test
    public void newContactIsInsertedWithPhotoAndSameNameIsMerged() throws Exception {
        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L);
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        SampleCards.insert(flow.app, ann);
        JsonObject email = new JsonObject();
        email.addProperty("value", "ann@work.com");
        JsonArray emails = new JsonArray();
        emails.add(email);
        server.people.get(server.addPerson("Ann", "Lee", null)).add("emailAddresses", emails);
        server.addPerson("Dan", "Roe", ImportFlow.jpeg());

        flow.tapSource(R.id.google_contacts_button);
        // The sign-in screen: the user signs in and grants the contacts scope.
        ShadowActivity.IntentForResult signIn = shadowOf(flow.activity()).getNextStartedActivityForResult();
        GoogleSignInStandIn.signIn(flow.app, "user@example.com", "https://www.googleapis.com/auth/contacts");
        shadowOf(flow.activity()).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        Map<String, Contacts> cards = flow.importAll(7);

        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("a@x.com", "ann@work.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("imported", merged.getNotes());
        assertEquals("Friends", merged.getPersonGroup());
        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("imported", dan.getNotes());
        flow.assertPhoto(dan);
    }
}
