package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.android.providers.contacts.ContactsProviderStandIn;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The phone-contacts import (ImportService.importContactsByIds, the sheet's request 2) against the
 * contacts provider stand-in: a contact with a new name becomes a new card with its photo, and one
 * with a stored card's name is merged into that card.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics: BitmapFactory.decodeStream(null) returns null as on a phone (a contact without a
// photo gives openContactPhotoInputStream null); the legacy shadow throws on it instead.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneContactsImportTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;

    @Before
    public void setUp() {
        ProconRoomDatabase.closeDatabase();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        ProconRoomDatabase.closeDatabase();
    }

    @Test
    public void newContactIsInsertedAndSameNameIsMerged() throws Exception {
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        ann.setEmailNumber(1);
        ann.setMobile("333");
        ann.setMobileLabel("0");
        worker.submit(() -> new ProconRepository(app, false).insertContactsList(ann)).get(30, TimeUnit.SECONDS);

        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ContentResolver resolver = app.getContentResolver();
        addPhoneContact(resolver, "Ann Lee", null, null, "333", "ann@work.com", null);
        addPhoneContact(resolver, "Dan Roe", "Roe Ltd", "CEO", "555-0100", "dan@roe.com", jpeg.toByteArray());

        ArrayList<Integer> phoneIds = new ArrayList<>();
        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            while (c.moveToNext()) phoneIds.add(c.getInt(0));
        }
        assertEquals(2, phoneIds.size());

        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        worker.submit(() -> ImportService.importContactsByIds(service, phoneIds, "imported", "Friends")).get(60, TimeUnit.SECONDS);

        Map<String, Contacts> cards = new HashMap<>();
        for (Contacts c : worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS)) {
            cards.put(c.getName(), c);
        }
        assertEquals(2, cards.size());

        Contacts merged = cards.get("Ann Lee");
        List<String> emails = DataConverter.convertStringToList(merged.getEmail());
        assertEquals(2, emails.size());
        assertTrue(emails.contains("a@x.com") && emails.contains("ann@work.com"));
        assertEquals("333", merged.getMobile());
        assertEquals("imported", merged.getNotes());
        assertEquals("Friends", merged.getPersonGroup());

        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("Roe Ltd", dan.getCompany());
        assertEquals("CEO", dan.getTitle());
        assertEquals("555-0100", dan.getMobile());
        assertEquals("dan@roe.com", dan.getEmail());
        assertEquals("imported", dan.getNotes());
        assertTrue(new File(new File(app.getFilesDir(), "assetFolder"), "photo_" + dan.getId() + ".png").exists());
    }

    private static void addPhoneContact(ContentResolver resolver, String name, String company, String title,
                                        String mobile, String email, byte[] photo) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(data(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        if (company != null) {
            ops.add(data(CommonDataKinds.Organization.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Organization.COMPANY, company)
                    .withValue(CommonDataKinds.Organization.TITLE, title).build());
        }
        ops.add(data(CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Phone.NUMBER, mobile)
                .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE).build());
        ops.add(data(CommonDataKinds.Email.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Email.ADDRESS, email)
                .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_WORK).build());
        if (photo != null) {
            ops.add(data(CommonDataKinds.Photo.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Photo.PHOTO, photo).build());
        }
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    private static ContentProviderOperation.Builder data(String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
