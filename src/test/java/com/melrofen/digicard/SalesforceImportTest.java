package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import importer.ImportTask;
import standin.ServiceReplacementServer;

/**
 * The Salesforce import from the main screen: a premium user signed in to
 * Salesforce taps the sheet's Salesforce source; ContactQueryHandler runs the contacts query on
 * the replacement server and hands its records to ImportTask, which the bound ImportService runs
 * (list type 9); both rows are picked in ContactImportSheet and stored, a new name as a new card, a
 * stored card's name merged, and the import-success toast shows. (This path stores no photos.)
 */
@RunWith(RobolectricTestRunner.class)
public class SalesforceImportTest {
    private ImportFlow flow;
    private ServiceReplacementServer server;

    @Before
    public void setUp() throws Exception {
        flow = new ImportFlow();
        server = ServiceReplacementServer.start();
        UserAccountManager.getInstance().createAccount(new UserAccount(new JSONObject().put("authToken", "sf-token")));
    }

    @After
    public void tearDown() {
        flow.close();
        server.stop();
        UserAccountManager.getInstance().signoutCurrentUser(null);
        ImportTask.response = null;
    }

    @Test
    public void queriedContactsAreListedThenInsertedOrMerged() throws Exception {
        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L);
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        SampleCards.insert(flow.app, ann);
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

        flow.tapSource(R.id.salesforce_button);
        Map<String, Contacts> cards = flow.importAll(9);

        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("a@x.com", "ann@sf.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("CTO", merged.getTitle());
        assertEquals("imported", merged.getNotes());
        Contacts dan = cards.get("Dan Roe");
        assertEquals("Roe Ltd", dan.getCompany());
        assertEquals("555-0100", dan.getMobile());
        assertEquals("Friends", dan.getPersonGroup());
    }
}
