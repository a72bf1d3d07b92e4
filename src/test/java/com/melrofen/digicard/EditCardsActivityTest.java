/*
 * Drives the card editor end to end: each test reaches EditCardsActivity directly, through the
 * main screen's create dialog or through a detail screen's edit action, types into the rows of its
 * RecyclerView through CardAdapter's holder types, and clicks save. It then reads the Room table
 * back through a fresh ProconViewModel to check what was stored. The row helper forces a tall
 * layout so that a section's holder exists before it is cast. The storedCards helper waits for the
 * first LiveData value. Image steps are chained by hand: the test takes each started activity,
 * opens it, and feeds its result back to the screen that asked for it.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static com.melrofen.digicard.SampleCards.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.contacts.ContactsProviderStandIn;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.CardUtils;
import app.listeners.FontStyleAdapter;

/**
 * The card editor through the app's own code: EditCardsActivity with CardAdapter, the
 * fields typed into the editor's rows, SaveClickListener and the insert into the Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCardsActivityTest {
    /**
     * The test application, fetched again in setUp for each test; intents, preferences, cache and
     * files directories and the view models in storedCards are all built on it.
     */
    private Application app;

    @Before
    public void setUp() {
        // Spinners tell their listener of a selection after layout, as on a device (Robolectric
        // otherwise calls it inside setSelection, before the spinner has a selected view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs closeActivities from SampleCards after every test, so each test opens its own screens.
     */
    @After
    public void tearDown() {
        closeActivities();
    }

    /**
     * The editor for an ordinary new card: is_profile is false here, and the own-card case is
     * reached through the main screen's dialog in theOwnProfileCardIsSavedAndListedFirst instead.
     */
    private EditCardsActivity openNewCard() throws Exception {
        Intent intent = new Intent(app, EditCardsActivity.class).putExtra("is_profile", false);
        return open(EditCardsActivity.class, intent);
    }

    /** The editor's row for one section (1 name, 5 e-mails, 7 mobiles, 8 addresses, 10 notes). */
    private static RecyclerView.ViewHolder row(EditCardsActivity activity, int section) throws Exception {
        RecyclerView list = activity.findViewById(R.id.edit_recycler_view);
        // The scroll moves the list toward the section, and the settle call lets the queued work
        // run before the forced measure and layout below.
        list.scrollToPosition(section);
        SampleCards.settle(2);
        // A tall layout pass, so that the row is bound whatever room the screen leaves the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // assertion fails with the section number instead of a NullPointerException at the
        // caller's cast.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(section);
        assertNotNull("editor row " + section, holder);
        return holder;
    }

    /**
     * Returns every stored card. An observeForever observer on getAllContacts catches the value,
     * and the loop settles up to 200 times until one arrives. The observer is then removed so that
     * it does not outlive the call. If nothing arrives, an empty list comes back, so an isEmpty
     * check passes both for an empty table and for a value that never came.
     */
    private static List<Contacts> storedCards(Application app) throws Exception {
        AtomicReference<List<Contacts>> cards = new AtomicReference<>();
        // cards::set keeps the latest list emitted; the loop stops at the first non-null one, even
        // if that list is empty.
        Observer<List<Contacts>> observer = cards::set;
        ProconViewModel viewModel = new ProconViewModel(app);
        viewModel.getAllContacts().observeForever(observer);
        for (int i = 0; i < 200 && cards.get() == null; i++) {
            SampleCards.settle(2);
        }
        viewModel.getAllContacts().removeObserver(observer);
        return cards.get() == null ? new ArrayList<>() : cards.get();
    }

    @Test
    public void aCardWithoutNameIsRefused() throws Exception {
        EditCardsActivity activity = openNewCard();
        ((CardAdapter.ComboEditHolder) row(activity, 5)).complexEdit.setText("nobody@example.com");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(10);

        assertEquals(app.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(storedCards(app).isEmpty());
    }

    @Test
    public void aFreeUserAtTheLimitGetsThePremiumSheet() throws Exception {
        // commit writes synchronously, so the count of 50 is in the preferences before the editor
        // opens and reads it.
        CardUtils.getPreferences(app).edit().putInt("total_card_number", 50).commit();
        EditCardsActivity activity = openNewCard();
        ((CardAdapter.SimpleEditHolder) row(activity, 1)).editText.setText("Carl Dahl");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(10);

        // Instead of inserting, the save shows the premium sheet, found by its fragment tag; the
        // editor stays open and the table stays empty.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        assertFalse(activity.isFinishing());
        assertTrue(storedCards(app).isEmpty());
    }

    /**
     * Compares aspect ratios within 0.01 rather than sizes, because the stored logo is scaled. A
     * 40 by 20 image has ratio 2.0, so a 640 by 320 copy passes, while a turned 20 by 40 copy
     * gives 0.5 and fails. A null image, as when decodeFile cannot read a file yet, gives false,
     * so settleUntil keeps waiting.
     */
    private static boolean sameShape(Bitmap image, Bitmap original) {
        return image != null && Math.abs((float) image.getWidth() / image.getHeight()
                - (float) original.getWidth() / original.getHeight()) < 0.01f;
    }

    /**
     * From the main screen's create entry, a card with every kind of field and a logo (gallery
     * pick, then cropped and turned in NewCardEditFullActivity) is stored and listed; the detail
     * screen's edit action reopens it in the editor and the save changes it in place.
     */
    @Test
    public void aFullCardFromTheStartIsListedAndEditedFromItsDetail() throws Exception {
        // The editor is reached as a user would reach it: the main button, the create entry, then
        // the contact entry of the dialog; idleFor moves the main looper's clock a second so
        // delayed work from each click has run.
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.create_profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.contact_text_view).performClick();
        // The intent the main screen started is used as is, so the editor gets whatever extras the
        // dialog put on it.
        EditCardsActivity editor = open(EditCardsActivity.class, shadowOf(main).getNextStartedActivity());

        ((CardAdapter.SimpleEditHolder) row(editor, 1)).editText.setText("Anna Berg");
        CardAdapter.ComboEditHolder mails = (CardAdapter.ComboEditHolder) row(editor, 5);
        // Spinner positions are stored as the e-mail labels: position 3 here and 2 for the second
        // address give the stored labels "3" and "2" checked after the save.
        mails.complexSpinner.setSelection(3);
        mails.complexEdit.setText("anna@work.example");
        // The add button puts a second e-mail line into mainLayout; the test takes child 1 as that
        // new line.
        mails.addButton.performClick();
        LinearLayout secondMail = (LinearLayout) mails.mainLayout.getChildAt(1);
        ((Spinner) secondMail.findViewById(R.id.complex_spinner)).setSelection(2);
        // With the real spinner selection set in setUp, the new line's selection reaches its
        // listener only after a layout, which this settle lets happen.
        SampleCards.settle(2);
        ((EditText) secondMail.findViewById(R.id.complex_edit_view)).setText("anna@home.example");
        ((CardAdapter.ComboEditHolder) row(editor, 7)).complexEdit.setText("+49 170 1234567");
        CardAdapter.CategoryHolder office = (CardAdapter.CategoryHolder) row(editor, 8);
        office.addressEdit.setText("Main Street 1");
        office.cityEdit.setText("Berlin");
        ((EditText) office.phoneLayout.getChildAt(0).findViewById(R.id.phone_edit_view)).setText("+49 30 7654321");
        CardAdapter.SocialHolder social = (CardAdapter.SocialHolder) row(editor, 9);
        social.linkedInButton.performClick();
        social.linkedInEdit.setText("anna-berg");
        ((CardAdapter.NoteHolder) row(editor, 10)).noteEditText.setText("Met at the fair");

        // Logo: a picture from the gallery, then cropped and turned in the image editor.
        File picture = new File(app.getCacheDir(), "picked.png");
        // A real 40 by 20 PNG in the cache gives the gallery result a file that can actually be
        // decoded.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((CardAdapter.LogoHolder) row(editor, 0)).addLogoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The gallery answer is delivered by hand to the editor's activity-result callback, with
        // the file's Uri as data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        File editLogo = new File(app.getFilesDir(), "editFolder/logo.png");
        // The test waits until the editor has written the picked picture to editFolder/logo.png,
        // the file later compared with the edited image.
        settleUntil(editLogo::exists);
        // The crop button is clicked again on each try, with the row fetched anew, until a start
        // of NewCardEditFullActivity is queued. peek leaves that start in the queue for the
        // getNext call below. Checked exceptions from row are rethrown unchecked because the
        // condition cannot throw them.
        settleUntil(() -> {
            try {
                row(editor, 0).itemView.findViewById(R.id.logo_crop_button).performClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
            return started != null && NewCardEditFullActivity.class.getName().equals(started.intent.getComponent().getClassName());
        });
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewCardEditFullActivity.class.getName(), crop.intent.getComponent().getClassName());
        NewCardEditFullActivity cropper = open(NewCardEditFullActivity.class, crop.intent);
        // The crop screen loads its bitmap asynchronously, so its buttons are only used once
        // bitmap is set.
        settleUntil(() -> cropper.bitmap != null);
        // Crop: the frame the crop screen offers, back through the editor's activity-result callback.
        Bitmap uncropped = cropper.bitmap;
        cropper.findViewById(R.id.crop_button_new_card).performClick();
        ShadowActivity.IntentForResult cropRequest = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(CropFullscreenActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        // The frame screen is opened from the crop screen's own request; its crop button sets
        // RESULT_OK, and that result intent is passed back to the crop screen by hand.
        CropFullscreenActivity frame = open(CropFullscreenActivity.class, cropRequest.intent);
        settleUntil(() -> frame.image != null);
        frame.findViewById(R.id.crop_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(frame).getResultCode());
        shadowOf(cropper).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(frame).getResultIntent());
        // The wait ends only when the crop screen holds a different bitmap object from the one it
        // loaded.
        settleUntil(() -> cropper.bitmap != null && cropper.bitmap != uncropped);
        cropper.findViewById(R.id.rotate).performClick();
        // The edited bitmap is taken after the turn, so the shape checks below also cover the
        // rotation.
        Bitmap edited = cropper.bitmap;
        cropper.findViewById(R.id.done_button).performClick();
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // An empty Intent is handed back to the editor; the test then checks only the editor's
        // logo file.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The editor's logo is the cropped and turned image (which Glide scales to its 640 px).
        settleUntil(() -> sameShape(BitmapFactory.decodeFile(editLogo.getPath()), edited));

        editor.findViewById(R.id.save_button).performClick();
        // Saving finishes the editor, so waiting for isFinishing waits for the save path to
        // complete.
        settleUntil(editor::isFinishing);
        List<Contacts> cards = storedCards(app);
        assertEquals(1, cards.size());
        Contacts card = cards.get(0);
        assertEquals("Anna Berg", card.getName());
        // Lists are stored as single strings; DataConverter turns them back, with the addresses in
        // the order their lines were added.
        assertEquals(Arrays.asList("anna@work.example", "anna@home.example"), DataConverter.convertStringToList(card.getEmail()));
        assertEquals(Arrays.asList("3", "2"), DataConverter.convertStringToList(card.getEmailLabel()));
        assertEquals(Arrays.asList("+49 170 1234567"), DataConverter.convertStringToList(card.getMobile()));
        assertEquals(Arrays.asList("0"), DataConverter.convertStringToList(card.getCategory()));
        assertTrue(card.getAddress(), card.getAddress().contains("Main Street 1") && card.getAddress().contains("Berlin"));
        assertEquals(Arrays.asList("+49 30 7654321"), DataConverter.convertStringToList(card.getPhone()));
        assertEquals("anna-berg", card.getLinkedIn());
        assertEquals("Met at the fair", card.getNotes());
        // The stored logo is named after the new row's id, so its path is only known once the
        // insert has returned the card.
        File storedLogo = new File(app.getFilesDir(), "assetFolder/front_" + card.getId() + ".png");
        settleUntil(storedLogo::exists);
        assertTrue(sameShape(BitmapFactory.decodeFile(storedLogo.getPath()), edited));

        // The main screen lists it.
        SampleCards.settle(20);
        CardListFragment list = (CardListFragment) main.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        boolean listed = false;
        // The main screen was left open behind the editor, so its list must have refreshed from
        // the table on its own.
        for (Contacts c : list.adapter.contacts) listed |= "Anna Berg".equals(c.getName());
        assertTrue("listed", listed);

        // Edited from its detail screen.
        DetailedCardActivity detail = open(DetailedCardActivity.class,
                new Intent(app, DetailedCardActivity.class).putExtra("contacts_id", card.getId().intValue()));
        settleUntil(() -> detail.contact != null);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        EditCardsActivity reopened = open(EditCardsActivity.class, shadowOf(detail).getNextStartedActivity());
        CardAdapter.SimpleEditHolder name = (CardAdapter.SimpleEditHolder) row(reopened, 1);
        assertEquals("Anna Berg", name.editText.getText().toString());
        name.editText.setText("Anna Berg-Lund");
        reopened.findViewById(R.id.save_button).performClick();
        settleUntil(reopened::isFinishing);
        cards = storedCards(app);
        assertEquals(1, cards.size());
        // The same id and a single row show that the second save updated the card in place instead
        // of inserting another.
        assertEquals(card.getId(), cards.get(0).getId());
        assertEquals("Anna Berg-Lund", cards.get(0).getName());
        assertEquals(card.getEmail(), cards.get(0).getEmail());
        assertEquals("anna-berg", cards.get(0).getLinkedIn());
        // The edit did not count again: the card counter still holds only the first save.
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    /**
     * The own card: the create dialog's profile entry opens the editor with is_profile; the card
     * is stored as a profile even for a free user at the limit, does not count against the free
     * cards; the main list shows it first, in its own block, and the mail signature is made from it;
     * edited from its detail screen it stays the own card.
     */
    @Test
    public void theOwnProfileCardIsSavedAndListedFirst() throws Exception {
        // One other card is stored first, so that the list has a sorted section for the own card
        // to precede.
        SampleCards.insert(app, SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L));
        // The count sits at 50, which in aFreeUserAtTheLimitGetsThePremiumSheet brings the premium
        // sheet; here the profile is saved anyway and the count stays at 50.
        CardUtils.getPreferences(app).edit().putInt("total_card_number", 50).commit();
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.create_profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.profile_text_view).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The dialog's profile entry is what puts is_profile true on the editor's intent.
        assertTrue(started.getBooleanExtra("is_profile", false));
        EditCardsActivity editor = open(EditCardsActivity.class, started);
        ((CardAdapter.SimpleEditHolder) row(editor, 1)).editText.setText("Ola Nord");

        editor.findViewById(R.id.save_button).performClick();
        settleUntil(editor::isFinishing);
        assertEquals(50, CardUtils.getTotalCardNumber(app));
        Contacts own = null;
        for (Contacts c : storedCards(app)) if ("Ola Nord".equals(c.getName())) own = c;
        assertNotNull("profile stored", own);
        // A stored profile value of 1 marks the own card.
        assertEquals(1, own.getProfile());

        CardListFragment list = (CardListFragment) main.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        // The list refreshes asynchronously, so the test waits until the own card is its first
        // entry.
        settleUntil(() -> !list.adapter.contacts.isEmpty() && "Ola Nord".equals(list.adapter.contacts.get(0).getName()));
        // Its own block before the sorted sections, and the default mail signature is made from it.
        assertEquals(Arrays.asList("Ola Nord", "B", "Bea Eng"), Arrays.asList(list.adapter.contacts.get(0).getName(),
                list.adapter.contacts.get(1).getName(), list.adapter.contacts.get(2).getName()));
        // The default signature preference starts with the own card's name and a newline.
        assertTrue(CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_signature_default), "")
                .startsWith("Ola Nord\n"));

        // Edited from its detail screen, it stays the own card.
        DetailedCardActivity detail = open(DetailedCardActivity.class,
                new Intent(app, DetailedCardActivity.class).putExtra("contacts_id", own.getId().intValue()));
        settleUntil(() -> detail.contact != null);
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        EditCardsActivity reopened = open(EditCardsActivity.class, shadowOf(detail).getNextStartedActivity());
        ((CardAdapter.SimpleEditHolder) row(reopened, 2)).editText.setText("Pilot");
        reopened.findViewById(R.id.save_button).performClick();
        settleUntil(reopened::isFinishing);
        // The own card is found again by id, since only its title was changed.
        for (Contacts c : storedCards(app)) if (own.getId().equals(c.getId())) own = c;
        assertEquals("Pilot", own.getTitle());
        assertEquals(1, own.getProfile());
        assertEquals(50, CardUtils.getTotalCardNumber(app));
    }

    /**
     * With "save to phone contacts" checked, the saved card, its office address among its rows, is
     * also written into the phone's contacts once WRITE_CONTACTS, asked for at the save, is granted.
     */
    @Test
    public void aCardIsAlsoSavedToThePhoneContacts() throws Exception {
        // A content provider class is registered under ContactsContract.AUTHORITY, so the export's
        // inserts and the later query resolve inside the test.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        EditCardsActivity activity = openNewCard();
        ((CardAdapter.SimpleEditHolder) row(activity, 1)).editText.setText("Anna Berg");
        ((CardAdapter.SimpleEditHolder) row(activity, 4)).editText.setText("Zeta");
        ((CardAdapter.ComboEditHolder) row(activity, 5)).complexEdit.setText("anna@work.example");
        ((CardAdapter.ComboEditHolder) row(activity, 7)).complexEdit.setText("+49 170 1234567");
        CardAdapter.CategoryHolder office = (CardAdapter.CategoryHolder) row(activity, 8);
        office.addressEdit.setText("12 Rue des Vignes");
        office.cityEdit.setText("Bordeaux");
        // Checking this box makes the save ask for WRITE_CONTACTS.
        activity.findViewById(R.id.check_box_contact_list).performClick();

        activity.findViewById(R.id.save_button).performClick();
        // The card is already inserted when the permission is asked for, and the editor stays open
        // until the answer comes.
        settleUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, storedCards(app).size());
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // The grant is delivered by hand: grantPermissions makes later permission checks succeed,
        // and the direct callback with CONTACTS_PERMISSION_CODE carries the answer to the editor.
        activity.onRequestPermissionsResult(EditCardsActivity.CONTACTS_PERMISSION_CODE,
                new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});

        // A granted answer closes the editor and starts the export service for this card.
        assertTrue(activity.isFinishing());
        // The card goes through the export to the phone's contacts, started for it alone.
        Intent export = shadowOf(app).getNextStartedService();
        assertEquals(ExportService.class.getName(), export.getComponent().getClassName());
        // The service is built from the started intent, and onHandleIntent runs on a separate
        // thread; join waits at most 60 seconds and does not fail on time-out, so the query checks
        // what was written by then.
        ExportService service = Robolectric.buildService(ExportService.class, export).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(export));
        worker.start();
        worker.join(60_000);
        List<String> rows = new ArrayList<>();
        // Rows are read in _id order, which follows the order of insertion, and each row is joined
        // as display_name, data1, data4 and data7 with bars between them.
        try (Cursor c = app.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"display_name", "data1", "data4", "data7"}, null, null, "_id")) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }
        // name, organization (company, empty title), office address (street, city), mobile, e-mail
        assertEquals(Arrays.asList("Anna Berg|Anna Berg|null|null", "Anna Berg|Zeta||null",
                "Anna Berg|null|12 Rue des Vignes|Bordeaux", "Anna Berg|+49 170 1234567|null|null",
                "Anna Berg|anna@work.example|null|null"), rows);
    }

    /**
     * The card's looks: a photo picked from the gallery is stored as the card's photo, and the
     * design, background colour and first font chosen in the editor's design, colour and font
     * panels are stored.
     */
    @Test
    public void photoColourAndFontChosenInTheEditorAreStored() throws Exception {
        EditCardsActivity editor = openNewCard();
        ((CardAdapter.SimpleEditHolder) row(editor, 1)).editText.setText("Anna Berg");
        // A 30 by 30 PNG is used, so the stored photo can be checked for a square shape at the
        // end.
        File picture = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((CardAdapter.LogoHolder) row(editor, 0)).addPhotoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The photo is loaded into cardController asynchronously; the wait ends once its bitmap is
        // set.
        settleUntil(() -> editor.cardController.bitmap != null);

        // Design: the second of the other designs the editor offers.
        editor.findViewById(R.id.design_button).performClick();
        // The design button puts a ContactsAdapter of designs into the editor's list; item 1's
        // card type must differ from 0, and clicking it gives the list back to cardController.
        RecyclerView designs = editor.findViewById(R.id.edit_recycler_view);
        designs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        designs.layout(0, 0, 480, 6000);
        int design = ((ContactsAdapter) designs.getAdapter()).contacts.get(1).getCardType();
        assertTrue(design != 0);
        designs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(designs.getAdapter() == editor.cardController);

        // Colour: the first background colour, from the picker's swatches.
        editor.findViewById(R.id.color_button).performClick();
        // The colour panel is opened for the first background colour, swatch 3 is clicked, and
        // pick_color applies it; the expected value is read from the callbacks' colours at that
        // same index.
        editor.findViewById(R.id.background_color_button_1).performClick();
        SampleCards.settle(2);
        RecyclerView swatches = editor.findViewById(R.id.color_picker_recyclerView);
        swatches.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        swatches.layout(0, 0, 6000, 200);
        swatches.findViewHolderForAdapterPosition(3).itemView.performClick();
        editor.findViewById(R.id.pick_color).performClick();
        int colour = editor.cardController.callbacks.colors.get(3);
        editor.findViewById(R.id.ok_button_tool).performClick();

        // Font: the first text's font, from the font panel's list.
        editor.findViewById(R.id.font_button).performClick();
        // The first text's font is chosen: the list now shows a FontStyleAdapter, and the position
        // clicked is the index of "serif" in cardController's cardFields.
        editor.findViewById(R.id.text_font_1).performClick();
        RecyclerView fonts = editor.findViewById(R.id.edit_recycler_view);
        assertTrue(fonts.getAdapter() instanceof FontStyleAdapter);
        fonts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 480, 6000);
        int serif = -1;
        for (int i = 0; i < editor.cardController.cardFields.size(); i++) {
            if ("serif".equals(editor.cardController.cardFields.get(i).name)) serif = i;
        }
        fonts.findViewHolderForAdapterPosition(serif).itemView.performClick();

        editor.findViewById(R.id.save_button).performClick();
        settleUntil(editor::isFinishing);
        Contacts card = storedCards(app).get(0);
        assertEquals("Anna Berg", card.getName());
        // The stored card keeps the chosen design and the swatch's colour as the first of its
        // colours.
        assertEquals(design, (int) card.getCardType());
        assertEquals(String.valueOf(colour), DataConverter.convertStringToList(card.getCardColors()).get(0));
        assertEquals("serif", DataConverter.convertStringToList(card.getCardFonts()).get(0));
        // Only the first text's font changed; the second still holds "sans-serif".
        assertEquals("sans-serif", DataConverter.convertStringToList(card.getCardFonts()).get(1));
        File photo = new File(app.getFilesDir(), "assetFolder/photo_" + card.getId() + ".png");
        settleUntil(photo::exists);
        Bitmap stored = BitmapFactory.decodeFile(photo.getPath());
        assertNotNull(stored);
        // Equal width and height show the 30 by 30 photo was stored square.
        assertEquals(stored.getWidth(), stored.getHeight());
    }
}
