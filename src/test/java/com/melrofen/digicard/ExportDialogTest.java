/*
 * Drives the export sheet the way the card list opens it: two cards are stored and read back on a
 * worker thread, passed in as the "contact_list" argument, and the sheet's buttons are clicked. A
 * free user gets the premium sheet for every premium target, and nothing is started. After
 * buyPremium, the Salesforce button starts ExportService, which the test creates and runs on the
 * worker against ServiceReplacementServer. The Excel button first opens a document picker, and the
 * picker's result carries the file on to the service. tearDown resets what the tests share: the
 * worker, the server, the signed-in account and ExportService's static salesforceClient.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.buyPremium;
import static com.melrofen.digicard.SampleCards.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.ServiceReplacementServer;

/**
 * The export sheet (ExportDialog) as the card list opens it with the selected cards: the premium
 * targets send a free user to the premium sheet; for a premium user (bought through the store
 * stand-in) the Salesforce export reaches the replacement server and the progress sheet its end
 * state, and the Excel CSV export asks for its file and starts the service on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportDialogTest {
    /**
     * Database and service work runs on this one thread, and the test thread waits on each future
     * with a timeout, so a stuck job fails the test instead of hanging it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    /**
     * Set only by the Salesforce test; it stays null elsewhere, which tearDown checks before
     * stopping it.
     */
    private ServiceReplacementServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts any job still running, so a timed-out test leaves no work behind.
        worker.shutdownNow();
        if (server != null) server.stop();
        UserAccountManager.getInstance().signoutCurrentUser(null);
        // The static client outlives each service instance; clearing it, with the sign-out above,
        // keeps one test's account and client from reaching the next.
        ExportService.salesforceClient = null;
    }

    @Test
    public void premiumTargetsSendAFreeUserToThePremiumSheet() throws Exception {
        // setup() brings the host to resumed, so the sheet can be shown in it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportDialog dialog = open(host, storedCards());
        int[] premiumTargets = {R.id.google_contacts_button, R.id.salesforce_button, R.id.excel_button,
                R.id.google_csv_button, R.id.outlook_csv_button};
        // Each of the five targets must route a free user to the premium sheet, whose title is the
        // premium_feature string.
        for (int target : premiumTargets) {
            dialog.getView().findViewById(target).performClick();
            idle();
            Fragment sheet = host.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog");
            assertTrue(sheet instanceof PremiumBottomDialog);
            assertEquals(app.getString(R.string.premium_feature),
                    ((TextView) sheet.getView().findViewById(R.id.title_text)).getText().toString());
            ((PremiumBottomDialog) sheet).dismiss();
            idle();
        }
        // After all five clicks, no service or activity was started, so no target got past the
        // premium check.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void premiumSalesforceExportCreatesTheMissingContactsOnTheServer() throws Exception {
        // Premium is bought before the sheet opens, so the sheet is built for a premium user.
        buyPremium();
        server = ServiceReplacementServer.start();
        // Bo Kim already exists on the server by first and last name; the two-name check below
        // then means only Ann had to be created.
        JsonObject existing = new JsonObject();
        existing.addProperty("FirstName", "Bo");
        existing.addProperty("LastName", "Kim");
        server.addSalesforceContact(existing);
        // A signed-in account with an auth token, which tearDown signs out again.
        UserAccountManager.getInstance().createAccount(new UserAccount(new JSONObject().put("authToken", "sf-token")));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportDialog dialog = open(host, storedCards());
        dialog.getView().findViewById(R.id.salesforce_button).performClick();
        idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExportService.class.getName(), started.getComponent().getClassName());
        // The click only starts the service with export_state 10; runService then does the actual
        // work.
        assertEquals(10, started.getIntExtra("export_state", -1));
        runService(started);

        Map<String, JsonObject> byName = new HashMap<>();
        // Keyed by the server's "Name" field, so the size of 2 counts the names Ann Lee and Bo
        // Kim.
        for (JsonObject c : server.salesforceContacts.values()) byName.put(c.get("Name").getAsString(), c);
        assertEquals(2, byName.size());
        JsonObject ann = byName.get("Ann Lee");
        assertEquals("Ann", ann.get("FirstName").getAsString());
        assertEquals("Lee", ann.get("LastName").getAsString());
        assertEquals("CTO", ann.get("Title").getAsString());
        assertEquals("a@x.com", ann.get("Email").getAsString());
        assertEquals("333", ann.get("MobilePhone").getAsString());

        // The progress sheet, found by its tag, must show its completed and Salesforce layouts
        // once the service has run.
        View progress = host.getSupportFragmentManager().findFragmentByTag("export_progress_bottom_dialog").getView();
        assertEquals(View.VISIBLE, progress.findViewById(R.id.completed_layout).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.salesforce_layout).getVisibility());
    }

    @Test
    public void premiumExcelExportAsksForTheFileAndExportsIntoIt() throws Exception {
        // External storage is reported as mounted before the Excel path runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        buyPremium();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExportDialog dialog = open(host, storedCards());
        dialog.getView().findViewById(R.id.excel_button).performClick();
        idle();

        // The Excel click asks for a target file with a create-document picker for result instead
        // of starting the service at once.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/csv", picker.getType());
        assertEquals("DigiCardExcel (1).csv", picker.getStringExtra(Intent.EXTRA_TITLE));

        File out = new File(app.getCacheDir(), "DigiCardExcel (1).csv");
        // Answers the picker with a file Uri in the cache directory; the service is then started
        // with export_state 3 and this Uri as its data.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(3, started.getIntExtra("export_state", -1));
        assertEquals(Uri.fromFile(out), started.getData());
        runService(started);

        // The file is read as UTF-16LE. It must begin with the "sep=," line, and Ann's row must
        // start with her name and title after a CRLF.
        String csv = new String(java.nio.file.Files.readAllBytes(out.toPath()), java.nio.charset.StandardCharsets.UTF_16LE);
        assertTrue(csv, csv.startsWith("\"sep=,\"\r\n") && csv.contains("\r\nAnn Lee,CTO,") && csv.contains("\r\nBo Kim,"));
    }

    /**
     * Ann has two "!"-joined e-mails with an e-mail count of 2 and two mobiles; Bo has only a
     * name. The sheet receives what getAllContactsList reads back after the inserts, not the
     * objects built here.
     */
    private ArrayList<Contacts> storedCards() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setTitle("CTO");
        ann.setEmail("a@x.com!a2@x.com");
        ann.setEmailNumber(2);
        ann.setMobile("333!444");
        Contacts bo = new Contacts();
        bo.setName("Bo Kim");
        return worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            repository.insertContactsList(ann);
            repository.insertContactsList(bo);
            return new ArrayList<>(repository.getAllContactsList());
        }).get(30, TimeUnit.SECONDS);
    }

    /** As CardListFragment.exportSelected opens it. */
    private ExportDialog open(FragmentActivity host, ArrayList<Contacts> cards) {
        // Uses the same argument key and tag as the card list, and idles so the sheet's view
        // exists before callers use getView.
        ExportDialog dialog = new ExportDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("contact_list", cards);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "export_bottom_dialog");
        idle();
        return dialog;
    }

    private void runService(Intent intent) throws Exception {
        // The service is built and created from the captured intent, then onHandleIntent is called
        // directly on the worker with a 60-second limit. The idle afterwards lets the progress
        // sheet's checks see what the run produced.
        ExportService service = Robolectric.buildService(ExportService.class, intent).create().get();
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);
        idle();
    }
}
