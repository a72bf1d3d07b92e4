/*
 * Runs contact imports for bound clients on one background looper. Messages sent to the Messenger
 * returned by onBind reach ImportHandler, which picks a job by msg.arg2: listing device or People
 * API contacts, importing chosen ones into ProconRepository, or starting token acquisition or an
 * ImportTask. Every import gives new rows the same default fonts, styles and colours. It then
 * inserts a contact whose name is not stored yet, or merges only unseen values into the stored
 * contact of that name. Progress goes out as local "ImportReceiver" broadcasts through
 * broadcastImportState. Unbinding stops the service, and onDestroy quits the looper.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.provider.ContactsContract;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Address;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.GetPeopleResponse;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Organization;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PersonResponse;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.api.services.people.v1.model.Photo;
import com.google.api.services.people.v1.model.Url;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconRepository;
import com.microsoft.graph.core.ClientException;

import app.listeners.CardAddress;
import app.listeners.CardUtils;
import app.listeners.RateLimitErrorConsumer;
import app.listeners.GraphAuthProvider;
import app.listeners.ImportAuthCallback;
import app.listeners.MsalAuthHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import importer.ImportTask;
import util.LabelHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ImportService extends Service {
    public static final int DEFAULT_ARG = 0;
    /**
     * Created in onCreate around an ImportHandler on the service looper. onBind hands out its
     * binder, so clients reach the handler only after onCreate has run, which the framework
     * guarantees before any bind.
     */
    public Messenger messenger;
    /**
     * Shared with httpTransport by every PeopleService built here, both for the connection listing
     * and for importGoogleContacts, so one JSON factory instance serves all People API requests of
     * this service.
     */
    public JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    /**
     * One HTTP transport is reused by each PeopleService this service builds. All of those
     * requests run on the service looper thread, one message at a time, never in parallel.
     */
    public NetHttpTransport httpTransport = new NetHttpTransport();
    /**
     * Starts as null. The arg2 == 6 import fetches a photo for each contact only while this is
     * non-null; otherwise it stores the contacts without photos.
     */
    public GraphAuthProvider photoLoader = null;
    /**
     * Kept from onCreate so that onDestroy can end the background thread's loop. It is null only
     * if onCreate never ran, which the null check in onDestroy allows for.
     */
    private Looper serviceLooper;

    /**
     * Starts a HandlerThread and ties the Messenger to its looper, so every request is handled off
     * the main thread and in arrival order. This lets the blocking People API execute() calls and
     * the Glide future.get() run without stalling the UI thread.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // A single thread serves the whole queue. A long import therefore delays every later
        // message until it returns, and two imports never interleave their reads and writes of the
        // repository.
        HandlerThread thread = new HandlerThread("ImportServiceThread", Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();
        serviceLooper = thread.getLooper();
        // Incoming Messages are queued on serviceLooper and passed one at a time to
        // ImportHandler.handleMessage.
        messenger = new Messenger(new ImportHandler(serviceLooper));
    }

    /**
     * quitSafely lets messages already due in the queue finish before the loop ends and drops only
     * messages scheduled for later. An import that is already running still runs to its end.
     */
    @Override
    public void onDestroy() {
        if (serviceLooper != null) {
            serviceLooper.quitSafely();
        }
        super.onDestroy();
    }

    /**
     * stopSelf is called when the last client unbinds, so the service lives only while someone is
     * bound. Returning the inherited result, false by default, means onRebind is not requested
     * later.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        stopSelf();
        return super.onUnbind(intent);
    }

    /**
     * Clients talk to the service only through this Messenger binder. They put the job code in
     * arg2 and any inputs in the Message's data Bundle.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    // Dispatches import requests by msg.arg2 on the background looper.
    public final class ImportHandler extends Handler {
        /**
         * The looper passed in decides which thread runs handleMessage; onCreate gives it the
         * HandlerThread's looper.
         */
        public ImportHandler(Looper looper) {
            super(looper);
        }
        /**
         * Each arg2 value from 1 to 8 selects one job, and the branches exclude each other. Any
         * other arg2 is ignored and nothing is broadcast. Most jobs send state 0 first and state 1
         * or 2 when they finish. Jobs run inline on this thread except where work is handed to a
         * callback, so the next message waits until the current job returns.
         */
        @Override
        public final void handleMessage(Message msg) {
            // Lists device contacts for selection. Without READ_CONTACTS nothing is queried and
            // nothing at all is broadcast, so a receiver sees no state change for this request.
            if (msg.arg2 == 1) {
                boolean permissionGranted = ImportService.this.getApplicationContext().checkSelfPermission(
                        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    // State 0 is sent before the query, so a receiver can show progress while the
                    // cursor is read.
                    ImportService.this.broadcastImportState(0, null, 0);
                    ContentResolver contentResolver = ImportService.this.getApplicationContext().getContentResolver();
                    // Only _ID and DISPLAY_NAME are read. Starred contacts come first, then the
                    // most contacted, then the most recently contacted, with ties broken by
                    // display name ignoring case. importContactsByIds uses the same order, so the
                    // import walks contacts in the order the list showed them.
                    final Cursor contacts = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                            new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                            null, null, String.format("%s DESC, %s DESC, %s DESC, UPPER(%s) ASC",
                                    ContactsContract.Contacts.STARRED,
                                    ContactsContract.Contacts.TIMES_CONTACTED,
                                    ContactsContract.Contacts.LAST_TIME_CONTACTED,
                                    ContactsContract.Contacts.DISPLAY_NAME));

                    // A null or empty cursor skips the state 1 broadcast, so for an empty address
                    // book the receiver gets nothing after state 0.
                    if (contacts != null && contacts.getCount() > 0) {
                        ArrayList<Contacts> contactsArrayList = new ArrayList<>();
                        while (contacts.moveToNext()) {
                            // The device _ID becomes the Contacts id, so ids sent back under
                            // "original_id" for the arg2 == 2 job can be matched against
                            // Contacts._ID. Integer.parseInt throws NumberFormatException for an
                            // id outside int range.
                            String id = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
                            String name = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            Contacts contact = new Contacts();
                            contact.setName(name);
                            contact.setId(Integer.parseInt(id));
                            contactsArrayList.add(contact);
                        }
                        // State 1 carries the full list with import_type 6. The People API listing
                        // below uses 7, which lets a receiver tell the two result lists apart.
                        ImportService.this.broadcastImportState(1, contactsArrayList, 6);
                    }
                    // Closed after any broadcast, whether or not it had rows; a null cursor from
                    // the provider is skipped.
                    if (contacts  != null) contacts.close();
                }
            } else if (msg.arg2 == 2) {
                // Imports the device contacts whose ids arrive under "original_id" and applies the
                // caller's notes and group to each. If the id list is missing, the job ends after
                // state 0 with no completion broadcast. Otherwise importContactsByIds sends state
                // 2 itself, but only when its query finds rows.
                ImportService.this.broadcastImportState(0, null, 0);
                final Bundle bundle = msg.getData();
                if (bundle != null) {
                    final ArrayList<Integer> contactsIds = bundle.getIntegerArrayList("original_id");
                    String notes = bundle.getString("notes");
                    String group = bundle.getString("group");
                    if (contactsIds != null) {
                        importContactsByIds(ImportService.this, contactsIds, notes, group);
                    }
                }
            } else if (msg.arg2 == 3) {
                // Lists People API connections for selection. It goes on only when the last
                // signed-in account holds the contacts scope; otherwise the job stops after state
                // 0 and nothing more is broadcast.
                ImportService.this.broadcastImportState(0, null, 0);
                Scope MY_SCOPE = new Scope("https://www.googleapis.com/auth/contacts");
                GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(ImportService.this.getApplicationContext());
                // Both the granted-scope check and GoogleSignIn.hasPermissions must pass. A null
                // account short-circuits the expression before either of them is called.
                boolean accountExists = signedInAccount != null && signedInAccount.getGrantedScopes().contains(MY_SCOPE)
                        && GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(ImportService.this.getApplicationContext()), MY_SCOPE);
                if (accountExists) {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ImportService.this.getApplicationContext());
                    if (account != null) {
                        try {
                            // The credential asks for the same single contacts scope checked above
                            // and is bound to the signed-in account, so requests are authorised as
                            // that user.
                            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                                    ImportService.this.getApplicationContext(),
                                    Collections.singleton("https://www.googleapis.com/auth/contacts"));
                            credential.setSelectedAccount(account.getAccount());
                            PeopleService peopleService = new PeopleService.Builder(
                                    httpTransport, jsonFactory, credential)
                                    .setApplicationName(ImportService.this.getApplicationContext().getString(R.string.app_name))
                                    // The replacement server of the tests (stubs/) is reached through this setting.
                                    .setRootUrl(System.getProperty("google.api.root.url", PeopleService.DEFAULT_ROOT_URL))
                                    .build();
                            // A null token fetches the first page. Each response's next-page token
                            // drives the loop until a page comes back without one.
                            String nextPageToken = null;
                            ArrayList<Contacts> contactList = new ArrayList<>();
                            // Ids count up from 0 across all pages and only for people kept in the
                            // list, so they are list positions, not device or server ids. The
                            // server resource name is parked in notes, where importGoogleContacts
                            // reads it back.
                            int contactId = 0;
                            do {
                                ListConnectionsResponse connectionsResponse;
                                // Only the names field is requested, which keeps each page small;
                                // full details are fetched later in batches by
                                // importGoogleContacts. Results come sorted by first name,
                                // ascending.
                                connectionsResponse = peopleService.people().connections().list("people/me")
                                        .setPersonFields("names").setPageToken(nextPageToken)
                                        .setSortOrder("FIRST_NAME_ASCENDING")
                                        .execute();

                                // A null or empty response ends paging by clearing the token, so a
                                // blank page cannot make the loop request more pages.
                                if (connectionsResponse != null && !connectionsResponse.isEmpty()) {
                                    nextPageToken = connectionsResponse.getNextPageToken();
                                    final List<Person> connections = connectionsResponse.getConnections();
                                    if (connections != null && !connections.isEmpty()) {
                                        for (Person person : connections) {
                                            Contacts contacts = new Contacts();
                                            final List<Name> names = person.getNames();
                                            // A person with no names or no display name is left
                                            // out and does not use up an id. For example, three
                                            // connections where the second has no name yield ids 0
                                            // and 1.
                                            if (names != null && !names.isEmpty()) {
                                                String format_name = names.get(0).getDisplayName();
                                                if (format_name != null) {
                                                    contacts.setName(format_name);
                                                    contacts.setId(contactId);
                                                    contacts.setNotes(person.getResourceName());
                                                    contactList.add(contacts);
                                                    contactId++;
                                                }
                                            }
                                        }
                                    }
                                } else nextPageToken = null;
                            } while (nextPageToken != null);
                            // State 1 with import_type 7 hands the list to the receiver only after
                            // every page has been read.
                            ImportService.this.broadcastImportState(1, contactList, 7);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ImportService.this.broadcastImportState(1, null, 0);
                        }
                    }
                }
            } else if (msg.arg2 == 4) {
                // Imports chosen People API contacts. Each entry's notes must still hold the
                // resource name set by the listing job, because importGoogleContacts reads it from
                // there. importGoogleContacts sends state 2 when it finishes.
                ImportService.this.broadcastImportState(0, null, 0);
                final Bundle bundle = msg.getData();
                if (bundle != null) {
                    final ArrayList<Contacts> list = bundle.getParcelableArrayList("contacts");
                    String notes = bundle.getString("notes");
                    String group = bundle.getString("group");
                    importGoogleContacts(list, notes, group);
                }
            } else if (msg.arg2 == 5) {
                // Starts silent token acquisition. This job sends only state 0 itself; any later
                // state comes from the ImportAuthCallback given this service.
                ImportService.this.broadcastImportState(0, null, 0);
                MsalAuthHelper.getInstance(ImportService.this.getApplicationContext())
                        .acquireTokenSilent(new ImportAuthCallback(ImportService.this));
            } else if (msg.arg2 == 6) {
                // Imports contacts the client has already built. Each entry's notes hold the value
                // passed to photoLoader.fetchContactPhoto. Each entry is inserted, or merged into
                // the stored contact with exactly the same name, and state 2 follows the whole
                // list.
                ImportService.this.broadcastImportState(0, null, 0);
                final Bundle bundle = msg.getData();
                if (bundle != null) {
                    final ArrayList<Contacts> list = bundle.getParcelableArrayList("contacts");
                    String notes = bundle.getString("notes");
                    String group = bundle.getString("group");
                    // One repository instance and one name map serve the whole incoming list.
                    final ProconRepository repository = new ProconRepository(ImportService.this.getApplication(), false);
                    List<Contacts> contacts = repository.getAllContactsList();
                    // Keyed by exact, case-sensitive display name. If two stored contacts share a
                    // name, the later one wins and is the only one merged into. Contacts inserted
                    // during this loop are not added to the map, so two incoming entries with the
                    // same new name are both inserted.
                    Map<String, Contacts> contactMap = new HashMap<>();
                    for (Contacts contact : contacts) {
                        contactMap.put(contact.getName(), contact);
                    }
                    for (Contacts contact : list) {
                        // The photo source must be read from notes before notes is overwritten
                        // with the caller's text further down.
                        String url = contact.getNotes();
                        Bitmap bitmap = null;
                        if (photoLoader != null) {
                            try {
                                // A null stream leaves the contact without a photo. A
                                // ClientException is printed and the contact is still stored.
                                InputStream img = photoLoader.fetchContactPhoto(url);
                                if (img != null)
                                    bitmap = BitmapFactory.decodeStream(img);
                            } catch (ClientException e) {
                                e.printStackTrace();
                            }
                        }
                        // The incoming id is cleared, so insertContactsList receives no id. The
                        // int it returns is then what keys the saved photo.
                        contact.setId(null);
                        contact.setNotes(notes);
                        contact.setPersonGroup(group);
                        // Default card look: four fonts, sans-serif three times and then
                        // sans-serif-condensed, with the first bold and the rest normal. Each
                        // style is stored as the number of its Typeface constant.
                        contact.setCardType(0);
                        ArrayList<String> values = new ArrayList<>();
                        values.add("sans-serif");
                        values.add("sans-serif");
                        values.add("sans-serif");
                        values.add("sans-serif-condensed");
                        ArrayList<String> styles = new ArrayList<>();
                        styles.add(String.valueOf(Typeface.BOLD));
                        styles.add(String.valueOf(Typeface.NORMAL));
                        styles.add(String.valueOf(Typeface.NORMAL));
                        styles.add(String.valueOf(Typeface.NORMAL));
                        String cardFonts = DataConverter.convertListToString(values);
                        String style = DataConverter.convertListToString(styles);
                        // Colours are stored as decimal ARGB ints from Color.parseColor; "#EEEEEE"
                        // gives 0xFFEEEEEE, stored as "-1118482". The list holds seven entries in
                        // a fixed order, the last colour repeated three times.
                        String cardColor = "#EEEEEE";
                        int colorBackground = Color.parseColor(cardColor);
                        ArrayList<String> cardColors = new ArrayList<>();
                        cardColors.add(String.valueOf(colorBackground));
                        String title = "#455A64";
                        colorBackground = Color.parseColor(title);
                        cardColors.add(String.valueOf(colorBackground));
                        String nameColor = "#424242";
                        colorBackground = Color.parseColor(nameColor);
                        cardColors.add(String.valueOf(colorBackground));
                        String titleColor = "#212121";
                        colorBackground = Color.parseColor(titleColor);
                        cardColors.add(String.valueOf(colorBackground));
                        String otherColor = "#757575";
                        colorBackground = Color.parseColor(otherColor);
                        cardColors.add(String.valueOf(colorBackground));
                        cardColors.add(String.valueOf(colorBackground));
                        cardColors.add(String.valueOf(colorBackground));
                        contact.setCardFonts(cardFonts);
                        contact.setCardTextStyle(style);
                        contact.setCardColors(DataConverter.convertListToString(cardColors));
                        contact.setCreateDate(System.currentTimeMillis());
                        // A name that is not in the map means a new row; otherwise the stored
                        // contact with that name is updated in place.
                        if (contactMap.get(contact.getName()) == null) {
                            // insertContactsList returns the new row's id. The photo is saved
                            // under that id in the app's files directory, and only when a bitmap
                            // was decoded.
                            int contactId = repository.insertContactsList(contact);
                            if (bitmap != null) {
                                CardUtils.savePhotoAsset(contactId, bitmap, ImportService.this.getApplicationContext().getFilesDir());
                            }
                        } else {
                            // Scalar fields are replaced only when the incoming value is
                            // non-empty, so an import never blanks a title, company or social
                            // handle already stored.
                            Contacts oldContact = contactMap.get(contact.getName());
                            if (oldContact != null) {
                                if (!contact.getTitle().isEmpty())
                                    oldContact.setTitle(contact.getTitle());
                                if (!contact.getProfession().isEmpty())
                                    oldContact.setProfession(contact.getProfession());
                                if (!contact.getCompany().isEmpty())
                                    oldContact.setCompany(contact.getCompany());
                                if (!contact.getTelegram().isEmpty())
                                    oldContact.setTelegram(contact.getTelegram());
                                if (!contact.getTwitter().isEmpty())
                                    oldContact.setTwitter(contact.getTwitter());
                                if (!contact.getLinkedIn().isEmpty())
                                    oldContact.setLinkedIn(contact.getLinkedIn());
                                if (!contact.getInstagram().isEmpty())
                                    oldContact.setInstagram(contact.getInstagram());
                                if (!contact.getFacebook().isEmpty())
                                    oldContact.setFacebook(contact.getFacebook());
                                if (!contact.getYoutube().isEmpty())
                                    oldContact.setYoutube(contact.getYoutube());
                                // Lists merge by appending incoming values not already stored,
                                // each label at the same index as its value. For example, stored
                                // emails [a] with labels [1] and incoming [a, b] with [2, 3]
                                // become [a, b] with [1, 3]. The email count is reset to the
                                // merged size.
                                ArrayList<String> oldEmail = DataConverter.convertStringToList(oldContact.getEmail());
                                ArrayList<String> email = DataConverter.convertStringToList(contact.getEmail());
                                ArrayList<String> oldEmailLabel = DataConverter.convertStringToList(oldContact.getEmailLabel());
                                ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                                for (int i = 0; i < email.size(); i++) {
                                    if (!oldEmail.contains(email.get(i))) {
                                        oldEmail.add(email.get(i));
                                        oldEmailLabel.add(emailLabel.get(i));
                                    }
                                }
                                oldContact.setEmail(DataConverter.convertListToString(oldEmail));
                                oldContact.setEmailNumber(oldEmail.size());
                                oldContact.setEmailLabel(DataConverter.convertListToString(oldEmailLabel));
                                // Web addresses merge the same way, by exact string, and the web
                                // count follows the size of the merged list.
                                ArrayList<String> oldWebAddress = DataConverter.convertStringToList(oldContact.getWebAddress());
                                ArrayList<String> webAddress = DataConverter.convertStringToList(contact.getWebAddress());
                                ArrayList<String> oldWebLabel = DataConverter.convertStringToList(oldContact.getWebLabel());
                                ArrayList<String> webLabel = DataConverter.convertStringToList(contact.getWebLabel());
                                for (int i = 0; i < webAddress.size(); i++) {
                                    if (!oldWebAddress.contains(webAddress.get(i))) {
                                        oldWebAddress.add(webAddress.get(i));
                                        oldWebLabel.add(webLabel.get(i));
                                    }
                                }
                                oldContact.setWebAddress(DataConverter.convertListToString(oldWebAddress));
                                oldContact.setWebNumber(oldWebAddress.size());
                                oldContact.setWebLabel(DataConverter.convertListToString(oldWebLabel));
                                // Mobiles merge by exact string like emails, but they add no
                                // category and change no count list.
                                ArrayList<String> oldMobile = DataConverter.convertStringToList(oldContact.getMobile());
                                ArrayList<String> mobile = DataConverter.convertStringToList(contact.getMobile());
                                ArrayList<String> oldMobileLabel = DataConverter.convertStringToList(oldContact.getMobileLabel());
                                ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                                for (int i = 0; i < mobile.size(); i++) {
                                    if (!oldMobile.contains(mobile.get(i))) {
                                        oldMobile.add(mobile.get(i));
                                        oldMobileLabel.add(mobileLabel.get(i));
                                    }
                                }
                                oldContact.setMobile(DataConverter.convertListToString(oldMobile));
                                oldContact.setMobileLabel(DataConverter.convertListToString(oldMobileLabel));
                                // The phone, fax, address and category lists run in parallel per
                                // category: entry i of phoneNumber, faxNumber, addressNumber,
                                // coordinateNumber, category and otherValues all describe category
                                // i. Each step below therefore appends to all of them together.
                                ArrayList<String> oldPhone = DataConverter.convertStringToList(oldContact.getPhone());
                                ArrayList<String> phone = DataConverter.convertStringToList(contact.getPhone());
                                ArrayList<String> oldPhoneLabel = DataConverter.convertStringToList(oldContact.getPhoneLabel());
                                ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
                                ArrayList<String> oldPhoneNumber = DataConverter.convertStringToList(oldContact.getPhoneNumber());
                                ArrayList<String> oldFax = DataConverter.convertStringToList(oldContact.getFax());
                                ArrayList<String> fax = DataConverter.convertStringToList(contact.getFax());
                                ArrayList<String> oldFaxLabel = DataConverter.convertStringToList(oldContact.getFaxLabel());
                                ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
                                ArrayList<String> oldFaxNumber = DataConverter.convertStringToList(oldContact.getFaxNumber());
                                ArrayList<String> oldAddress = DataConverter.convertStringToList(oldContact.getAddress());
                                ArrayList<String> address = DataConverter.convertStringToList(contact.getAddress());
                                ArrayList<String> oldAddressNumber = DataConverter.convertStringToList(oldContact.getAddressNumber());
                                ArrayList<String> oldCoordinateNumber = DataConverter.convertStringToList(oldContact.getCoordinateNumber());
                                int categoryNumber = oldContact.getCategoryNumber();
                                ArrayList<String> oldCategory = DataConverter.convertStringToList(oldContact.getCategory());
                                ArrayList<String> oldOtherValues = DataConverter.convertStringToList(oldContact.getOtherValues());
                                // Counts only the phones that are actually new, so the category
                                // added below records just those.
                                int phone_number = 0;
                                for (int i = 0; i < phone.size(); i++) {
                                    if (!oldPhone.contains(phone.get(i))) {
                                        oldPhone.add(phone.get(i));
                                        oldPhoneLabel.add(phoneLabel.get(i));
                                        phone_number = phone_number + 1;
                                    }
                                }
                                int fax_number = 0;
                                for (int i = 0; i < fax.size(); i++) {
                                    if (!oldFax.contains(fax.get(i))) {
                                        oldFax.add(fax.get(i));
                                        oldFaxLabel.add(faxLabel.get(i));
                                        fax_number = fax_number + 1;
                                    }
                                }

                                // otherValues is padded with "null" up to the stored category
                                // count, so new entries land at the right index. For example, one
                                // stored value and three categories gain two "null" entries first.
                                int size = oldOtherValues.size();
                                int categories = oldContact.getCategoryNumber();
                                if (size < categories) {
                                    for (int i = size; i < categories; i++) {
                                        oldOtherValues.add("null");
                                    }
                                }

                                // New phones or faxes form one new category that records the
                                // numbers added and no address. For example, two new phones and no
                                // new fax append "2" to phoneNumber and "0" to faxNumber and raise
                                // the count by one. Nothing is added when every number was already
                                // stored.
                                if (fax_number > 0 || phone_number > 0) {
                                    oldFaxNumber.add(String.valueOf(fax_number));
                                    oldPhoneNumber.add(String.valueOf(phone_number));
                                    categoryNumber = categoryNumber + 1;
                                    oldCategory.add("0");
                                    oldCoordinateNumber.add("0");
                                    oldAddressNumber.add("0");
                                    oldOtherValues.add("null");
                                }
                                // Each address not yet stored, compared as its exact serialised
                                // text, becomes its own category holding one address and no phones
                                // or faxes.
                                for (int i = 0; i < address.size(); i++) {
                                    if (!oldAddress.contains(address.get(i))) {
                                        oldAddress.add(address.get(i));
                                        oldAddressNumber.add("1");
                                        oldCoordinateNumber.add("0");
                                        oldPhoneNumber.add("0");
                                        oldFaxNumber.add("0");
                                        oldCategory.add("0");
                                        categoryNumber = categoryNumber + 1;
                                        oldOtherValues.add("null");
                                    }
                                }
                                // All parallel lists are written back together, so their lengths
                                // stay equal to the category count.
                                oldContact.setAddress(DataConverter.convertListToString(oldAddress));
                                oldContact.setAddressNumber(DataConverter.convertListToString(oldAddressNumber));
                                oldContact.setCoordinateNumber(DataConverter.convertListToString(oldCoordinateNumber));
                                oldContact.setPhoneNumber(DataConverter.convertListToString(oldPhoneNumber));
                                oldContact.setPhone(DataConverter.convertListToString(oldPhone));
                                oldContact.setPhoneLabel(DataConverter.convertListToString(oldPhoneLabel));
                                oldContact.setFaxNumber(DataConverter.convertListToString(oldFaxNumber));
                                oldContact.setFax(DataConverter.convertListToString(oldFax));
                                oldContact.setFaxLabel(DataConverter.convertListToString(oldFaxLabel));
                                oldContact.setCategoryNumber(categoryNumber);
                                oldContact.setCategory(DataConverter.convertListToString(oldCategory));
                                // Create date, notes and group always take this import's values,
                                // even when nothing else changed.
                                oldContact.setCreateDate(contact.getCreateDate());
                                oldContact.setNotes(contact.getNotes());
                                oldContact.setPersonGroup(contact.getPersonGroup());
                                oldContact.setOtherValues(DataConverter.convertListToString(oldOtherValues));
                                // A fetched photo is saved under the stored contact's id.
                                if (bitmap != null) {
                                    CardUtils.savePhotoAsset(oldContact.getId(), bitmap, ImportService.this.getApplicationContext().getFilesDir());
                                }
                                // updateContactsBackGround takes a list, so the single merged
                                // contact is wrapped; each merged contact is written with its own
                                // call.
                                ArrayList<Contacts> newContacts = new ArrayList<>();
                                newContacts.add(oldContact);
                                repository.updateContactsBackGround(newContacts);
                            }
                        }
                    }
                    // State 2 follows the last contact. A null bundle skips both the work and this
                    // broadcast.
                    ImportService.this.broadcastImportState(2, null, 0);
                }
            } else if (msg.arg2 == 7) {
                // Hands the work to ImportTask on this thread, with the application context. This
                // job sends only state 0 itself.
                ImportService.this.broadcastImportState(0, null, 0);
                ImportTask importTask = new ImportTask();
                importTask.run(ImportService.this.getApplicationContext());
            } else if (msg.arg2 == 8) {
                // Imports contacts the client has already built, like arg2 == 6 but without
                // photos. Addresses are normalised first, a new contact with any category is
                // marked with setShowOn(1), and completion is sent by an inline broadcast.
                ImportService.this.broadcastImportState(0, null, 0);
                final Bundle bundle = msg.getData();
                if (bundle != null) {
                    final ArrayList<Contacts> list = bundle.getParcelableArrayList("contacts");
                    String notes = bundle.getString("notes");
                    String group = bundle.getString("group");
                    Context context = ImportService.this.getApplicationContext();
                    // Stored contacts are read once before the loop, so names inserted during it
                    // are not seen by later entries and are inserted again.
                    final ProconRepository repository = new ProconRepository(ImportService.this.getApplication(), false);
                    List<Contacts> contacts = repository.getAllContactsList();
                    Map<String, Contacts> contactMap = new HashMap<>();
                    for (Contacts contact : contacts) {
                        contactMap.put(contact.getName(), contact);
                    }
                    // The colour, font and style strings do not depend on the contact, so they are
                    // built once and the same strings are set on every entry.
                    String cardColor = "#EEEEEE";
                    int colorBackground = Color.parseColor(cardColor);
                    ArrayList<String> cardColors = new ArrayList<>();
                    cardColors.add(String.valueOf(colorBackground));
                    String title = "#455A64";
                    colorBackground = Color.parseColor(title);
                    cardColors.add(String.valueOf(colorBackground));
                    String nameColor = "#424242";
                    colorBackground = Color.parseColor(nameColor);
                    cardColors.add(String.valueOf(colorBackground));
                    String titleColor = "#212121";
                    colorBackground = Color.parseColor(titleColor);
                    cardColors.add(String.valueOf(colorBackground));
                    String otherColor = "#757575";
                    colorBackground = Color.parseColor(otherColor);
                    cardColors.add(String.valueOf(colorBackground));
                    cardColors.add(String.valueOf(colorBackground));
                    cardColors.add(String.valueOf(colorBackground));

                    ArrayList<String> values = new ArrayList<>();
                    values.add("sans-serif");
                    values.add("sans-serif");
                    values.add("sans-serif");
                    values.add("sans-serif-condensed");
                    ArrayList<String> styles = new ArrayList<>();
                    styles.add(String.valueOf(Typeface.BOLD));
                    styles.add(String.valueOf(Typeface.NORMAL));
                    styles.add(String.valueOf(Typeface.NORMAL));
                    styles.add(String.valueOf(Typeface.NORMAL));
                    String cardFonts = DataConverter.convertListToString(values);
                    String cardColor1 = DataConverter.convertListToString(cardColors);
                    String style = DataConverter.convertListToString(styles);

                    for (Contacts contact : list) {
                        contact.setId(null);
                        contact.setNotes(notes);
                        contact.setPersonGroup(group);
                        // Each address is parsed and re-serialised through CardAddress, so the stored
                        // text is the form toJson produces. That is the same form the device
                        // import stores and the merge below compares against.
                        ArrayList<String> address = DataConverter.convertStringToList(contact.getAddress());
                        ArrayList<String> newAddress = new ArrayList<>();
                        for (String add : address) {
                            CardAddress address2 = new CardAddress(context);
                            address2.parseJson(add);
                            newAddress.add(address2.toJson());
                        }
                        // The normalised list is written back before the name lookup, so insert
                        // and merge both see the same address text.
                        contact.setAddress(DataConverter.convertListToString(newAddress));
                        contact.setCardType(0);
                        contact.setCardFonts(cardFonts);
                        contact.setCardTextStyle(style);

                        contact.setCardColors(cardColor1);
                        contact.setCreateDate(System.currentTimeMillis());
                        // An entry whose name is unknown is inserted; setShowOn(1) is applied only
                        // when it carries at least one category.
                        if (contactMap.get(contact.getName()) == null) {
                            if (contact.getCategoryNumber() > 0) {
                                contact.setShowOn(1);
                            }
                            // The returned id is not kept, because this job stores no photos.
                            repository.insertContactsList(contact);
                        } else {
                            // The merge follows the same steps as the arg2 == 6 job: non-empty
                            // scalars replace stored ones, lists gain only unseen values, and new
                            // phones, faxes and addresses each add categories.
                            Contacts oldContact = contactMap.get(contact.getName());
                            if (oldContact != null) {
                                if (!contact.getTitle().isEmpty())
                                    oldContact.setTitle(contact.getTitle());
                                if (!contact.getProfession().isEmpty())
                                    oldContact.setProfession(contact.getProfession());
                                if (!contact.getCompany().isEmpty())
                                    oldContact.setCompany(contact.getCompany());
                                if (!contact.getTelegram().isEmpty())
                                    oldContact.setTelegram(contact.getTelegram());
                                if (!contact.getTwitter().isEmpty())
                                    oldContact.setTwitter(contact.getTwitter());
                                if (!contact.getLinkedIn().isEmpty())
                                    oldContact.setLinkedIn(contact.getLinkedIn());
                                if (!contact.getInstagram().isEmpty())
                                    oldContact.setInstagram(contact.getInstagram());
                                if (!contact.getFacebook().isEmpty())
                                    oldContact.setFacebook(contact.getFacebook());
                                if (!contact.getYoutube().isEmpty())
                                    oldContact.setYoutube(contact.getYoutube());
                                // Emails are compared by exact text, so an address that differs
                                // only in case from a stored one is appended with its label.
                                ArrayList<String> oldEmail = DataConverter.convertStringToList(oldContact.getEmail());
                                ArrayList<String> email = DataConverter.convertStringToList(contact.getEmail());
                                ArrayList<String> oldEmailLabel = DataConverter.convertStringToList(oldContact.getEmailLabel());
                                ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                                for (int i = 0; i < email.size(); i++) {
                                    if (!oldEmail.contains(email.get(i))) {
                                        oldEmail.add(email.get(i));
                                        oldEmailLabel.add(emailLabel.get(i));
                                    }
                                }
                                oldContact.setEmail(DataConverter.convertListToString(oldEmail));
                                oldContact.setEmailNumber(oldEmail.size());
                                oldContact.setEmailLabel(DataConverter.convertListToString(oldEmailLabel));
                                ArrayList<String> oldWebAddress = DataConverter.convertStringToList(oldContact.getWebAddress());
                                ArrayList<String> webAddress = DataConverter.convertStringToList(contact.getWebAddress());
                                ArrayList<String> oldWebLabel = DataConverter.convertStringToList(oldContact.getWebLabel());
                                ArrayList<String> webLabel = DataConverter.convertStringToList(contact.getWebLabel());
                                for (int i = 0; i < webAddress.size(); i++) {
                                    if (!oldWebAddress.contains(webAddress.get(i))) {
                                        oldWebAddress.add(webAddress.get(i));
                                        oldWebLabel.add(webLabel.get(i));
                                    }
                                }
                                oldContact.setWebAddress(DataConverter.convertListToString(oldWebAddress));
                                oldContact.setWebNumber(oldWebAddress.size());
                                oldContact.setWebLabel(DataConverter.convertListToString(oldWebLabel));
                                // Mobile numbers are compared by exact text, not by digits, so the
                                // same number written with different spacing is appended again.
                                ArrayList<String> oldMobile = DataConverter.convertStringToList(oldContact.getMobile());
                                ArrayList<String> mobile = DataConverter.convertStringToList(contact.getMobile());
                                ArrayList<String> oldMobileLabel = DataConverter.convertStringToList(oldContact.getMobileLabel());
                                ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                                for (int i = 0; i < mobile.size(); i++) {
                                    if (!oldMobile.contains(mobile.get(i))) {
                                        oldMobile.add(mobile.get(i));
                                        oldMobileLabel.add(mobileLabel.get(i));
                                    }
                                }
                                oldContact.setMobile(DataConverter.convertListToString(oldMobile));
                                oldContact.setMobileLabel(DataConverter.convertListToString(oldMobileLabel));
                                ArrayList<String> oldPhone = DataConverter.convertStringToList(oldContact.getPhone());
                                ArrayList<String> phone = DataConverter.convertStringToList(contact.getPhone());
                                ArrayList<String> oldPhoneLabel = DataConverter.convertStringToList(oldContact.getPhoneLabel());
                                ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
                                ArrayList<String> oldPhoneNumber = DataConverter.convertStringToList(oldContact.getPhoneNumber());
                                ArrayList<String> oldFax = DataConverter.convertStringToList(oldContact.getFax());
                                ArrayList<String> fax = DataConverter.convertStringToList(contact.getFax());
                                ArrayList<String> oldFaxLabel = DataConverter.convertStringToList(oldContact.getFaxLabel());
                                ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
                                ArrayList<String> oldFaxNumber = DataConverter.convertStringToList(oldContact.getFaxNumber());
                                ArrayList<String> oldAddress = DataConverter.convertStringToList(oldContact.getAddress());
                                ArrayList<String> address1 = DataConverter.convertStringToList(contact.getAddress());
                                ArrayList<String> oldAddressNumber = DataConverter.convertStringToList(oldContact.getAddressNumber());
                                ArrayList<String> oldCoordinateNumber = DataConverter.convertStringToList(oldContact.getCoordinateNumber());
                                int categoryNumber = oldContact.getCategoryNumber();
                                ArrayList<String> oldCategory = DataConverter.convertStringToList(oldContact.getCategory());
                                ArrayList<String> oldOtherValues = DataConverter.convertStringToList(oldContact.getOtherValues());
                                // Counts only the phones added here, which becomes this category's
                                // phone count below.
                                int phone_number = 0;
                                for (int i = 0; i < phone.size(); i++) {
                                    if (!oldPhone.contains(phone.get(i))) {
                                        oldPhone.add(phone.get(i));
                                        oldPhoneLabel.add(phoneLabel.get(i));
                                        phone_number = phone_number + 1;
                                    }
                                }
                                int fax_number = 0;
                                for (int i = 0; i < fax.size(); i++) {
                                    if (!oldFax.contains(fax.get(i))) {
                                        oldFax.add(fax.get(i));
                                        oldFaxLabel.add(faxLabel.get(i));
                                        fax_number = fax_number + 1;
                                    }
                                }

                                // Padding runs before the new phone or address categories are
                                // appended, so otherValues has one entry per existing category
                                // before it grows with the rest.
                                int size = oldOtherValues.size();
                                int categories = oldContact.getCategoryNumber();
                                if (size < categories) {
                                    for (int i = size; i < categories; i++) {
                                        oldOtherValues.add("null");
                                    }
                                }

                                if (fax_number > 0 || phone_number > 0) {
                                    oldFaxNumber.add(String.valueOf(fax_number));
                                    oldPhoneNumber.add(String.valueOf(phone_number));
                                    categoryNumber = categoryNumber + 1;
                                    oldCategory.add("0");
                                    oldCoordinateNumber.add("0");
                                    oldAddressNumber.add("0");
                                    oldOtherValues.add("null");
                                }
                                // address1 holds the normalised JSON built above, so it is
                                // compared against stored text in the same form.
                                for (int i = 0; i < address1.size(); i++) {
                                    if (!oldAddress.contains(address1.get(i))) {
                                        oldAddress.add(address1.get(i));
                                        oldAddressNumber.add("1");
                                        oldCoordinateNumber.add("0");
                                        oldPhoneNumber.add("0");
                                        oldFaxNumber.add("0");
                                        oldCategory.add("0");
                                        categoryNumber = categoryNumber + 1;
                                        oldOtherValues.add("null");
                                    }
                                }
                                oldContact.setAddress(DataConverter.convertListToString(oldAddress));
                                oldContact.setAddressNumber(DataConverter.convertListToString(oldAddressNumber));
                                oldContact.setCoordinateNumber(DataConverter.convertListToString(oldCoordinateNumber));
                                oldContact.setPhoneNumber(DataConverter.convertListToString(oldPhoneNumber));
                                oldContact.setPhone(DataConverter.convertListToString(oldPhone));
                                oldContact.setPhoneLabel(DataConverter.convertListToString(oldPhoneLabel));
                                oldContact.setFaxNumber(DataConverter.convertListToString(oldFaxNumber));
                                oldContact.setFax(DataConverter.convertListToString(oldFax));
                                oldContact.setFaxLabel(DataConverter.convertListToString(oldFaxLabel));
                                // The new category count is the stored count plus one for new
                                // numbers and one per new address.
                                oldContact.setCategoryNumber(categoryNumber);
                                oldContact.setCategory(DataConverter.convertListToString(oldCategory));
                                oldContact.setCreateDate(contact.getCreateDate());
                                oldContact.setNotes(contact.getNotes());
                                oldContact.setPersonGroup(contact.getPersonGroup());
                                oldContact.setOtherValues(DataConverter.convertListToString(oldOtherValues));
                                ArrayList<Contacts> newContacts = new ArrayList<>();
                                newContacts.add(oldContact);
                                // One update call per merged contact, in list order.
                                repository.updateContactsBackGround(newContacts);
                            }
                        }
                    }
                    // This broadcast carries the same extras as broadcastImportState(2, null, 0):
                    // state 2, import_type 0 and a null contacts list.
                    Intent intent = new Intent("ImportReceiver");
                    intent.putExtra("state", 2);
                    intent.putExtra("import_type", 0);
                    intent.putParcelableArrayListExtra("contacts_list", null);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Imports device contacts by id. It queries them in the listing job's order and reads each
     * one's photo, organisation, numbers, postal addresses, emails and websites. It builds a
     * Contacts row with default card styling, then inserts it or merges it into a stored contact
     * of the same name. The ImportService argument supplies the application context, loadWebsites
     * and broadcastImportState. State 2 is sent once after all rows, and only when the query
     * returned rows.
     */
    public static void importContactsByIds(ImportService context, ArrayList<Integer> contactsIds, String notes, String group) {
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        ArrayList<String> contactList = new ArrayList<>();
        // Ids become strings because content query selection arguments are strings, one per
        // placeholder.
        for (Integer contactId : contactsIds) {
            contactList.add(String.valueOf(contactId));
        }
        Uri uriContact = ContactsContract.Contacts.CONTENT_URI;
        // For three ids the selection becomes "_id IN (?, ?, ?)", and contactArray supplies the
        // three values in order.
        String selection = ContactsContract.Contacts._ID + " IN (";
        StringBuilder sb_1 = new StringBuilder(selection);
        String[] contactArray = contactList.toArray(new String[0]);
        // One placeholder per id; the trailing ", " is cut off before closing the list.
        for (String ignored : contactArray) {
            sb_1.append("?, ");
        }
        sb_1.setLength(sb_1.length() - ", ".length());
        sb_1.append(")");
        String selection_1 = sb_1.toString();

        // A null projection reads every column. The sort matches the listing job: starred first,
        // then by how often and how recently the contact was reached, then by name.
        Cursor contacts = contentResolver.query(uriContact,null, selection_1, contactArray, String.format("%s DESC, %s DESC, %s DESC, UPPER(%s) ASC",
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.TIMES_CONTACTED,
                ContactsContract.Contacts.LAST_TIME_CONTACTED,
                ContactsContract.Contacts.DISPLAY_NAME));

        // With no matching rows the job sends no state 2, so a receiver sees only the state 0 sent
        // by handleMessage.
        if (contacts != null && contacts.getCount() > 0) {
            // Stored contacts are loaded once and keyed by exact name. Rows inserted during this
            // loop are not added, so two device contacts with the same new name are both inserted.
            final ProconRepository repository = new ProconRepository(context.getApplication(), false);
            List<Contacts> contacts1 = repository.getAllContactsList();
            Map<String, Contacts> oldMap = new HashMap<>();
            for (Contacts oldContact : contacts1) {
                oldMap.put(oldContact.getName(), oldContact);
            }
            while (contacts.moveToNext()) {
                // id stays a string because it is concatenated into later selections and parsed to
                // long for the photo URIs.
                String id = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
                String format_name = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Bitmap bitmap;
                // The full-size photo is tried first, through the contact's display-photo path. A
                // missing photo raises FileNotFoundException, an IOException, or yields no
                // descriptor; either way bitmap becomes null.
                try {
                    Context context1 = context.getApplicationContext();
                    ContentResolver resolver = context1.getContentResolver();
                    Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                    Uri path = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
                    AssetFileDescriptor afd = resolver.openAssetFileDescriptor(path, "r");
                    if (afd != null) {
                        InputStream photoDataStream = afd.createInputStream();
                        bitmap = BitmapFactory.decodeStream(photoDataStream);
                        photoDataStream.close();
                        afd.close();
                    } else {
                        bitmap = null;
                    }
                } catch (IOException e) {
                    bitmap = null;
                }
                // Fall back to the thumbnail when there is no full-size photo.
                if (bitmap == null) {
                    // openContactPhotoInputStream returns the thumbnail stream or null.
                    // try-with-resources accepts a null resource, and decodeStream of null gives
                    // null, so a contact with no photo ends with a null bitmap.
                    Context context1 = context.getApplicationContext();
                    ContentResolver resolver = context1.getContentResolver();
                    Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                    try (InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, photoUri)) {
                        bitmap = BitmapFactory.decodeStream(photoDataStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Only the display name is set up front; each later query fills one group of
                // fields.
                Contacts contact = new Contacts();
                contact.setName(format_name);
                try {
                    // Selects this contact's organisation rows. Only the first is read: the
                    // company comes from DATA and the job title from TITLE, and a null column
                    // leaves that field unset.
                    String selection34 = ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "'";
                    Cursor organisation = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, selection34, null, null);
                    if (organisation != null) {
                        if (organisation.moveToFirst()) {
                            String company = organisation.getString(organisation.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
                            String jobTitle = organisation.getString(organisation.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                            if (company != null)
                                contact.setCompany(company);
                            if (jobTitle != null)
                                contact.setTitle(jobTitle);
                        }
                        organisation.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The selection comes from RateLimitErrorConsumer.concatStrings, given the
                // contact-id clause and this id.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, RateLimitErrorConsumer.concatStrings(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ", id),
                        null, null);

                // Three value and label list pairs, for mobiles, faxes and other phones. A label
                // is a code: "1" main, "2" personal, "3" work, "4" other, and "0" for none of
                // these.
                ArrayList<String> mobile_number = new ArrayList<>();
                ArrayList<String> mobile_label = new ArrayList<>();
                ArrayList<String> phone_number = new ArrayList<>();
                ArrayList<String> phone_label = new ArrayList<>();
                ArrayList<String> fax_number = new ArrayList<>();
                ArrayList<String> fax_label = new ArrayList<>();
                // Numbers are deduplicated by their digits only.
                Set<String> mobile_r = new HashSet<>();
                // Each kind has its own set, so a digit string already kept as a mobile can still
                // be added as a phone. For example, "+1 (555) 010-2000" and "15550102000" share
                // the key "15550102000", and only the first is kept within one kind.
                Set<String> phone_r = new HashSet<>();
                Set<String> fax = new HashSet<>();
                while (phone != null && phone.moveToNext()) {
                    String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    int type = phone.getInt(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    // The row's TYPE chooses the list and label; custom types are resolved from
                    // their LABEL text.
                    switch (type) {
                        // Custom labels are matched by substring against localised composite
                        // labels such as mobile/work, built by LabelHelper.buildLabel. Qualified
                        // labels are tested before the bare mobile and fax words, because a label
                        // like mobile/work also contains the word mobile. A custom row with a null
                        // LABEL adds nothing.
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM: {
                            String type2 = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                            if (type2 != null) {
                                String mobileWork = LabelHelper.buildLabel(
                                        context, R.string.mobile, new StringBuilder(), "/", R.string.work);
                                String mobileMain = LabelHelper.buildLabel(
                                        context, R.string.mobile, new StringBuilder(), "/", R.string.main);
                                String mobilePersonal = LabelHelper.buildLabel(
                                        context, R.string.mobile, new StringBuilder(), "/", R.string.personal);
                                String mobileOther = LabelHelper.buildLabel(
                                        context, R.string.mobile, new StringBuilder(), "/", R.string.category_other);
                                String fax_work = LabelHelper.buildLabel(
                                        context, R.string.fax, new StringBuilder(), "/", R.string.work);
                                String fax_main = LabelHelper.buildLabel(
                                        context, R.string.fax, new StringBuilder(), "/", R.string.main);
                                String fax_Personal = LabelHelper.buildLabel(
                                        context, R.string.fax, new StringBuilder(), "/", R.string.personal);
                                String fax_Other = LabelHelper.buildLabel(
                                        context, R.string.fax, new StringBuilder(), "/", R.string.category_other);
                                String phone_work = LabelHelper.buildLabel(
                                        context, R.string.phone, new StringBuilder(), "/", R.string.work);
                                String phone_main = LabelHelper.buildLabel(
                                        context, R.string.phone, new StringBuilder(), "/", R.string.main);
                                String phone_Personal = LabelHelper.buildLabel(
                                        context, R.string.phone, new StringBuilder(), "/", R.string.personal);
                                String phone_Other = LabelHelper.buildLabel(
                                        context, R.string.phone, new StringBuilder(), "/", R.string.category_other);
                                // The first match wins. A custom label that matches none of the
                                // tests below is stored as a phone with label "0".
                                if (type2.contains(mobileWork)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = mobile_r.add(key);
                                    if (isAdded) {
                                        mobile_number.add(phoneNumber);
                                        mobile_label.add("3");
                                    }
                                } else if (type2.contains(mobileMain)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = mobile_r.add(key);
                                    if (isAdded) {
                                        mobile_number.add(phoneNumber);
                                        mobile_label.add("1");
                                    }
                                } else if (type2.contains(mobilePersonal)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = mobile_r.add(key);
                                    if (isAdded) {
                                        mobile_number.add(phoneNumber);
                                        mobile_label.add("2");
                                    }
                                } else if (type2.contains(mobileOther)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = mobile_r.add(key);
                                    if (isAdded) {
                                        mobile_number.add(phoneNumber);
                                        mobile_label.add("4");
                                    }
                                } else if (type2.contains(context.getString(R.string.mobile))) {
                                    // Reached when the label contains the mobile word but none of
                                    // the qualified mobile labels, so it becomes a mobile with
                                    // label "0".
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = mobile_r.add(key);
                                    if (isAdded) {
                                        mobile_number.add(phoneNumber);
                                        mobile_label.add("0");
                                    }
                                } else if (type2.contains(fax_work)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = fax.add(key);
                                    if (isAdded) {
                                        fax_number.add(phoneNumber);
                                        fax_label.add("3");
                                    }
                                } else if (type2.contains(fax_main)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = fax.add(key);
                                    if (isAdded) {
                                        fax_number.add(phoneNumber);
                                        fax_label.add("1");
                                    }
                                } else if (type2.contains(fax_Personal)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = fax.add(key);
                                    if (isAdded) {
                                        fax_number.add(phoneNumber);
                                        fax_label.add("2");
                                    }
                                } else if (type2.contains(fax_Other)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = fax.add(key);
                                    if (isAdded) {
                                        fax_number.add(phoneNumber);
                                        fax_label.add("4");
                                    }
                                } else if (type2.contains(context.getString(R.string.fax))) {
                                    // Reached when the label contains the fax word but none of the
                                    // qualified fax labels, so it becomes a fax with label "0".
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = fax.add(key);
                                    if (isAdded) {
                                        fax_number.add(phoneNumber);
                                        fax_label.add("0");
                                    }
                                } else if (type2.contains(phone_work)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = phone_r.add(key);
                                    if (isAdded) {
                                        phone_number.add(phoneNumber);
                                        phone_label.add("3");
                                    }
                                } else if (type2.contains(phone_main)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = phone_r.add(key);
                                    if (isAdded) {
                                        phone_number.add(phoneNumber);
                                        phone_label.add("1");
                                    }
                                } else if (type2.contains(phone_Personal)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = phone_r.add(key);
                                    if (isAdded) {
                                        phone_number.add(phoneNumber);
                                        phone_label.add("2");
                                    }
                                } else if (type2.contains(phone_Other)) {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = phone_r.add(key);
                                    if (isAdded) {
                                        phone_number.add(phoneNumber);
                                        phone_label.add("4");
                                    }
                                } else {
                                    String key = phoneNumber.replaceAll("\\D+", "");
                                    boolean isAdded = phone_r.add(key);
                                    if (isAdded) {
                                        phone_number.add(phoneNumber);
                                        phone_label.add("0");
                                    }
                                }
                            }
                            break;
                        }
                        // Standard types map directly: a work mobile becomes a mobile with "3",
                        // and a plain mobile becomes a mobile with "0".
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = mobile_r.add(key);
                            if (isAdded) {
                                mobile_number.add(phoneNumber);
                                mobile_label.add("3");
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = mobile_r.add(key);
                            if (isAdded) {
                                mobile_number.add(phoneNumber);
                                mobile_label.add("0");
                            }
                            break;
                        }
                        // Fax types: work fax gets "3", home fax "2" and other fax "4".
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = fax.add(key);
                            if (isAdded) {
                                fax_number.add(phoneNumber);
                                fax_label.add("3");
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = fax.add(key);
                            if (isAdded) {
                                fax_number.add(phoneNumber);
                                fax_label.add("2");
                            }
                            break;
                        }
                        // Main becomes a phone with "1"; work and company main become phones with
                        // "3".
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = phone_r.add(key);
                            if (isAdded) {
                                phone_number.add(phoneNumber);
                                phone_label.add("1");
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                        case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = phone_r.add(key);
                            if (isAdded) {
                                phone_number.add(phoneNumber);
                                phone_label.add("3");
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = fax.add(key);
                            if (isAdded) {
                                fax_number.add(phoneNumber);
                                fax_label.add("4");
                            }
                            break;
                        }
                        // Every other type, such as home, pager or callback, lands in phones with
                        // label "2".
                        default: {
                            String key = phoneNumber.replaceAll("\\D+", "");
                            boolean isAdded = phone_r.add(key);
                            if (isAdded) {
                                phone_number.add(phoneNumber);
                                phone_label.add("2");
                            }
                            break;
                        }
                    }
                }
                // The phone fields are written only when the cursor existed; with a null cursor
                // they keep whatever a new Contacts holds.
                if (phone != null) {
                    phone.close();
                    contact.setMobile(DataConverter.convertListToString(mobile_number));
                    contact.setMobileLabel(DataConverter.convertListToString(mobile_label));
                    contact.setPhone(DataConverter.convertListToString(phone_number));
                    contact.setPhoneLabel(DataConverter.convertListToString(phone_label));
                    // phoneNumber and faxNumber each hold a single count here, the sizes of the
                    // phone and fax lists, which become the entries of the first category.
                    contact.setPhoneNumber(String.valueOf(phone_number.size()));
                    contact.setFax(DataConverter.convertListToString(fax_number));
                    contact.setFaxLabel(DataConverter.convertListToString(fax_label));
                    contact.setFaxNumber(String.valueOf(fax_number.size()));
                    int category_number = 0;
                    contact.setCategoryNumber(category_number);
                    // Phones or faxes make one category whose address and coordinate counts are
                    // "0" and whose other value is "null". For example, two phones and one fax
                    // give phoneNumber "2", faxNumber "1" and one category. Mobiles alone add no
                    // category.
                    if (!phone_number.isEmpty() || !fax_number.isEmpty()) {
                        category_number = category_number + 1;
                        contact.setCategoryNumber(category_number);
                        contact.setCategory("0");
                        contact.setAddressNumber("0");
                        contact.setCoordinateNumber("0");
                        ArrayList<String> otherValues = new ArrayList<>();
                        otherValues.add("null");
                        contact.setOtherValues(DataConverter.convertListToString(otherValues));
                    }
                }
                // Postal rows for this contact; each distinct address becomes one more category
                // after any phone category.
                String selection111 = ContactsContract.Data.CONTACT_ID + " = " + id + " AND " +
                        ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "'";
                Cursor address = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                        null, selection111, null, null);
                Set<String> address1 = new HashSet<>();
                // The parallel lists are read back from the contact, so addresses append after the
                // phone category set above.
                ArrayList<String> address2 = DataConverter.convertStringToList(contact.getAddress());
                int categoryNumber = contact.getCategoryNumber();
                ArrayList<String> category = DataConverter.convertStringToList(contact.getCategory());
                ArrayList<String> addressNumber = DataConverter.convertStringToList(contact.getAddressNumber());
                ArrayList<String> coordinateNumber = DataConverter.convertStringToList(contact.getCoordinateNumber());
                ArrayList<String> phoneNumber = DataConverter.convertStringToList(contact.getPhoneNumber());
                ArrayList<String> faxNumber = DataConverter.convertStringToList(contact.getFaxNumber());
                ArrayList<String> otherValues = DataConverter.convertStringToList(contact.getOtherValues());
                while (address != null && address.moveToNext()) {
                    String street = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    String city = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    String state = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    String postal_code = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    String country = address.getString(address.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                    CardAddress new_address = new CardAddress(context.getApplicationContext());
                    new_address.setStreet(street);
                    new_address.setCity(city);
                    new_address.setState(state);
                    new_address.setPostalCode(postal_code);
                    new_address.setCountry(country);
                    String store_add = new_address.toJson();
                    // The serialised text is the dedupe key, so two rows with identical address
                    // parts are stored once.
                    boolean isAdded = address1.add(store_add);
                    // A new address appends one entry to every parallel list: address count "1",
                    // no phones or faxes, coordinate "0", category "0" and other value "null". For
                    // example, a phone category plus two addresses gives categoryNumber 3.
                    if (isAdded) {
                        address2.add(store_add);
                        addressNumber.add("1");
                        category.add("0");
                        coordinateNumber.add("0");
                        faxNumber.add("0");
                        phoneNumber.add("0");
                        categoryNumber = categoryNumber + 1;
                        otherValues.add("null");
                    }
                }
                // With a null cursor the address lists are not written back, and the contact keeps
                // the values set earlier.
                if (address != null) {
                    address.close();
                    contact.setAddress(DataConverter.convertListToString(address2));
                    contact.setCategoryNumber(categoryNumber);
                    contact.setAddressNumber(DataConverter.convertListToString(addressNumber));
                    contact.setCategory(DataConverter.convertListToString(category));
                    contact.setCoordinateNumber(DataConverter.convertListToString(coordinateNumber));
                    contact.setPhoneNumber(DataConverter.convertListToString(phoneNumber));
                    contact.setFaxNumber(DataConverter.convertListToString(faxNumber));
                    contact.setOtherValues(DataConverter.convertListToString(otherValues));
                }
                // Emails are deduplicated by exact address text, so addresses that differ only in
                // case are both kept.
                Cursor email = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        RateLimitErrorConsumer.concatStrings(ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ", id), null, null);
                Set<String> email_r = new HashSet<>();
                ArrayList<String> email_address = new ArrayList<>();
                ArrayList<String> email_label = new ArrayList<>();
                while (email != null && email.moveToNext()) {
                    String emAddress = email.getString(email.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    int type1 = email.getInt(email.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                    switch (type1) {
                        // Custom email labels use the same substring matching, on localised e-mail
                        // labels. Here a null LABEL still keeps the address, with label "0".
                        case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM: {
                            String type2 = email.getString(email.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                            if (type2 != null) {
                                String work = LabelHelper.buildLabel(context, R.string.e_mail, new StringBuilder(), "/", R.string.work);
                                String main = LabelHelper.buildLabel(context, R.string.e_mail, new StringBuilder(), "/", R.string.main);
                                String personal = LabelHelper.buildLabel(context, R.string.e_mail, new StringBuilder(), "/", R.string.personal);
                                String other = LabelHelper.buildLabel(context, R.string.e_mail, new StringBuilder(), "/", R.string.category_other);
                                if (type2.contains(work)) {
                                    boolean isAdded = email_r.add(emAddress);
                                    if (isAdded) {
                                        email_address.add(emAddress);
                                        email_label.add("3");
                                    }
                                } else if (type2.contains(main)) {
                                    boolean isAdded = email_r.add(emAddress);
                                    if (isAdded) {
                                        email_address.add(emAddress);
                                        email_label.add("1");
                                    }
                                } else if (type2.contains(personal)) {
                                    boolean isAdded = email_r.add(emAddress);
                                    if (isAdded) {
                                        email_address.add(emAddress);
                                        email_label.add("2");
                                    }
                                } else if (type2.contains(other)) {
                                    boolean isAdded = email_r.add(emAddress);
                                    if (isAdded) {
                                        email_address.add(emAddress);
                                        email_label.add("4");
                                    }
                                } else {
                                    boolean isAdded = email_r.add(emAddress);
                                    if (isAdded) {
                                        email_address.add(emAddress);
                                        email_label.add("0");
                                    }
                                }
                            } else {
                                boolean isAdded = email_r.add(emAddress);
                                if (isAdded) {
                                    email_address.add(emAddress);
                                    email_label.add("0");
                                }
                            }
                            break;
                        }
                        // Work emails get "3", other emails "4", and every remaining type, such as
                        // home or mobile, gets "2".
                        case ContactsContract.CommonDataKinds.Email.TYPE_WORK: {
                            boolean isAdded = email_r.add(emAddress);
                            if (isAdded) {
                                email_address.add(emAddress);
                                email_label.add("3");
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Email.TYPE_OTHER: {
                            boolean isAdded = email_r.add(emAddress);
                            if (isAdded) {
                                email_address.add(emAddress);
                                email_label.add("4");
                            }
                            break;
                        }
                        default: {
                            boolean isAdded = email_r.add(emAddress);
                            if (isAdded) {
                                email_address.add(emAddress);
                                email_label.add("2");
                            }
                            break;
                        }
                    }
                }
                if (email != null) {
                    email.close();
                    contact.setEmail(DataConverter.convertListToString(email_address));
                    contact.setEmailLabel(DataConverter.convertListToString(email_label));
                    // The email count is the number of distinct addresses kept.
                    contact.setEmailNumber(email_address.size());
                }
                // loadWebsites fills the web lists and also moves recognised social profile links
                // into the contact's social fields.
                context.loadWebsites(contentResolver, id, contact);
                // The notes and group from the request apply to every contact imported in this
                // call.
                contact.setNotes(notes);
                contact.setPersonGroup(group);
                contact.setCreateDate(System.currentTimeMillis());
                contact.setCardType(0);
                // The same default fonts, styles and colours as the other jobs are rebuilt for
                // each contact.
                ArrayList<String> values = new ArrayList<>();
                values.add("sans-serif");
                values.add("sans-serif");
                values.add("sans-serif");
                values.add("sans-serif-condensed");
                ArrayList<String> styles = new ArrayList<>();
                styles.add(String.valueOf(Typeface.BOLD));
                styles.add(String.valueOf(Typeface.NORMAL));
                styles.add(String.valueOf(Typeface.NORMAL));
                styles.add(String.valueOf(Typeface.NORMAL));
                String cardFonts = DataConverter.convertListToString(values);
                String style = DataConverter.convertListToString(styles);
                String cardColor = "#EEEEEE";
                int colorBackground = Color.parseColor(cardColor);
                ArrayList<String> cardColors = new ArrayList<>();
                cardColors.add(String.valueOf(colorBackground));
                String title = "#455A64";
                colorBackground = Color.parseColor(title);
                cardColors.add(String.valueOf(colorBackground));
                String nameColor = "#424242";
                colorBackground = Color.parseColor(nameColor);
                cardColors.add(String.valueOf(colorBackground));
                String titleColor = "#212121";
                colorBackground = Color.parseColor(titleColor);
                cardColors.add(String.valueOf(colorBackground));
                String otherColor = "#757575";
                colorBackground = Color.parseColor(otherColor);
                cardColors.add(String.valueOf(colorBackground));
                cardColors.add(String.valueOf(colorBackground));
                cardColors.add(String.valueOf(colorBackground));
                contact.setCardFonts(cardFonts);
                contact.setCardTextStyle(style);
                contact.setCardColors(DataConverter.convertListToString(cardColors));
                // The contact is inserted when its name is new, and marked with setShowOn(1) if it
                // has any category.
                if (oldMap.get(contact.getName()) == null) {
                    if (contact.getCategoryNumber() > 0) {
                        contact.setShowOn(1);
                    }
                    // The new row's id keys the saved photo in the files directory.
                    int contactId = repository.insertContactsList(contact);
                    CardUtils.savePhotoAsset(contactId, bitmap, context.getApplicationContext().getFilesDir());
                } else {
                    // Merges into the stored contact with this name, using the same rules as the
                    // other jobs.
                    Contacts oldContact = oldMap.get(contact.getName());
                    if (oldContact != null) {
                        if (!contact.getTitle().isEmpty())
                            oldContact.setTitle(contact.getTitle());
                        if (!contact.getProfession().isEmpty())
                            oldContact.setProfession(contact.getProfession());
                        if (!contact.getCompany().isEmpty())
                            oldContact.setCompany(contact.getCompany());
                        if (!contact.getTelegram().isEmpty())
                            oldContact.setTelegram(contact.getTelegram());
                        if (!contact.getTwitter().isEmpty())
                            oldContact.setTwitter(contact.getTwitter());
                        if (!contact.getLinkedIn().isEmpty())
                            oldContact.setLinkedIn(contact.getLinkedIn());
                        if (!contact.getInstagram().isEmpty())
                            oldContact.setInstagram(contact.getInstagram());
                        if (!contact.getFacebook().isEmpty())
                            oldContact.setFacebook(contact.getFacebook());
                        if (!contact.getYoutube().isEmpty())
                            oldContact.setYoutube(contact.getYoutube());
                        // Emails are compared by exact text against the stored list; labels follow
                        // their values by index.
                        ArrayList<String> oldEmail = DataConverter.convertStringToList(oldContact.getEmail());
                        ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
                        ArrayList<String> oldEmailLabel = DataConverter.convertStringToList(oldContact.getEmailLabel());
                        ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                        for (int i = 0; i < emails.size(); i++) {
                            if (!oldEmail.contains(emails.get(i))) {
                                oldEmail.add(emails.get(i));
                                oldEmailLabel.add(emailLabel.get(i));
                            }
                        }
                        oldContact.setEmail(DataConverter.convertListToString(oldEmail));
                        oldContact.setEmailNumber(oldEmail.size());
                        oldContact.setEmailLabel(DataConverter.convertListToString(oldEmailLabel));
                        // Web addresses here already exclude social links, because loadWebsites
                        // diverted those to the social fields.
                        ArrayList<String> oldWebAddress = DataConverter.convertStringToList(oldContact.getWebAddress());
                        ArrayList<String> webAddress = DataConverter.convertStringToList(contact.getWebAddress());
                        ArrayList<String> oldWebLabel = DataConverter.convertStringToList(oldContact.getWebLabel());
                        ArrayList<String> webLabel = DataConverter.convertStringToList(contact.getWebLabel());
                        for (int i = 0; i < webAddress.size(); i++) {
                            if (!oldWebAddress.contains(webAddress.get(i))) {
                                oldWebAddress.add(webAddress.get(i));
                                oldWebLabel.add(webLabel.get(i));
                            }
                        }
                        oldContact.setWebAddress(DataConverter.convertListToString(oldWebAddress));
                        oldContact.setWebNumber(oldWebAddress.size());
                        oldContact.setWebLabel(DataConverter.convertListToString(oldWebLabel));
                        ArrayList<String> oldMobile = DataConverter.convertStringToList(oldContact.getMobile());
                        ArrayList<String> mobile = DataConverter.convertStringToList(contact.getMobile());
                        ArrayList<String> oldMobileLabel = DataConverter.convertStringToList(oldContact.getMobileLabel());
                        ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                        for (int i = 0; i < mobile.size(); i++) {
                            if (!oldMobile.contains(mobile.get(i))) {
                                oldMobile.add(mobile.get(i));
                                oldMobileLabel.add(mobileLabel.get(i));
                            }
                        }
                        oldContact.setMobile(DataConverter.convertListToString(oldMobile));
                        oldContact.setMobileLabel(DataConverter.convertListToString(oldMobileLabel));
                        // Phones and faxes are compared by exact text here, not by digits, so a
                        // stored number written differently is appended again.
                        ArrayList<String> oldPhone = DataConverter.convertStringToList(oldContact.getPhone());
                        ArrayList<String> phones = DataConverter.convertStringToList(contact.getPhone());
                        ArrayList<String> oldPhoneLabel = DataConverter.convertStringToList(oldContact.getPhoneLabel());
                        ArrayList<String> phoneLabels = DataConverter.convertStringToList(contact.getPhoneLabel());
                        ArrayList<String> oldPhoneNumber = DataConverter.convertStringToList(oldContact.getPhoneNumber());
                        ArrayList<String> oldFax = DataConverter.convertStringToList(oldContact.getFax());
                        ArrayList<String> faxes = DataConverter.convertStringToList(contact.getFax());
                        ArrayList<String> oldFaxLabel = DataConverter.convertStringToList(oldContact.getFaxLabel());
                        ArrayList<String> faxLabels = DataConverter.convertStringToList(contact.getFaxLabel());
                        ArrayList<String> oldFaxNumber = DataConverter.convertStringToList(oldContact.getFaxNumber());
                        ArrayList<String> oldAddress = DataConverter.convertStringToList(oldContact.getAddress());
                        ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
                        ArrayList<String> oldAddressNumber = DataConverter.convertStringToList(oldContact.getAddressNumber());
                        ArrayList<String> oldCoordinateNumber = DataConverter.convertStringToList(oldContact.getCoordinateNumber());
                        // The category count is read twice from the stored contact: once as the
                        // base that new categories raise, and once as the target for padding
                        // otherValues.
                        int categoryNumberOld = oldContact.getCategoryNumber();
                        ArrayList<String> oldCategory = DataConverter.convertStringToList(oldContact.getCategory());
                        ArrayList<String> oldOtherValues = DataConverter.convertStringToList(oldContact.getOtherValues());
                        int phone_number1 = 0;
                        for (int i = 0; i < phones.size(); i++) {
                            if (!oldPhone.contains(phones.get(i))) {
                                oldPhone.add(phones.get(i));
                                oldPhoneLabel.add(phoneLabels.get(i));
                                phone_number1 = phone_number1 + 1;
                            }
                        }
                        int fax_number1 = 0;
                        for (int i = 0; i < faxes.size(); i++) {
                            if (!oldFax.contains(faxes.get(i))) {
                                oldFax.add(faxes.get(i));
                                oldFaxLabel.add(faxLabels.get(i));
                                fax_number1 = fax_number1 + 1;
                            }
                        }

                        int size = oldOtherValues.size();
                        int categories = oldContact.getCategoryNumber();
                        if (size < categories) {
                            for (int i = size; i < categories; i++) {
                                oldOtherValues.add("null");
                            }
                        }

                        // phone_number1 and fax_number1 count only numbers not already stored, not
                        // the totals.
                        if (fax_number1 > 0 || phone_number1 > 0) {
                            oldFaxNumber.add(String.valueOf(fax_number1));
                            oldPhoneNumber.add(String.valueOf(phone_number1));
                            categoryNumberOld = categoryNumberOld + 1;
                            oldCategory.add("0");
                            oldCoordinateNumber.add("0");
                            oldAddressNumber.add("0");
                            oldOtherValues.add("null");
                        }
                        // The addresses are the CardAddress JSON built above, matching the form
                        // stored by the other imports.
                        for (int i = 0; i < addresses.size(); i++) {
                            if (!oldAddress.contains(addresses.get(i))) {
                                oldAddress.add(addresses.get(i));
                                oldAddressNumber.add("1");
                                oldCoordinateNumber.add("0");
                                oldPhoneNumber.add("0");
                                oldFaxNumber.add("0");
                                oldCategory.add("0");
                                categoryNumberOld = categoryNumberOld + 1;
                                oldOtherValues.add("null");
                            }
                        }
                        oldContact.setAddress(DataConverter.convertListToString(oldAddress));
                        oldContact.setAddressNumber(DataConverter.convertListToString(oldAddressNumber));
                        oldContact.setCoordinateNumber(DataConverter.convertListToString(oldCoordinateNumber));
                        oldContact.setPhoneNumber(DataConverter.convertListToString(oldPhoneNumber));
                        oldContact.setPhone(DataConverter.convertListToString(oldPhone));
                        oldContact.setPhoneLabel(DataConverter.convertListToString(oldPhoneLabel));
                        oldContact.setFaxNumber(DataConverter.convertListToString(oldFaxNumber));
                        oldContact.setFax(DataConverter.convertListToString(oldFax));
                        oldContact.setFaxLabel(DataConverter.convertListToString(oldFaxLabel));
                        oldContact.setCategoryNumber(categoryNumberOld);
                        oldContact.setCategory(DataConverter.convertListToString(oldCategory));
                        oldContact.setCreateDate(contact.getCreateDate());
                        oldContact.setNotes(contact.getNotes());
                        oldContact.setPersonGroup(contact.getPersonGroup());
                        oldContact.setOtherValues(DataConverter.convertListToString(oldOtherValues));
                        // A decoded photo is saved under the stored contact's id.
                        if (bitmap != null) {
                            CardUtils.savePhotoAsset(oldContact.getId(), bitmap, context.getApplicationContext().getFilesDir());
                        }
                        ArrayList<Contacts> newContacts = new ArrayList<>();
                        newContacts.add(oldContact);
                        // Each merged contact is written with its own update call.
                        repository.updateContactsBackGround(newContacts);
                    }
                }
            }
            // A single state 2 after every row has been stored.
            context.broadcastImportState(2, null, 0);
        }
        // Closed whether or not rows were found.
        if (contacts != null) contacts.close();
    }

    /**
     * Reads one device contact's website rows into its web lists. URLs are deduplicated by exact
     * text, and each one is offered to assignSocialLink first. Only the URLs it does not claim are
     * kept as web addresses, each with a label code. The web fields are written only when the
     * query returned a cursor.
     */
    public final void loadWebsites(ContentResolver contentResolver, String id, Contacts contact) {
        // The id is concatenated into the clause, which also limits rows to the website MIME type.
        String selection1 = ContactsContract.Data.CONTACT_ID + " = " + id + " AND " +
                ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE + "'";
        Cursor website = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                null, selection1, null, null);

        Set<String> web_r = new HashSet<>();
        ArrayList<String> web_address = new ArrayList<>();
        ArrayList<String> web_label = new ArrayList<>();

        while (website != null && website.moveToNext()) {
            String site = website.getString(website.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
            int type1 = website.getInt(website.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE));

            // Labels follow the same codes as phones: "1" main, "2" personal, "3" work, "4" other,
            // "0" unmatched.
            switch (type1) {
                // Custom labels are matched by substring against localised web-address labels
                // built by LabelHelper.buildLabel; a null label keeps the site with "0".
                case ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM: {
                    String type2 = website.getString(website.getColumnIndex(ContactsContract.CommonDataKinds.Website.LABEL));
                    if (type2 != null) {
                        String work = LabelHelper.buildLabel(this, R.string.web_address, new StringBuilder(), "/", R.string.work);
                        String main = LabelHelper.buildLabel(this, R.string.web_address, new StringBuilder(), "/", R.string.main);
                        String personal = LabelHelper.buildLabel(this, R.string.web_address, new StringBuilder(), "/", R.string.personal);
                        String other = LabelHelper.buildLabel(this, R.string.web_address, new StringBuilder(), "/", R.string.category_other);
                        if (type2.contains(work)) {
                            // The URL is marked as seen before assignSocialLink runs, so a
                            // repeated social link is neither stored again nor parsed again.
                            boolean add = web_r.add(site);
                            if (add) {
                                if (assignSocialLink(site, contact)) {
                                    web_address.add(site);
                                    web_label.add("3");
                                }
                            }
                        } else if (type2.contains(main)) {
                            boolean add = web_r.add(site);
                            if (add) {
                                if (assignSocialLink(site, contact)) {
                                    web_address.add(site);
                                    web_label.add("1");
                                }
                            }
                        } else if (type2.contains(personal)) {
                            boolean add = web_r.add(site);
                            if (add) {
                                if (assignSocialLink(site, contact)) {
                                    web_address.add(site);
                                    web_label.add("2");
                                }
                            }
                        } else if (type2.contains(other)) {
                            boolean add = web_r.add(site);
                            if (add) {
                                if (assignSocialLink(site, contact)) {
                                    web_address.add(site);
                                    web_label.add("4");
                                }
                            }
                        } else {
                            boolean add = web_r.add(site);
                            if (add) {
                                if (assignSocialLink(site, contact)) {
                                    web_address.add(site);
                                    web_label.add("0");
                                }
                            }
                        }
                    } else {
                        boolean add = web_r.add(site);
                        if (add) {
                            if (assignSocialLink(site, contact)) {
                                web_address.add(site);
                                web_label.add("0");
                            }
                        }
                    }
                    break;
                }
                // TYPE_WORK gives "3", TYPE_OTHER gives "4", and every other standard type, such
                // as homepage or blog, gives "2".
                case ContactsContract.CommonDataKinds.Website.TYPE_WORK: {
                    boolean add = web_r.add(site);
                    if (add) {
                        if (assignSocialLink(site, contact)) {
                            web_address.add(site);
                            web_label.add("3");
                        }
                    }
                    break;
                }
                case ContactsContract.CommonDataKinds.Website.TYPE_OTHER: {
                    boolean add = web_r.add(site);
                    if (add) {
                        if (assignSocialLink(site, contact)) {
                            web_address.add(site);
                            web_label.add("4");
                        }
                    }
                    break;
                }
                default: {
                    boolean add = web_r.add(site);
                    if (add) {
                        if (assignSocialLink(site, contact)) {
                            web_address.add(site);
                            web_label.add("2");
                        }
                    }
                    break;
                }
            }

        }
        if (website != null) {
            website.close();
            // The web count equals the number of sites kept after social links were taken out.
            contact.setWebAddress(DataConverter.convertListToString(web_address));
            contact.setWebLabel(DataConverter.convertListToString(web_label));
            contact.setWebNumber(web_address.size());
        }
    }

    // Stores a known social profile link on the contact; returns true if the site is a plain web address.
    public final boolean assignSocialLink(String site, Contacts contact) {
        // The six prefixes are tried in a fixed order, and only the first one contained is used.
        // split treats the prefix as a regular expression with limit 2, so everything after its
        // first match becomes the handle. For example, a site made of the facebook_pre text
        // followed by "name" stores "name" as the Facebook handle.
        if (site.contains(getString(R.string.facebook_pre))) {
            String[] parts = site.split(getString(R.string.facebook_pre), 2);
            // A split that finds no match yields one part, so the site falls through and is kept
            // as an ordinary web address.
            if (parts.length == 2) {
                contact.setFacebook(parts[1]);
                return false;
            }
        } else if (site.contains(getString(R.string.insta_pre))) {
            String[] parts = site.split(getString(R.string.insta_pre), 2);
            if (parts.length == 2) {
                contact.setInstagram(parts[1]);
                return false;
            }
        } else if (site.contains(getString(R.string.linked_in_pre))) {
            String[] parts = site.split(getString(R.string.linked_in_pre), 2);
            if (parts.length == 2) {
                contact.setLinkedIn(parts[1]);
                return false;
            }
        } else if (site.contains(getString(R.string.twitter_pre))) {
            String[] parts = site.split(getString(R.string.twitter_pre), 2);
            if (parts.length == 2) {
                contact.setTwitter(parts[1]);
                return false;
            }
        } else if (site.contains(getString(R.string.youtube_pre))) {
            String[] parts = site.split(getString(R.string.youtube_pre), 2);
            if (parts.length == 2) {
                contact.setYoutube(parts[1]);
                return false;
            }
        } else if (site.contains(getString(R.string.telegram_pre))) {
            String[] parts = site.split(getString(R.string.telegram_pre), 2);
            if (parts.length == 2) {
                contact.setTelegram(parts[1]);
                return false;
            }
        }
        // true tells loadWebsites to keep the site in the web list.
        return true;
    }

    /**
     * Fetches full details for the People API contacts the user picked and stores them. Each
     * entry's notes must hold the resource name set by the connection listing. Names are sent to
     * people.getBatchGet in batches, each returned person becomes a new Contacts row, and the row
     * is inserted or merged by exact name. State 2 is sent at the end in every case, even when no
     * account is signed in.
     */
    public final void importGoogleContacts(ArrayList<Contacts> list, String notes, String group) {
        GoogleSignInAccount accountExists = GoogleSignIn.getLastSignedInAccount(this.getApplicationContext());
        final ProconRepository repository = new ProconRepository(this.getApplication(), false);
        // Without a signed-in account nothing is fetched or stored. Unlike the listing job, this
        // path does not check the scope again.
        if (accountExists != null) {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                    ImportService.this.getApplicationContext(),
                    Collections.singleton("https://www.googleapis.com/auth/contacts"));
            credential.setSelectedAccount(accountExists.getAccount());
            PeopleService peopleService = new PeopleService.Builder(
                    httpTransport, jsonFactory, credential)
                    .setApplicationName(ImportService.this.getApplicationContext().getString(R.string.app_name))
                    // The replacement server of the tests (stubs/) is reached through this setting.
                    .setRootUrl(System.getProperty("google.api.root.url", PeopleService.DEFAULT_ROOT_URL))
                    .build();

            // Resource names are collected, and notes and id are cleared on the incoming entries.
            // From here on those entries are used only for their resource names.
            ArrayList<String> people = new ArrayList<>();
            for (Contacts contact : list) {
                people.add(contact.getNotes());
                contact.setNotes("");
                contact.setId(null);
            }

            // Resource names are requested in batches of 50.
            final LinkedList<List<String>> lists1 = new LinkedList<>();
            // For example, 120 names make batches of 50, 50 and 20. Each batch is a subList view
            // of people, which is not changed afterwards.
            for (int j = 0; j < people.size(); j += 50) {
                lists1.add(people.subList(j, Math.min(j + 50, people.size())));
            }

            GetPeopleResponse peopleResponse;
            try {
                // Stored contacts are read once. Names inserted in earlier batches are not in the
                // map, so a name that appears twice in the selection is inserted twice.
                List<Contacts> contacts = repository.getAllContactsList();
                Map<String, Contacts> contactMap = new HashMap<>();
                for (Contacts contact : contacts) {
                    contactMap.put(contact.getName(), contact);
                }
                for (List<String> list1 : lists1) {
                    // Each request asks for names, emails, URLs, phones, addresses, organisations
                    // and photos; execute() blocks this thread until the batch returns.
                    peopleResponse = peopleService.people().getBatchGet()
                            .setResourceNames(list1)
                            .setPersonFields("names,emailAddresses,urls,phoneNumbers,addresses,organizations,photos").
                                    execute();
                    if (peopleResponse != null && !peopleResponse.isEmpty()) {
                        List<PersonResponse> responses = peopleResponse.getResponses();
                        for (PersonResponse personResponse : responses) {
                            // A response without a person is skipped, and so is a person with no
                            // display name.
                            Person person = personResponse.getPerson();
                            if (person != null) {
                                final List<Name> names = person.getNames();
                                if (names != null && !names.isEmpty()) {
                                    String format_name = names.get(0).getDisplayName();
                                    if (format_name != null) {
                                        // A fresh Contacts is filled from the response; nothing
                                        // from the client's entry is carried over.
                                        Contacts contact = new Contacts();
                                        final List<EmailAddress> emailAddress = person.getEmailAddresses();
                                        ArrayList<String> emails1 = new ArrayList<>();
                                        ArrayList<String> emailLabel1 = new ArrayList<>();
                                        // Prefixes and localised label words are read from
                                        // resources for each person; the plain words below are
                                        // matched against URL types.
                                        String facebook_pre = getString(R.string.facebook_pre);
                                        String instagram_pre = getString(R.string.insta_pre);
                                        String linked_pre = getString(R.string.linked_in_pre);
                                        String twitter_pre = getString(R.string.twitter_pre);
                                        String youtube_pre = getString(R.string.youtube_pre);
                                        String telegram_pre = getString(R.string.telegram_pre);
                                        // URL types are compared by substring and
                                        // case-sensitively, so a type must contain one of these
                                        // words with exactly this casing to be treated as a social
                                        // link.
                                        String instagram = "Instagram";
                                        String youtube = "Youtube";
                                        String facebook = "Facebook";
                                        String linked = "LinkedIn";
                                        String twitter = "Twitter";
                                        String telegram = "Telegram";
                                        String main_1 = getString(R.string.main);
                                        String personal_1 = getString(R.string.personal);
                                        String work_1 = getString(R.string.work);
                                        String category_other = getString(R.string.category_other);
                                        List<Url> urls = person.getUrls();
                                        String title = "";
                                        String company = "";
                                        ArrayList<String> web_address3 = new ArrayList<>();
                                        ArrayList<String> web_label3 = new ArrayList<>();
                                        List<Organization> organizations = person.getOrganizations();
                                        // Only the first organisation is used. Title and company
                                        // may be null, which the checks before they are set allow
                                        // for.
                                        if (organizations != null && !organizations.isEmpty()) {
                                            title = organizations.get(0).getTitle();
                                            company = organizations.get(0).getName();
                                        }
                                        // Email labels use the localised main, personal, work and
                                        // other words, coded 1 to 4. An unmatched type is stored
                                        // as its own text and a missing type as "0". Emails are
                                        // not deduplicated here.
                                        if (emailAddress != null && !emailAddress.isEmpty()) {
                                            for (EmailAddress term : emailAddress) {
                                                emails1.add(term.getValue());
                                                String type = term.getType();
                                                if (type != null && !type.isEmpty()) {
                                                    if (type.contains(main_1))
                                                        emailLabel1.add("1");
                                                    else if (type.contains(personal_1))
                                                        emailLabel1.add("2");
                                                    else if (type.contains(work_1))
                                                        emailLabel1.add("3");
                                                    else if (type.contains(category_other))
                                                        emailLabel1.add("4");
                                                    else
                                                        emailLabel1.add(type);
                                                } else {
                                                    emailLabel1.add("0");
                                                }
                                            }
                                        }

                                        // Social URL types store only the text after the matching
                                        // prefix. When the prefix is absent, the URL is dropped
                                        // rather than kept as a web address. Other URLs are kept
                                        // with the same label codes as emails, or with their own
                                        // type text.
                                        if (urls != null && !urls.isEmpty()) {
                                            for (Url ur : urls) {
                                                String type = ur.getType();
                                                if (type != null && !type.isEmpty()) {
                                                    if (type.contains(instagram)) {
                                                        String[] parts = ur.getValue().split(instagram_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setInstagram(parts[1]);
                                                        }
                                                    } else if (type.contains(facebook)) {
                                                        String[] parts = ur.getValue().split(facebook_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setFacebook(parts[1]);
                                                        }
                                                    } else if (type.contains(linked)) {
                                                        String[] parts = ur.getValue().split(linked_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setLinkedIn(parts[1]);
                                                        }
                                                    } else if (type.contains(twitter)) {
                                                        String[] parts = ur.getValue().split(twitter_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setTwitter(parts[1]);
                                                        }
                                                    } else if (type.contains(youtube)) {
                                                        String[] parts = ur.getValue().split(youtube_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setYoutube(parts[1]);
                                                        }
                                                    } else if (type.contains(telegram)) {
                                                        String[] parts = ur.getValue().split(telegram_pre, 2);
                                                        if (parts.length == 2) {
                                                            contact.setTelegram(parts[1]);
                                                        }
                                                    } else if (type.contains(main_1)) {
                                                        web_address3.add(ur.getValue());
                                                        web_label3.add("1");
                                                    } else if (type.contains(personal_1)) {
                                                        web_address3.add(ur.getValue());
                                                        web_label3.add("2");
                                                    } else if (type.contains(work_1)) {
                                                        web_address3.add(ur.getValue());
                                                        web_label3.add("3");
                                                    } else if (type.contains(category_other)) {
                                                        web_address3.add(ur.getValue());
                                                        web_label3.add("4");
                                                    } else {
                                                        web_address3.add(ur.getValue());
                                                        web_label3.add(type);
                                                    }
                                                } else {
                                                    web_address3.add(ur.getValue());
                                                    web_label3.add("0");
                                                }
                                            }
                                        }

                                        // Numbers go to mobiles when their type contains the
                                        // localised mobile word, to faxes when it contains the fax
                                        // word, and to phones otherwise, including when the type
                                        // is missing. Labels use the same codes as emails, with
                                        // "0" for no qualifier. Numbers are not deduplicated here.
                                        List<PhoneNumber> phoneNumbers = person.getPhoneNumbers();
                                        ArrayList<String> mobile_number1 = new ArrayList<>();
                                        ArrayList<String> mobile_label1 = new ArrayList<>();
                                        ArrayList<String> fax_number1 = new ArrayList<>();
                                        ArrayList<String> fax_label1 = new ArrayList<>();
                                        ArrayList<String> fax_count = new ArrayList<>();
                                        ArrayList<String> phone_number1 = new ArrayList<>();
                                        ArrayList<String> phone_label1 = new ArrayList<>();
                                        ArrayList<String> phone_count = new ArrayList<>();
                                        List<Address> addresses = person.getAddresses();
                                        ArrayList<String> address2 = new ArrayList<>();
                                        ArrayList<String> addressNumber = new ArrayList<>();
                                        ArrayList<String> coordinateNumber = new ArrayList<>();
                                        ArrayList<String> category = new ArrayList<>();
                                        ArrayList<String> otherValues = new ArrayList<>();
                                        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
                                            for (PhoneNumber term : phoneNumbers) {
                                                String number = term.getValue();
                                                String type = term.getType();
                                                if (type != null && !type.isEmpty()) {
                                                    if (type.contains(getString(R.string.mobile))) {
                                                        mobile_number1.add(number);
                                                        if (type.contains(main_1))
                                                            mobile_label1.add("1");
                                                        else if (type.contains(personal_1))
                                                            mobile_label1.add("2");
                                                        else if (type.contains(work_1))
                                                            mobile_label1.add("3");
                                                        else if (type.contains(category_other))
                                                            mobile_label1.add("4");
                                                        else
                                                            mobile_label1.add("0");
                                                    } else if (type.contains(getString(R.string.fax))) {
                                                        fax_number1.add(number);
                                                        if (type.contains(main_1))
                                                            fax_label1.add("1");
                                                        else if (type.contains(personal_1))
                                                            fax_label1.add("2");
                                                        else if (type.contains(work_1))
                                                            fax_label1.add("3");
                                                        else if (type.contains(category_other))
                                                            fax_label1.add("4");
                                                        else
                                                            fax_label1.add("0");
                                                    } else {
                                                        phone_number1.add(number);
                                                        if (type.contains(main_1))
                                                            phone_label1.add("1");
                                                        else if (type.contains(personal_1))
                                                            phone_label1.add("2");
                                                        else if (type.contains(work_1))
                                                            phone_label1.add("3");
                                                        else if (type.contains(category_other))
                                                            phone_label1.add("4");
                                                        else
                                                            phone_label1.add("0");
                                                    }
                                                } else {
                                                    phone_number1.add(number);
                                                    phone_label1.add("0");
                                                }
                                            }
                                        }
                                        // Phones or faxes make the first category, holding the
                                        // counts of all numbers and an empty other value. For
                                        // example, two phones and a fax give phone_count ["2"],
                                        // fax_count ["1"] and one category.
                                        if (!phone_number1.isEmpty() || !fax_number1.isEmpty()) {
                                            phone_count.add(String.valueOf(phone_number1.size()));
                                            fax_count.add(String.valueOf(fax_number1.size()));
                                            addressNumber.add("0");
                                            coordinateNumber.add("0");
                                            contact.setCategoryNumber(1);
                                            category.add("0");
                                            otherValues.add("");
                                        }

                                        // Each address is serialised through CardAddress.toJson
                                        // and becomes one more category holding one address and no
                                        // numbers. The category count is then the length of the
                                        // category list, so a phone category plus two addresses
                                        // gives 3.
                                        if (addresses != null && !addresses.isEmpty()) {
                                            for (Address address : addresses) {
                                                String street = address.getStreetAddress();
                                                String city = address.getCity();
                                                String state = address.getRegion();
                                                String postal_code = address.getPostalCode();
                                                String country = address.getCountry();
                                                CardAddress new_address = new CardAddress(getApplicationContext());
                                                new_address.setStreet(street);
                                                new_address.setCity(city);
                                                new_address.setState(state);
                                                new_address.setPostalCode(postal_code);
                                                new_address.setCountry(country);
                                                address2.add(new_address.toJson());
                                                addressNumber.add("1");
                                                coordinateNumber.add("0");
                                                phone_count.add("0");
                                                fax_count.add("0");
                                                category.add("0");
                                                otherValues.add("");
                                            }
                                            contact.setCategoryNumber(category.size());
                                        }

                                        // Only the first photo is considered, and a null default
                                        // flag counts as not default.
                                        Bitmap bitmap = null;
                                        List<Photo> photos = person.getPhotos();
                                        if (photos != null && !photos.isEmpty()) {
                                            Boolean set = photos.get(0).getDefault();
                                            boolean default_set;
                                            if (set == null) {
                                                default_set = false;
                                            } else {
                                                default_set = set;
                                            }
                                            // Only a photo the user set, not the generated default one, is downloaded.
                                            if (!default_set) {
                                                String url = photos.get(0).getUrl();
                                                // Glide downloads and decodes the image, caching on
                                                // disk but not in memory, and future.get() blocks
                                                // this thread until it is done. A failed or
                                                // interrupted load is printed, and the contact is
                                                // stored without a photo.
                                                RequestBuilder<Bitmap> request = Glide
                                                        .with(getApplicationContext())
                                                        .asBitmap()
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                                                request = request.load(url);
                                                FutureTarget<Bitmap> future = request.submit();

                                                try {
                                                    bitmap = future.get();
                                                } catch (ExecutionException | InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // The parallel category lists are written together, so
                                        // their lengths match the category count.
                                        contact.setPhone(DataConverter.convertListToString(phone_number1));
                                        contact.setPhoneLabel(DataConverter.convertListToString(phone_label1));
                                        contact.setPhoneNumber(DataConverter.convertListToString(phone_count));
                                        contact.setFax(DataConverter.convertListToString(fax_number1));
                                        contact.setFaxNumber(DataConverter.convertListToString(fax_count));
                                        contact.setFaxLabel(DataConverter.convertListToString(fax_label1));
                                        contact.setCategory(DataConverter.convertListToString(category));
                                        contact.setOtherValues(DataConverter.convertListToString(otherValues));
                                        contact.setCoordinateNumber(DataConverter.convertListToString(coordinateNumber));
                                        contact.setAddress(DataConverter.convertListToString(address2));
                                        contact.setAddressNumber(DataConverter.convertListToString(addressNumber));
                                        // The name must be set before the map lookup below, which
                                        // uses it as the key.
                                        contact.setName(format_name);
                                        contact.setNotes(notes);
                                        contact.setPersonGroup(group);
                                        contact.setCardType(0);
                                        ArrayList<String> values = new ArrayList<>();
                                        values.add("sans-serif");
                                        values.add("sans-serif");
                                        values.add("sans-serif");
                                        values.add("sans-serif-condensed");
                                        ArrayList<String> styles = new ArrayList<>();
                                        styles.add(String.valueOf(Typeface.BOLD));
                                        styles.add(String.valueOf(Typeface.NORMAL));
                                        styles.add(String.valueOf(Typeface.NORMAL));
                                        styles.add(String.valueOf(Typeface.NORMAL));
                                        String cardFonts = DataConverter.convertListToString(values);
                                        String style = DataConverter.convertListToString(styles);
                                        String cardColor = "#EEEEEE";
                                        int colorBackground = Color.parseColor(cardColor);
                                        ArrayList<String> cardColors = new ArrayList<>();
                                        cardColors.add(String.valueOf(colorBackground));
                                        String title1 = "#455A64";
                                        colorBackground = Color.parseColor(title1);
                                        cardColors.add(String.valueOf(colorBackground));
                                        String nameColor = "#424242";
                                        colorBackground = Color.parseColor(nameColor);
                                        cardColors.add(String.valueOf(colorBackground));
                                        String titleColor = "#212121";
                                        colorBackground = Color.parseColor(titleColor);
                                        cardColors.add(String.valueOf(colorBackground));
                                        String otherColor = "#757575";
                                        colorBackground = Color.parseColor(otherColor);
                                        cardColors.add(String.valueOf(colorBackground));
                                        cardColors.add(String.valueOf(colorBackground));
                                        cardColors.add(String.valueOf(colorBackground));
                                        contact.setCardFonts(cardFonts);
                                        contact.setCardTextStyle(style);
                                        contact.setCardColors(DataConverter.convertListToString(cardColors));
                                        contact.setEmail(DataConverter.convertListToString(emails1));
                                        contact.setEmailNumber(emails1.size());
                                        contact.setEmailLabel(DataConverter.convertListToString(emailLabel1));
                                        contact.setWebAddress(DataConverter.convertListToString(web_address3));
                                        contact.setWebNumber(web_address3.size());
                                        contact.setWebLabel(DataConverter.convertListToString(web_label3));
                                        contact.setCreateDate(System.currentTimeMillis());
                                        // Title and company are set only when present; otherwise
                                        // the new contact keeps its defaults.
                                        if (title != null && !title.isEmpty())
                                            contact.setTitle(title);
                                        if (company != null && !company.isEmpty())
                                            contact.setCompany(company);
                                        contact.setMobileLabel(DataConverter.convertListToString(mobile_label1));
                                        contact.setMobile(DataConverter.convertListToString(mobile_number1));
                                        // New names are inserted, and marked with setShowOn(1)
                                        // when they have a category. Known names are merged with
                                        // the same list and category rules as the device import.
                                        if (contactMap.get(contact.getName()) == null) {
                                            if (contact.getCategoryNumber() > 0) {
                                                contact.setShowOn(1);
                                            }
                                            // The returned id keys the saved photo.
                                            int contactId = repository.insertContactsList(contact);
                                            if (bitmap != null) {
                                                CardUtils.savePhotoAsset(contactId, bitmap, this.getApplicationContext().getFilesDir());
                                            }
                                        } else {
                                            Contacts oldContact = contactMap.get(contact.getName());
                                            if (oldContact != null) {
                                                // Non-empty title, company and social handles from
                                                // the server replace the stored ones; empty values
                                                // leave them as they are.
                                                if (!contact.getTitle().isEmpty())
                                                    oldContact.setTitle(contact.getTitle());
                                                if (!contact.getProfession().isEmpty())
                                                    oldContact.setProfession(contact.getProfession());
                                                if (!contact.getCompany().isEmpty())
                                                    oldContact.setCompany(contact.getCompany());
                                                if (!contact.getTelegram().isEmpty())
                                                    oldContact.setTelegram(contact.getTelegram());
                                                if (!contact.getTwitter().isEmpty())
                                                    oldContact.setTwitter(contact.getTwitter());
                                                if (!contact.getLinkedIn().isEmpty())
                                                    oldContact.setLinkedIn(contact.getLinkedIn());
                                                if (!contact.getInstagram().isEmpty())
                                                    oldContact.setInstagram(contact.getInstagram());
                                                if (!contact.getFacebook().isEmpty())
                                                    oldContact.setFacebook(contact.getFacebook());
                                                if (!contact.getYoutube().isEmpty())
                                                    oldContact.setYoutube(contact.getYoutube());
                                                // Because emails were not deduplicated above, this
                                                // contains check is what keeps a repeated address
                                                // out of the stored list.
                                                ArrayList<String> oldEmail = DataConverter.convertStringToList(oldContact.getEmail());
                                                ArrayList<String> email = DataConverter.convertStringToList(contact.getEmail());
                                                ArrayList<String> oldEmailLabel = DataConverter.convertStringToList(oldContact.getEmailLabel());
                                                ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                                                for (int i = 0; i < email.size(); i++) {
                                                    if (!oldEmail.contains(email.get(i))) {
                                                        oldEmail.add(email.get(i));
                                                        oldEmailLabel.add(emailLabel.get(i));
                                                    }
                                                }
                                                oldContact.setEmail(DataConverter.convertListToString(oldEmail));
                                                oldContact.setEmailNumber(oldEmail.size());
                                                oldContact.setEmailLabel(DataConverter.convertListToString(oldEmailLabel));
                                                ArrayList<String> oldWebAddress = DataConverter.convertStringToList(oldContact.getWebAddress());
                                                ArrayList<String> webAddress = DataConverter.convertStringToList(contact.getWebAddress());
                                                ArrayList<String> oldWebLabel = DataConverter.convertStringToList(oldContact.getWebLabel());
                                                ArrayList<String> webLabel = DataConverter.convertStringToList(contact.getWebLabel());
                                                for (int i = 0; i < webAddress.size(); i++) {
                                                    if (!oldWebAddress.contains(webAddress.get(i))) {
                                                        oldWebAddress.add(webAddress.get(i));
                                                        oldWebLabel.add(webLabel.get(i));
                                                    }
                                                }
                                                oldContact.setWebAddress(DataConverter.convertListToString(oldWebAddress));
                                                oldContact.setWebNumber(oldWebAddress.size());
                                                oldContact.setWebLabel(DataConverter.convertListToString(oldWebLabel));
                                                // Mobiles are compared by exact text; server
                                                // formatting that differs from the stored text
                                                // appends a second entry.
                                                ArrayList<String> oldMobile = DataConverter.convertStringToList(oldContact.getMobile());
                                                ArrayList<String> mobile = DataConverter.convertStringToList(contact.getMobile());
                                                ArrayList<String> oldMobileLabel = DataConverter.convertStringToList(oldContact.getMobileLabel());
                                                ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                                                for (int i = 0; i < mobile.size(); i++) {
                                                    if (!oldMobile.contains(mobile.get(i))) {
                                                        oldMobile.add(mobile.get(i));
                                                        oldMobileLabel.add(mobileLabel.get(i));
                                                    }
                                                }
                                                oldContact.setMobile(DataConverter.convertListToString(oldMobile));
                                                oldContact.setMobileLabel(DataConverter.convertListToString(oldMobileLabel));
                                                ArrayList<String> oldPhone = DataConverter.convertStringToList(oldContact.getPhone());
                                                ArrayList<String> phone = DataConverter.convertStringToList(contact.getPhone());
                                                ArrayList<String> oldPhoneLabel = DataConverter.convertStringToList(oldContact.getPhoneLabel());
                                                ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
                                                ArrayList<String> oldPhoneNumber = DataConverter.convertStringToList(oldContact.getPhoneNumber());
                                                ArrayList<String> oldFax = DataConverter.convertStringToList(oldContact.getFax());
                                                ArrayList<String> fax = DataConverter.convertStringToList(contact.getFax());
                                                ArrayList<String> oldFaxLabel = DataConverter.convertStringToList(oldContact.getFaxLabel());
                                                ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
                                                ArrayList<String> oldFaxNumber = DataConverter.convertStringToList(oldContact.getFaxNumber());
                                                ArrayList<String> oldAddress = DataConverter.convertStringToList(oldContact.getAddress());
                                                ArrayList<String> address1 = DataConverter.convertStringToList(contact.getAddress());
                                                ArrayList<String> oldAddressNumber = DataConverter.convertStringToList(oldContact.getAddressNumber());
                                                ArrayList<String> oldCoordinateNumber = DataConverter.convertStringToList(oldContact.getCoordinateNumber());
                                                int categoryNumber = oldContact.getCategoryNumber();
                                                ArrayList<String> oldCategory = DataConverter.convertStringToList(oldContact.getCategory());
                                                ArrayList<String> oldOtherValues = DataConverter.convertStringToList(oldContact.getOtherValues());

                                                // Only phones and faxes not already stored are
                                                // counted for the new category.
                                                int phone_number = 0;
                                                for (int i = 0; i < phone.size(); i++) {
                                                    if (!oldPhone.contains(phone.get(i))) {
                                                        oldPhone.add(phone.get(i));
                                                        oldPhoneLabel.add(phoneLabel.get(i));
                                                        phone_number = phone_number + 1;
                                                    }
                                                }
                                                int fax_number = 0;
                                                for (int i = 0; i < fax.size(); i++) {
                                                    if (!oldFax.contains(fax.get(i))) {
                                                        oldFax.add(fax.get(i));
                                                        oldFaxLabel.add(faxLabel.get(i));
                                                        fax_number = fax_number + 1;
                                                    }
                                                }

                                                // otherValues is padded to the stored category count
                                                // before new categories are appended.
                                                int size = oldOtherValues.size();
                                                int categories = oldContact.getCategoryNumber();
                                                if (size < categories) {
                                                    for (int i = size; i < categories; i++) {
                                                        oldOtherValues.add("null");
                                                    }
                                                }

                                                if (fax_number > 0 || phone_number > 0) {
                                                    oldFaxNumber.add(String.valueOf(fax_number));
                                                    oldPhoneNumber.add(String.valueOf(phone_number));
                                                    categoryNumber = categoryNumber + 1;
                                                    oldCategory.add("0");
                                                    oldCoordinateNumber.add("0");
                                                    oldAddressNumber.add("0");
                                                    oldOtherValues.add("null");
                                                }
                                                // Addresses match stored ones only when their
                                                // serialised JSON is identical.
                                                for (int i = 0; i < address1.size(); i++) {
                                                    if (!oldAddress.contains(address1.get(i))) {
                                                        oldAddress.add(address1.get(i));
                                                        oldAddressNumber.add("1");
                                                        oldCoordinateNumber.add("0");
                                                        oldPhoneNumber.add("0");
                                                        oldFaxNumber.add("0");
                                                        oldCategory.add("0");
                                                        categoryNumber = categoryNumber + 1;
                                                        oldOtherValues.add("null");
                                                    }
                                                }
                                                // The merged lists are written back together,
                                                // keeping every parallel list as long as the
                                                // category count.
                                                oldContact.setAddress(DataConverter.convertListToString(oldAddress));
                                                oldContact.setAddressNumber(DataConverter.convertListToString(oldAddressNumber));
                                                oldContact.setCoordinateNumber(DataConverter.convertListToString(oldCoordinateNumber));
                                                oldContact.setPhoneNumber(DataConverter.convertListToString(oldPhoneNumber));
                                                oldContact.setPhone(DataConverter.convertListToString(oldPhone));
                                                oldContact.setPhoneLabel(DataConverter.convertListToString(oldPhoneLabel));
                                                oldContact.setFaxNumber(DataConverter.convertListToString(oldFaxNumber));
                                                oldContact.setFax(DataConverter.convertListToString(oldFax));
                                                oldContact.setFaxLabel(DataConverter.convertListToString(oldFaxLabel));
                                                oldContact.setCategoryNumber(categoryNumber);
                                                oldContact.setCategory(DataConverter.convertListToString(oldCategory));
                                                oldContact.setCreateDate(contact.getCreateDate());
                                                oldContact.setNotes(contact.getNotes());
                                                oldContact.setPersonGroup(contact.getPersonGroup());
                                                oldContact.setOtherValues(DataConverter.convertListToString(oldOtherValues));
                                                // A downloaded photo is saved under the stored
                                                // contact's id.
                                                if (bitmap != null) {
                                                    CardUtils.savePhotoAsset(oldContact.getId(), bitmap, this.getApplicationContext().getFilesDir());
                                                }
                                                ArrayList<Contacts> newContacts = new ArrayList<>();
                                                newContacts.add(oldContact);
                                                repository.updateContactsBackGround(newContacts);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (IOException e) {
                // An IOException from any batch stops the remaining batches. Contacts already
                // stored stay, and state 2 is still sent.
                e.printStackTrace();
            }
        }
        // Sent whether or not anything was imported.
        broadcastImportState(2, null, 0);
    }

    /**
     * Sends a local broadcast with action "ImportReceiver" carrying state, import_type and
     * contacts_list, where the list may be null. LocalBroadcastManager delivers only to receivers
     * registered inside this app's process.
     */
    public final void broadcastImportState(int state, ArrayList<Contacts> list, int importType) {
        Intent intent = new Intent("ImportReceiver");
        intent.putExtra("state", state);
        intent.putExtra("import_type", importType);
        intent.putParcelableArrayListExtra("contacts_list", list);
        Context context = ImportService.this.getApplicationContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
