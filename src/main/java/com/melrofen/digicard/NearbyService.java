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
import java.util.UUID;

import app.mlkit.internal.s8_2;

import q6.m0_2;
import q6.p0_2;

public class NearbyService extends Service {
    public static final int DEFAULT_ID = 0;
    public boolean advertising;
    public ProconRepository repository;
    public LinkedList<Contacts> pendingContacts;
    public LinkedList<String> pendingPhotos;
    public LinkedList<String> pendingLogoScans;
    public LinkedList<String> pendingBackScans;
    public Uri dataUri;
    public String deviceName;
    public int freeCardLimit = 50;

    public final b7.m_2 payloadListener =
            new b7.m_2() {
                private final u.g_2<Long, b7.l_2> incomingPayloads = new u.g_2();
                private final u.g_2<Long, b7.l_2> receivedPayloads = new u.g_2();

                /**
                 * Received some bytes from a device.
                 */
                @Override
                public void a(String endpointId, b7.l_2 payload) {
                    if (payload.b == 2) {
                        this.incomingPayloads.put(payload.a, payload);
                    }
                }

                /**
                 * An update to the transfer of some bytes to or from a device.
                 */
                @Override
                public void b(String endpointId, b7.n_2 update) {
                    if (update.d == 1) {
                        long payloadId = update.b;
                        b7.l_2 payload = this.incomingPayloads.remove(payloadId);
                        this.receivedPayloads.put(payloadId, payload);
                        if (payload != null && payload.b == 2) {
                            payload = this.receivedPayloads.getOrDefault(payloadId, null);
                            if (payload != null) {
                                this.receivedPayloads.remove(payloadId);
                                b7.l_2.a_2 payloadFile = payload.d;
                                Objects.requireNonNull(payloadFile);
                                File file = payloadFile.a;
                                if (file != null) {
                                    readJsonData(file);
                                }
                            }
                        }
                    }
                }

                private void readJsonData(File input) {
                    String photoString = "";
                    String logoScanString = "";
                    String backScanString = "";
                    //Read the received array of entries, each holding an encoded contact and its images
                    try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(input), StandardCharsets.UTF_8))) {
                        reader.beginArray();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            String cardString = "";
                            String logoString = "";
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
                            if (!cardString.isEmpty()) {
                                cardString = CardUtils.decryptString(cardString);
                                Gson gsonDb = new Gson();
                                Contacts contacts = gsonDb.fromJson(cardString, Contacts.class);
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
                        Contacts decodedContacts = pendingContacts.poll();
                        //saveContact continues with the next queued contact after each insert
                        saveContact(decodedContacts, pendingPhotos.poll(), pendingLogoScans.poll(), pendingBackScans.poll());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };

    public final void saveContact(Contacts decodedContacts, String photoString, String logoScanString, String backScanString) {
        if (decodedContacts == null) { //are we done yet?
            return;
        }
        if (repository == null || (!CardUtils.getPreferences(this).getBoolean("is_premium", false) && CardUtils.getTotalCardNumber(this) >= freeCardLimit)) {
            return;
        }
        Bitmap logo = CardUtils.decodeBitmap(decodedContacts.getLogo());
        decodedContacts.setLogo("");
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
                    if (!CardUtils.getPreferences(NearbyService.this).getBoolean("is_premium", false))
                        CardUtils.incrementTotalCardNumber(getApplicationContext());
                    saveContact(pendingContacts.poll(), pendingPhotos.poll(), pendingLogoScans.poll(), pendingBackScans.poll());
                }
            }
        });
    }

    public final void stopAdvertising() {
        p0_2 conn = (p0_2) a7.a_2.b(getApplicationContext());
        conn.k.d(conn, "advertising");
        advertising = false;
    }

    public final b7.d_2 connectionListener =
            new b7.d_2() {
                @Override
                public void b(String endpointId, b7.c_2 info) {
                    b7.g_2 conn = a7.a_2.b(getApplicationContext());
                    ((p0_2) conn).g(endpointId, payloadListener);
                }

                @Override
                public void c(String endpointId, b7.f_2 resolution) {
                    if (resolution.a.d == 0) {
                        try {
                            if (dataUri != null) {
                                ParcelFileDescriptor parcelFile = getContentResolver().openFileDescriptor(dataUri, "r");
                                if (parcelFile != null) {
                                    b7.l_2 payload = b7.l_2.a(b7.l_2.a_2.a(parcelFile), UUID.randomUUID().getLeastSignificantBits());
                                    b7.g_2 conn = a7.a_2.b(getApplicationContext());
                                    ((p0_2) conn).h(endpointId, payload);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void d(String endpointId) {}
            };

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, NearbyService.class);
        notificationIntent.setAction("STOP_SERVICE");
        PendingIntent pendingIntentStop = PendingIntent.getService(this, DEFAULT_ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        e0.t_2 builder = new e0.t_2(getApplicationContext(), "digicard_channel_notification_low");
        builder.v.icon = R.mipmap.ic_launcher_round;
        builder.e(getApplicationContext().getString(R.string.nearby_title));
        builder.d(getApplicationContext().getString(R.string.nearby_message));
        builder.j = -1;
        builder.g = pendingIntentStop;

        startForeground(70, builder.a());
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
                p0_2 connectionResolution = (p0_2) a7.a_2.b(getApplicationContext());
                connectionResolution.i();
                stopForeground(true);
                stopSelf();
                return super.onStartCommand(incomingIntent, flags, startId);
            }
            pendingContacts = new LinkedList<>();
            pendingPhotos = new LinkedList<>();
            pendingLogoScans = new LinkedList<>();
            pendingBackScans = new LinkedList<>();
            if (advertising && deviceName != null && !deviceName.isEmpty() && !deviceName.equals(incomingIntent.getStringExtra("device_name"))) {
                stopAdvertising();
                advertising = false;
            }
            deviceName = incomingIntent.getStringExtra("device_name");
            dataUri = incomingIntent.getData();
            if (!advertising) {
                b7.g_2 conn = a7.a_2.b(getApplicationContext());
                String localName = deviceName;
                String packageName = getPackageName();
                b7.d_2 callback = this.connectionListener;
                // Build the advertising options, then start advertising under the device name
                b7.a_2 options = new b7.a_2(null);
                options.b = b7.o_2.e;
                int[] mediums = options.P;
                if (mediums != null && mediums.length > 0) {
                    options.k = false;
                    options.g = false;
                    options.x = false;
                    options.y = false;
                    options.r = false;
                    options.E = false;
                    for (int medium : mediums) {
                        switch (medium) {
                            case 2:
                                options.g = true;
                                break;
                            case 4:
                                options.k = true;
                                break;
                            case 5:
                                options.r = true;
                                break;
                            case 6:
                                options.y = true;
                                break;
                            case 7:
                                options.x = true;
                                break;
                            case 9:
                                options.E = true;
                                break;
                            default:
                                Log.d("NearbyConnections", "Illegal advertising medium " + medium);
                                break;
                        }
                    }
                }
                int[] upgradeMediums = options.Q;
                if (upgradeMediums != null && upgradeMediums.length > 0) {
                    options.N = false;
                    for (int medium : upgradeMediums) {
                        if (medium == 9) {
                            options.N = true;
                            break;
                        }
                    }
                }
                int configuredType = options.S;
                if (configuredType == 0) {
                    options.S = options.p ? 1 : 3;
                } else {
                    options.p = configuredType != 3;
                }
                int configuredLevel = options.V;
                if (configuredLevel == 0) {
                    if (!options.M) {
                        options.V = 2;
                    }
                } else {
                    options.M = configuredLevel == 1;
                }
                p0_2 client = (p0_2) conn;
                l5.i_2 callbackHolder = client.e(new m0_2(client, callback), b7.d_2.class.getName());
                l5.i_2 advertisingHolder = client.k.a(client, new Object(), "advertising");
                q6.f_2 holders = client.k;
                l5.n_2.a_2 registration = new l5.n_2.a_2<>();
                registration.c = advertisingHolder;
                registration.a = new s8_2(client, localName, packageName, callbackHolder, options);
                registration.b = androidx.lifecycle.f0_2.d;
                registration.e = 1266;
                i7.g_2 task = holders.c(client, registration.a());
                NearbyServiceListener successListener = new NearbyServiceListener(this);
                i7.a0_2 taskImpl = (i7.a0_2) task;
                taskImpl.g(i7.i_2.a, successListener);
                taskImpl.d(new NearbyFailureListener(this));
            }
            repository = new ProconRepository(getApplication(), false);
        } else {
            stopAdvertising();
            p0_2 connectionResolution = (p0_2) a7.a_2.b(getApplicationContext());
            connectionResolution.i();
            stopForeground(true);
            stopSelf(startId);
        }
        return super.onStartCommand(incomingIntent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
