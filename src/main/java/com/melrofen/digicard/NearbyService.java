/*
 * Runs in the foreground to exchange cards with nearby devices through Nearby Connections. Each
 * start intent gives a device name to advertise under and an optional file URI. Every incoming
 * connection is accepted, and that file is sent to the peer once connected. Files received from
 * peers are parsed as JSON arrays of entries. Each entry's decrypted contact and image strings go
 * into four parallel queues. saveContact drains the queues one insert at a time, each insert's
 * callback starting the next, and stops when the queues empty or the free limit is reached. A
 * STOP_SERVICE intent or a null intent stops advertising, all endpoints and the service.
 */
package com.melrofen.digicard;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;
import app.listeners.NearbyFailureListener;
import app.listeners.NearbyServiceListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Objects;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.Task;

public class NearbyService extends Service {
    /**
     * Used as the request code of the stop PendingIntent.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Cleared by stopAdvertising; onStartCommand reads it to decide whether to start advertising
     * again.
     */
    public boolean advertising;
    public ProconRepository repository;
    /**
     * The four queues are parallel: the same position in each holds one received entry, and
     * saveContact always polls all four together.
     */
    public LinkedList<Contacts> pendingContacts;
    public LinkedList<String> pendingPhotos;
    public LinkedList<String> pendingLogoScans;
    public LinkedList<String> pendingBackScans;
    /**
     * File sent to each peer that connects; taken from the data of the latest start intent.
     */
    public Uri dataUri;
    public String deviceName;
    /**
     * Defaults to 50 and is reread from preferences on each start command.
     */
    public int freeCardLimit = 50;

    public final PayloadCallback payloadListener =
            new PayloadCallback() {
                // File payloads that have arrived but whose transfer has not yet reported success,
                // keyed by payload id.
                private final SimpleArrayMap<Long, Payload> incomingPayloads = new SimpleArrayMap<>();
                private final SimpleArrayMap<Long, Payload> receivedPayloads = new SimpleArrayMap<>();

                /**
                 * Received some bytes from a device.
                 */
                @Override
                public void onPayloadReceived(String endpointId, Payload payload) {
                    // Only FILE payloads are tracked, so success updates for other payload types
                    // find nothing in the map and are ignored.
                    if (payload.getType() == Payload.Type.FILE) {
                        this.incomingPayloads.put(payload.getId(), payload);
                    }
                }

                /**
                 * An update to the transfer of some bytes to or from a device.
                 */
                @Override
                public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
                    // Only a finished transfer is processed; other statuses leave the payload in
                    // incomingPayloads.
                    if (update.getStatus() == PayloadTransferUpdate.Status.SUCCESS) {
                        long payloadId = update.getPayloadId();
                        // The payload moves into receivedPayloads and is read back and removed at
                        // once, so each completed file is parsed a single time.
                        Payload payload = this.incomingPayloads.remove(payloadId);
                        this.receivedPayloads.put(payloadId, payload);
                        if (payload != null && payload.getType() == Payload.Type.FILE) {
                            payload = this.receivedPayloads.getOrDefault(payloadId, null);
                            if (payload != null) {
                                this.receivedPayloads.remove(payloadId);
                                Payload.File payloadFile = payload.asFile();
                                Objects.requireNonNull(payloadFile);
                                File file = payloadFile.asJavaFile();
                                // A payload with no Java file behind it is skipped without
                                // parsing.
                                if (file != null) {
                                    readJsonData(file);
                                }
                            }
                        }
                    }
                }

                // Expects an array of objects such as
                // [{"contact":"...","photo":"...","logo_scan":"..."}]; unknown keys are skipped
                // and missing ones stay as empty strings.
                private void readJsonData(File input) {
                    //Read the received array of entries, each holding an encoded contact and its images
                    try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(input), StandardCharsets.UTF_8))) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            String cardString = "";
                            String logoString = "";
                            String photoString = "";
                            String logoScanString = "";
                            String backScanString = "";
                            while (reader.hasNext()) {
                                switch (reader.nextName()) {
                                    case "contact":
                                        cardString = reader.nextString();
                                        break;
                                    case "logo":
                                        logoString = reader.nextString();
                                        break;
                                    case "photo":
                                        photoString = reader.nextString();
                                        break;
                                    case "logo_scan":
                                        logoScanString = reader.nextString();
                                        break;
                                    case "back_card_scanned":
                                        backScanString = reader.nextString();
                                        break;
                                    default:
                                        reader.skipValue();
                                        break;
                                }
                            }
                            reader.endObject();
                            // An entry with no contact is dropped whole, so its images are never
                            // queued.
                            if (!cardString.isEmpty()) {
                                cardString = CardUtils.decryptString(cardString);
                                Gson gsonDb = new Gson();
                                Contacts contacts = gsonDb.fromJson(cardString, Contacts.class);
                                // Gson gives null for blank JSON; the object is already closed, so
                                // the loop moves on to the next entry.
                                if (contacts == null) continue;
                                // The logo string rides on the card until saveContact decodes it
                                // into a file; the create date becomes the receipt time, and the
                                // id is cleared so the insert creates a new row.
                                contacts.setLogo(logoString);
                                contacts.setCreateDate(System.currentTimeMillis());
                                contacts.setId(null);
                                pendingContacts.add(contacts);
                                pendingPhotos.add(photoString);
                                pendingLogoScans.add(logoScanString);
                                pendingBackScans.add(backScanString);
                            }
                        }
                        reader.endArray();
                        // Inserts start only after the whole array has been read; on an empty
                        // queue poll gives null and saveContact returns at once.
                        Contacts decodedContacts = pendingContacts.poll();
                        //saveContact continues with the next queued contact after each insert
                        saveContact(decodedContacts, pendingPhotos.poll(), pendingLogoScans.poll(), pendingBackScans.poll());
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Inserts one received card and, from its insert callback, continues with the next queued
     * entry, so inserts run one after another.
     */
    public final void saveContact(Contacts decodedContacts, String photoString, String logoScanString, String backScanString) {
        // A null card means the queue is empty and the chain ends.
        if (decodedContacts == null) { //are we done yet?
            return;
        }
        // The chain also ends, leaving later entries queued, if no repository exists yet or a
        // non-premium user has hit the limit; with a limit of 50 and a stored total of 50, nothing
        // more is inserted.
        if (repository == null || (!CardUtils.getPreferences(this).getBoolean("is_premium", false) && CardUtils.getTotalCardNumber(this) >= freeCardLimit)) {
            return;
        }
        // The logo is decoded before the field is cleared, so it is kept as a file rather than in
        // the stored row.
        Bitmap logo = CardUtils.decodeBitmap(decodedContacts.getLogo());
        decodedContacts.setLogo("");
        // A received card becomes an ordinary card with no notes, group or favorite flag from the
        // sender.
        decodedContacts.setProfile(0);
        decodedContacts.setNotes("");
        decodedContacts.setPersonGroup("");
        decodedContacts.setFavorite(0);
        repository.insertContacts(decodedContacts, new ExportCallback<DbResult>() {
            @Override
            public void onResult(Result<DbResult> result) {
                if (result instanceof Result.Success) {
                    Long id = ((DbResult) ((Result.Success) result).value).id;
                    if (id != null && id > 0) {
                        // Images are saved under the new id only when the insert returned a
                        // positive id.
                        if (logo != null) { //save logo using cardId
                            CardUtils.saveFrontAsset(id, logo, getApplicationContext().getFilesDir());
                        }
                        if (photoString != null && !photoString.isEmpty()) {
                            CardUtils.savePhotoAsset(id, CardUtils.decodeBitmap(photoString), getApplicationContext().getFilesDir());
                        }
                        if (logoScanString != null && !logoScanString.isEmpty()) {
                            CardUtils.saveFrontLAsset(id, CardUtils.decodeBitmap(logoScanString), getApplicationContext().getFilesDir());
                        }
                        if (backScanString != null && !backScanString.isEmpty()) {
                            CardUtils.saveBackAsset(id, CardUtils.decodeBitmap(backScanString), getApplicationContext().getFilesDir());
                        }
                    }
                    // The counter rises once for each successful insert result of a non-premium
                    // user, which keeps the limit check above accurate for the next card.
                    if (!CardUtils.getPreferences(NearbyService.this).getBoolean("is_premium", false))
                        CardUtils.incrementTotalCardNumber(getApplicationContext());
                    // The next entry is inserted only after this one reports; a result that is not
                    // Success stops the chain.
                    saveContact(pendingContacts.poll(), pendingPhotos.poll(), pendingLogoScans.poll(), pendingBackScans.poll());
                }
            }
        });
    }

    public final void stopAdvertising() {
        ConnectionsClient conn = Nearby.getConnectionsClient(getApplicationContext());
        conn.stopAdvertising();
        advertising = false;
    }

    /**
     * Accepts every connection that is initiated, without checking the endpoint, and routes its
     * payloads to payloadListener.
     */
    public final ConnectionLifecycleCallback connectionListener =
            new ConnectionLifecycleCallback() {
                @Override
                public void onConnectionInitiated(String endpointId, ConnectionInfo info) {
                    ConnectionsClient conn = Nearby.getConnectionsClient(getApplicationContext());
                    conn.acceptConnection(endpointId, payloadListener);
                }

                @Override
                public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
                    // Status code 0 is the Nearby Connections success code; on any other result
                    // nothing is sent.
                    if (resolution.getStatus().getStatusCode() == 0) {
                        try {
                            // Without a data URI the connection only receives cards.
                            if (dataUri != null) {
                                ParcelFileDescriptor parcelFile = getContentResolver().openFileDescriptor(dataUri, "r");
                                if (parcelFile != null) {
                                    Payload payload = Payload.fromFile(parcelFile);
                                    ConnectionsClient conn = Nearby.getConnectionsClient(getApplicationContext());
                                    conn.sendPayload(endpointId, payload);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDisconnected(String endpointId) {}
            };

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, NearbyService.class);
        notificationIntent.setAction("STOP_SERVICE");
        // FLAG_CANCEL_CURRENT replaces any earlier stop intent with the same request code.
        PendingIntent pendingIntentStop = PendingIntent.getService(this, DEFAULT_ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(getApplicationContext().getString(R.string.nearby_title));
        builder.setContentText(getApplicationContext().getString(R.string.nearby_message));
        // Priority -1 is the low notification priority, matching the low channel.
        builder.setPriority(-1);
        builder.setContentIntent(pendingIntentStop);

        startForeground(70, builder.build());
    }

    @Override
    public int onStartCommand(Intent incomingIntent, int flags, int startId) {
        if (incomingIntent != null) {
            freeCardLimit = CardUtils.getPreferences(this).getInt(getString(R.string.free_card), 50);
            String action = incomingIntent.getAction();
            if (action != null && action.equals("STOP_SERVICE")) {
                if (advertising) {
                    Toast.makeText(getApplicationContext(), getString(R.string.advertising_stopped), Toast.LENGTH_SHORT).show();
                }
                stopAdvertising();
                ConnectionsClient connectionResolution = Nearby.getConnectionsClient(getApplicationContext());
                connectionResolution.stopAllEndpoints();
                stopForeground(true);
                stopSelf();
                return super.onStartCommand(incomingIntent, flags, startId);
            }
            // Fresh queues on every start discard entries not yet inserted from earlier transfers.
            pendingContacts = new LinkedList<>();
            pendingPhotos = new LinkedList<>();
            pendingLogoScans = new LinkedList<>();
            pendingBackScans = new LinkedList<>();
            // A different device name stops the running advertisement so it restarts under the new
            // name; the same name keeps it running.
            if (advertising && deviceName != null && !deviceName.isEmpty() && !deviceName.equals(incomingIntent.getStringExtra("device_name"))) {
                stopAdvertising();
                advertising = false;
            }
            deviceName = incomingIntent.getStringExtra("device_name");
            dataUri = incomingIntent.getData();
            if (!advertising) {
                ConnectionsClient conn = Nearby.getConnectionsClient(getApplicationContext());
                String localName = deviceName;
                String packageName = getPackageName();
                ConnectionLifecycleCallback callback = this.connectionListener;
                // Advertise under the device name with the package name as the service id
                AdvertisingOptions options = new AdvertisingOptions.Builder().setStrategy(Strategy.P2P_STAR).build();
                // NearbyServiceListener and NearbyFailureListener receive the outcome of the
                // advertising request.
                Task<Void> task = conn.startAdvertising(localName, packageName, callback, options);
                NearbyServiceListener successListener = new NearbyServiceListener(this);
                task.addOnSuccessListener(successListener);
                task.addOnFailureListener(new NearbyFailureListener(this));
            }
            // A new repository is made on each start; before the first start it is null, and
            // saveContact inserts nothing.
            repository = new ProconRepository(getApplication(), false);
        } else {
            // A null intent, as the system passes when restarting the service, shuts down
            // advertising, connections and the service.
            stopAdvertising();
            ConnectionsClient connectionResolution = Nearby.getConnectionsClient(getApplicationContext());
            connectionResolution.stopAllEndpoints();
            stopForeground(true);
            stopSelf(startId);
        }
        return super.onStartCommand(incomingIntent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }
}
