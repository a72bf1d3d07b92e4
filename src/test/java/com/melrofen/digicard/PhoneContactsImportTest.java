package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.android.providers.contacts.ContactsProviderStandIn;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The phone-contacts import from the main screen: a premium user taps the
 * sheet's phone source, grants READ_CONTACTS when asked; the bound ImportService lists the contacts
 * provider stand-in's contacts, both are picked in ContactImportSheet and imported by id: a
 * new name becomes a new card with its photo, a stored card's name is merged into that card, and
 * the import-success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics: BitmapFactory.decodeStream(null) returns null as on a phone (a contact without a
// photo gives openContactPhotoInputStream null); the legacy shadow throws on it instead.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneContactsImportTest {
    /**
     * A fresh flow is created for each test and closed after it.
     */
    private ImportFlow flow;

    @Before
    public void setUp() {
        flow = new ImportFlow();
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        flow.close();
    }

    @Test
    public void newContactIsInsertedAndSameNameIsMerged() throws Exception {
        // The stored Ann already has an email and the mobile 333, so the merge below can show
        // which values are added and which are kept once.
        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L);
        ann.setEmail("a@x.com");
        ann.setEmailLabel("2");
        ann.setMobile("333");
        ann.setMobileLabel("0");
        SampleCards.insert(flow.app, ann);
        ContentResolver resolver = flow.app.getContentResolver();
        // Same display name as the stored card, same mobile, a different email, and no company or
        // photo.
        addPhoneContact(resolver, "Ann Lee", null, null, "333", "ann@work.com", null);
        // A name with no stored card, carrying a photo, so the import must create a new card.
        addPhoneContact(resolver, "Dan Roe", "Roe Ltd", "CEO", "555-0100", "dan@roe.com", ImportFlow.jpeg());

        flow.tapSource(R.id.device_contact_button);
        // The sheet asks for READ_CONTACTS; the user grants it.
        ShadowActivity.PermissionsRequest ask = shadowOf(flow.activity()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(ask.requestedPermissions));
        shadowOf(flow.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        flow.activity().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Map<String, Contacts> cards = flow.importAll(6);

        // Two cards, not three: the second Ann was merged into the stored card instead of being
        // added.
        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        List<String> emails = DataConverter.convertStringToList(merged.getEmail());
        assertEquals(2, emails.size());
        // The check uses contains, so the order of the merged emails is left open; the size check
        // rules out duplicates.
        assertTrue(emails.contains("a@x.com") && emails.contains("ann@work.com"));
        // The stored and imported mobiles are both 333, and the merged card still holds just that
        // one value.
        assertEquals("333", merged.getMobile());
        assertEquals("imported", merged.getNotes());
        assertEquals("Friends", merged.getPersonGroup());

        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("Roe Ltd", dan.getCompany());
        assertEquals("CEO", dan.getTitle());
        assertEquals("555-0100", dan.getMobile());
        // With a single address, the new card's email is the plain string, not a joined list.
        assertEquals("dan@roe.com", dan.getEmail());
        assertEquals("imported", dan.getNotes());
        flow.assertPhoto(dan);
    }

    @Test
    public void mergeKeepsTheStoredCustomCategoryName() throws Exception {
        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L);
        // Its one category is a custom one (flag 4), named in otherValues.
        ann.setCategory("4");
        ann.setOtherValues("Studio");
        SampleCards.insert(flow.app, ann);
        ContentResolver resolver = flow.app.getContentResolver();
        addPhoneContact(resolver, "Ann Lee", null, null, "333", "ann@work.com", null);
        addPhoneContact(resolver, "Dan Roe", null, null, "555-0100", "dan@roe.com", null);

        flow.tapSource(R.id.device_contact_button);
        ShadowActivity.PermissionsRequest ask = shadowOf(flow.activity()).getLastRequestedPermission();
        shadowOf(flow.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        flow.activity().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The merge must leave the stored card's custom category name in place, even though the
        // phone contact carries no category.
        assertEquals("Studio", flow.importAll(6).get("Ann Lee").getOtherValues());
    }

    /**
     * Writes one local contact as a single batch: a raw contact with null account type and name,
     * followed by its data rows. A null company skips the organization row, so the title is only
     * written along with a company. A null photo skips the photo row.
     */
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
        // All operations go in one batch, because each data row takes its raw contact id from the
        // first operation's result.
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /**
     * The back reference to operation 0 fills RAW_CONTACT_ID from the first insert's result. These
     * rows are only valid in a batch whose first operation inserts the raw contact.
     */
    private static ContentProviderOperation.Builder data(String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
