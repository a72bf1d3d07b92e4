/*
 * Runs ExportService's export to the phone's contacts (export_state 0) against
 * ContactsProviderStandIn, registered under the ContactsContract authority with both contact
 * permissions granted. Three cards are stored on a worker thread and their ids sent to the
 * service. The Data table is then queried in _id order: each non-photo row is flattened to
 * "mimetype|value|label" under its display name, and photo blobs are kept apart. The expected
 * lists fix both the rows and their order for each contact.
 */
package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.android.providers.contacts.ContactsProviderStandIn;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.listeners.CardUtils;

/**
 * ExportService's export to the phone's contacts (export_state 0) against the contacts provider
 * stand-in: one raw contact per card, with name, organization, labelled phones and e-mails, notes
 * and the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportServiceDeviceContactsTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service's resolver calls for ContactsContract.AUTHORITY reach this provider.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    @Test
    public void storedCardsBecomePhoneContacts() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setCompany("Acme");
        ann.setTitle("CTO");
        ann.setPhone("111!222");
        // Per-phone labels: "1" comes out as the phone string plus "/main", while the custom text
        // "Desk" is kept after "phone/".
        ann.setPhoneLabel("1!Desk");
        ann.setPhoneNumber("2");
        ann.setMobile("333");
        // Mobile label "3" comes out as mobile plus "/work".
        ann.setMobileLabel("3");
        ann.setCategory("0");
        ann.setCategoryNumber(1);
        ann.setNotes("met at fair");
        // An empty label in the middle of the e-mail labels; a profession instead of a title.
        Contacts bo = new Contacts();
        bo.setName("Bo Kim");
        bo.setCompany("Kim Labs");
        bo.setProfession("Engineer");
        bo.setEmail("b1@x.com!b2@x.com!b3@x.com");
        // The empty middle label leaves b2's label as just the e-mail string, with no suffix.
        bo.setEmailLabel("1!!Home");
        bo.setEmailNumber(3);
        // A photo (the stored logo).
        Contacts cy = new Contacts();
        cy.setName("Cy Park");
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // An 8x8 red bitmap, encoded with CardUtils.encodeBitmap, is stored as the logo; the
        // export must turn it into a JPEG photo row.
        cy.setLogo(CardUtils.encodeBitmap(logo));

        ArrayList<Integer> ids = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            ArrayList<Integer> list = new ArrayList<>();
            for (Contacts c : Arrays.asList(ann, bo, cy)) list.add(repository.insertContactsList(c));
            return list;
        }).get(30, TimeUnit.SECONDS);

        Intent intent = new Intent(app, ExportService.class);
        intent.putIntegerArrayListExtra("contact_list", ids);
        intent.putExtra("export_state", 0);
        ExportService service = Robolectric.buildService(ExportService.class, intent).create().get();
        // onHandleIntent runs on the worker with a 60-second limit; the provider is queried only
        // after it returns.
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);

        // display name -> "mimetype|value|label" of each data row
        Map<String, List<String>> rows = new HashMap<>();
        Map<String, byte[]> photos = new HashMap<>();
        try (Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"display_name", ContactsContract.Data.MIMETYPE, "data1", "data3", "data4", "data15"}, null, null, "_id")) {
            while (c.moveToNext()) {
                String mime = c.getString(1);
                if (CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mime)) {
                    photos.put(c.getString(0), c.getBlob(5));
                    continue;
                }
                String value = c.getString(2);
                // Organization rows append their title, so Bo's profession shows as "Kim
                // Labs/Engineer".
                if (CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mime)) value += "/" + c.getString(4);
                // Keeps only the mimetype after its last '/', for example "phone_v2".
                rows.computeIfAbsent(c.getString(0), k -> new ArrayList<>()).add(mime.substring(mime.lastIndexOf('/') + 1)
                        + "|" + value + "|" + c.getString(3));
            }
        }
        // Each of the three cards has at least its name row.
        assertEquals(3, rows.size());

        String phone = app.getString(R.string.phone), email = app.getString(R.string.email);
        // Rows follow _id order: name, organization, office phones in stored order, then the
        // mobile, then the note.
        assertEquals(Arrays.asList("name|Ann Lee|null", "organization|Acme/CTO|null",
                "phone_v2|111|" + phone + "/" + app.getString(R.string.main), "phone_v2|222|" + phone + "/Desk",
                "phone_v2|333|" + app.getString(R.string.mobile) + "/" + app.getString(R.string.work),
                "note|met at fair|null"), rows.get("Ann Lee"));
        assertEquals(Arrays.asList("name|Bo Kim|null", "organization|Kim Labs/Engineer|null",
                "email_v2|b1@x.com|" + email + "/" + app.getString(R.string.main), "email_v2|b2@x.com|" + email,
                "email_v2|b3@x.com|" + email + "/Home"), rows.get("Bo Kim"));

        // Cy has only a name as data, plus the separate photo row.
        assertEquals(Arrays.asList("name|Cy Park|null"), rows.get("Cy Park"));
        byte[] jpeg = photos.get("Cy Park");
        assertNotNull(jpeg);
        // Masking with 0xff compares the signed bytes as 0–255; a JPEG starts with FF D8.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xFF && (jpeg[1] & 0xff) == 0xD8);
        // Only Cy had a logo, so exactly one photo row exists.
        assertEquals(1, photos.size());
    }
}
