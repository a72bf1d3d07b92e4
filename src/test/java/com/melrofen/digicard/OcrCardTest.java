package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.listeners.CardAddress;
import cardscan.AddressEntry;
import cardscan.ContactCardExtractor;
import cardscan.OcrBlock;
import cardscan.OcrDocument;
import cardscan.OcrLine;
import cardscan.OcrRequest;
import cardscan.OcrWord;
import app.listeners.CardUtils;
import app.listeners.OcrResultCallback;
import com.google.gson.JsonParser;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A finished scan queued the way ScannerActivity's ok_scan does it (template PNG in
 * templateFolder, OcrService started with its FileProvider uri under image_uris) is recognised
 * (tesseract behind the ML Kit stand-in), parsed by ContactCardExtractor and stored as a template-2
 * card with its front image as an asset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SampleCards.KnownPlaces.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrCardTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private Application app;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            states.add(intent.getIntExtra("state", -1));
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The geocoder knows one address, 10 Baker Street in London.
        Address bakerStreet = new Address(Locale.UK);
        bakerStreet.setLocality("London");
        bakerStreet.setAdminArea("England");
        bakerStreet.setPostalCode("NW1 6XE");
        bakerStreet.setCountryName("United Kingdom");
        bakerStreet.setCountryCode("GB");
        SampleCards.KnownPlaces.places.put("Baker Street", bakerStreet);
        // What ScannerActivity registers to follow the queue.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("ScannerReceiver"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        worker.shutdownNow();
    }

    /** Writes the image as CardScanHandler.saveTemplateImage does; the intent queues it for OcrService. */
    private Intent queue(String... lines) throws Exception {
        return queue(lines, null);
    }

    /** The same with a back side (when not null) under the front's name in templateFolderBack, as ok_scan pairs them. */
    private Intent queue(String[] lines, String[] back) throws Exception {
        String name = "template" + UUID.randomUUID() + ".png";
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(templateImage("templateFolder", name, lines));
        if (back != null) {
            uris.add(templateImage("templateFolderBack", name, back));
        }
        Intent intent = new Intent(app, OcrService.class);
        intent.putParcelableArrayListExtra("image_uris", uris);
        return intent;
    }

    private Uri templateImage(String folderName, String name, String[] lines) throws Exception {
        Bitmap card = Bitmap.createBitmap(1600, 120 + 90 * Math.max(1, lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 80, 120 + 90 * i, paint);
        }
        File folder = new File(app.getFilesDir(), folderName);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(app, "com.melrofen.digicard.fileprovider", file);
    }

    /** Queues the image, runs OcrService on it and returns the stored card. */
    private Contacts scan(String... lines) throws Exception {
        return scan(lines, null);
    }

    /** The same for a front and back pair: both templates are handed back and both sides kept as assets. */
    private Contacts scan(String[] lines, String[] back) throws Exception {
        Intent intent = queue(lines, back);
        String name = ((Uri) intent.getParcelableArrayListExtra("image_uris").get(0)).getLastPathSegment();
        OcrService service = Robolectric.buildService(OcrService.class, intent).create().startCommand(0, 1).get();

        // State 1 when queued, 0 once the card is stored and the queue is empty.
        settleUntil(() -> states.contains(0));
        assertEquals(List.of(1, 0), states);
        assertEquals(0, service.activeJobs);
        assertTrue("template file handed back", !new File(app.getFilesDir(), "templateFolder/" + name).exists());
        assertTrue("back template handed back", !new File(app.getFilesDir(), "templateFolderBack/" + name).exists());

        List<Contacts> stored = worker.submit(() -> ProconRoomDatabase.getDatabase(app).contactsDao()
                .getTemplateContactsBackground(2)).get(30, TimeUnit.SECONDS);
        assertEquals(1, stored.size());
        Contacts contact = stored.get(0);
        assertEquals(5, (int) contact.getCardType());
        assertTrue("front asset", new File(app.getFilesDir(), "assetFolder/front_" + contact.getId() + ".png").exists());
        assertEquals("back asset", back != null, new File(app.getFilesDir(), "assetFolder/back_" + contact.getId() + ".png").exists());
        return contact;
    }

    private static final String[] CARD = {"Anna Berg", "Sales Manager", "Zeta Instruments", "anna@zeta.com", "www.zeta.com",
            "tel +44 20 7946 0958", "mobile +44 7911 123456", "10 Baker Street, London NW1 6XE"};

    /** Queued as ok_scan queues a pair: the person on the front, the numbers and address on the back. */
    @Test
    public void renderedCardBecomesAStoredCard() throws Exception {
        assertCardFields(scan(Arrays.copyOfRange(CARD, 0, 5), Arrays.copyOfRange(CARD, 5, 8)));
    }

    /** With is_cloud_ocr the side goes to the annotateImage callable and OcrResultCallback reads its Vision answer. */
    @Test
    public void renderedCardThroughTheCloudOcrBecomesAStoredCard() throws Exception {
        CardUtils.getPreferences(app).edit().putBoolean(app.getString(R.string.is_cloud_ocr), true).commit();
        assertCardFields(scan(CARD));
    }

    /**
     * Vision leaves out a coordinate that is 0: a word at the image's left edge is still read, and
     * the document is a success without debug too.
     */
    @Test
    public void cloudAnswerWithoutAZeroCoordinateIsRead() {
        OcrDocument[] got = new OcrDocument[1];
        OcrRequest request = new OcrRequest(100, 40, false, new OcrRequest.Callback() {
            public void onSuccess(OcrDocument document) { got[0] = document; }
            public void onFailure(OcrDocument document) { throw new AssertionError("a read document reported as failed"); }
        });
        String box = "{\"vertices\":[{\"y\":2},{\"x\":60,\"y\":2},{\"x\":60,\"y\":30},{\"y\":30}]}";
        new OcrResultCallback(request).onSuccess(JsonParser.parseString("[{\"fullTextAnnotation\":{\"pages\":[{\"blocks\":[{\"boundingBox\":"
                + box + ",\"paragraphs\":[{\"words\":[{\"boundingBox\":" + box + ",\"symbols\":[{\"text\":\"H\"},{\"text\":\"i\"}]}]}]}]}]}}]"));
        assertEquals("Hi", got[0].blocks.get(0).getText().trim());
    }

    private static void assertCardFields(Contacts card) {
        assertEquals("Anna Berg", card.getName());
        assertEquals("Sales Manager", card.getTitle());
        assertEquals("Zeta Instruments", card.getCompany());
        assertEquals("anna@zeta.com", card.getEmail());
        assertEquals("www.zeta.com", card.getWebAddress());
        // The labels are the lowercase words isPhoneLabel/isMobile know.
        String phones = card.getPhone().replaceAll("[^0-9!+]", "");
        String mobiles = card.getMobile().replaceAll("[^0-9!+]", "");
        assertTrue("phone in " + card.getPhone(), phones.contains("+442079460958"));
        assertEquals("+447911123456", mobiles);
        assertTrue("mobile not among the phones " + card.getPhone(), !phones.contains("7911123456"));
        // The geocoded address line is stored as a structured address.
        assertTrue("address flag " + card.getAddressNumber(), card.getAddressNumber().contains("1"));
        CardAddress address = CardAddress.parse(card.getAddress());
        assertEquals("London", address.city);
        assertEquals("NW1 6XE", address.postalCode);
        assertEquals("GB", address.countryCode);
        assertTrue("street " + address.street, address.street.startsWith("10 Baker Street"));
    }

    /**
     * With the scanner open, the queued card shows as queued (scanning indicator, queue count 1)
     * while OcrService's worker has not run it, then as a finished card in list_pending; the
     * service's notification 6 goes from the indeterminate start notice to the "done/total"
     * progress, and the finish notice 3 is posted only when no scanner hears the broadcast.
     */
    @Test
    public void scannerPendingListAndNotificationsFollowTheQueue() throws Exception {
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class).setup();
        ScannerActivity scanner = controller.get();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        ServiceController<OcrService> started = Robolectric.buildService(OcrService.class, queue(CARD)).create();
        OcrService service = started.get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(6, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.ocr_start), shadowOf(foreground).getContentText());
        assertTrue(shadowOf(foreground).isIndeterminate());

        // Queued, the worker held back: the scanner counts one card queued and none finished.
        shadowOf(service.workerHandler.getLooper()).pause();
        started.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) scanner.findViewById(R.id.queue_count_text)).getText().toString());
        assertEquals("0", ((TextView) scanner.findViewById(R.id.total_card_text_view)).getText().toString());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.scanning_layout).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.empty_view_scanner).getVisibility());

        shadowOf(service.workerHandler.getLooper()).unPause();
        // Done: the start notice went with stopForeground, then the progress came as notification 6.
        settleUntil(() -> states.contains(0) && notifications.getNotification(6) != null && scanner.adapter.getItemCount() == 1);
        assertEquals("Anna Berg", scanner.adapter.contacts.get(0).getName());
        assertEquals("0", ((TextView) scanner.findViewById(R.id.queue_count_text)).getText().toString());
        assertEquals("1", ((TextView) scanner.findViewById(R.id.total_card_text_view)).getText().toString());
        assertEquals(View.GONE, scanner.findViewById(R.id.scanning_layout).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.review_save_text).getVisibility());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals("1/1", shadowOf(notifications.getNotification(6)).getContentText());
        assertNull("the scanner heard it: no finish notice", notifications.getNotification(3));

        // Nobody listens: the finish notice opens the scanner.
        controller.pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        OcrService next = Robolectric.buildService(OcrService.class, queue()).create().startCommand(0, 1).get();
        settleUntil(() -> notifications.getNotification(3) != null && next.activeJobs == 0);
        Notification finished = notifications.getNotification(3);
        assertEquals(app.getString(R.string.ocr_finish), shadowOf(finished).getContentText());
        Intent[] stack = shadowOf(finished.contentIntent).getSavedIntents();
        assertEquals(ScannerActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
    }

    @Test
    public void imageWithoutTextIsStoredAsAnEmptyCard() throws Exception {
        Contacts card = scan();
        assertEquals("", card.getName());
        assertEquals("", card.getEmail());
        assertEquals("", card.getWebAddress());
        assertEquals("", card.getPhone());
        assertEquals("", card.getMobile());
    }
    /**
     * One side as ContactSaver.recognize builds it from the recogniser's answer: one block, a row
     * per string (40 px high, 80 px apart), the words left to right with their corners; "|" starts
     * a second line on the same row, 600 px in.
     */
    private static OcrDocument side(String... rows) {
        OcrDocument document = new OcrDocument(1600, 160 + 80 * rows.length);
        OcrBlock block = new OcrBlock();
        int right = 0;
        for (int i = 0; i < rows.length; i++) {
            String[] columns = rows[i].split("\\|");
            for (int c = 0; c < columns.length; c++) {
                OcrLine line = new OcrLine();
                int x = 80 + 520 * c;
                int top = 80 + 80 * i;
                for (String text : columns[c].split(" ")) {
                    int end = x + 28 * text.length();
                    line.words.add(new OcrWord(text, new Point[] {new Point(x, top), new Point(end, top), new Point(end, top + 40), new Point(x, top + 40)}));
                    x = end + 20;
                }
                right = Math.max(right, x);
                line.finish();
                block.addLine(line);
            }
        }
        int bottom = 80 * rows.length + 40;
        block.boundingBox = new Point[] {new Point(80, 80), new Point(right, 80), new Point(right, bottom), new Point(80, bottom)};
        document.blocks.add(block);
        document.orderedBlocks.add(block);
        document.finish(true);
        return document;
    }

    /** Parses the front and back (either may be null) as ContactSaver hands them on. */
    private ContactCardExtractor extract(OcrDocument front, OcrDocument back) {
        return new ContactCardExtractor(new ArrayList<>(Arrays.asList(front, back)), app, null);
    }

    /**
     * With no line that geocodes, no country is known: numbers keep their text and their label
     * decides (fax, mobile, else phone; a label in a column to the left on the same row counts),
     * and they sit in one entry without address lines. With an
     * address line (10 Baker Street: GB) numbers are read in its region and formatted; a mobile
     * is known by its number, a fax by its label, and they join that address.
     */
    @Test
    public void extractorSortsNumbersByLabelWithoutACountryAndByRegionWithOne() {
        ContactCardExtractor card = extract(side("Zeta Instruments", "Anna Berg", "Sales Manager", "tel 030 1234567",
                "fax: 030 1234568", "mobile 0171 2345678", "+44 20 7946 0958", "fax|030 1234569"), null);
        assertEquals(List.of("0301234567", "+442079460958"), card.addresses.get(0).phones);
        assertEquals(List.of("0301234568", "0301234569"), card.addresses.get(0).faxes);
        assertEquals(List.of("01712345678"), card.mobiles);
        assertEquals(1, card.addresses.size());
        assertTrue(card.addresses.get(0).lines.isEmpty());
        assertNull(card.addresses.get(0).structuredAddress);
        // No e-mail to match: the name is the shortest line of two to four words, the title the
        // line under it, the company what is left.
        assertEquals("Anna Berg", card.name);
        assertEquals("Sales Manager", card.title);
        assertEquals("Zeta Instruments", card.company);

        card = extract(side("10 Baker Street, London NW1 6XE", "020 7946 0958", "fax 020 7946 0959", "07911 123456"), null);
        assertEquals(List.of("+44 7911 123456"), card.mobiles);
        assertEquals(1, card.addresses.size());
        AddressEntry address = card.addresses.get(0);
        assertEquals(List.of("+44 20 7946 0958"), address.phones);
        assertEquals(List.of("+44 20 7946 0959"), address.faxes);
        assertEquals("10 Baker Street, London NW1 6XE", address.lines.get(0).getText());
        assertEquals("GB", address.structuredAddress.countryCode);
    }

    /**
     * Several e-mails (one split around a lone "@") and web addresses (one misread "vvww") from
     * both sides, each kept once; the name is the line closest to an e-mail's local part, not the
     * first line, the title the next line, and the company the line closest to the domain.
     */
    @Test
    public void extractorCollectsEveryAddressOnceAndTakesTheNameFromTheEmail() {
        ContactCardExtractor card = extract(
                side("Zeta Instruments", "Anna Berg", "Head of Sales", "anna.berg@zeta.com", "info @ zeta.com", "www.zeta.com", "vvww.zeta-labs.com"),
                side("www.zeta.com", "anna.berg@zeta.com"));
        assertEquals(List.of("anna.berg@zeta.com", "info@zeta.com"), card.emails);
        assertEquals(List.of("www.zeta.com", "www.zeta-labs.com"), card.webAddresses);
        assertEquals("Anna Berg", card.name);
        assertEquals("Head Of Sales", card.title);
        assertEquals("Zeta Instruments", card.company);
    }
}
