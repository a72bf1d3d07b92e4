/*
 * Robolectric tests drive DetailedCardActivity over cards inserted through SampleCards. Each test
 * opens a card with open(card), which passes the card id and waits until the screen's rows exist.
 * Rows are found in activity.adapter.items by viewType and level. Fake handler apps are registered
 * in the shadow package manager, so the intents the screen starts resolve and can be read back
 * from the shadow activity. QR images are checked by decoding them with ZXing through qrText;
 * holder forces a tall layout so that the row under test is bound before it is clicked.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.settleUntil;
import static com.melrofen.digicard.SampleCards.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.listeners.CardParcel;
import app.listeners.CardUtils;
import app.listeners.ContactDeselectClickListener;

/**
 * A stored card opened in DetailedCardActivity shows its fields and a QR code that ZXing
 * decodes to the card's vCard; the call button of its phone row sends ACTION_CALL with the number;
 * the favourite item stores the favourite flag. Then the mail action with the stored signature,
 * notes saved on leaving, and delete with the card's image files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailedCardScreenTest {
    /**
     * Set from RuntimeEnvironment before each test; every helper and test reads the files dir, the
     * content resolver and the package manager through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        closeActivities();
    }

    /** Opens the detail screen of a stored card and waits until its rows are built. */
    private DetailedCardActivity open(Contacts card) throws Exception {
        // The database id is a Long, but the screen reads "contacts_id" as an int, so it is
        // narrowed with intValue.
        Intent open = new Intent(app, DetailedCardActivity.class).putExtra("contacts_id", card.getId().intValue());
        DetailedCardActivity activity = SampleCards.open(DetailedCardActivity.class, open);
        // No test touches adapter.items until contactDetails is set, since the rows are built from
        // it.
        settleUntil(() -> activity.contactDetails != null);
        return activity;
    }

    @Test
    public void storedCardShowsFieldsQrAndActions() throws Exception {
        // The second card's name contains letters outside Latin-1; the QR loop below checks that
        // they survive the encode and decode.
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L),
                SampleCards.card("Łucja Wąsik", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L));
        Contacts card = stored().get(0);
        DetailedCardActivity activity = open(card);

        // Fields
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.detailed_Name)).getText().toString());
        assertEquals("Sales Lead", ((TextView) activity.findViewById(R.id.detailed_title)).getText().toString());
        // phoneRow stays -1 when no type 7 row carries the sample number; the assert below catches
        // that before it is used as a row index.
        int phoneRow = -1;
        boolean emailRow = false;
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            CardParcel row = activity.adapter.items.get(i);
            if (row.viewType == 7 && "+49 30 1234567".equals(row.value)) phoneRow = i;
            if (row.viewType == 2 && "ann.lee@example.com".equals(row.value)) emailRow = true;
        }
        assertTrue("e-mail row", emailRow);
        assertTrue("phone row", phoneRow >= 0);
        // No back image: the card can't be turned.
        assertEquals(View.GONE, activity.findViewById(R.id.turn_button_detail).getVisibility());

        // QR code of the vCard, of this card and then of a second one opened after it: the
        // thumbnail shows, and the zoomed QR and the PNG saved to Pictures decode to the open
        // card's vCard, a name outside Latin-1 intact.
        for (Contacts each : stored()) {
            // The first card reuses the activity that is already open; any other card gets a fresh
            // detail screen.
            DetailedCardActivity shown = each.getId().equals(card.getId()) ? activity : open(each);
            // The vCard that CardUtils builds for the card is the exact text the QR images must
            // decode to.
            String vCard = CardUtils.buildVCard(app, each);
            assertTrue(vCard, vCard.contains("FN:" + each.getName() + "\r\n"));
            assertNotNull("QR thumbnail", ((ImageView) shown.findViewById(R.id.qr_code_image)).getDrawable());
            // The click zooms the QR code; the loop waits, for at most 200 settle calls, until the
            // zoom view is visible.
            shown.findViewById(R.id.qr_code_layout).performClick();
            TouchImageView zoom = shown.findViewById(R.id.zoom_image);
            for (int i = 0; i < 200 && zoom.getVisibility() != View.VISIBLE; i++) {
                SampleCards.settle(1);
            }
            // The zoomed bitmap must decode to the whole vCard, character for character.
            assertEquals(vCard, qrText(((BitmapDrawable) zoom.getDrawable()).getBitmap()));
            // The saved PNG's stream, whichever row the resolver hands out for it.
            java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
            // One stream is registered for both row 1 and row 2 of the images URI. Whichever of
            // the two rows the resolver assigns to the saved PNG, its bytes land in the stream
            // that this pass reads.
            for (int row = 1; row <= 2; row++) {
                shadowOf(app.getContentResolver()).registerOutputStream(
                        android.net.Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + row), saved);
            }
            shadowOf(shown).clickMenuItem(R.id.action_download);
            // The loop waits until the save has written bytes into the stream.
            for (int i = 0; i < 200 && saved.size() == 0; i++) {
                SampleCards.settle(1);
            }
            // The saved bytes are decoded back into a bitmap, and its QR code must also give the
            // card's vCard.
            assertEquals(vCard, qrText(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())));
        }

        // Call: the phone row's call button, with CALL_PHONE granted and a dialer installed.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter callFilter = new IntentFilter(Intent.ACTION_CALL);
        callFilter.addCategory(Intent.CATEGORY_DEFAULT);
        callFilter.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, callFilter);
        // The listener is built directly for the phone row and called with a null view, so this
        // path runs only while the listener's call branch does not use its view argument.
        new ContactDeselectClickListener(activity.adapter, phoneRow).onClick(null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertNotNull("call started", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel URI as stored, spaces included.
        assertEquals("tel:+49 30 1234567", call.getDataString());

        // Favourite
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        Contacts after = null;
        for (int i = 0; i < 50; i++) {
            SampleCards.settle(1);
            after = stored().get(0);
            if (after.getFavorite() == 1) break;
        }
        assertEquals(1, after.getFavorite());
    }

    /** The mail action composes to the card's one address with the stored signature as the body. */
    @Test
    public void mailActionCarriesStoredSignature() throws Exception {
        // One card with one e-mail address, so the mail action has a single recipient.
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L));
        // As the settings' signature dialog stores a custom signature (radio value 1) with the switch on.
        CardUtils.getPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_signature_open), true)
                .putInt(app.getString(R.string.pref_key_radio_group_signature), 1)
                .putString(app.getString(R.string.pref_key_signature_custom_value), "Bo Kay, Bolt & Co")
                .commit();
        // The screen opens only after the signature preferences have been committed.
        DetailedCardActivity activity = open(stored().get(0));
        ComponentName mailer = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailer);
        // The mail action starts ACTION_VIEW with a mailto URI, so the fake mailer's filter uses
        // that action and scheme.
        IntentFilter mailFilter = new IntentFilter(Intent.ACTION_VIEW);
        mailFilter.addCategory(Intent.CATEGORY_DEFAULT);
        mailFilter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailer, mailFilter);

        activity.findViewById(R.id.mail_view).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull("mail started", mail);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The scheme-specific part is the address, a question mark and the query. The body ends
        // with four newlines, a line of dashes and the custom signature.
        String message = mail.getData().getSchemeSpecificPart();
        assertTrue(message, message.startsWith("ann.lee@example.com?"));
        // endsWith compares the raw text, so the ampersand in the signature is matched literally.
        assertTrue(message, message.endsWith("&body=\n\n\n\n------------------------------\nBo Kay, Bolt & Co"));
    }

    /** Notes typed into the notes row are stored when the screen is left with back. */
    @Test
    public void notesSavedOnLeaving() throws Exception {
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L));
        DetailedCardActivity activity = open(stored().get(0));
        // The loop does not break, so notesRow ends as the last type 10 row, or -1 if there is
        // none.
        int notesRow = -1;
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            if (activity.adapter.items.get(i).viewType == 10) notesRow = i;
        }
        RecyclerView rows = activity.findViewById(R.id.detailed_recycler_view);
        // findViewHolderForAdapterPosition returns null when that row is not bound, which the
        // assert below reports.
        DetailedCardAdapter.NotesViewHolder notes =
                (DetailedCardAdapter.NotesViewHolder) rows.findViewHolderForAdapterPosition(notesRow);
        assertNotNull("notes row shown", notes);
        // The text is padded with spaces, and the assert below expects the stored notes trimmed.
        notes.notesEdit.setText("  Met at the fair  ");

        // Leaving with back is what saves the notes; the loop below waits, at most 50 settle
        // calls, for non-empty notes in the database.
        activity.onBackPressed();
        Contacts after = null;
        for (int i = 0; i < 50; i++) {
            SampleCards.settle(1);
            after = stored().get(0);
            if (!after.getNotes().isEmpty()) break;
        }
        assertEquals("Met at the fair", after.getNotes());
        assertTrue(activity.isFinishing());
    }

    /** Delete, confirmed in its dialog, removes the row and the card's image files. */
    @Test
    public void deleteRemovesCardAndImages() throws Exception {
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L));
        Contacts card = stored().get(0);
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Three asset files are written before the screen opens, named front_, photo_ and frontl_
        // followed by the id and .png in assetFolder; the delete must remove each of them.
        CardUtils.saveFrontAsset(card.getId(), image, app.getFilesDir());
        CardUtils.savePhotoAsset(card.getId(), image, app.getFilesDir());
        CardUtils.saveFrontLAsset(card.getId(), image, app.getFilesDir());
        File assets = new File(app.getFilesDir(), "assetFolder");
        File[] files = {new File(assets, "front_" + card.getId() + ".png"),
                new File(assets, "photo_" + card.getId() + ".png"), new File(assets, "frontl_" + card.getId() + ".png")};
        for (File f : files) assertTrue(f.getName(), f.exists());
        DetailedCardActivity activity = open(card);

        shadowOf(activity).clickMenuItem(R.id.action_delete_card_detail);
        // Delete acts only after the positive button of its confirmation dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loop waits until both the database row and the front file are gone, for at most 200
        // settle calls.
        for (int i = 0; i < 200 && (!stored().isEmpty() || files[0].exists()); i++) {
            SampleCards.settle(1);
        }
        assertTrue("card deleted", stored().isEmpty());
        for (File f : files) assertTrue(f.getName() + " deleted", !f.exists());
        assertTrue(activity.isFinishing());
    }

    /** An installed app that takes the intents of one action and scheme. */
    private void handler(String pkg, String action, String scheme) {
        // The component is the package plus ".Handler". A second call for the same package, as the
        // browser gets for https and http, finds the activity already present and adds one more
        // filter to it.
        ComponentName component = new ComponentName(pkg, pkg + ".Handler");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    private static String qrText(Bitmap bitmap) throws Exception {
        // The pixels are copied row by row, with a stride equal to the width, into a luminance
        // source. HybridBinarizer turns them into black and white, and QRCodeReader decode throws
        // if it finds no QR code, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * Returns the first row index whose viewType and level both match; rowOf(activity, 4, 0), for
     * example, gives the first level 0 row of type 4, and a missing row throws an AssertionError.
     */
    private static int rowOf(DetailedCardActivity activity, int type, int level) {
        for (int i = 0; i < activity.adapter.items.size(); i++) {
            CardParcel row = activity.adapter.items.get(i);
            if (row.viewType == type && row.level == level) return i;
        }
        throw new AssertionError("no row of type " + type);
    }

    private static RecyclerView.ViewHolder holder(DetailedCardActivity activity, int position) {
        // The RecyclerView binds only the rows that fit its height, and
        // findViewHolderForAdapterPosition returns null for the rest.
        RecyclerView rows = activity.findViewById(R.id.detailed_recycler_view);
        // A tall layout pass, so that every row is bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // The exact 480 by 6000 measure and layout bind the rows without any window.
        rows.layout(0, 0, 480, 6000);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    /**
     * The rows' actions: SMS, WhatsApp and video call of a mobile, the web link, the LinkedIn
     * link, directions in the Maps app; then zoom of the QR code and its save to Pictures, and
     * the edit action.
     */
    @Test
    public void eachActionSendsTheIntentItNames() throws Exception {
        // Each list field is stored through DataConverter.convertListToString. There is one
        // address, with a count of "1", and no stored coordinates, with a count of "0", so the
        // address tap must place the address by geocoding.
        Contacts card = SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L);
        card.setMobile(DataConverter.convertListToString(Arrays.asList("+49 151 234")));
        card.setWebAddress(DataConverter.convertListToString(Arrays.asList("www.acme.example")));
        card.setLinkedIn("ann-lee");
        card.setAddress(DataConverter.convertListToString(Arrays.asList("Main Street 1, Berlin")));
        card.setAddressNumber("1");
        card.setCoordinateNumber("0");
        SampleCards.insert(app, card);
        DetailedCardActivity activity = open(stored().get(0));
        int id = activity.contact.getId();
        // CALL_PHONE is needed by the video call button, which starts ACTION_CALL; each handler
        // below lets one action and scheme resolve.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        handler("com.example.sms", Intent.ACTION_SENDTO, "smsto");
        handler("com.example.call", Intent.ACTION_CALL, "tel");
        handler("com.example.browser", Intent.ACTION_VIEW, "https");
        handler("com.example.browser", Intent.ACTION_VIEW, "http");
        handler("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo");

        // rowOf finds the first level 0 row of type 4, the mobile row, and holder binds it.
        DetailedCardAdapter.PhoneViewHolder mobile = (DetailedCardAdapter.PhoneViewHolder) holder(activity, rowOf(activity, 4, 0));
        mobile.messageButton.performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+49 151 234", sms.getDataString());
        // WhatsApp: the first time after the note on the international format.
        mobile.whatsAppButton.performClick();
        // The first tap only shows the note dialog; its positive button continues, and one settle
        // call runs before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleCards.settle(1);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        // The link drops the plus sign and the spaces: +49 151 234 becomes 49151234.
        assertEquals("https://wa.me/49151234", whatsApp.getDataString());
        mobile.videoCallButton.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, video.getAction());
        assertEquals("tel:+49 151 234", video.getDataString());
        // The video call is a plain ACTION_CALL with the same tel URI, marked by a true
        // "videocall" extra.
        assertTrue(video.getBooleanExtra("videocall", false));

        holder(activity, rowOf(activity, 3, 0)).itemView.performClick();
        assertEquals("http://www.acme.example", shadowOf(activity).getNextStartedActivity().getDataString());
        holder(activity, rowOf(activity, 6, 0)).itemView.performClick();
        // The stored profile id becomes the last path segment of the profile link.
        assertEquals("https://www.linkedin.com/in/ann-lee", shadowOf(activity).getNextStartedActivity().getDataString());

        // Directions: an address that no geocoder places goes to the Maps app as a query.
        ShadowGeocoder.setIsPresent(false);
        DetailedCardAdapter.AddressViewHolder address = (DetailedCardAdapter.AddressViewHolder) holder(activity, rowOf(activity, 9, 0));
        address.addressLayout.performClick();
        Intent maps = null;
        // The intent is started asynchronously, so the loop polls for it, at most 200 times.
        for (int i = 0; i < 200 && maps == null; i++) {
            SampleCards.settle(1);
            maps = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("maps started", maps);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The query keeps the 0,0 coordinates and percent-encodes the address: spaces become %20
        // and the comma %2C.
        assertEquals("geo:0,0?q=Main%20Street%201%2C%20Berlin", maps.getDataString());

        // Zoom of the QR code, then its save to Pictures.
        activity.findViewById(R.id.qr_code_layout).performClick();
        TouchImageView zoom = activity.findViewById(R.id.zoom_image);
        for (int i = 0; i < 200 && zoom.getVisibility() != View.VISIBLE; i++) {
            SampleCards.settle(1);
        }
        assertEquals(View.VISIBLE, zoom.getVisibility());
        assertNotNull(zoom.getDrawable());
        shadowOf(activity).clickMenuItem(R.id.action_download);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // The save is asynchronous; the loop waits until the resolver has recorded an insert.
        for (int i = 0; i < 200 && resolver.getInsertStatements().isEmpty(); i++) {
            SampleCards.settle(1);
        }
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/png", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The image goes to Pictures/DigiCard as a PNG named after the card.
        assertEquals("Pictures/DigiCard", saved.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("Ann Lee", saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(app.getString(R.string.downloaded), ShadowToast.getTextOfLatestToast());

        // Edit opens the editor on this card.
        activity.onBackPressed();
        SampleCards.settle(5);
        // getIntExtra falls back to 0 when "contacts_id" is missing, which would fail the
        // comparison with the card's id.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCardsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getIntExtra("contacts_id", 0));
    }

    /**
     * Directions: the direction action lists the card's addresses in its sheet; an address with
     * stored coordinates opens the map view there, centred on them with a marker, and a second tap
     * closes it; an address without them is placed by the geocoder (GeocodeTask) first.
     */
    @Test
    @Config(shadows = SampleCards.KnownPlaces.class)
    public void directionsShowThePlaceOnTheMap() throws Exception {
        // The place is registered under "Munich" in the static map of the shadow class that
        // @Config names, before the screen opens.
        Address munich = new Address(java.util.Locale.GERMANY);
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        SampleCards.KnownPlaces.places.put("Munich", munich);
        Contacts card = SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L);
        // Office with its phone, address and stored coordinates; home with an address only.
        card.setCategoryNumber(2);
        card.setCategory(DataConverter.convertListToString(Arrays.asList("0", "3")));
        card.setPhoneNumber(DataConverter.convertListToString(Arrays.asList("1", "0")));
        card.setFaxNumber(DataConverter.convertListToString(Arrays.asList("0", "0")));
        card.setAddress(DataConverter.convertListToString(Arrays.asList("Main Street 1, Berlin", "Leopoldstrasse 2, Munich")));
        card.setAddressNumber(DataConverter.convertListToString(Arrays.asList("1", "1")));
        card.setCoordinateNumber(DataConverter.convertListToString(Arrays.asList("1", "0")));
        card.setCoordinate(DataConverter.convertListToString(Arrays.asList("52.52,13.405")));
        SampleCards.insert(app, card);
        DetailedCardActivity activity = open(stored().get(0));

        // The direction action shows a sheet tagged contacts_bottom_dialog; five settle calls run
        // before it is looked up.
        activity.findViewById(R.id.direction_view).performClick();
        SampleCards.settle(5);
        ContactsBottomDialog sheet = (ContactsBottomDialog) activity.getSupportFragmentManager().findFragmentByTag("contacts_bottom_dialog");
        assertNotNull("directions sheet", sheet);
        RecyclerView rows = sheet.getView().findViewById(R.id.contact_action_recycler_view);
        DetailedCardAdapter sheetAdapter = (DetailedCardAdapter) rows.getAdapter();
        List<Integer> addresses = new java.util.ArrayList<>();
        // Rows of type 9 are the addresses; with two address counts of 1, the sheet must list two.
        for (int i = 0; i < sheetAdapter.items.size(); i++) {
            if (sheetAdapter.items.get(i).viewType == 9) addresses.add(i);
        }
        assertEquals(2, addresses.size());
        // The sheet's rows are laid out explicitly, so that both address holders are bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        DetailedCardAdapter.AddressViewHolder office = (DetailedCardAdapter.AddressViewHolder) rows.findViewHolderForAdapterPosition(addresses.get(0));
        DetailedCardAdapter.AddressViewHolder home = (DetailedCardAdapter.AddressViewHolder) rows.findViewHolderForAdapterPosition(addresses.get(1));
        assertEquals("Main Street 1, Berlin", office.addressText.getText().toString());

        // With stored coordinates, the map appears at once, without a wait: the camera is centred
        // on them and a marker is placed there.
        office.addressLayout.performClick();
        assertEquals(View.VISIBLE, office.mapView.getVisibility());
        assertEquals(new LatLng(52.52, 13.405), office.map.getCameraTarget());
        assertEquals(new LatLng(52.52, 13.405), office.map.getMarkers().get(0).getPosition());
        office.addressLayout.performClick();
        assertEquals(View.GONE, office.mapView.getVisibility());
        // A second tap hides the map and removes its markers.
        assertTrue(office.map.getMarkers().isEmpty());

        // The second address has no coordinates, so the map appears only after the geocoding
        // lookup; the loop waits for it, at most 200 settle calls.
        home.addressLayout.performClick();
        for (int i = 0; i < 200 && home.mapView.getVisibility() != View.VISIBLE; i++) {
            SampleCards.settle(1);
        }
        assertEquals(View.VISIBLE, home.mapView.getVisibility());
        // The marker sits at the coordinates of the place registered with the shadow, not at a
        // default position.
        assertEquals(new LatLng(48.14, 11.58), home.map.getMarkers().get(0).getPosition());
    }

    /**
     * An image card with a stored back turns over with the turn button: the card shows the back
     * image, and a tap on it zooms the back.
     */
    @Test
    public void anImageCardTurnsToItsBack() throws Exception {
        Contacts card = SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L);
        // Card type 5 is the image card this test describes, and the front and back images are
        // saved as assets after the insert, under the card's stored id.
        card.setCardType(5);
        SampleCards.insert(app, card);
        card = stored().get(0);
        // The front is red and the back blue, so the colour of one pixel shows which side is
        // displayed.
        Bitmap front = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        front.eraseColor(Color.RED);
        Bitmap back = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        back.eraseColor(Color.BLUE);
        CardUtils.saveFrontAsset(card.getId(), front, app.getFilesDir());
        CardUtils.saveBackAsset(card.getId(), back, app.getFilesDir());
        DetailedCardActivity activity = open(card);
        RecyclerView cardList = activity.findViewById(R.id.list_new_card);
        ContactsAdapter cardAdapter = (ContactsAdapter) cardList.getAdapter();
        View turn = activity.findViewById(R.id.turn_button_detail);
        // A stored back makes the turn button visible, unlike the card with no back in the first
        // test.
        assertEquals(View.VISIBLE, turn.getVisibility());

        turn.performClick();
        // frontSide turns false once the turn has begun; the loop waits for it, at most 400 settle
        // calls, and 20 more settle calls run before the image is read.
        for (int i = 0; i < 400 && cardAdapter.frontSide; i++) {
            SampleCards.settle(1);
        }
        SampleCards.settle(20);
        // The card is the first item of the card list, and its image must now be the blue back.
        ImageView image = ((ContactsAdapter.CardImageViewHolder) cardList.findViewHolderForAdapterPosition(0)).cardImage;
        assertTrue("turned to the back", !cardAdapter.frontSide);
        assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));

        // The tap zooms the side that is showing, so the zoom view must also show blue.
        image.performClick();
        TouchImageView zoom = activity.findViewById(R.id.zoom_image);
        for (int i = 0; i < 200 && zoom.getVisibility() != View.VISIBLE; i++) {
            SampleCards.settle(1);
        }
        assertEquals(View.VISIBLE, zoom.getVisibility());
        assertEquals(Color.BLUE, ((BitmapDrawable) zoom.getDrawable()).getBitmap().getPixel(1, 1));
    }

    /**
     * Share from the detail screen: the card goes to the share sheet of the share code, which
     * writes its vCard; while the QR code is zoomed, share sends the QR image instead.
     */
    @Test
    public void shareStartsTheShareSheetOrSendsTheQrImage() throws Exception {
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L));
        DetailedCardActivity activity = open(stored().get(0));

        // From the detail screen, share goes through the share sheet; the loop waits until
        // share_bottom_dialog appears, for at most 800 settle calls, by which time the vCard file
        // exists.
        shadowOf(activity).clickMenuItem(R.id.action_share_detail);
        for (int i = 0; i < 800 && activity.getSupportFragmentManager().findFragmentByTag("share_bottom_dialog") == null; i++) {
            SampleCards.settle(1);
        }
        assertNotNull("share targets shown", activity.getSupportFragmentManager().findFragmentByTag("share_bottom_dialog"));
        String vCard = new String(Files.readAllBytes(new File(app.getFilesDir(), "sharecard/DigiCardContacts.vcf").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(vCard, vCard.contains("FN:Ann Lee\r\n"));

        // With the QR code zoomed, the same menu item sends the QR image instead.
        activity.findViewById(R.id.qr_code_layout).performClick();
        TouchImageView zoom = activity.findViewById(R.id.zoom_image);
        for (int i = 0; i < 200 && zoom.getVisibility() != View.VISIBLE; i++) {
            SampleCards.settle(1);
        }
        shadowOf(activity).clickMenuItem(R.id.action_share_detail);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The first attached URI must come from the app's file provider and end in qrVCard.png.
        android.net.Uri qr = (android.net.Uri) send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("com.melrofen.digicard.fileprovider", qr.getAuthority());
        assertTrue(qr.toString(), qr.getPath().endsWith("qrVCard.png"));
    }
}
