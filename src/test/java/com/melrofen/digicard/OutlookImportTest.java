package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonParser;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Map;

import app.listeners.MsalAuthHelper;
import app.listeners.MsalSignOutLogger;
import standin.ServiceReplacementServer;

/**
 * The Outlook import from the main screen: a premium user opens the import
 * sheet, taps Outlook, signs in through the MSAL stand-in; the bound ImportService lists the Graph
 * contacts of the replacement server, the user picks both in ContactImportSheet, and they are
 * imported: a stored card's name is merged, a new name becomes a card with its photo, and the
 * import-success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutlookImportTest {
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
        // The MSAL stand-in keeps its account for the process, as MSAL does: each test signs in anew.
        MsalAuthHelper.getInstance(flow.app).msalApp.signOut(new MsalSignOutLogger());
    }

    @Test
    public void outlookContactsAreListedChosenAndImported() throws Exception {
        SampleCards.insert(flow.app, SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L));
        server.addGraphContact(JsonParser.parseString(
                "{\"givenName\":\"Ann\",\"surname\":\"Lee\",\"emailAddresses\":[{\"address\":\"ann@work.com\"}]}").getAsJsonObject(), null);
        byte[] jpeg = ImportFlow.jpeg();
        server.addGraphContact(JsonParser.parseString(
                "{\"givenName\":\"Dan\",\"surname\":\"Roe\",\"companyName\":\"Mono\"}").getAsJsonObject(), jpeg);
        // The signed-in user has no photo of their own (Graph answers 404 for it).

        flow.tapSource(R.id.outlook_button);
        Map<String, Contacts> cards = flow.importAll(8);

        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("ann.lee@example.com", "ann@work.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("Acme", merged.getCompany());
        assertEquals("imported", merged.getNotes());
        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("Mono", dan.getCompany());
        assertEquals("imported", dan.getNotes());
        assertEquals("Friends", dan.getPersonGroup());
        flow.assertPhoto(dan);
    }
}
