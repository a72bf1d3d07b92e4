/*
 * Inserts three cards on a worker thread and runs ExportService's vCard export on that thread,
 * with the output file passed as the intent's data. The written file is split after each END:VCARD
 * line, each card is split into CRLF lines, and cards are keyed by their third line, the FN line.
 * Ann's card checks phones, mobile, address and e-mail as numbered itemN entries, each followed by
 * an X-ABLabel line. Bo's card checks a blank label and the URLs, and Cy's card checks that its
 * stored logo becomes one base64 JPEG PHOTO line.
 */
package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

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

import app.listeners.CardAddress;
import app.listeners.CardUtils;

/**
 * Three stored cards go through ExportService's vCard export (export_state 2) into a file, in the
 * vCard 3.0 layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportServiceVCardTest {
    // Room refuses the main thread, and the service runs its work on a worker thread too.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The export runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    @Test
    public void threeStoredCardsBecomeVCards() throws Exception {
        CardAddress springfield = new CardAddress();
        springfield.setStreet("1 Main St");
        springfield.setCity("Springfield");
        springfield.setState("IL");
        springfield.setPostalCode("62701");
        springfield.setCountry("USA");

        // Two phones and an address.
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setCompany("Acme");
        ann.setTitle("CTO");
        // Phones, labels and counts are "!"-separated. Label "1" is expected to become the main
        // string, while "Desk" passes through as free text.
        ann.setPhone("111!222");
        ann.setPhoneLabel("1!Desk");
        ann.setPhoneNumber("2");
        ann.setMobile("333");
        ann.setMobileLabel("3");
        // The address is stored as CardAddress JSON and is expected back as ADR with empty PO box
        // and extended parts, then street, city, state, postal code and country.
        ann.setAddress(springfield.toJson());
        ann.setAddressNumber("1");
        // Category "0" is expected as the category_office label of the address item.
        ann.setCategory("0");
        ann.setCategoryNumber(1);
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        ann.setEmailNumber(1);
        // An empty label in the middle of its e-mail labels.
        Contacts bo = new Contacts();
        bo.setName("Bo Kim");
        bo.setProfession("Engineer");
        bo.setEmail("b1@x.com!b2@x.com!b3@x.com");
        // The empty middle label yields item1.EMAIL with no X-ABLabel line after it, while its
        // neighbours keep theirs.
        bo.setEmailLabel("1!!Home");
        bo.setEmailNumber(3);
        bo.setWebAddress("bo.example.com");
        // Web label "0" yields item3.URL with no label line. The Instagram handle below becomes a
        // plain URL outside any item group.
        bo.setWebLabel("0");
        bo.setWebNumber(1);
        bo.setInstagram("bokim");
        // A photo (the stored logo, as no image file exists for the card).
        Contacts cy = new Contacts();
        cy.setName("Cy Park");
        cy.setCompany("Park & Co");
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        cy.setLogo(CardUtils.encodeBitmap(logo));

        ArrayList<Integer> ids = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            ArrayList<Integer> list = new ArrayList<>();
            for (Contacts c : Arrays.asList(ann, bo, cy)) list.add(repository.insertContactsList(c));
            return list;
        }).get(30, TimeUnit.SECONDS);

        // The file goes in the app's cache dir, and Uri.fromFile hands its path to the service as
        // the intent's data.
        File out = new File(app.getCacheDir(), "DigiCardContacts.vcf");
        Intent intent = new Intent(app, ExportService.class);
        intent.putIntegerArrayListExtra("contact_list", ids);
        intent.putExtra("export_state", 2);
        intent.setData(Uri.fromFile(out));
        ExportService service = Robolectric.buildService(ExportService.class, intent).create().get();
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);

        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        Map<String, List<String>> cards = new HashMap<>();
        // The lookbehind splits after each END:VCARD CRLF and keeps that text in its piece; a
        // plain split would drop the delimiter.
        for (String card : text.split("(?<=END:VCARD\r\n)")) {
            // Limit -1 keeps the trailing empty string that follows the last CRLF; without it, the
            // check below could not see a missing line end.
            List<String> lines = Arrays.asList(card.split("\r\n", -1));
            assertEquals("", lines.get(lines.size() - 1)); // every line ends in CRLF
            // Key is the FN line; the value drops the trailing empty string, so it ends at
            // END:VCARD.
            cards.put(lines.get(2), lines.subList(0, lines.size() - 1));
        }
        // Three distinct FN keys mean three cards, each written once.
        assertEquals(3, cards.size());

        String phone = app.getString(R.string.phone), mobile = app.getString(R.string.mobile),
                email = app.getString(R.string.email);
        // Item numbers run on across fields: 0 and 1 for phones, 2 for the mobile, 3 for the
        // address and 4 for the e-mail.
        assertEquals(Arrays.asList("BEGIN:VCARD", "VERSION:3.0", "FN:Ann Lee", "ORG:Acme", "TITLE:CTO",
                "item0.TEL;TYPE=VOICE:111", "item0.X-ABLabel:" + phone + "/" + app.getString(R.string.main),
                "item1.TEL;TYPE=VOICE:222", "item1.X-ABLabel:" + phone + "/Desk",
                "item2.TEL;TYPE=CELL,VOICE:333", "item2.X-ABLabel:" + mobile + "/" + app.getString(R.string.work),
                "item3.ADR:;;1 Main St;Springfield;IL;62701;USA", "item3.X-ABLabel:" + app.getString(R.string.category_office),
                "item4.EMAIL:a@x.com", "item4.X-ABLabel:" + email + "/" + app.getString(R.string.personal),
                "END:VCARD"), cards.get("FN:Ann Lee"));

        // Bo has no company, giving an empty ORG line, and no title, so TITLE carries the
        // profession.
        assertEquals(Arrays.asList("BEGIN:VCARD", "VERSION:3.0", "FN:Bo Kim", "ORG:", "TITLE:Engineer",
                "item0.EMAIL:b1@x.com", "item0.X-ABLabel:" + email + "/" + app.getString(R.string.main),
                "item1.EMAIL:b2@x.com",
                "item2.EMAIL:b3@x.com", "item2.X-ABLabel:" + email + "/Home",
                "item3.URL:bo.example.com",
                "URL:" + app.getString(R.string.insta_pre) + "bokim",
                "END:VCARD"), cards.get("FN:Bo Kim"));

        List<String> cyLines = cards.get("FN:Cy Park");
        assertEquals(Arrays.asList("BEGIN:VCARD", "VERSION:3.0", "FN:Cy Park", "ORG:Park & Co"), cyLines.subList(0, 4));
        // Six lines means no TITLE line is written when neither title nor profession is set, with
        // only PHOTO between ORG and END.
        assertEquals(6, cyLines.size());
        // The base64 PHOTO value must sit on a single line of base64 characters.
        assertTrue(cyLines.get(4).matches("PHOTO;ENCODING=B;TYPE=JPEG:[A-Za-z0-9+/=]+"));
        assertEquals("END:VCARD", cyLines.get(5));
    }
}
