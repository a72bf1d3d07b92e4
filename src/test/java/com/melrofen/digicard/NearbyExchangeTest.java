/*
 * Drives the nearby card exchange end to end under Robolectric. startSender inserts one card with
 * PNG assets, picks it through MainActivity's sheet, checks the exported file, and starts
 * NearbyService by hand from the intent the app issued. sendCardToTheDialog then shows a
 * NearbyDevicesDialog on the same activity, waits for it to find that advertiser, and taps its
 * row. The tests poll the contacts store until a second card with a photo asset appears. Other
 * tests use a second ConnectionsClient built on a ContextWrapper, either to send a file to the
 * service or to reject and then drop the dialog's connection.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.LocalConnections;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrofen.digicard.data.Contacts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import app.listeners.CardUtils;
import app.listeners.NearbyDevicesDialog;

/**
 * The main sheet's nearby button lets the user pick a card, CardExportTask writes it and
 * NearbyService advertises it; NearbyDevicesDialog discovers it, the user taps the device, both
 * sides connect through the in-process Nearby stand-in, and the card the service sends is stored
 * on the receiving side with its images.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyExchangeTest {
    /**
     * Set in setUp before each test; every asset path, preference and resource string is taken
     * from it.
     */
    private Application app;
    /**
     * JUnit makes a new instance per test, so this starts null until startSender or a test builds
     * MainActivity; tearDown only dismantles it when set.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order, so the activity's teardown callbacks run
        // as they would on a device.
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void cardChosenFromTheSheetIsSentByTheServiceAndStoredByTheDiscoveringDialog() throws Exception {
        Contacts sent = sendCardToTheDialog();

        // Polls for at most 160 settle rounds. The sender's own card is skipped by id, and a card
        // only counts once its photo_ asset exists, so the loop waits for the images as well as
        // the row.
        Contacts got = null;
        for (int i = 0; i < 160 && got == null; i++) {
            SampleCards.settle(1);
            for (Contacts c : stored()) {
                if (!c.getId().equals(sent.getId()) && asset("photo_", c).exists()) got = c;
            }
        }
        assertNotNull("received card with its images", got);
        // The sender's card plus the received one; a second store of the same file would make
        // three.
        assertEquals(2, stored().size());
        assertEquals("Ann Lee", got.getName());
        assertEquals("Sales Lead", got.getTitle());
        assertEquals("Acme", got.getCompany());
        assertEquals("ann.lee@example.com", got.getEmail());
        assertEquals("+49 30 1234567", got.getPhone());
        assertTrue("front image stored", asset("front_", got).exists());
        // Only the received card moves the counter; inserting the sample card leaves it at 0, as
        // the unreadable-file test shows.
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    /** A free user whose card count has reached the free_card limit receives the file but stores nothing. */
    @Test
    public void receiverAtTheFreeCardLimitStoresNothing() throws Exception {
        // The limit is set to 1 and the counter raised to 1, so the receiver is already at the
        // limit before the card arrives; the counter still reading 1 afterwards shows nothing was
        // added.
        CardUtils.getPreferences(app).edit().putInt(app.getString(R.string.free_card), 1).commit();
        CardUtils.incrementTotalCardNumber(app);
        sendCardToTheDialog();

        // Waiting for the success toast, which the receiver shows once it has read the file, means
        // the store count below is checked after the read, not before it.
        String received = app.getString(R.string.edit_insert_profile_successful);
        for (int i = 0; i < 160 && !received.equals(ShadowToast.getTextOfLatestToast()); i++) SampleCards.settle(1);
        assertEquals("file read", received, ShadowToast.getTextOfLatestToast());
        // One more round lets any store step queued after the toast run before the count is
        // checked.
        SampleCards.settle(1);
        assertEquals(1, stored().size());
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    private File asset(String prefix, Contacts card) {
        // Assets are named prefix, card id and .png under assetFolder; for example, front_ with id
        // 7 gives assetFolder/front_7.png.
        return new File(app.getFilesDir(), "assetFolder/" + prefix + card.getId() + ".png");
    }

    /**
     * Sender: the sheet's nearby button (permissions granted), one card picked, CardExportTask's file
     * advertised by NearbyService. Receiver: NearbyDevicesDialog discovers it and the user taps the device.
     */
    private Contacts sendCardToTheDialog() throws Exception {
        Contacts card = startSender();
        // Receiver: the nearby dialog discovers it (its own file is missing, so it sends nothing back).
        NearbyDevicesDialog dialog = showDialog(main.get());
        // The label is the sender's device_name: name and title joined by an underscore, the same
        // value checked on the service intent.
        assertEquals("Ann Lee_Sales Lead", dialog.devices.values().iterator().next().label);
        tapDevice(dialog);
        return card;
    }

    /**
     * Sender: the sheet's nearby button (permissions granted), one card picked, CardExportTask's
     * file advertised by NearbyService.
     */
    private Contacts startSender() throws Exception {
        // Only this card is in the store, so stored().get(0) is it.
        SampleCards.insert(app, SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Sales", "", 1000L));
        Contacts card = stored().get(0);
        // A solid 40×24 PNG is written as both the front_ and photo_ assets, so the export has
        // images to embed; the file check below expects non-empty logo and photo fields.
        Bitmap image = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        asset("front_", card).getParentFile().mkdirs();
        for (String prefix : new String[]{"front_", "photo_"}) {
            try (FileOutputStream out = new FileOutputStream(asset(prefix, card))) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Granted before the activity is built, so the nearby button runs with requiredPermissions
        // already in place.
        shadowOf(app).grantPermissions(MainActivity.requiredPermissions);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        SampleCards.settle(10);
        // Each click is followed by a second of main-looper time, so work posted by the click runs
        // before the next view is looked up.
        activity.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.nearby_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CardListFragment cards = (CardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        RecyclerView cardList = cards.getView().findViewById(R.id.list);
        // Selects the one card by tapping its row, then confirms the selection with selection_ok.
        cardList.findViewHolderForAdapterPosition(0).itemView.performClick();
        cards.getView().findViewById(R.id.selection_ok).performClick();
        AlertDialog choice = null;
        // The discover-or-advertise dialog comes up after asynchronous work, so it is polled for
        // up to 160 rounds. Its negative button leads to the export and service start checked
        // below.
        for (int i = 0; i < 160 && choice == null; i++) {
            SampleCards.settle(1);
            choice = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("discover or advertise", choice);
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SampleCards.settle(1);

        // CardExportTask's file: a header entry, then the card with its encrypted contact and images.
        JsonArray file = JsonParser.parseString(new String(Files.readAllBytes(
                new File(app.getFilesDir(), "nearbyFolder/digicard.xdgc").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // Entry 0 is the header, whose cardNumber is the number of exported cards, here 1; entry 1
        // is the card itself.
        assertEquals(1, file.get(0).getAsJsonObject().get("cardNumber").getAsInt());
        JsonObject entry = file.get(1).getAsJsonObject();
        // The contact field holds encrypted JSON; CardUtils.decryptString must recover it before
        // Gson can read the name.
        assertEquals("Ann Lee", new Gson().fromJson(CardUtils.decryptString(entry.get("contact").getAsString()), Contacts.class).getName());
        assertTrue(!entry.get("logo").getAsString().isEmpty() && !entry.get("photo").getAsString().isEmpty());

        // SendCardServiceClickListener started the service, which advertises the card file.
        Intent send = shadowOf(app).getNextStartedService();
        while (send != null && !NearbyService.class.getName().equals(send.getComponent().getClassName())) send = shadowOf(app).getNextStartedService();
        // The started-service queue is drained past any other services until a NearbyService
        // intent turns up; null means none was started.
        assertNotNull("NearbyService started", send);
        assertEquals("Ann Lee_Sales Lead", send.getStringExtra("device_name"));
        // Robolectric does not run started services itself, so the service is built from the app's
        // own intent and given onCreate and onStartCommand by hand, with startId 1.
        NearbyService service = Robolectric.buildService(NearbyService.class, send).create().startCommand(0, 1).get();
        SampleCards.settle(1);
        // Read after a settle round, so the work queued by onStartCommand has run.
        assertTrue("advertising", service.advertising);
        return card;
    }

    /** The nearby dialog, with a file of its own that is missing, once it has discovered one device. */
    private NearbyDevicesDialog showDialog(MainActivity activity) throws Exception {
        NearbyDevicesDialog dialog = new NearbyDevicesDialog();
        Bundle args = new Bundle();
        // The uri points at a file that is never created, so the dialog has no card of its own to
        // send back.
        args.putString("uri_string", Uri.fromFile(new File(app.getFilesDir(), "none.xdgc")).toString());
        args.putString("device_name", "Bob_Buyer");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "nearby");
        SampleCards.settle(1);
        // Exactly one endpoint must be found: NearbyService in the exchange tests, the remote
        // advertiser in the rejection test.
        assertEquals(1, dialog.devices.size());
        return dialog;
    }

    /** The user taps the device row. */
    private static void tapDevice(NearbyDevicesDialog dialog) {
        // An unlaid-out RecyclerView has no child views, so getChildAt(0) would be null. Measuring
        // at exactly 1080 px wide and at most 1920 px high, then laying out, makes the adapter
        // bind the rows.
        RecyclerView list = dialog.getView().findViewById(R.id.nearby_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull("device row", list.getChildAt(0));
        list.getChildAt(0).performClick();
    }

    /**
     * The other way: a discovering device (the stand-in's own endpoint) connects to NearbyService
     * and sends its card file, which the service stores with its images.
     */
    @Test
    public void serviceStoresTheCardThatTheConnectingDeviceSends() throws Exception {
        // The sender's exported file is copied to the cache and later sent back as the remote's
        // card, so the service receives a valid file holding the same card.
        Contacts own = startSender();
        File theirs = new File(app.getCacheDir(), "theirs.xdgc");
        Files.copy(new File(app.getFilesDir(), "nearbyFolder/digicard.xdgc").toPath(), theirs.toPath());
        // A client on a separate context, so the service discovers it as another endpoint.
        ConnectionsClient remote = LocalConnections.client(otherDevice());
        // Accepts every incoming connection and sends the copied file as soon as a result arrives.
        ConnectionLifecycleCallback connection = new ConnectionLifecycleCallback() {
            @Override
            public void onConnectionInitiated(String endpointId, ConnectionInfo info) {
                remote.acceptConnection(endpointId, ignoring());
            }

            @Override
            public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
                try {
                    remote.sendPayload(endpointId, Payload.fromFile(theirs));
                } catch (java.io.FileNotFoundException e) {
                    // A missing copy fails the test from inside the callback.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onDisconnected(String endpointId) {
            }
        };
        // Discovers under the package name with P2P_STAR, the values the remote advertiser in the
        // last test also uses, and requests a connection to the first endpoint found.
        remote.startDiscovery(app.getPackageName(), new EndpointDiscoveryCallback() {
            @Override
            public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {
                remote.requestConnection("Bob_Buyer", endpointId, connection);
            }

            @Override
            public void onEndpointLost(String endpointId) {
            }
        }, new DiscoveryOptions.Builder().setStrategy(Strategy.P2P_STAR).build());

        // Same polling as the first test: the card must differ from the sender's by id and have
        // its photo asset written.
        Contacts got = null;
        for (int i = 0; i < 160 && got == null; i++) {
            SampleCards.settle(1);
            for (Contacts c : stored()) {
                if (!c.getId().equals(own.getId()) && asset("photo_", c).exists()) got = c;
            }
        }
        assertNotNull("card stored by the service with its images", got);
        assertEquals("Ann Lee", got.getName());
        assertTrue(asset("front_", got).exists());
        // The card the service stored is the only one counted.
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    /** Another app instance's context: the Nearby stand-in gives it a node of its own. */
    private Context otherDevice() {
        return new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    /**
     * Payload callback for the remote's accepted connections; nothing it receives is checked.
     */
    private static PayloadCallback ignoring() {
        return new PayloadCallback() {
            @Override
            public void onPayloadReceived(String endpointId, Payload payload) {
            }

            @Override
            public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
            }
        };
    }

    /** A card that can't be decrypted (not the app's key) can't be read: the receiver says so and stores nothing. */
    @Test
    public void fileThatCannotBeReadIsReportedAndNothingStored() throws Exception {
        // The file is rewritten straight after the tap, before any further settle round; the
        // failure toast below shows that the rewritten file is the one the receiver read.
        sendCardToTheDialog();
        File sent = new File(app.getFilesDir(), "nearbyFolder/digicard.xdgc");
        JsonArray file = JsonParser.parseString(new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // Entry 1's contact is replaced by a string the app's key did not produce, so
        // decryptString cannot turn it into a card.
        file.get(1).getAsJsonObject().addProperty("contact", "bm90IGEgY2FyZA==");
        Files.write(sent.toPath(), file.toString().getBytes(StandardCharsets.UTF_8));

        String failed = app.getString(R.string.edit_insert_profile_failed);
        for (int i = 0; i < 160 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) SampleCards.settle(1);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        SampleCards.settle(1);
        assertEquals(1, stored().size());
        // The counter stays 0, since only a stored card raises it.
        assertEquals(0, CardUtils.getTotalCardNumber(app));
    }

    /**
     * Another device (the stand-in's own endpoint) first rejects the dialog's connection: the row is
     * marked rejected with the failure message; then it accepts and later drops the connection: the
     * row is marked disconnected.
     */
    @Test
    public void rejectedAndLostConnectionsAreMarkedOnTheDeviceRow() throws Exception {
        ConnectionsClient remote = LocalConnections.client(otherDevice());
        // One-element arrays let the anonymous callback read the accept switch and record the
        // dialog's endpoint id, which disconnectFromEndpoint needs later.
        boolean[] accept = {false};
        String[] peer = {null};
        // The remote advertises under the app's package name with P2P_STAR, so the dialog finds it
        // the way it finds NearbyService, labelled with this name.
        remote.startAdvertising("Cy Park_Buyer", app.getPackageName(), new ConnectionLifecycleCallback() {
            @Override
            public void onConnectionInitiated(String endpointId, ConnectionInfo info) {
                peer[0] = endpointId;
                if (!accept[0]) {
                    remote.rejectConnection(endpointId);
                    return;
                }
                remote.acceptConnection(endpointId, ignoring());
            }

            @Override
            public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
            }

            @Override
            public void onDisconnected(String endpointId) {
            }
        }, new AdvertisingOptions.Builder().setStrategy(Strategy.P2P_STAR).build());
        // No card and no service exist here, so the remote is the only endpoint the dialog can
        // find.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        NearbyDevicesDialog dialog = showDialog(main.get());
        // The same entry object is checked after each step; its state and sending fields change in
        // place.
        NearbyDevicesDialog.DeviceEntry device = dialog.devices.values().iterator().next();

        tapDevice(dialog);
        SampleCards.settle(1);
        assertEquals(2, device.state); // CONNECTION_REJECTED, a red row
        assertFalse(device.sending);
        // Besides the state change, a rejection shows the connection_failed toast.
        assertEquals(app.getString(R.string.connection_failed), ShadowToast.getTextOfLatestToast());

        // Tapping the same row again retries the connection, which the remote now accepts.
        accept[0] = true;
        tapDevice(dialog);
        SampleCards.settle(1);
        assertEquals(1, device.state); // CONNECTED
        // The remote drops the link using the endpoint id it recorded, and the dialog's disconnect
        // callback updates the row.
        remote.disconnectFromEndpoint(peer[0]);
        SampleCards.settle(1);
        assertEquals(0, device.state); // DISCONNECTED, a yellow row
        assertFalse(device.sending);
    }

}
