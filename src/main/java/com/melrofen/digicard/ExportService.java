/*
 * Exports stored contacts, chosen by id in the starting intent, to the device contact store,
 * Google Contacts through the People API, a vCard 3.0 file, one of three CSV layouts, or a
 * Salesforce org. onHandleIntent loads the contacts into the shared contacts field, reads the
 * target from the export_state extra and calls the matching routine; the file routines write to
 * the intent's data URI kept in outputUri. The per-contact loops report through
 * updateProgressNotification, which refreshes the foreground notification started in
 * onStartCommand and broadcasts progress locally. For CSV, writeCsvFile first fills the max* and
 * per-category count fields that the three layout writers read, so those writers depend on that
 * pass. When an export finishes a local broadcast goes out, and a notification is posted if no
 * receiver takes it.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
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
import com.google.api.services.people.v1.model.Biography;
import com.google.api.services.people.v1.model.EmailAddress;
import com.google.api.services.people.v1.model.Name;
import com.google.api.services.people.v1.model.Organization;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.api.services.people.v1.model.UpdateContactPhotoRequest;
import com.google.api.services.people.v1.model.Url;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconRepository;
import com.salesforce.androidsdk.rest.ApiVersionStrings;
import com.salesforce.androidsdk.rest.RestClient;
import com.salesforce.androidsdk.rest.RestRequest;
import com.salesforce.androidsdk.rest.RestResponse;

import app.listeners.CardAddress;
import app.listeners.CardUtils;
import app.listeners.ContactParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExportService extends IntentService {

    /**
     * Contacts for the current job, set by onHandleIntent before any export routine runs. The
     * routines iterate it, and updateProgressNotification uses its size as the progress maximum
     * and in the "n/total" text, so it has to be loaded first or that method fails on a null list.
     */
    public ArrayList<Contacts> contacts;
    /**
     * Largest email-list size among the contacts being exported, recomputed by writeCsvFile's
     * first pass. The CSV writers emit this many email columns and pad shorter contacts with empty
     * cells so rows keep the header's width.
     */
    public int maxEmails;
    /**
     * Largest web-address list among the exported contacts; sets the number of website columns in
     * the spreadsheet and Google CSV layouts.
     */
    public int maxWebAddresses;
    /**
     * Largest raw mobile list among the exported contacts, counted before empty entries are
     * removed; sets the mobile column count in writeExcelCsv.
     */
    public int maxMobiles;
    /**
     * Largest category-slot count (getCategoryNumber) among the exported contacts. writeExcelCsv
     * repeats its type, phone, fax and address column group this many times.
     */
    public int maxCategories;
    /**
     * Per contact, the non-empty mobiles plus office phones plus faxes, maximised over the
     * contacts. writeGoogleCsv writes this many phone type/value pairs. Example: one mobile, two
     * office phones and one fax give 4.
     */
    public int maxPhones;
    /**
     * Largest address-list size among the exported contacts; writeGoogleCsv writes this many
     * address type/value pairs.
     */
    public int maxAddresses;
    /**
     * Per category slot, the highest office-phone count any contact has in that slot.
     * writeExcelCsv writes phoneCounts.get(i) phone columns under slot i, so the list needs at
     * least maxCategories entries once writeCsvFile's first pass is done.
     */
    public ArrayList<Integer> phoneCounts;
    /**
     * Per category slot, the highest fax count any contact has in that slot; used like phoneCounts
     * for the fax columns of writeExcelCsv.
     */
    public ArrayList<Integer> faxCounts;
    /**
     * Output document for the vCard and CSV exports, taken from the intent's data. Both writers
     * open it in "wa" mode, which appends to what the document already holds instead of truncating
     * it.
     */
    public Uri outputUri;
    /**
     * Static, so a client stored here is shared by every instance and outlives a single job. The
     * Salesforce branch only leaves the foreground when it is null.
     */
    public static RestClient salesforceClient;
    /**
     * Static finals built once per process and passed to the PeopleService builder for every
     * Google export, so no per-job transport or parser setup is needed.
     */
    public static final JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    public static final NetHttpTransport httpTransport = new NetHttpTransport();
    /**
     * Target selector read from the export_state extra: 0 device contacts, 1 Google, 2 vCard, 3 to
     * 5 the three CSV layouts, 10 Salesforce, anything else ends the job. The title codes passed
     * to updateProgressNotification are a separate numbering (0 to 6).
     */
    public int exportState;

    /**
     * The name labels the IntentService worker thread. IntentService hands queued intents to
     * onHandleIntent one at a time on that thread, so the shared fields above hold one job's state
     * at a time.
     */
    public ExportService() {
        super("ExportService");
    }

    /**
     * Puts the service in the foreground before IntentService queues the intent, so the export can
     * run in the background with a visible notification. The notification id 5 is the same one
     * updateProgressNotification posts to, so later progress replaces this notification instead of
     * adding a second one.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
        // Max and progress of 0 with indeterminate set to true show a moving bar without a count,
        // since the number of contacts is not known until onHandleIntent loads them.
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
               .setContentTitle(getApplicationContext().getString(R.string.export_title))
               .setContentText(getApplicationContext().getString(R.string.export_start))
               .setPriority(NotificationCompat.PRIORITY_LOW)
               .setProgress(0,0,true);
        // startForeground binds notification 5 to the service; the later stopForeground(true)
        // calls remove it again.
        startForeground(5, builder.build());
        // Delegating keeps IntentService's own handling, which passes the intent on to
        // onHandleIntent on the worker thread.
        return super.onStartCommand(intent,flags,startId);
    }

    //Give info on the progress of the export process to the notification, and send a broadcast to active activities
    public final void updateProgressNotification(int progress, int exportState) {
        // Text takes the form progress/total; for example the fourth of ten contacts shows "4/10".
        // The title code chooses the heading: 0 device contacts, 1 Google, 2 vCard, 3 to 5 the
        // three CSV layouts, 6 Salesforce. A code outside 0 to 6 leaves the title empty.
        String contentText = progress+"/"+contacts.size();
        String contentTitle = "";
        switch (exportState) {
            case 0:
                contentTitle = getApplicationContext().getString(R.string.export_contacts_list);
                break;
            case 1:
                contentTitle = getApplicationContext().getString(R.string.export_google_contact);
                break;
            case 2:
                contentTitle = getApplicationContext().getString(R.string.save_as_vcard);
                break;
            case 3:
                contentTitle = getApplicationContext().getString(R.string.excel_csv_not);
                break;
            case 4:
                contentTitle = getApplicationContext().getString(R.string.google_csv_not);
                break;
            case 5:
                contentTitle = getApplicationContext().getString(R.string.outlook_csv_not);
                break;
            case 6:
                contentTitle = getApplicationContext().getString(R.string.export_salesforce);
                break;
        }

        Context context = getApplicationContext();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // A fresh builder on each call replaces the whole notification under id 5 and switches the
        // bar from indeterminate to determinate with contacts.size() as maximum. Example: progress
        // 4 of 10 draws the bar 40 percent full.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"digicard_channel_notification_low");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(contacts.size(),progress,false);
        // Posting under id 5 updates the foreground notification in place rather than stacking new
        // ones for each contact.
        notificationManager.notify(5,notificationBuilder.build());
        //Send a broadcast to activities that are in the foreground, to give more info on the progress
        sendProgressBroadcast(progress, contacts.size(), 3, contentTitle);
    }

    //Send a local broadcast with the export progress to the currently active activities
    public final boolean sendProgressBroadcast(int progress, int maxProgress, int exportState, String exportTitle) {
        // Packs progress, maximum, title and state into an intent with action "ExportService" and
        // sends it through LocalBroadcastManager, so only receivers registered inside this app
        // process get it. The result is true when at least one receiver matched; callers treat
        // false as "no screen is listening" and post a completion notification instead.
        Intent intent = new Intent("ExportService");
        intent.putExtra("progress_export",progress);
        intent.putExtra("max_value", maxProgress);
        intent.putExtra("message", exportTitle);
        intent.putExtra("state_export", exportState);
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getApplicationContext());
        // The boolean comes straight from LocalBroadcastManager.sendBroadcast, which reports
        // whether any registered receiver matched the intent.
        return broadcaster.sendBroadcast(intent);
    }

    /**
     * Runs on the IntentService worker thread, which is why the blocking network, disk and Glide
     * calls below are allowed here. It loads the selected contacts into the shared field, then
     * dispatches on export_state; the branches finish with stopForeground(true), directly or
     * inside saveToDeviceContacts, which also removes the progress notification.
     */
    @Override
    public final void onHandleIntent(Intent intent) {

        // With a null intent nothing is loaded and no branch runs.
        if (intent != null) {
            //Get the contacts to be exported
            ArrayList<Integer> exportList = intent.getIntegerArrayListExtra("contact_list");
            // A missing extra gives 0, the device-contacts export.
            exportState = intent.getIntExtra("export_state",0);
            // Only the vCard and CSV branches read this URI; the other targets ignore it.
            outputUri = intent.getData();
            ProconRepository proconRepository = new ProconRepository(getApplication(), false);
            // The ids from contact_list select the stored contacts; wrapping the result in a new
            // ArrayList gives the service its own list to iterate and size.
            contacts = new ArrayList<>(proconRepository.getContactsByIds(exportList));

            switch (exportState) {
                case 0:
                    // Writing to the device contact store needs the runtime WRITE_CONTACTS grant.
                    // Without it the job ends with no export, no broadcast and no completion
                    // notification.
                    if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        saveToDeviceContacts();
                    } else {
                        //We do not have permissions to write to the device's contacts, so we cancel the jobs
                        stopForeground(true);
                    }

                    break;
                case 1:
                    // The scope string must match the one requested at sign-in; the check below
                    // needs it both in the account's granted scopes and confirmed by
                    // GoogleSignIn.hasPermissions before any request is made.
                    Scope scope = new Scope("https://www.googleapis.com/auth/contacts");
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                    //If we are not signed in to Google, or we do not have the proper permissions, cancel the job
                    if (account == null || !account.getGrantedScopes().contains(scope) || !GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getApplicationContext()),scope)) {
                        stopForeground(true);
                        return;
                    }

                    account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                    if (account != null) {
                        try {
                            // The credential asks for the same single contacts scope and is bound
                            // to the signed-in account, so the People client sends its requests as
                            // that user.
                            GoogleAccountCredential credential =
                                    GoogleAccountCredential.usingOAuth2(
                                            getApplicationContext(), Collections.singleton("https://www.googleapis.com/auth/contacts"));
                            credential.setSelectedAccount(account.getAccount());
                            // The client combines the shared transport and JSON factory with the
                            // credential; the application name comes from resources, and the root
                            // URL is the google.api.root.url system property or the library's
                            // default when the property is unset.
                            PeopleService geServices = new PeopleService.Builder(httpTransport, jsonFactory, credential)
                                    .setApplicationName(getApplicationContext().getString(R.string.app_name))
                                    // The replacement server of the tests (stubs/) is reached through this setting.
                                    .setRootUrl(System.getProperty("google.api.root.url", PeopleService.DEFAULT_ROOT_URL))
                                    .build();

                            // Contacts are created one by one; an IOException from any create call
                            // leaves the loop, skips the completion notice and lands in the catch
                            // below.
                            exportToGoogleContacts(geServices);
                            // State 0 marks the Google export as finished for a listening screen;
                            // a notification is posted only when no receiver took the broadcast.
                            if (!sendProgressBroadcast(0, 0, 0, "")) {
                                //We send a notification indicating that the export was successful
                                SharedPreferences sharedPreferences = CardUtils.getPreferences(getApplicationContext());
                                // The sound preference, on by default, picks between the
                                // default-priority channel and the low-priority one.
                                boolean notificationSound = sharedPreferences.getBoolean(getString(R.string.pref_key_notification_sound), true);
                                NotificationCompat.Builder notificationBuilder;
                                if (notificationSound) {
                                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification");
                                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                                } else {
                                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"digicard_channel_notification_low");
                                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                                }
                                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                                        .setContentTitle(getApplicationContext().getString(R.string.successful_google))
                                        .setContentText(getApplicationContext().getString(R.string.tap_to_google_contact));
                                final String url = "https://contacts.google.com/";
                                Intent googleContactsIntent = new Intent(Intent.ACTION_VIEW);
                                googleContactsIntent.setData(Uri.parse(url));
                                // Tapping the notice opens the Google Contacts web page; request
                                // code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot,
                                // and FLAG_IMMUTABLE keeps the receiving app from changing the
                                // intent.
                                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, googleContactsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                notificationBuilder.setAutoCancel(true)
                                        .setContentIntent(pendingIntent);
                                Context context = getApplicationContext();
                                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                // Id 0 keeps this notice apart from the progress notification (5)
                                // and from the other completion notices (1, 2 and 3).
                                notificationManager.notify(0, notificationBuilder.build());
                            }
                            stopForeground(true);

                        } catch (IOException e) {
                            // A network or authorization failure prints its trace; the service
                            // leaves the foreground without telling the user.
                            e.printStackTrace();
                            stopForeground(true);
                        }
                    }

                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    //If external storage is not accessible, cancel the job
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        stopForeground(true);
                        return;
                    }
                    // 2 writes a vCard; 3, 4 and 5 call writeCsvFile with layouts 0, 1 and 2.
                    switch (exportState) {
                        case 2:
                            writeVCard(contacts);
                            break;
                        case 3:
                            writeCsvFile(contacts, 0);
                            break;
                        case 4:
                            writeCsvFile(contacts, 1);
                            break;
                        case 5:
                            writeCsvFile(contacts, 2);
                            break;
                    }
                    // State 1 tells a listening screen that the file export finished; when no
                    // receiver takes it, notice id 1 is posted.
                    if (!sendProgressBroadcast(0, 0, 1, "")) {
                        SharedPreferences sharedPreferences = CardUtils.getPreferences(getApplicationContext());
                        // Same sound-preference choice of channel and priority as the Google
                        // notice.
                        boolean notificationSound = sharedPreferences.getBoolean(getString(R.string.pref_key_notification_sound), true);
                        NotificationCompat.Builder notificationBuilder;
                        if (notificationSound) {
                            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification");
                            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        } else {
                            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"digicard_channel_notification_low");
                            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                        }

                        // Auto-cancel with no content intent means a tap just dismisses the
                        // notice.
                        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                                .setContentTitle(getApplicationContext().getString(R.string.vcf_creation_success))
                                .setAutoCancel(true);

                        Context context = getApplicationContext();
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                        notificationManager.notify(1,notificationBuilder.build());
                    }
                    stopForeground(true);
                    break;
                case 10:
                    // Each contact costs one synchronous query and, when no match comes back, one
                    // synchronous create request, so the job's length grows with the list and the
                    // network round trips.
                    if (salesforceClient != null) {
                        int i = 0;
                        for (Contacts contact : contacts) {
                            // The API version is fetched inside the loop and used for both the
                            // query and the create request of this contact.
                            String apiVersion = ApiVersionStrings.getVersionNumber(getApplicationContext());
                            Map<String, Object> mapSearch = new HashMap<>();
                            //Escape the name so it cannot break out of the SOQL string literal
                            String escapedName = String.valueOf(contact.getName()).replace("\\", "\\\\").replace("'", "\\'");
                            // Looks the contact up by exact full name; several fields are
                            // selected, but the code below only checks whether any record came
                            // back.
                            String queryContacts = "SELECT Id, CreatedDate, LastModifiedDate, Name, Email, Fax, " +
                                    "HomePhone, MobilePhone, OtherAddress, OtherPhone, Phone, Title, " +
                                    "Department, MailingAddress, PhotoUrl, Account.Id, Account.Name, " +
                                    "Account.Website FROM Contact WHERE Name = '" + escapedName +
                                    "' ORDER BY Name ASC";

                            RestRequest restContacts = null;
                            try {
                                // An encoding error while building the query leaves restContacts
                                // null, which is later treated as "not found" and leads to a new
                                // record.
                                restContacts = RestRequest.getRequestForQuery(apiVersion, queryContacts);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            ArrayList<ContactParser> searchResults = null;
                            if (restContacts != null) {
                                try {
                                    // If sending fails, searchResults stays null, which also leads
                                    // to creation below.
                                    RestResponse response = salesforceClient.sendSync(restContacts);
                                    searchResults = new ArrayList<>();
                                    try {
                                        JSONObject responseJson = response.asJSONObject();
                                        // Records are read up to totalSize; a JSON or read error
                                        // keeps whatever was parsed before it, so one parsed
                                        // record is enough to count as a match.
                                        int totalSize = responseJson.getInt("totalSize");
                                        JSONArray records = responseJson.getJSONArray("records");

                                        for (int j = 0; j < totalSize; j++) {
                                            searchResults.add(new ContactParser(records.getJSONObject(j)));
                                        }
                                    } catch (JSONException | IOException e) {
                                        e.printStackTrace();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Null (request not built or not sent) and empty (no match) both lead
                            // to a new record.
                            if (searchResults == null || searchResults.isEmpty()) {
                                //We did not find the contact, so create a new one.
                                String firstName = contact.getFirstName();
                                String lastName = contact.getLastName();
                                String title = contact.getTitle();
                                // Only the first mobile and first email go into the new record;
                                // empty lists leave these as empty strings.
                                ArrayList<String> mobilePhones = DataConverter.convertStringToList(contact.getMobile());
                                String mobilePhone = "";
                                if (!mobilePhones.isEmpty()) {
                                    mobilePhone = mobilePhones.get(0);
                                }
                                ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
                                String email = "";
                                if (!emails.isEmpty()) {
                                    email = emails.get(0);
                                }

                                Map<String, Object> mapContact = new HashMap<>();
                                mapContact.put("FirstName",firstName);
                                mapContact.put("LastName", lastName);
                                mapContact.put("Title", title);
                                mapContact.put("Email", email);
                                mapContact.put("MobilePhone", mobilePhone);
                                // The create request is built from the field map; its response is
                                // not read, and a failed send prints the trace and moves on to the
                                // next contact.
                                RestRequest restRequest = RestRequest.getRequestForCreate(apiVersion,"Contact", mapContact);
                                try {
                                    salesforceClient.sendSync(restRequest);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            i++;
                            // Title code 6 selects the Salesforce heading in
                            // updateProgressNotification.
                            updateProgressNotification(i, 6);
                        }
                        // State 4 marks the Salesforce export as finished; notice id 3 is posted
                        // only when no receiver took the broadcast.
                        if (!sendProgressBroadcast(0, 0, 4, "")) {
                            SharedPreferences sharedPreferences = CardUtils.getPreferences(getApplicationContext());
                            boolean notificationSound = sharedPreferences.getBoolean(getString(R.string.pref_key_notification_sound), true);
                            NotificationCompat.Builder notificationBuilder;
                            if (notificationSound) {
                                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification");
                                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                            } else {
                                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
                                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                            }

                            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                                    .setContentTitle(getApplicationContext().getString(R.string.successful_salesforce))
                                    .setAutoCancel(true);


                            Context context = getApplicationContext();
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                            notificationManager.notify(3, notificationBuilder.build());
                        }
                    }
                    stopForeground(true);
                    break;
                default:
                    // Unknown export states end the job without exporting anything.
                    stopForeground(true);
            }
        }
    }


    //Save the contacts as a vCard 3.0
    public final void writeVCard(List<Contacts> contactArrayList) {
        // Writes one vCard 3.0 block per contact to outputUri in append mode "wa". If the document
        // cannot be opened, the loop still resolves photos and reports progress but writes
        // nothing. Property lines end in CRLF, and text values have their line breaks turned into
        // spaces so each value stays on its own property line.
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = resolver.openOutputStream(outputUri, "wa");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OutputStreamWriter fileWriter = null;
        if (fileOutputStream != null) {
            // No charset is passed, so the writer uses the platform default encoding.
            fileWriter = new OutputStreamWriter(fileOutputStream);
        }
        try {
            int i = 0;
            for (Contacts contact : contactArrayList) {
                i++;
                // Progress is reported before the contact is written, with title code 2.
                updateProgressNotification(i, 2);
                String name = contact.getName();
                String company = contact.getCompany();
                String title = contact.getTitle();
                String profession = contact.getProfession();
                String address = contact.getAddress();
                String officePhone = contact.getPhone();
                String mobilePhone = contact.getMobile();
                String faxPhone = contact.getFax();
                String contactUrl = contact.getWebAddress();
                String email = contact.getEmail();
                // Each label list runs parallel to its value list: the label at index j belongs to
                // the value at index j, and a value with no entry at its index gets no label.
                ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                ArrayList<String> webAddressLabel = DataConverter.convertStringToList(contact.getWebLabel());
                ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
                ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
                ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                ArrayList<String> categoryLabel = DataConverter.convertStringToList(contact.getCategory());
                ArrayList<String> otherLabel = DataConverter.convertStringToList(contact.getOtherValues());
                // A social handle becomes a URL by appending it to a prefix string resource; an
                // empty handle gives no URL. Only the Telegram handle is checked for null before
                // use.
                String instagramUrl = "";
                if (!contact.getInstagram().isEmpty()) {
                    instagramUrl = getResources().getString(R.string.insta_pre) + contact.getInstagram();
                }
                String linkedinUrl = "";
                if (!contact.getLinkedIn().isEmpty()) {
                    linkedinUrl = getResources().getString(R.string.linked_in_pre) + contact.getLinkedIn();
                }
                String facebookUrl = "";
                if (!contact.getFacebook().isEmpty()) {
                    facebookUrl = getResources().getString(R.string.facebook_pre) + contact.getFacebook();
                }
                String twitterUrl = "";
                if (!contact.getTwitter().isEmpty()) {
                    twitterUrl = getResources().getString(R.string.twitter_pre) + contact.getTwitter();
                }
                String youtubeUrl = "";
                if (!contact.getYoutube().isEmpty()) {
                    youtubeUrl = getResources().getString(R.string.youtube_pre) + contact.getYoutube();
                }
                String telegramUrl = "";
                if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                    telegramUrl = getResources().getString(R.string.telegram_pre) + contact.getTelegram();
                }
                ArrayList<String> officePhones = DataConverter.convertStringToList(officePhone);
                ArrayList<String> mobilePhones = new ArrayList<>();
                ArrayList<String> faxPhones = DataConverter.convertStringToList(faxPhone);
                ArrayList<String> urls = DataConverter.convertStringToList(contactUrl);
                ArrayList<String> emails = DataConverter.convertStringToList(email);
                ArrayList<String> addresses = DataConverter.convertStringToList(address);
                ArrayList<String> addressValues = DataConverter.convertStringToList(contact.getAddressNumber());
                // Card type 5 uses the frontl_ image name and gets no fallback to the stored logo;
                // other card types use front_ and may fall back to the logo.
                boolean hasMobile = false;
                if (contact.getCardType() != 5) {
                    hasMobile = true;
                }
                String cardRef = "";
                if (hasMobile) {
                    cardRef = "front_" + contact.getId();
                } else {
                    cardRef = "frontl_" + contact.getId();
                }
                String logoRef = "photo_" + contact.getId();
                // Photo source order: photo_<id>.png in assetFolder, then the card front image,
                // then the decoded logo. When assetFolder does not exist, the logo is the only
                // source.
                File folder = getApplicationContext().getFilesDir();
                File assetDir = new File(folder,"assetFolder");
                Bitmap bitmap = null;
                if (assetDir.exists()) {
                    File newFile = new File(assetDir,logoRef + ".png");
                    if (newFile.exists()) {
                        // Glide's disk and memory caches are skipped so the current file is
                        // decoded fresh; get() blocks this worker thread until the bitmap is
                        // ready, and a failure leaves bitmap null.
                        FutureTarget<Bitmap> futureBitmap =
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .load(newFile)
                                        .submit();
                        try {
                            bitmap = futureBitmap.get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        newFile = new File(assetDir,cardRef + ".png");
                        if (newFile.exists()) {
                            FutureTarget<Bitmap> futureBitmap =
                                    Glide.with(getApplicationContext())
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true)
                                            .load(newFile)
                                            .submit();
                            try {
                                bitmap = futureBitmap.get();
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else if (hasMobile) {
                            // Reached only when neither image file exists for a card type other
                            // than 5.
                            bitmap = CardUtils.decodeBitmap(contact.getLogo());
                        }
                    }
                } else if (hasMobile){
                    bitmap = CardUtils.decodeBitmap(contact.getLogo());
                }

                String photo = "";
                if (bitmap != null) {
                    byte[] photoBytes = compressBitmap(bitmap);
                    // Base64.DEFAULT wraps its output with newlines; stripping them keeps the
                    // whole photo on one PHOTO line.
                    photo = Base64.encodeToString(photoBytes, Base64.DEFAULT).replaceAll("\n","");
                }

                // An empty mobile string leaves mobilePhones empty, so no mobile TEL lines are
                // written.
                if (!mobilePhone.isEmpty()) {
                    mobilePhones = DataConverter.convertStringToList(mobilePhone);
                }

                // Without a writer the card is skipped after its photo has already been resolved.
                if (fileWriter!=null) {
                    try {
                        fileWriter.write("BEGIN:VCARD"+"\r\n");
                        fileWriter.write("VERSION:3.0"+"\r\n");

                        // FN and ORG are written for every card, even when empty; TITLE is written
                        // only when the title or, failing that, the profession is non-empty.
                        String newValue = name.replaceAll("\\r\\n|\\r|\\n", " ").trim();
                        String orgValue = company.replaceAll("\\r\\n|\\r|\\n", " ").trim();
                        fileWriter.write("FN" + ":" + newValue + "\r\n");
                        fileWriter.write("ORG" + ":" + orgValue + "\r\n");
                        if (title != null && !title.isEmpty()) {
                            newValue = title.replaceAll("\\r\\n|\\r|\\n", " ").trim();
                            fileWriter.write("TITLE" + ":" + newValue + "\r\n");
                        } else if (profession != null && !profession.isEmpty()) {
                            newValue = profession.replaceAll("\\r\\n|\\r|\\n", " ").trim();
                            fileWriter.append("TITLE" + ":")
                                    .append(newValue)
                                    .append("\r\n");
                        }
                        // phoneCounter numbers the itemN groups across phones, mobiles, faxes,
                        // addresses, emails and URLs, so a value and its X-ABLabel share one group
                        // name that is unique within the card. Example: two office phones and one
                        // mobile become item0, item1 and item2, and the first address written then
                        // uses item3.
                        int phoneCounter = 0;

                        for (int j = 0; j < officePhones.size(); j++) {
                            String officeLabel = "";
                            if (j < phoneLabel.size()) {
                                String secondLabel = "";
                                // A label made only of digits is a code (an empty label is no label,
                                // not a code). 0 means no label; 1 to 4
                                // map to the main, personal, work and other strings; any other
                                // number or any text is used as written. The result is written as
                                // "<phone>/<label>".
                                if (!phoneLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(phoneLabel.get(j))) {
                                    switch (Integer.parseInt(phoneLabel.get(j))) {
                                        case 0:
                                            break;
                                        case 1:
                                            secondLabel = getResources().getString(R.string.main);
                                            break;
                                        case 2:
                                            secondLabel = getResources().getString(R.string.personal);
                                            break;
                                        case 3:
                                            secondLabel = getResources().getString(R.string.work);
                                            break;
                                        case 4:
                                            secondLabel = getResources().getString(R.string.category_other);
                                            break;
                                        default:
                                            secondLabel = phoneLabel.get(j);
                                    }
                                } else {
                                    secondLabel = phoneLabel.get(j);
                                }

                                if (!secondLabel.isEmpty()) {
                                    // Example: label "3" gives the phone string, a slash and the
                                    // work string; label "0" or an empty label gives no X-ABLabel
                                    // line.
                                    officeLabel += getResources().getString(R.string.phone) + "/" + secondLabel;
                                }
                            }
                            // The TEL line is written even when the number or its label is empty;
                            // only the X-ABLabel line depends on a non-empty label.
                            fileWriter.append("item"+phoneCounter+".TEL;TYPE=VOICE:")
                                    .append(officePhones.get(j).replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                    .append("\r\n");
                            if (!officeLabel.isEmpty()) {
                                fileWriter.append("item"+phoneCounter+".X-ABLabel:")
                                        .append(officeLabel.replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                        .append("\r\n");
                            }
                            phoneCounter++;
                        }

                        for (int j = 0; j < mobilePhones.size(); j++) {
                            String mobileTypeString = "";
                            // Empty mobile entries are skipped without using a group number, while
                            // empty office phones and faxes are still written.
                            if (!mobilePhones.get(j).isEmpty()) {
                                if (j < mobileLabel.size()) {
                                    String secondLabel = "";
                                    if (!mobileLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(mobileLabel.get(j))) {
                                        switch (Integer.parseInt(mobileLabel.get(j))) {
                                            case 0:
                                                break;
                                            case 1:
                                                secondLabel = getResources().getString(R.string.main);
                                                break;
                                            case 2:
                                                secondLabel = getResources().getString(R.string.personal);
                                                break;
                                            case 3:
                                                secondLabel = getResources().getString(R.string.work);
                                                break;
                                            case 4:
                                                secondLabel = getResources().getString(R.string.category_other);
                                                break;
                                            default:
                                                secondLabel = mobileLabel.get(j);
                                        }
                                    } else {
                                        secondLabel = mobileLabel.get(j);
                                    }

                                    if (!secondLabel.isEmpty()) {
                                        mobileTypeString += getResources().getString(R.string.mobile) + "/" + secondLabel;
                                    }
                                }

                                // Mobiles get TYPE=CELL,VOICE, office phones TYPE=VOICE and faxes
                                // TYPE=FAX, so readers can tell the three apart even without the
                                // labels.
                                fileWriter.append("item"+phoneCounter+".TEL;TYPE=CELL,VOICE:")
                                        .append(mobilePhones.get(j).replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                        .append("\r\n");
                                if (!mobileTypeString.isEmpty()) {
                                    fileWriter.append("item"+phoneCounter+".X-ABLabel:").append(mobileTypeString.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                                }
                                phoneCounter++;
                            }
                        }

                        // Faxes use the same label codes and group numbering as office phones,
                        // with the fax string in front of the label.
                        for (int j = 0; j < faxPhones.size(); j++) {
                            String faxTypeString = "";
                            if (j < faxLabel.size()) {
                                String secondLabel = "";
                                if (!faxLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(faxLabel.get(j))) {
                                    switch (Integer.parseInt(faxLabel.get(j))) {
                                        case 0:
                                            break;
                                        case 1:
                                            secondLabel = getResources().getString(R.string.main);
                                            break;
                                        case 2:
                                            secondLabel = getResources().getString(R.string.personal);
                                            break;
                                        case 3:
                                            secondLabel = getResources().getString(R.string.work);
                                            break;
                                        case 4:
                                            secondLabel = getResources().getString(R.string.category_other);
                                            break;
                                        default:
                                            secondLabel = faxLabel.get(j);
                                    }
                                } else {
                                    secondLabel = faxLabel.get(j);
                                }

                                if (!secondLabel.isEmpty()) {
                                    faxTypeString += getResources().getString(R.string.fax) + "/" + secondLabel;
                                }
                            }
                            fileWriter.append("item"+phoneCounter+".TEL;TYPE=FAX:").append(faxPhones.get(j).replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                            if (!faxTypeString.isEmpty()) {
                                fileWriter.append("item"+phoneCounter+".X-ABLabel:").append(faxTypeString.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                            }
                            phoneCounter++;
                        }

                        // counter is the read position in addresses, which holds only the
                        // addresses that exist, while j walks every category slot. Example:
                        // address values [0,1,1] skip slot 0 and give slots 1 and 2 addresses 0
                        // and 1.
                        int counter = 0;

                        // categoryLabel and addressValues are read at the same index, so they are
                        // expected to hold one entry per slot; a non-numeric entry throws
                        // NumberFormatException, which is not an IOException and so ends the whole
                        // loop in the outer catch.
                        for (int j = 0; j < categoryLabel.size(); j++) {
                            // A slot whose address value is 0 has no address and writes nothing.
                            if (Integer.parseInt(addressValues.get(j)) != 0) {
                                String categoryTypeString = "";
                                // Category codes: 1 factory, 2 store, 3 home, 4 the custom text
                                // from other values (the other string when that text is empty, no
                                // label when there is no entry), anything else the office string.
                                if (j < categoryLabel.size()) {
                                    switch (Integer.parseInt(categoryLabel.get(j))) {
                                        case 1:
                                            categoryTypeString = getResources().getString(R.string.category_factory);
                                            break;
                                        case 2:
                                            categoryTypeString = getResources().getString(R.string.category_store);
                                            break;
                                        case 3:
                                            categoryTypeString = getResources().getString(R.string.category_home);
                                            break;
                                        case 4:
                                            if (j < otherLabel.size()) {
                                                if (otherLabel.get(j).isEmpty()) {
                                                    categoryTypeString = getResources().getString(R.string.category_other);
                                                } else {
                                                    categoryTypeString = otherLabel.get(j);
                                                }
                                            }
                                            break;
                                        default:
                                            categoryTypeString = getResources().getString(R.string.category_office);
                                    }
                                }
                                String addressString = addresses.get(counter);
                                String addressLine1 = "";
                                String addressLine2 = "";
                                String addressLine3 = "";
                                String addressLine4 = "";
                                String addressLine5 = "";

                                // Raw-text addresses go whole into the street field. Structured
                                // ones fill street, city, region, postal code and country; the two
                                // leading empty fields are ADR's PO box and extended address.
                                CardAddress address2 = new CardAddress();
                                address2.parseJson(addressString);
                                if (address2.hasRawText()) {
                                    fileWriter.write("item"+phoneCounter+".ADR" + ":"
                                            + ";"
                                            + ";"
                                            + address2.getFormatted().replaceAll("\\r\\n|\\r|\\n", " ").trim()
                                            + ";"
                                            + "\r\n");
                                } else {
                                    // Structured parts drop line breaks entirely, while the raw
                                    // text and other fields turn them into spaces.
                                    addressLine1 = address2.getStreetAndPoBox().replaceAll("\\r\\n|\\r|\\n", "").trim();
                                    addressLine2 = address2.getCity().replaceAll("\\r\\n|\\r|\\n", "").trim();
                                    addressLine3 = address2.getState().replaceAll("\\r\\n|\\r|\\n", "").trim();
                                    addressLine4 = address2.getPostalCode().replaceAll("\\r\\n|\\r|\\n", "").trim();
                                    addressLine5 = address2.getCountry().replaceAll("\\r\\n|\\r|\\n", "").trim();

                                    fileWriter.write("item"+phoneCounter+".ADR" + ":"
                                            + ";"
                                            + ";"
                                            + addressLine1
                                            + ";"
                                            + addressLine2
                                            + ";"
                                            + addressLine3
                                            + ";"
                                            + addressLine4
                                            + ";"
                                            + addressLine5
                                            + "\r\n");
                                }

                                // The address label shares the ADR line's item number, so the
                                // category name attaches to that address.
                                if (!categoryTypeString.isEmpty()) {
                                    fileWriter.append("item"+phoneCounter+".X-ABLabel" + ":")
                                            .append(categoryTypeString.replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                            .append("\r\n");
                                }
                                phoneCounter++;
                                counter++;
                            }
                        }

                        // Emails continue the itemN numbering after the addresses, with the email
                        // string in front of the label.
                        for (int j = 0; j < emails.size(); j++) {
                            String emailTypeString = "";
                            if (j < emailLabel.size()) {
                                String secondLabel = "";
                                if (!emailLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(emailLabel.get(j))) {
                                    switch (Integer.parseInt(emailLabel.get(j))) {
                                        case 0:
                                            break;
                                        case 1:
                                            secondLabel = getResources().getString(R.string.main);
                                            break;
                                        case 2:
                                            secondLabel = getResources().getString(R.string.personal);
                                            break;
                                        case 3:
                                            secondLabel = getResources().getString(R.string.work);
                                            break;
                                        case 4:
                                            secondLabel = getResources().getString(R.string.category_other);
                                            break;
                                        default:
                                            secondLabel = emailLabel.get(j);
                                    }
                                } else {
                                    secondLabel = emailLabel.get(j);
                                }

                                if (!secondLabel.isEmpty()) {
                                    emailTypeString += getResources().getString(R.string.email) + "/" + secondLabel;
                                }
                            }

                            fileWriter.append("item"+phoneCounter+".EMAIL" + ":")
                                    .append(emails.get(j).replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                    .append("\r\n");
                            if (!emailTypeString.isEmpty()) {
                                fileWriter.append("item"+phoneCounter+".X-ABLabel" + ":")
                                        .append(emailTypeString.replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                        .append("\r\n");
                            }
                            phoneCounter++;
                        }

                        // URLs take the next item numbers after the emails, with the web-address
                        // string in front of the label.
                        for (int j = 0; j < urls.size(); j++) {
                            String urlTypeString = "";
                            if (j < webAddressLabel.size()) {
                                String secondLabel = "";
                                if (!webAddressLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(webAddressLabel.get(j))) {
                                    switch (Integer.parseInt(webAddressLabel.get(j))) {
                                        case 0:
                                            break;
                                        case 1:
                                            secondLabel = getResources().getString(R.string.main);
                                            break;
                                        case 2:
                                            secondLabel = getResources().getString(R.string.personal);
                                            break;
                                        case 3:
                                            secondLabel = getResources().getString(R.string.work);
                                            break;
                                        case 4:
                                            secondLabel = getResources().getString(R.string.category_other);
                                            break;
                                        default:
                                            secondLabel = webAddressLabel.get(j);
                                    }
                                } else {
                                    secondLabel = webAddressLabel.get(j);
                                }

                                if (!secondLabel.isEmpty()) {
                                    urlTypeString += getResources().getString(R.string.web_address) + "/" + secondLabel;
                                }
                            }

                            fileWriter.append("item"+phoneCounter+".URL" + ":")
                                    .append(urls.get(j).replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                    .append("\r\n");
                            if (!urlTypeString.isEmpty()) {
                                fileWriter.append("item"+phoneCounter+".X-ABLabel" + ":")
                                        .append(urlTypeString.replaceAll("\\r\\n|\\r|\\n", " ").trim())
                                        .append("\r\n");
                            }
                            phoneCounter++;
                        }

                        // Social profile URLs are written as plain URL lines with no group or
                        // label.
                        if (!instagramUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(instagramUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        if (!facebookUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(facebookUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        if (!linkedinUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(linkedinUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        if (!twitterUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(twitterUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        if (!youtubeUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(youtubeUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        if (contact.getTelegram() != null && !telegramUrl.isEmpty()) {
                            fileWriter.append("URL" + ":").append(telegramUrl.replaceAll("\\r\\n|\\r|\\n", " ").trim()).append("\r\n");
                        }

                        // The type says JPEG because compressBitmap always encodes JPEG, whatever
                        // the source file's format.
                        if (!photo.isEmpty()) {
                            fileWriter.append("PHOTO;ENCODING=B;TYPE=JPEG:").append(photo).append("\r\n");
                        }

                        // Each contact's block is closed here, so a failure partway through a card
                        // leaves that card without its END line.
                        fileWriter.write("END:VCARD"+"\r\n");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Flushing the writer pushes its buffered characters into the stream before closing;
            // closing the OutputStreamWriter also closes the stream it wraps.
            if (fileWriter != null) {
                fileWriter.flush();
                fileWriter.close();
            }

            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // An exception that escapes the per-card IOException handler, such as a parse error in
            // the address loop, ends the export of the remaining contacts.
            e.printStackTrace();
        }
    }

    /**
     * Builds one People API Person per contact, creates it synchronously, then uploads its photo
     * in a second request when a bitmap was found. Label codes map as in writeVCard, but emails,
     * URLs and office phones get the label text alone as their type, while mobiles and faxes get
     * the mobile or fax string in front. An IOException from createContact propagates and stops
     * the remaining contacts; photo upload failures are caught per contact.
     */
    public final void exportToGoogleContacts(PeopleService peopleService) throws IOException {
        int i = 0;
        for (Contacts contact : contacts) {
            Person person = new Person();
            i++;
            // Title code 1 selects the Google heading.
            updateProgressNotification(i,1);
            ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
            ArrayList<String> webAddressLabel = DataConverter.convertStringToList(contact.getWebLabel());
            ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
            ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
            ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
            ArrayList<String> categoryLabel = DataConverter.convertStringToList(contact.getCategory());
            ArrayList<String> otherLabel = DataConverter.convertStringToList(contact.getOtherValues());
            ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
            ArrayList<String> addressValues = DataConverter.convertStringToList(contact.getAddressNumber());
            String instagramUrl = "";
            if (!contact.getInstagram().isEmpty()) {
                instagramUrl = getResources().getString(R.string.insta_pre) + contact.getInstagram();
            }
            String linkedinUrl = "";
            if (!contact.getLinkedIn().isEmpty()) {
                linkedinUrl = getResources().getString(R.string.linked_in_pre) + contact.getLinkedIn();
            }
            String facebookUrl = "";
            if (!contact.getFacebook().isEmpty()) {
                facebookUrl = getResources().getString(R.string.facebook_pre) + contact.getFacebook();
            }
            String twitterUrl = "";
            if (!contact.getTwitter().isEmpty()) {
                twitterUrl = getResources().getString(R.string.twitter_pre) + contact.getTwitter();
            }
            String youtubeUrl = "";
            if (!contact.getYoutube().isEmpty()) {
                youtubeUrl = getResources().getString(R.string.youtube_pre) + contact.getYoutube();
            }
            String telegramUrl = "";
            if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                telegramUrl = getResources().getString(R.string.telegram_pre) + contact.getTelegram();
            }

            // Same photo lookup as writeVCard: stored photo, then card front image, then the
            // decoded logo for card types other than 5.
            boolean hasMobile = false;
            if (contact.getCardType() != 5) {
                hasMobile = true;
            }
            String cardRef = "";
            if (hasMobile) {
                cardRef = "front_" + contact.getId();
            } else {
                cardRef = "frontl_" + contact.getId();
            }
            String logoRef = "photo_" + contact.getId();
            File folder = getApplicationContext().getFilesDir();
            File assetDir = new File(folder,"assetFolder");
            Bitmap bitmap = null;
            if (assetDir.exists()) {
                File newFile = new File(assetDir,logoRef + ".png");
                if (newFile.exists()) {
                    FutureTarget<Bitmap> futureBitmap =
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .load(newFile)
                                    .submit();
                    try {
                        bitmap = futureBitmap.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    newFile = new File(assetDir, cardRef + ".png");
                    if (newFile.exists()) {
                        FutureTarget<Bitmap> futureBitmap =
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .load(newFile)
                                        .submit();
                        try {
                            bitmap = futureBitmap.get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (hasMobile) {
                        bitmap = CardUtils.decodeBitmap(contact.getLogo());
                    }
                }
            } else if (hasMobile){
                bitmap = CardUtils.decodeBitmap(contact.getLogo());
            }

            String name = contact.getName();
            // Splits on single spaces: the last token becomes the family name and the rest,
            // rejoined with spaces, the given name. Example: "A B C" gives given "A B" and family
            // "C"; a one-word name becomes the given name and leaves the family name unset.
            String[] nameArray = name.split(" ");
            String secondName = "";
            String firstName = "";
            if (nameArray.length>1) {
                StringBuilder firstNameBuilder = new StringBuilder();
                for (int j = 0; j<nameArray.length; j++) {
                    if (j != nameArray.length-1) {
                        firstNameBuilder.append(nameArray[j]).append(" ");
                    } else {
                        firstName = firstNameBuilder.toString().trim();
                        secondName = nameArray[j];
                    }
                }
            } else {
                firstName = name;
            }
            // The Name entry is added even when both parts are empty, so the Person carries
            // exactly one names entry.
            ArrayList<Name> names = new ArrayList<>();
            Name contactName = new Name();
            if (!firstName.isEmpty()) {
                contactName.setGivenName(firstName);
            }

            if (!secondName.isEmpty()) {
                contactName.setFamilyName(secondName);
            }
            names.add(contactName);

            person.setNames(names);

            ArrayList<EmailAddress> emailAddressArrayList = new ArrayList<>();
            ArrayList<String> emailAddresses = DataConverter.convertStringToList(contact.getEmail());
            // emailIndex counts every entry, empty ones included, so labels stay aligned with
            // their stored positions. Example: emails ["x", "", "y"] with labels ["1","2","3"]
            // give "y" the label at index 2.
            int emailIndex = 0;
            for (String emailAddress:emailAddresses) {
                if (!emailAddress.isEmpty()) {
                    EmailAddress emailAddress1 = new EmailAddress();
                    if (emailIndex < emailLabel.size()) {
                        String emailLabelString = "";
                        String secondLabel = "";
                        if (!emailLabel.get(emailIndex).isEmpty() && TextUtils.isDigitsOnly(emailLabel.get(emailIndex))) {
                            switch (Integer.parseInt(emailLabel.get(emailIndex))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = emailLabel.get(emailIndex);
                            }
                        } else {
                            secondLabel = emailLabel.get(emailIndex);
                        }

                        // The type is the resolved label alone, without the email prefix that the
                        // vCard uses; a code of 0 or an empty label leaves the type unset.
                        if (!secondLabel.isEmpty()) {
                            emailLabelString += secondLabel;
                        }

                        if (!emailLabelString.isEmpty()) {
                            emailAddress1.setType(emailLabelString);
                        }
                    }
                    emailAddress1.setValue(emailAddress);
                    emailAddressArrayList.add(emailAddress1);
                }
                emailIndex +=1;
            }
            person.setEmailAddresses(emailAddressArrayList);

            ArrayList<Url> urlArrayList = new ArrayList<>();
            ArrayList<String> urls = DataConverter.convertStringToList(contact.getWebAddress());
            // urlIndex advances for empty entries too, keeping web labels aligned with their
            // stored positions.
            int urlIndex = 0;
            for (String url:urls) {
                if (!url.isEmpty()) {
                    Url url1 = new Url();
                    if (urlIndex < webAddressLabel.size()) {
                        String urlLabelString = "";
                        String secondLabel = "";
                        if (!webAddressLabel.get(urlIndex).isEmpty() && TextUtils.isDigitsOnly(webAddressLabel.get(urlIndex))) {
                            switch (Integer.parseInt(webAddressLabel.get(urlIndex))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = webAddressLabel.get(urlIndex);
                            }
                        } else {
                            secondLabel = webAddressLabel.get(urlIndex);
                        }

                        if (!secondLabel.isEmpty()) {
                            urlLabelString += secondLabel;
                        }

                        if (!urlLabelString.isEmpty()) {
                            url1.setType(urlLabelString);
                        }
                    }

                    url1.setValue(url);
                    urlArrayList.add(url1);
                }
                urlIndex++;
            }
            // Social profiles become extra URLs whose type names the network; they follow the
            // regular web addresses.
            if (!instagramUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("Instagram").setValue(instagramUrl));
            }

            if (!facebookUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("Facebook").setValue(facebookUrl));
            }

            if (!linkedinUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("LinkedIn").setValue(linkedinUrl));
            }

            if (!twitterUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("Twitter").setValue(twitterUrl));
            }

            if (!youtubeUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("Youtube").setValue(youtubeUrl));
            }

            if (!telegramUrl.isEmpty()) {
                urlArrayList.add(new Url().setType("Telegram").setValue(telegramUrl));
            }
            person.setUrls(urlArrayList);

            // The organization entry is added even when company, title and profession are all
            // empty.
            ArrayList<Organization> organizations = new ArrayList<>();
            Organization organization = new Organization();

            // The current flag is set only together with a non-empty company name.
            if (!contact.getCompany().isEmpty()) {
                organization.setCurrent(true).setName(contact.getCompany());
            }

            if (!contact.getTitle().isEmpty()) {
                organization.setTitle(contact.getTitle());
            }

            if (!contact.getProfession().isEmpty()) {
                organization.setJobDescription(contact.getProfession());
            }
            organizations.add(organization);

            person.setOrganizations(organizations);

            ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
            ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
            if (!mobiles.isEmpty()) {
                int mobileIndex = 0;
                for (String mobile:mobiles) {
                    if (!mobile.isEmpty()) {
                        PhoneNumber phoneNumber = new PhoneNumber();
                        // A mobile with a label entry gets type "<mobile>/<label>", or the mobile
                        // string alone when the label resolves empty; with no entry at its index
                        // the type stays unset.
                        if (mobileIndex < mobileLabel.size()) {
                            String secondLabel = "";
                            if (!mobileLabel.get(mobileIndex).isEmpty() && TextUtils.isDigitsOnly(mobileLabel.get(mobileIndex))) {
                                switch (Integer.parseInt(mobileLabel.get(mobileIndex))) {
                                    case 0:
                                        break;
                                    case 1:
                                        secondLabel = getResources().getString(R.string.main);
                                        break;
                                    case 2:
                                        secondLabel = getResources().getString(R.string.personal);
                                        break;
                                    case 3:
                                        secondLabel = getResources().getString(R.string.work);
                                        break;
                                    case 4:
                                        secondLabel = getResources().getString(R.string.category_other);
                                        break;
                                    default:
                                        secondLabel = mobileLabel.get(mobileIndex);
                                }
                            } else {
                                secondLabel = mobileLabel.get(mobileIndex);
                            }

                            if (!secondLabel.isEmpty()) {
                                phoneNumber.setType(getResources().getString(R.string.mobile)+"/"+secondLabel);
                            } else {
                                phoneNumber.setType(getString(R.string.mobile));
                            }
                        }

                        phoneNumber.setValue(mobile);
                        phoneNumbers.add(phoneNumber);
                    }
                    mobileIndex++;
                }
            }

            // Empty office numbers are dropped before indexing, so officeIndex counts only
            // non-empty numbers and the label at position n goes to the n-th non-empty number.
            ArrayList<String> office = new ArrayList<>();
            ArrayList<String> officeValues = DataConverter.convertStringToList(contact.getPhone());
            for (String officeValue:officeValues) {
                if (!officeValue.isEmpty()) {
                    office.add(officeValue);
                }
            }
            if (!office.isEmpty()) {
                int officeIndex = 0;
                for (String officeValue:office) {
                    if (!officeValue.isEmpty()) {
                        PhoneNumber phoneNumber = new PhoneNumber();
                        if (officeIndex < phoneLabel.size()) {
                            String phoneLabelString = "";
                            String secondLabel = "";
                            if (!phoneLabel.get(officeIndex).isEmpty() && TextUtils.isDigitsOnly(phoneLabel.get(officeIndex))) {
                                switch (Integer.parseInt(phoneLabel.get(officeIndex))) {
                                    case 0:
                                        break;
                                    case 1:
                                        secondLabel = getResources().getString(R.string.main);
                                        break;
                                    case 2:
                                        secondLabel = getResources().getString(R.string.personal);
                                        break;
                                    case 3:
                                        secondLabel = getResources().getString(R.string.work);
                                        break;
                                    case 4:
                                        secondLabel = getResources().getString(R.string.category_other);
                                        break;
                                    default:
                                        secondLabel = phoneLabel.get(officeIndex);
                                }
                            } else {
                                secondLabel = phoneLabel.get(officeIndex);
                            }

                            if (!secondLabel.isEmpty()) {
                                phoneLabelString += secondLabel;
                            }

                            if (!phoneLabelString.isEmpty()) {
                                phoneNumber.setType(phoneLabelString);
                            }
                        }
                        phoneNumber.setValue(officeValue);
                        phoneNumbers.add(phoneNumber);
                    }
                    officeIndex++;
                }
            }

            // Faxes follow the office pattern: empty entries dropped first, then type
            // "<fax>/<label>" or the fax string alone, and no type when no label entry exists.
            ArrayList<String> fax = new ArrayList<>();
            ArrayList<String> faxValues = DataConverter.convertStringToList(contact.getFax());
            for (String faxValue:faxValues) {
                if (!faxValue.isEmpty()) {
                    fax.add(faxValue);
                }
            }
            if (!fax.isEmpty()) {
                int faxIndex = 0;
                for (String faxValue:fax) {
                    if (!faxValue.isEmpty()) {
                        PhoneNumber phoneNumber = new PhoneNumber();
                        if (faxIndex < faxLabel.size()) {
                            String faxLabelString = "";
                            String secondLabel = "";
                            if (!faxLabel.get(faxIndex).isEmpty() && TextUtils.isDigitsOnly(faxLabel.get(faxIndex))) {
                                switch (Integer.parseInt(faxLabel.get(faxIndex))) {
                                    case 0:
                                        break;
                                    case 1:
                                        secondLabel = getResources().getString(R.string.main);
                                        break;
                                    case 2:
                                        secondLabel = getResources().getString(R.string.personal);
                                        break;
                                    case 3:
                                        secondLabel = getResources().getString(R.string.work);
                                        break;
                                    case 4:
                                        secondLabel = getResources().getString(R.string.category_other);
                                        break;
                                    default:
                                        secondLabel = faxLabel.get(faxIndex);
                                }
                            } else {
                                secondLabel = faxLabel.get(faxIndex);
                            }

                            if (!secondLabel.isEmpty()) {
                                faxLabelString += secondLabel;
                            }

                            if (!faxLabelString.isEmpty()) {
                                phoneNumber.setType(getString(R.string.fax)+"/"+faxLabelString);
                            } else {
                                phoneNumber.setType(getString(R.string.fax));
                            }
                        }
                        phoneNumber.setValue(faxValue);
                        phoneNumbers.add(phoneNumber);
                    }
                    faxIndex++;
                }
            }
            person.setPhoneNumbers(phoneNumbers);

            ArrayList<Address> postalAddresses = new ArrayList<>();
            int values = 0;
            // Slot handling mirrors writeVCard: slots with address value 0 are skipped and values
            // reads the next stored address. A custom category with no other-value entry leaves
            // the type unset.
            for (int j = 0; j < categoryLabel.size(); j++) {
                if (Integer.parseInt(addressValues.get(j)) != 0) {
                    String categoryTypeString = "";
                    switch (Integer.parseInt(categoryLabel.get(j))) {
                        case 1:
                            categoryTypeString = getResources().getString(R.string.category_factory);
                            break;
                        case 2:
                            categoryTypeString = getResources().getString(R.string.category_store);
                            break;
                        case 3:
                            categoryTypeString = getResources().getString(R.string.category_home);
                            break;
                        case 4:
                            if (j<otherLabel.size()) {
                                if (otherLabel.get(j).isEmpty()) {
                                    categoryTypeString = getResources().getString(R.string.category_other);
                                } else {
                                    categoryTypeString = otherLabel.get(j);
                                }
                            }
                            break;
                        default:
                            categoryTypeString = getResources().getString(R.string.category_office);
                    }
                    // Raw text becomes the formatted value; otherwise each structured part maps to
                    // its People field, with the country code set only when non-empty.
                    CardAddress address2 = CardAddress.parse(addresses.get(values));
                    Address address = new Address();
                    if (address2.hasRawText()) {
                        address.setFormattedValue(address2.rawText);
                    } else {
                        address.setStreetAddress(address2.street);
                        address.setCity(address2.city);
                        address.setRegion(address2.state);
                        address.setPostalCode(address2.postalCode);
                        address.setCountry(address2.country);
                        address.setPoBox(address2.poBox);
                        if (!address2.countryCode.isEmpty()) {
                            address.setCountryCode(address2.countryCode);
                        }
                    }
                    if (!categoryTypeString.isEmpty()) {
                        address.setType(categoryTypeString.trim());
                    }
                    postalAddresses.add(address);
                    values++;
                }
            }

            // The list is attached whenever the stored address list is non-empty, even if every
            // slot was skipped and postalAddresses is empty.
            if (!addresses.isEmpty()) {
                person.setAddresses(postalAddresses);
            }

            // Notes become a single biography entry; null or empty notes add none.
            String notes = contact.getNotes();

            if (notes != null && !notes.isEmpty()) {
                Biography biography = new Biography();
                biography.setValue(notes);

                ArrayList<Biography> biographies = new ArrayList<>();
                biographies.add(biography);

                person.setBiographies(biographies);
            }

            // Sends the create request and waits for the reply; the returned Person carries the
            // resource name needed for the photo update.
            Person person1 =
                    peopleService.people()
                            .createContact(person)
                            .execute();

            //Upload contact photo
            if (bitmap != null) {
                // The photo needs a separate call because it targets the new contact's resource
                // name; a failure here is printed and the loop continues.
                if (person1 != null && person1.getResourceName() != null) {
                    try {
                        byte[] photoBytes = compressBitmap(bitmap);
                        UpdateContactPhotoRequest request = new UpdateContactPhotoRequest();
                        // The request takes the compressed JPEG bytes, which the client library
                        // sends Base64-encoded in the request body.
                        request.encodePhotoBytes(photoBytes);
                        peopleService.people().updateContactPhoto(person1.getResourceName(), request).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //Compress the photo as JPEG, lowering the quality for large images
    public final byte[] compressBitmap(Bitmap bitmap) {
        // Encodes at quality 100 and returns that when it is under maxSize/100, 10,240 bytes.
        // Otherwise it re-encodes at quality ceil(1,024,000 / size), which lands between 1 and
        // 100. Example: a 204,800-byte first pass gives quality 5, and 1,024,000 bytes or more
        // gives quality 1.
        double maxSize = 1024*1000;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] photoBytes;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        photoBytes = byteArrayOutputStream.toByteArray();
        if (photoBytes.length < maxSize/100) {
            return photoBytes;
        } else {
            double scaleBy = maxSize/(photoBytes.length);
            int quality = (int) Math.ceil(scaleBy);
            // reset() discards the first encoding so the second pass does not append to it.
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            photoBytes = byteArrayOutputStream.toByteArray();
        }
        return photoBytes;
    }

    //Parse the data of the contacts into a CSV file readable by Google Contacts, Excel or Microsoft Outlook
    public final void writeCsvFile(List<Contacts> contactsList, int importState) {
        // Runs in two phases: a pass over the contacts that resets and fills the column-size
        // fields, then opening outputUri in append mode and handing stream and writer to the
        // layout chosen by importState (0 writeExcelCsv, 1 writeGoogleCsv, 2 writeOutlookCsv). The
        // layout writers read these fields, so they only produce aligned columns after this pass.
        maxEmails = 0;
        maxWebAddresses = 0;
        maxMobiles = 0;
        maxCategories = 0;
        maxPhones = 0;
        maxAddresses = 0;
        phoneCounts = new ArrayList<>();
        faxCounts = new ArrayList<>();
        for (Contacts contact:contactsList) {
            ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
            ArrayList<String> webAddresses = DataConverter.convertStringToList(contact.getWebAddress());
            ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
            // getPhoneNumber is read as per-slot office-phone counts, stored as text; a
            // non-integer entry throws NumberFormatException.
            ArrayList<String> phones = DataConverter.convertStringToList(contact.getPhoneNumber());
            ArrayList<Integer> phonesInt = new ArrayList<>();
            for (String phone:phones) {
                if (!phone.isEmpty()) {
                    phonesInt.add(Integer.parseInt(phone));
                }
            }
            // The first contact with category slots seeds phoneCounts; later ones raise a slot
            // when their count is larger and append slots beyond the previous maximum.
            // maxCategories is updated only after this step, so here it still holds the earlier
            // contacts' maximum. Example: counts [2,1] then [0,3,1] give [2,3,1].
            if (phoneCounts.isEmpty()) {
                for (int j = 0; j < contact.getCategoryNumber(); j++) {
                    phoneCounts.add(Integer.parseInt(phones.get(j)));
                }
            } else {
                for (int j = 0; j < contact.getCategoryNumber(); j++) {
                    if (j < maxCategories) {
                        if (phonesInt.get(j) > phoneCounts.get(j))
                            phoneCounts.set(j, phonesInt.get(j));
                    } else {
                        phoneCounts.add(phonesInt.get(j));
                    }
                }
            }
            ArrayList<String> faxes = DataConverter.convertStringToList(contact.getFaxNumber());
            ArrayList<Integer> faxesInt = new ArrayList<>();
            for (String fax:faxes) {
                if (!fax.isEmpty()) {
                    faxesInt.add(Integer.parseInt(fax));
                }
            }
            // faxCounts follows the same seeding and merging rule, using the per-slot fax counts.
            if (faxCounts.isEmpty()) {
                for (int j = 0; j < contact.getCategoryNumber(); j++) {
                    faxCounts.add(Integer.parseInt(faxes.get(j)));
                }
            } else {
                for (int j = 0; j < contact.getCategoryNumber(); j++) {
                    if (j < maxCategories) {
                        if (faxesInt.get(j) > faxCounts.get(j))
                            faxCounts.set(j, faxesInt.get(j));
                    } else {
                        faxCounts.add(faxesInt.get(j));
                    }
                }
            }

            maxEmails = Math.max(emails.size(),maxEmails);
            maxWebAddresses = Math.max(webAddresses.size(),maxWebAddresses);
            maxMobiles = Math.max(mobiles.size(),maxMobiles);
            maxCategories = Math.max(contact.getCategoryNumber(),maxCategories);
            // Empty mobiles, phones and faxes are filtered before counting, so maxPhones fits the
            // largest number of non-empty numbers on one contact.
            ArrayList<String> mobileArray = new ArrayList<>();
            for (String mobile:mobiles) {
                if (!mobile.isEmpty()) {
                    mobileArray.add(mobile);
                }
            }
            ArrayList<String> phonesArray = new ArrayList<>();
            ArrayList<String> phonesString = DataConverter.convertStringToList(contact.getPhone());
            for (String phone:phonesString) {
                if (!phone.isEmpty()) {
                    phonesArray.add(phone);
                }
            }
            ArrayList<String> faxArray = new ArrayList<>();
            ArrayList<String> faxString = DataConverter.convertStringToList(contact.getFax());
            for (String fax:faxString) {
                if (!fax.isEmpty()) {
                    faxArray.add(fax);
                }
            }
            maxPhones = Math.max(mobileArray.size() + phonesArray.size() + faxArray.size(), maxPhones);
            ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
            maxAddresses = Math.max(addresses.size(),maxAddresses);
        }
        Context context = getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        OutputStream fileOutputStream = null;
        try {
            // "wa" opens for writing in append mode. On failure the trace is printed, the stream
            // stays null, no writer is created and nothing is written.
            fileOutputStream = resolver.openOutputStream(outputUri,"wa");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        switch (importState) {
            case 0:
                OutputStreamWriter outputStreamWriter = null;
                if (fileOutputStream != null) {
                    // Layouts 0 and 1 encode text as UTF-16LE; layout 2 passes no charset and uses
                    // the platform default.
                    outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_16LE);
                }
                if (outputStreamWriter != null) {
                    try {
                        writeExcelCsv(contactsList, fileOutputStream, outputStreamWriter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                outputStreamWriter = null;
                if (fileOutputStream != null) {
                    outputStreamWriter = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_16LE);
                }
                if (outputStreamWriter != null) {
                    try {
                        writeGoogleCsv(contactsList, fileOutputStream, outputStreamWriter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                outputStreamWriter = null;
                if (fileOutputStream != null) {
                    outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                }
                if (outputStreamWriter != null) {
                    try {
                        writeOutlookCsv(contactsList,fileOutputStream, outputStreamWriter);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Writes a header row and one row per contact. Column groups: name, title, profession,
     * company; maxEmails email, maxWebAddresses web and maxMobiles mobile columns; one column per
     * social network at least one contact uses; then per category slot a type column,
     * phoneCounts.get(i) phone columns, faxCounts.get(i) fax columns and an address column;
     * finally a note column. Rows emit the same separators per group, padding with empty cells, so
     * values line up under their headings.
     */
    public final void writeExcelCsv(List<Contacts>contactsArrayList, OutputStream outputStream, OutputStreamWriter outputStreamWriter) throws IOException {
        // A social column appears when any contact has a non-null, non-empty handle for it; each
        // scan stops at the first match.
        boolean hasLinkedIn = false;
        for (Contacts contact: contactsArrayList) {
            if (contact.getLinkedIn()!=null && !contact.getLinkedIn().isEmpty()) {
                hasLinkedIn = true;
                break;
            }
        }
        boolean hasFacebook = false;
        for (Contacts contact: contactsArrayList) {
            if (contact.getFacebook()!=null && !contact.getFacebook().isEmpty()) {
                hasFacebook = true;
                break;
            }
        }
        boolean hasYoutube = false;
        for (Contacts contact: contactsArrayList) {
            if (contact.getYoutube()!=null && !contact.getYoutube().isEmpty()) {
                hasYoutube = true;
                break;
            }
        }
        boolean hasTwitter = false;
        for (Contacts contact: contactsArrayList) {
            if (contact.getTwitter()!=null && !contact.getTwitter().isEmpty()) {
                hasTwitter = true;
                break;
            }
        }
        boolean hasInstagram = false;
        for (Contacts contact: contactsArrayList) {
            if (contact.getInstagram()!=null && !contact.getInstagram().isEmpty()) {
                hasInstagram = true;
                break;
            }
        }
        //Tell Excel which separator the file uses
        outputStreamWriter.write("\"sep=,\"");
        // The CRLF ends the separator hint line, so the header row starts on the second line.
        outputStreamWriter.write("\r\n");

        // Headings come from string resources, so column titles follow the device language.
        outputStreamWriter.write(getString(R.string.name)+","+getString(R.string.title)+","+getString(R.string.profession));
        outputStreamWriter.write(","+getString(R.string.company));

        // Headings are numbered from 1: maxEmails 2 gives the email string followed by 1 and by 2.
        for (int i = 0; i < maxEmails; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write(getString(R.string.e_mail)+" "+(i+1));
        }

        for (int i = 0; i < maxWebAddresses; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write(getString(R.string.web_address)+" "+(i+1));
        }

        for (int i = 0; i < maxMobiles; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write(getString(R.string.mobile)+" "+(i+1));
        }

        // The five social columns have a fixed order that the row code below repeats, so cells
        // stay under the right heading.
        if (hasLinkedIn) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("LinkedIn");
        }

        if (hasFacebook) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Facebook");
        }

        if (hasInstagram) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Instagram");
        }

        if (hasTwitter) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Twitter");
        }

        if (hasYoutube) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Youtube");
        }

        // Example: phoneCounts [2,1] and faxCounts [0,1] give type 1, phone 1, phone 2, address,
        // type 2, phone 1, fax 1, address; phone and fax numbering restarts in each slot.
        for (int i = 0; i < maxCategories; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write(getString(R.string.type)+" "+(i+1));
            for (int j = 0; j < phoneCounts.get(i); j++) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(getString(R.string.phone)+" "+(j+1));
            }

            for (int j = 0; j < faxCounts.get(i); j++) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(getString(R.string.fax)+" "+(j+1));
            }
            outputStreamWriter.write(",");
            outputStreamWriter.write(getString(R.string.address));
        }

        // The note column closes every row, after the last slot group.
        outputStreamWriter.write(",");
        outputStreamWriter.write(getString(R.string.note));
        outputStreamWriter.write("\r\n");

        int i = 0;
        for (Contacts contact:contactsArrayList) {
            i++;
            // Title code 3 selects the spreadsheet CSV heading.
            updateProgressNotification(i,3);
            ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
            ArrayList<String> webAddresses = DataConverter.convertStringToList(contact.getWebAddress());
            ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
            ArrayList<String> mobileArray = new ArrayList<>();
            String notes = contact.getNotes();
            if (!mobiles.isEmpty()) {
                for (String mobile:mobiles) {
                    if (!mobile.isEmpty()) {
                        mobileArray.add(mobile);
                    }
                }
            }

            // Name, title, profession and company have commas and newlines turned into spaces so
            // each value stays in one cell; email, web and social values drop those characters
            // instead.
            outputStreamWriter.write(contact.getName().replace(",", " ").replace("\n"," "));
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getTitle().replace(",", " ").replace("\n"," "));
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getProfession().replace(",", " ").replace("\n"," "));
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getCompany().replace(",", " ").replace("\n"," "));

            // A separator goes before every cell, so a contact with fewer emails than maxEmails
            // still produces maxEmails cells, the extra ones empty.
            for (int j = 0; j < maxEmails; j++) {
                outputStreamWriter.write(",");
                if (j < emails.size()) {
                    outputStreamWriter.write(emails.get(j).replace(",","").replace("\n",""));
                }
            }

            for (int j = 0; j < maxWebAddresses; j++) {
                outputStreamWriter.write(",");
                if (j < webAddresses.size()) {
                    outputStreamWriter.write(webAddresses.get(j).replace(",","").replace("\n",""));
                }
            }

            for (int j = 0; j < maxMobiles; j++) {
                outputStreamWriter.write(",");
                if (j < mobileArray.size()) {
                    outputStreamWriter.write(mobileArray.get(j).replace(",", " ").replace("\n", " "));
                }
            }

            // Social URLs are rebuilt from the prefix resources and written only under columns
            // chosen in the header; a contact without one leaves that cell empty.
            String linkedInUrl = "";
            if (contact.getLinkedIn() != null && !contact.getLinkedIn().isEmpty()) {
                linkedInUrl = getApplicationContext().getString(R.string.linked_in_pre) + contact.getLinkedIn();
            }

            String facebookUrl = "";
            if (contact.getFacebook() != null && !contact.getFacebook().isEmpty()) {
                facebookUrl = getApplicationContext().getString(R.string.facebook_pre) + contact.getFacebook();
            }

            String instagramUrl = "";
            if (contact.getInstagram() != null && !contact.getInstagram().isEmpty()) {
                instagramUrl = getApplicationContext().getString(R.string.insta_pre) + contact.getInstagram();
            }

            String twitterUrl = "";
            if (contact.getTwitter() != null && !contact.getTwitter().isEmpty()) {
                twitterUrl = getApplicationContext().getString(R.string.twitter_pre) + contact.getTwitter();
            }

            String youtubeUrl = "";
            if (contact.getYoutube() != null && !contact.getYoutube().isEmpty()) {
                youtubeUrl = getApplicationContext().getString(R.string.youtube_pre) + contact.getYoutube();
            }

            if (hasLinkedIn) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(linkedInUrl.replace(",","").replace("\n",""));
            }

            if (hasFacebook) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(facebookUrl.replace(",","").replace("\n",""));
            }

            if (hasInstagram) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(instagramUrl.replace(",","").replace("\n",""));
            }

            if (hasTwitter) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(twitterUrl.replace(",","").replace("\n",""));
            }

            if (hasYoutube) {
                outputStreamWriter.write(",");
                outputStreamWriter.write(youtubeUrl.replace(",","").replace("\n",""));
            }

            // phones, faxes and addressString are flat lists across all slots; phoneNumberInt,
            // faxesNumbersInt and addressNumbersInt say how many of each belong to each slot, in
            // slot order.
            ArrayList<String> faxes = new ArrayList<>();
            ArrayList<String> faxesString = DataConverter.convertStringToList(contact.getFax());
            for (String fax:faxesString) {
                if (!fax.isEmpty()) {
                    faxes.add(fax);
                }
            }

            ArrayList<String> faxesNumbers = DataConverter.convertStringToList(contact.getFaxNumber());
            ArrayList<Integer> faxesNumbersInt = new ArrayList<>();
            for (String fax:faxesNumbers) {
                if (!fax.isEmpty()) {
                    faxesNumbersInt.add(Integer.parseInt(fax));
                }
            }

            ArrayList<String> phones = new ArrayList<>();
            ArrayList<String> phonesString = DataConverter.convertStringToList(contact.getPhone());
            for (String phone:phonesString) {
                if (!phone.isEmpty()) {
                    phones.add(phone);
                }
            }

            ArrayList<String> phoneNumbers = DataConverter.convertStringToList(contact.getPhoneNumber());
            ArrayList<Integer> phoneNumberInt = new ArrayList<>();
            for (String phone:phoneNumbers) {
                if (!phone.isEmpty()) {
                    phoneNumberInt.add(Integer.parseInt(phone));
                }
            }

            ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
            ArrayList<String> addressString = new ArrayList<>();
            for (String address:addresses) {
                CardAddress address2 = CardAddress.parse(address);
                // Only the rawText of each parsed address goes into the CSV.
                addressString.add(address2.rawText);
            }

            ArrayList<String> addressNumbers = DataConverter.convertStringToList(contact.getAddressNumber());
            ArrayList<Integer> addressNumbersInt = new ArrayList<>();
            for (String address:addressNumbers) {
                if (!address.isEmpty()) {
                    addressNumbersInt.add(Integer.parseInt(address));
                }
            }

            // Category codes: 0 office, 1 factory, 2 store, 3 home, 4 the custom value unless it
            // contains "null", anything else the other string. Empty codes are left out of
            // categoriesString, but other still advances so custom values stay matched to their
            // position.
            ArrayList<String> categories = DataConverter.convertStringToList(contact.getCategory());
            ArrayList<String> categoriesString = new ArrayList<>();
            ArrayList<String> otherArray = DataConverter.convertStringToList(contact.getOtherValues());
            int other = 0;
            for (String category:categories) {
                int categoryIndex = 0;
                if (!category.isEmpty()) {
                    categoryIndex = Integer.parseInt(category);
                }
                String categoryString = "";
                switch (categoryIndex) {
                    case 0:
                        categoryString = getApplicationContext().getString(R.string.category_office);
                        break;
                    case 1:
                        categoryString = getApplicationContext().getString(R.string.category_factory);
                        break;
                    case 2:
                        categoryString = getApplicationContext().getString(R.string.category_store);
                        break;
                    case 3:
                        categoryString = getApplicationContext().getString(R.string.category_home);
                        break;
                    case 4:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                        if (!otherArray.isEmpty()) {
                            if (!otherArray.get(other).contains("null")) {
                                categoryString = otherArray.get(other);
                            }
                        }
                        break;
                    default:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                }
                if (!category.isEmpty()) {
                    categoriesString.add(categoryString);
                }
                other++;
            }

            // k, j and l are read cursors into the flat phone, fax and address lists, advanced
            // only when a value is written. Example: per-slot phone counts [2,1] under phoneCounts
            // [2,3] put phones 0 and 1 in slot 1 and phone 2 in slot 2, leaving two empty phone
            // cells there.
            int k = 0;
            int j = 0;
            int l = 0;
            for (int i2 = 0; i2 < maxCategories; i2++) {
                outputStreamWriter.write(",");
                // Slots beyond this contact's category count get only separators, padding the row
                // to the header's width.
                if (i2 < contact.getCategoryNumber()) {
                    outputStreamWriter.write(categoriesString.get(i2).replace(",", " ").replace("\n", " "));
                }
                for (int m = 0; m < phoneCounts.get(i2); m++) {
                    outputStreamWriter.write(",");
                    if (i2 < contact.getCategoryNumber()) {
                        if (m < phoneNumberInt.get(i2)) {
                            outputStreamWriter.write(phones.get(k).replace(",", " ").replace("\n", " "));
                            k++;
                        }
                    }
                }
                for (int m = 0; m < faxCounts.get(i2); m++) {
                    outputStreamWriter.write(",");
                    if (i2 < contact.getCategoryNumber()) {
                        if (m < faxesNumbersInt.get(i2)) {
                            outputStreamWriter.write(faxes.get(j).replace(",", " ").replace("\n", " "));
                            j++;
                        }
                    }
                }
                outputStreamWriter.write(",");
                if (i2 < contact.getCategoryNumber()) {
                    // The address cell is filled only when the slot's address count is non-zero; l
                    // then moves to the next stored address.
                    if (addressNumbersInt.get(i2) != 0) {
                        outputStreamWriter.write(addressString.get(l).replace(",", " ").replace("\n", " "));
                        l++;
                    }
                }
            }

            // Notes also turn carriage returns into spaces, which the other text cells do not.
            outputStreamWriter.write(",");
            if (notes!= null) {
                if (!notes.isEmpty()) {
                    outputStreamWriter.write(notes.replace(",", " ").replace("\r", " ").replace("\n", " "));
                }
            }
            outputStreamWriter.write("\r\n");
        }

        // Closing the writer also closes the stream it wraps; the stream calls that follow come
        // after it.
        outputStreamWriter.flush();
        outputStreamWriter.close();
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Writes the 29 fixed heading columns of the Google import layout, three organization
     * headings, then type/value pairs for maxEmails emails, maxWebAddresses websites, maxPhones
     * phones and maxAddresses addresses. Each row fills the same column order and writes empty
     * pairs where a contact has fewer values.
     */
    public final void writeGoogleCsv(List<Contacts>contactsArrayList, OutputStream outputStream, OutputStreamWriter outputStreamWriter) throws IOException {
        outputStreamWriter.write("Name,Given Name,Additional Name,Family Name,Yomi Name,Given Name Yomi,Additional Name Yomi,Family Name Yomi,Name Prefix,Name Suffix,Initials,NickName,Short Name,Maiden Name,Birthday,Gender,Location,Billing Information,Directory Server,Mileage,Occupation,Hobby,Sensitivity,Priority,Subjects,Notes,Language,Photo,Group Membership");
        outputStreamWriter.write(",");
        outputStreamWriter.write("Organization 1 - Name");
        outputStreamWriter.write(",");
        outputStreamWriter.write("Organization 1 - Title");
        outputStreamWriter.write(",");
        outputStreamWriter.write("Organization 1 - Job Description");

        for (int i = 0; i < maxEmails; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("E-mail "+(i+1)+" - Type");
            outputStreamWriter.write(",");
            outputStreamWriter.write("E-mail "+(i+1)+" - Value");
        }

        for (int i = 0; i < maxWebAddresses; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Website "+(i+1)+" - Type");
            outputStreamWriter.write(",");
            outputStreamWriter.write("Website "+(i+1)+" - Value");
        }

        for (int i = 0; i < maxPhones; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Phone "+(i+1)+" - Type");
            outputStreamWriter.write(",");
            outputStreamWriter.write("Phone "+(i+1)+" - Value");
        }

        for (int i = 0; i < maxAddresses; i++) {
            outputStreamWriter.write(",");
            outputStreamWriter.write("Address "+(i+1)+" - Type");
            outputStreamWriter.write(",");
            outputStreamWriter.write("Address "+(i+1)+" - Formatted");
        }

        outputStreamWriter.write("\r\n");

        int i = 0;
        for (Contacts contact:contactsArrayList) {
            i++;
            // Title code 4 selects the Google CSV heading.
            updateProgressNotification(i,4);
            ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
            String notes = contact.getNotes() == null ? null : contact.getNotes().replace(",", " ").replace("\n", " ");
            ArrayList<String> webAddresses = DataConverter.convertStringToList(contact.getWebAddress());
            // Commas and newlines are replaced before both the Name cell and the split, so the
            // given and family cells come from the cleaned text.
            String name = contact.getName().replace(",", " ").replace("\n", " ");

            outputStreamWriter.write(name);
            outputStreamWriter.write(",");

            // Given Name gets every token but the last, each followed by a space; two separators
            // skip Additional Name; the last token lands in Family Name. A single word fills Given
            // Name and leaves the other two empty. Either way the writer ends in the Family Name
            // column.
            String[] newName = name.split(" ");
            if (newName.length>1) {
                for (int j = 0; j<newName.length; j++) {
                    if (j != newName.length-1) {
                        outputStreamWriter.write(newName[j]);
                        outputStreamWriter.write(" ");
                    } else {
                        outputStreamWriter.write(",");
                        outputStreamWriter.write(",");
                        outputStreamWriter.write(newName[j]);
                    }
                }
            } else {
                outputStreamWriter.write(name);
                outputStreamWriter.write(",");
                outputStreamWriter.write(",");
            }

            // 22 separators move from Family Name (column 4) to Notes (column 26).
            for (int j = 0; j < 22; j++) {
                outputStreamWriter.write(",");
            }

            if (notes!= null) {
                if (!notes.isEmpty()) {
                    outputStreamWriter.write(notes);
                }
            }

            // Three separators skip Language and Photo to reach Group Membership (column 29),
            // which gets a fixed group name.
            for (int j = 0; j < 3; j++) {
                outputStreamWriter.write(",");
            }

            outputStreamWriter.write("DigiCard Contacts");

            // Company, title and profession fill the organization name, title and job description
            // columns.
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getCompany().replace(",", " ").replace("\n", " "));
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getTitle().replace(",", " ").replace("\n", " "));
            outputStreamWriter.write(",");
            outputStreamWriter.write(contact.getProfession().replace(",", " ").replace("\n", " "));

            // Every email and website is typed "Work"; slots past the contact's own list get two
            // separators, an empty type and value.
            for (int j = 0; j < maxEmails; j++) {
                if (j < emails.size()) {
                    String value = emails.get(j).replace(",", "").replace("\n", "");
                    outputStreamWriter.write(",");
                    outputStreamWriter.write("Work");
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(value);
                } else {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(",");
                }
            }

            for (int j = 0; j < maxWebAddresses; j++) {
                if (j < webAddresses.size()) {
                    outputStreamWriter.write(",");
                    String value = webAddresses.get(j).replace(",", "").replace("\n","");
                    outputStreamWriter.write("Work");
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(value);
                } else {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(",");
                }
            }

            // phoneValues and phoneTypes are built in one order, mobiles then office phones then
            // faxes, so entry n of one matches entry n of the other.
            ArrayList<String> phoneValues = new ArrayList<>();
            ArrayList<String> phoneTypes = new ArrayList<>();
            ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
            ArrayList<String> mobileArray = new ArrayList<>();
            if (!mobiles.isEmpty()) {
                for (String mobile:mobiles) {
                    if (!mobile.isEmpty()) {
                        mobileArray.add(mobile);
                    }
                }
            }

            for (String mobile: mobileArray) {
                phoneValues.add(mobile.replace(",","").replace("\n",""));
                phoneTypes.add("Mobile");
            }

            ArrayList<String> faxes = new ArrayList<>();
            ArrayList<String> faxesString = DataConverter.convertStringToList(contact.getFax());
            for (String fax:faxesString) {
                if (!fax.isEmpty()) {
                    faxes.add(fax);
                }
            }

            ArrayList<String> faxesNumbers = DataConverter.convertStringToList(contact.getFaxNumber());
            ArrayList<Integer> faxesNumbersInt = new ArrayList<>();
            for (String fax:faxesNumbers) {
                if (!fax.isEmpty()) {
                    faxesNumbersInt.add(Integer.parseInt(fax));
                }
            }

            ArrayList<String> phones = new ArrayList<>();
            ArrayList<String> phonesString = DataConverter.convertStringToList(contact.getPhone());
            for (String phone:phonesString) {
                if (!phone.isEmpty()) {
                    phones.add(phone);
                }
            }

            ArrayList<String> phoneNumbers = DataConverter.convertStringToList(contact.getPhoneNumber());
            ArrayList<Integer> phoneNumberInt = new ArrayList<>();
            for (String phone:phoneNumbers) {
                if (!phone.isEmpty()) {
                    phoneNumberInt.add(Integer.parseInt(phone));
                }
            }

            ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
            ArrayList<String> addressString = new ArrayList<>();
            for (String address:addresses) {
                CardAddress address2 = CardAddress.parse(address);
                addressString.add(address2.rawText);
            }

            ArrayList<String> addressNumbers = DataConverter.convertStringToList(contact.getAddressNumber());
            ArrayList<Integer> addressNumbersInt = new ArrayList<>();
            for (String address:addressNumbers) {
                if (!address.isEmpty()) {
                    addressNumbersInt.add(Integer.parseInt(address));
                }
            }

            ArrayList<String> categories = DataConverter.convertStringToList(contact.getCategory());
            ArrayList<String> categoriesString = new ArrayList<>();
            ArrayList<String> otherArray = DataConverter.convertStringToList(contact.getOtherValues());
            int other = 0;
            for (String category:categories) {
                int categoryIndex = 0;
                if (!category.isEmpty()) {
                    categoryIndex = Integer.parseInt(category);
                }
                String categoryString = "";
                switch (categoryIndex) {
                    case 0:
                        categoryString = getApplicationContext().getString(R.string.category_office);
                        break;
                    case 1:
                        categoryString = getApplicationContext().getString(R.string.category_factory);
                        break;
                    case 2:
                        categoryString = getApplicationContext().getString(R.string.category_store);
                        break;
                    case 3:
                        categoryString = getApplicationContext().getString(R.string.category_home);
                        break;
                    case 4:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                        if (!otherArray.isEmpty()) {
                            if (!otherArray.get(other).contains("null")) {
                                categoryString = otherArray.get(other);
                            }
                        }
                        break;
                    default:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                }
                if (!category.isEmpty()) {
                    categoriesString.add(categoryString);
                }
                other++;
            }

            // Office phones and faxes are appended in stored order, matching the per-slot type
            // expansion below.
            for (String phone:phones) {
                phoneValues.add(phone.replace(",", "").replace("\n", ""));
            }

            for (String fax:faxes) {
                phoneValues.add(fax.replace(",", "").replace("\n", ""));
            }

            // Each slot's phone count repeats that slot's type: office gives Work, home gives
            // Home, any other category gives Other. Matching uses contains on the localized
            // strings. Example: slots office and home with counts [1,2] give Work, Home, Home.
            for (int i2 = 0; i2 < contact.getCategoryNumber(); i2++) {
                String categoryString = categoriesString.get(i2);
                String type = "Home";
                if (categoryString.contains(getString(R.string.category_office))) {
                    type = "Work";
                } else {
                    if (!categoryString.contains(getString(R.string.category_home))) {
                        type = "Other";
                    }
                }

                for (int j = 0; j < phoneNumberInt.get(i2); j++) {
                    phoneTypes.add(type);
                }
            }

            // Faxes are typed homeFax for a home slot and workFax otherwise, including other
            // categories.
            for (int i2 = 0; i2 < contact.getCategoryNumber(); i2++) {
                String categoryString = categoriesString.get(i2);
                String type = "workFax";
                if (categoryString.contains(getString(R.string.category_office))) {
                    type = "workFax";
                } else {
                    if (categoryString.contains(getString(R.string.category_home))) {
                        type = "homeFax";
                    }
                }

                for (int j = 0; j < faxesNumbersInt.get(i2); j++) {
                    phoneTypes.add(type);
                }
            }

            // Pairs are written up to the contact's non-empty phone total; the remaining slots up
            // to maxPhones become empty pairs.
            for (int i2 = 0; i2 < maxPhones; i2++) {
                if (i2 < (phones.size() + mobileArray.size() + faxes.size())) {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(phoneTypes.get(i2));
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(phoneValues.get(i2));
                } else {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(",");
                }
            }

            // One type per slot that has an address, office gives Work, home gives Home, otherwise
            // Other, so the order matches addressString.
            ArrayList<String> addressType = new ArrayList<>();
            for (int i2 = 0; i2 < contact.getCategoryNumber(); i2++) {
                String categoryString = categoriesString.get(i2);
                String type = "Other";
                if (categoryString.contains(getString(R.string.category_office))) {
                    type = "Work";
                } else {
                    if (categoryString.contains(getString(R.string.category_home))) {
                        type = "Home";
                    }
                }

                if (addressNumbersInt.get(i2) != 0) {
                    addressType.add(type);
                }
            }

            for (int i2 = 0; i2 < maxAddresses; i2++) {
                if (i2 < addressString.size()) {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(addressType.get(i2));
                    outputStreamWriter.write(",");
                    String addressValue = addressString.get(i2);
                    outputStreamWriter.write(addressValue.replace(",", " ").replace("\n", " "));
                } else {
                    outputStreamWriter.write(",");
                    outputStreamWriter.write(",");
                }
            }

            outputStreamWriter.write("\r\n");
        }

        outputStreamWriter.flush();
        outputStreamWriter.close();
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Writes a fixed 88-column header and one row per contact, placing each value by counting
     * separators. The layout holds the first web address, up to three emails, two home and two
     * business phones, one mobile, one home, business and other fax, one other phone and one
     * address per bucket; extra values are dropped.
     */
    public final void writeOutlookCsv(List<Contacts>contactsArrayList, OutputStream outputStream, OutputStreamWriter outputStreamWriter) throws IOException {
        outputStreamWriter.write("First Name,Middle Name,Last Name,Title,Suffix,Initials,Web Page,Gender,Birthday,Anniversary,Location,Language,Internet Free Busy,Notes,E-mail Address,E-mail 2 Address,E-mail 3 Address,Primary Phone,Home Phone,Home Phone 2,Mobile Phone,Pager,Home Fax,Home Address,Home Street,Home Street 2,Home Street 3,Home Address PO Box,Home City,Home State,Home Postal Code,Home Country,Spouse,Children,Manager's Name,Assistant's Name,Referred By,Company Main Phone,Business Phone,Business Phone 2,Business Fax,Assistant's Phone,Company,Job Title,Department,Office Location,Organizational ID Number,Profession,Account,Business Address,Business Street,Business Street 2,Business Address 3,Business Address PO Box,Business City,Business State,Business Postal Code,Business Country,Other Phone,Other Fax,Other Address,Other Street,Other Street 2,Other Street 3,Other Address PO Box,Other City,Other State,Other Postal Code,Other Country,Callback,Car Phone,ISDN,Radio Phone,TTY/TDD Phone,Telex,User 1,User 2,User 3,User 4,Keywords,Mileage,Hobby,Billing Information,Directory Server,Sensitivity,Priority,Private,Categories");
        outputStreamWriter.write("\r\n");

        int i = 0;
        for (Contacts contact:contactsArrayList) {
            i++;
            updateProgressNotification(i,5);
            // Title code 5 selects the Outlook CSV heading.
            String name = contact.getName().replace(",", " ").replace("\n", " ");
            String notes = contact.getNotes();

            // First Name gets every token but the last, Middle Name stays empty and the last token
            // goes to Last Name; a single word fills First Name and leaves Last Name empty.
            String[] nameArray = name.split(" ");
            if (nameArray.length>1) {
                for (int j = 0; j<nameArray.length; j++) {
                    if (j != nameArray.length-1) {
                        outputStreamWriter.write(nameArray[j]);
                        outputStreamWriter.write(" ");
                    } else {
                        outputStreamWriter.write(",");
                        outputStreamWriter.write(",");
                        outputStreamWriter.write(nameArray[j]);
                    }
                }
            } else {
                outputStreamWriter.write(name);
                outputStreamWriter.write(",");
                outputStreamWriter.write(",");
            }

            // Four separators move from Last Name (column 3) to Web Page (column 7).
            for (int j = 0; j < 4; j++) {
                outputStreamWriter.write(",");
            }

            ArrayList<String> webAddresses = DataConverter.convertStringToList(contact.getWebAddress());
            if (!webAddresses.isEmpty()) {
                if (!webAddresses.get(0).isEmpty()) {
                    outputStreamWriter.write(webAddresses.get(0).replace(",", "").replace("\n", ""));
                }
            }

            // Seven separators reach Notes (column 14).
            for (int j = 0; j < 7; j++) {
                outputStreamWriter.write(",");
            }

            if (notes!= null) {
                if (!notes.isEmpty()) {
                    outputStreamWriter.write(notes.replace(",", " ").replace("\r", " ").replace("\n", " "));
                }
            }

            outputStreamWriter.write(",");

            ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
            // Each pass writes one email cell and its separator, so the three email columns are
            // filled or left empty and the writer ends at Primary Phone (column 18).
            for (int j = 0; j < 3; j++) {
                if (j < emails.size()) {
                    if (!emails.get(j).isEmpty()) {
                        outputStreamWriter.write(emails.get(j).replace(",", "").replace("\n", ""));
                    }
                }

                outputStreamWriter.write(",");
            }

            // Leaves Primary Phone empty and moves to Home Phone.
            outputStreamWriter.write(",");

            ArrayList<String> homePhones = new ArrayList<>();
            ArrayList<String> homeFaxes = new ArrayList<>();
            ArrayList<String> businessPhones = new ArrayList<>();
            ArrayList<String> businessFaxes = new ArrayList<>();
            ArrayList<String> otherPhones = new ArrayList<>();
            ArrayList<String> otherFaxes = new ArrayList<>();
            ArrayList<String> faxes = new ArrayList<>();

            ArrayList<String> faxesString = DataConverter.convertStringToList(contact.getFax());
            for (String fax:faxesString) {
                if (!fax.isEmpty()) {
                    faxes.add(fax);
                }
            }

            ArrayList<String> faxesNumbers = DataConverter.convertStringToList(contact.getFaxNumber());
            ArrayList<Integer> faxesNumbersInt = new ArrayList<>();
            for (String fax:faxesNumbers) {
                if (!fax.isEmpty()) {
                    faxesNumbersInt.add(Integer.parseInt(fax));
                }
            }

            ArrayList<String> phones = new ArrayList<>();
            ArrayList<String> phonesString = DataConverter.convertStringToList(contact.getPhone());
            for (String phone:phonesString) {
                if (!phone.isEmpty()) {
                    phones.add(phone);
                }
            }

            ArrayList<String> phoneNumbers = DataConverter.convertStringToList(contact.getPhoneNumber());
            ArrayList<Integer> phoneNumberInt = new ArrayList<>();
            for (String phone:phoneNumbers) {
                if (!phone.isEmpty()) {
                    phoneNumberInt.add(Integer.parseInt(phone));
                }
            }

            ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
            ArrayList<String> addressString = new ArrayList<>();
            for (String address:addresses) {
                CardAddress address2 = CardAddress.parse(address);
                addressString.add(address2.rawText);
            }

            ArrayList<String> addressNumbers = DataConverter.convertStringToList(contact.getAddressNumber());
            ArrayList<Integer> addressNumbersInt = new ArrayList<>();
            for (String address:addressNumbers) {
                if (!address.isEmpty()) {
                    addressNumbersInt.add(Integer.parseInt(address));
                }
            }

            ArrayList<String> categories = DataConverter.convertStringToList(contact.getCategory());
            ArrayList<String> categoriesString = new ArrayList<>();
            ArrayList<String> otherArray = DataConverter.convertStringToList(contact.getOtherValues());
            int other = 0;
            for (String category:categories) {
                int categoryIndex = 0;
                if (!category.isEmpty()) {
                    categoryIndex = Integer.parseInt(category);
                }
                String categoryString = "";
                switch (categoryIndex) {
                    case 0:
                        categoryString = getApplicationContext().getString(R.string.category_office);
                        break;
                    case 1:
                        categoryString = getApplicationContext().getString(R.string.category_factory);
                        break;
                    case 2:
                        categoryString = getApplicationContext().getString(R.string.category_store);
                        break;
                    case 3:
                        categoryString = getApplicationContext().getString(R.string.category_home);
                        break;
                    case 4:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                        if (!otherArray.isEmpty()) {
                            if (!otherArray.get(other).contains("null")) {
                                categoryString = otherArray.get(other);
                            }
                        }
                        break;
                    default:
                        categoryString = getApplicationContext().getString(R.string.category_other);
                }
                if (!category.isEmpty()) {
                    categoriesString.add(categoryString);
                }
                other++;
            }

            // Phones, faxes and addresses are sorted into home, office (business) and other
            // buckets by each slot's category text.
            String outlookBusiness = "";
            String outlookBusiness2 = "";
            String outlookHome = "";
            int addressIndex = 0;

            // For slot j the start offset in a flat list is the sum of the counts of slots 0 to
            // j-1. Example: phone counts [2,1,3] give slot 2 the phones at positions 3, 4 and 5.
            for (int j = 0; j < contact.getCategoryNumber(); j++) {
                String categoryString = categoriesString.get(j);
                if (categoryString.contains(getString(R.string.category_home))) {
                    int numberValues = phoneNumberInt.get(j);
                    int currentLocationValues = 0;
                    for (int m = 0; m < j; m++) {
                        currentLocationValues += phoneNumberInt.get(m);
                    }
                    for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                        homePhones.add(phones.get(m).replace(",", " ").replace("\n", " "));
                    }

                    numberValues = faxesNumbersInt.get(j);
                    currentLocationValues = 0;
                    for (int m = 0; m < j; m++) {
                        currentLocationValues += faxesNumbersInt.get(m);
                    }
                    for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                        homeFaxes.add(faxes.get(m).replace(",", " ").replace("\n", " "));
                    }

                    // Only the first address of a bucket is kept, but addressIndex advances on
                    // every slot with an address so later slots read the right entry.
                    if (addressNumbersInt.get(j) != 0) {
                        if (outlookHome.isEmpty()) {
                            outlookHome = addressString.get(addressIndex).replace(",", " ").replace("\n", " ");
                        }
                        addressIndex++;
                    }
                } else {
                    if (categoryString.contains(getString(R.string.category_office))) {
                        int numberValues = phoneNumberInt.get(j);
                        int currentLocationValues = 0;
                        for (int m = 0; m < j; m++) {
                            currentLocationValues += phoneNumberInt.get(m);
                        }
                        for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                            businessPhones.add(phones.get(m).replace(",", " ").replace("\n", " "));
                        }

                        numberValues = faxesNumbersInt.get(j);
                        currentLocationValues = 0;
                        for (int m = 0; m < j; m++) {
                            currentLocationValues += faxesNumbersInt.get(m);
                        }
                        for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                            businessFaxes.add(faxes.get(m).replace(",", " ").replace("\n", " "));
                        }

                        if (addressNumbersInt.get(j) != 0) {
                            if (outlookBusiness.isEmpty()) {
                                outlookBusiness = addressString.get(addressIndex).replace(",", " ").replace("\n", " ");
                            }
                            addressIndex++;
                        }
                    } else {
                        int numberValues = phoneNumberInt.get(j);
                        int currentLocationValues = 0;
                        for (int m = 0; m < j; m++) {
                            currentLocationValues += phoneNumberInt.get(m);
                        }
                        for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                            otherPhones.add(phones.get(m).replace(",", " ").replace("\n", " "));
                        }

                        numberValues = faxesNumbersInt.get(j);
                        currentLocationValues = 0;
                        for (int m = 0; m < j; m++) {
                            currentLocationValues += faxesNumbersInt.get(m);
                        }
                        for (int m = currentLocationValues; m < currentLocationValues+numberValues; m++) {
                            otherFaxes.add(faxes.get(m).replace(",", " ").replace("\n", " "));
                        }

                        if (addressNumbersInt.get(j) != 0) {
                            if (outlookBusiness2.isEmpty()) {
                                outlookBusiness2 = addressString.get(addressIndex).replace(",", " ").replace("\n", " ");
                            }
                            addressIndex++;
                        }
                    }
                }
            }

            // Fills Home Phone and Home Phone 2; Mobile Phone then takes the first non-empty
            // mobile.
            for (int j = 0; j < 2; j++) {
                if (j < homePhones.size()) {
                    outputStreamWriter.write(homePhones.get(j));
                }
                outputStreamWriter.write(",");
            }

            ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
            ArrayList<String> mobileArray = new ArrayList<>();
            if (!mobiles.isEmpty()) {
                for (String mobile:mobiles) {
                    if (!mobile.isEmpty()) {
                        mobileArray.add(mobile);
                    }
                }
            }

            if (!mobileArray.isEmpty()) {
                if (!mobileArray.get(0).isEmpty()) {
                    outputStreamWriter.write(mobileArray.get(0).replace(",", " ").replace("\n", " "));
                }
            }

            // This separator closes Mobile Phone and the next skips Pager, leaving the writer at
            // Home Fax (column 23).
            outputStreamWriter.write(",");

            outputStreamWriter.write(",");

            if (!homeFaxes.isEmpty()) {
                if (!homeFaxes.get(0).isEmpty()) {
                    outputStreamWriter.write(homeFaxes.get(0));
                }
            }

            outputStreamWriter.write(",");

            // Home Address (column 24) holds the whole address; the 15 separators then skip the
            // split home fields and unused columns up to Business Phone (column 39).
            if (!outlookHome.isEmpty()) {
                outputStreamWriter.write(outlookHome);
            }

            for (int j = 0; j < 15; j++) {
                outputStreamWriter.write(",");
            }

            // Fills Business Phone and Business Phone 2, ending at Business Fax (column 41).
            for (int j = 0; j < 2; j++) {
                if (j < businessPhones.size()) {
                    if (!businessPhones.get(j).isEmpty()) {
                        outputStreamWriter.write(businessPhones.get(j));
                    }
                }

                outputStreamWriter.write(",");
            }

            if (!businessFaxes.isEmpty()) {
                if (!businessFaxes.get(0).isEmpty()) {
                    outputStreamWriter.write(businessFaxes.get(0));
                }
            }

            // Skips Assistant's Phone to reach Company (column 43).
            outputStreamWriter.write(",");
            outputStreamWriter.write(",");

            if (!contact.getCompany().isEmpty()) {
                outputStreamWriter.write(contact.getCompany().replace(",", " ").replace("\n", " "));
            }

            outputStreamWriter.write(",");

            if (!contact.getTitle().isEmpty()) {
                outputStreamWriter.write(contact.getTitle().replace(",", " ").replace("\n", " "));
            }

            // Four separators skip Department, Office Location and Organizational ID Number to
            // reach Profession (column 48).
            outputStreamWriter.write(",");
            outputStreamWriter.write(",");
            outputStreamWriter.write(",");
            outputStreamWriter.write(",");

            if (!contact.getProfession().isEmpty()) {
                outputStreamWriter.write(contact.getProfession().replace(",", " ").replace("\n", " "));
            }

            // Two separators skip Account to reach Business Address (column 50).
            outputStreamWriter.write(",");
            outputStreamWriter.write(",");

            if (!outlookBusiness.isEmpty()) {
                outputStreamWriter.write(outlookBusiness);
            }

            // Nine separators skip the split business address fields to reach Other Phone (column
            // 59).
            for (int j = 0; j < 9; j++) {
                outputStreamWriter.write(",");
            }

            if (!otherPhones.isEmpty()) {
                if (!otherPhones.get(0).isEmpty()) {
                    outputStreamWriter.write(otherPhones.get(0));
                }
            }

            outputStreamWriter.write(",");

            if (!otherFaxes.isEmpty()) {
                if (!otherFaxes.get(0).isEmpty()) {
                    outputStreamWriter.write(otherFaxes.get(0));
                }
            }

            outputStreamWriter.write(",");

            // Other Address (column 61) takes the first address from a slot that is neither home
            // nor office.
            if (!outlookBusiness2.isEmpty()) {
                outputStreamWriter.write(outlookBusiness2);
            }

            // 27 separators skip to Categories (column 88), which gets the fixed group name.
            for (int j = 0; j < 27; j++) {
                outputStreamWriter.write(",");
            }

            outputStreamWriter.write("DigiCard Contacts");
            outputStreamWriter.write("\r\n");
        }

        outputStreamWriter.flush();
        outputStreamWriter.close();
        outputStream.flush();
        outputStream.close();
    }

    /**
     * Builds one ContentProviderOperation batch per contact that inserts a raw contact and its
     * data rows, then applies it. Operations after the first take RAW_CONTACT_ID by back-reference
     * to result 0, so the raw-contact insert has to stay first in the list. A failing batch is
     * ignored and the loop moves on; progress is updated after each contact, and a completion
     * broadcast or notification follows the loop.
     */
    public final void saveToDeviceContacts() {
        int i = 0;
        for (Contacts contact:contacts) {
            String name = contact.getName();
            String company = contact.getCompany();
            String title = contact.getTitle();
            String address = contact.getAddress();
            String officePhone = contact.getPhone();
            String faxPhone = contact.getFax();
            String contactUrl = contact.getWebAddress();
            String email = contact.getEmail();
            String mobilePhone = contact.getMobile();
            String profession = contact.getProfession();
            ArrayList<String> emailLabel = DataConverter.convertStringToList(contact.getEmailLabel());
            ArrayList<String> webAddressLabel = DataConverter.convertStringToList(contact.getWebLabel());
            ArrayList<String> phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
            ArrayList<String> faxLabel = DataConverter.convertStringToList(contact.getFaxLabel());
            ArrayList<String> mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
            String instagramUrl = "";
            if (!contact.getInstagram().isEmpty()) {
                instagramUrl = getResources().getString(R.string.insta_pre) + contact.getInstagram();
            }
            String linkedinUrl = "";
            if (!contact.getLinkedIn().isEmpty()) {
                linkedinUrl = getResources().getString(R.string.linked_in_pre) + contact.getLinkedIn();
            }
            String facebookUrl = "";
            if (!contact.getFacebook().isEmpty()) {
                facebookUrl = getResources().getString(R.string.facebook_pre) + contact.getFacebook();
            }
            String twitterUrl = "";
            if (!contact.getTwitter().isEmpty()) {
                twitterUrl = getResources().getString(R.string.twitter_pre) + contact.getTwitter();
            }
            String youtubeUrl = "";
            if (!contact.getYoutube().isEmpty()) {
                youtubeUrl = getResources().getString(R.string.youtube_pre) + contact.getYoutube();
            }
            String telegramUrl = "";
            if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                telegramUrl = getResources().getString(R.string.telegram_pre) + contact.getTelegram();
            }

            // Same photo lookup as writeVCard: stored photo, then the card front image, then the
            // decoded logo for card types other than 5.
            String cardRef;
            if (contact.getCardType() != 5) {
                cardRef = "front_" + contact.getId();
            } else {
                cardRef = "frontl_" + contact.getId();
            }

            String logoRef = "photo_" + contact.getId();
            File folder = getApplicationContext().getFilesDir();
            File assetDir = new File(folder,"assetFolder");
            Bitmap bitmap = null;
            if (assetDir.exists()) {
                File newFile = new File(assetDir,logoRef + ".png");
                if (newFile.exists()) {
                    FutureTarget<Bitmap> futureBitmap =
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .load(newFile)
                                    .submit();
                    try {
                        bitmap = futureBitmap.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    newFile = new File(assetDir,cardRef + ".png");
                    if (newFile.exists()) {
                        FutureTarget<Bitmap> futureBitmap =
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .load(newFile)
                                        .submit();
                        try {
                            bitmap = futureBitmap.get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else if (contact.getCardType() != 5) {
                        bitmap = CardUtils.decodeBitmap(contact.getLogo());
                    }
                }
            } else if (contact.getCardType() != 5){
                bitmap = CardUtils.decodeBitmap(contact.getLogo());
            }
            String notes = contact.getNotes();

            // A fresh list per contact, since back-reference 0 has to point at this contact's raw
            // contact.
            final ArrayList<ContentProviderOperation> cpo = new ArrayList<>();

            ArrayList<String> phoneValues = DataConverter.convertStringToList(officePhone);
            ArrayList<String> faxPhoneValues = DataConverter.convertStringToList(faxPhone);
            ArrayList<String> emails = DataConverter.convertStringToList(email);
            ArrayList<String> urls = DataConverter.convertStringToList(contactUrl);
            ArrayList<String> addresses = DataConverter.convertStringToList(address);
            ArrayList<String> mobileValues = new ArrayList<>();
            if (mobilePhone != null && !mobilePhone.isEmpty()) {
                mobileValues = DataConverter.convertStringToList(mobilePhone);
            }

            // Null account type and name create a raw contact not tied to any sync account, kept
            // only on the device.
            cpo.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());

            //Insert the contact's name
            cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .build());

            //Insert the contact's organization
            if (!company.isEmpty()) {
                // With a company, the organization row carries the title, or the profession when
                // the title is empty; without a company no organization row is added, even when a
                // title exists.
                if (!title.isEmpty()) {
                    cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, company)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, title)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .build());
                } else {
                    cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, company)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, profession)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .build());
                }
            }

            //Insert the contact's addresses
            if (!addresses.isEmpty()) {
                for (int j = 0; j < addresses.size(); j++) {
                    String addressString = addresses.get(j);

                    CardAddress address2 = new CardAddress();
                    address2.parseJson(addressString);

                    // Raw-text addresses fill FORMATTED_ADDRESS; structured ones fill street from
                    // getStreetAndPoBox, plus city, region, postcode and country.
                    if (address2.hasRawText()) {
                        cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address2.rawText)
                                .build());
                    } else {
                        cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, address2.getStreetAndPoBox())
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, address2.city)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, address2.state)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, address2.postalCode)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, address2.country)
                                .build());
                    }
                }
            }

            if (!phoneValues.isEmpty()) {
                for (int j = 0; j < phoneValues.size() ; j++) {
                    //Insert the contact's phone numbers
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneValues.get(j));

                    // Labels map as in the other exporters and are stored as TYPE_CUSTOM with
                    // LABEL "<phone>/<label>", or the phone string alone when the label resolves
                    // empty; a number with no label entry gets neither type nor label.
                    if (j < phoneLabel.size()) {
                        String secondLabel = "";
                        if (!phoneLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(phoneLabel.get(j))) {
                            switch (Integer.parseInt(phoneLabel.get(j))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = phoneLabel.get(j);
                            }
                        } else {
                            secondLabel = phoneLabel.get(j);
                        }

                        String siLabel = "";
                        if (!secondLabel.isEmpty()) {
                            siLabel += getResources().getString(R.string.phone) + "/" + secondLabel;
                        } else {
                            siLabel = getResources().getString(R.string.phone);
                        }

                        builder = builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                                         .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, siLabel);
                    }

                    // Allowing a yield on the last operation of a group lets the provider commit
                    // and pause its transaction there during a long batch.
                    if (j == phoneValues.size() -1) {
                        builder.withYieldAllowed(true);
                    }

                    cpo.add(builder.build());

                }
            }

            //Insert the contact's mobile phones
            if (!mobileValues.isEmpty()) {
                for (int j = 0; j < mobileValues.size() ; j++) {


                    // Empty mobile entries are skipped, but j still advances, so labels stay
                    // matched to their stored positions.
                    if (mobileValues.get(j).isEmpty()) {
                        continue;
                    }


                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobileValues.get(j));

                    if (j < mobileLabel.size()) {
                        String secondLabel = "";
                        if (!mobileLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(mobileLabel.get(j))) {
                            switch (Integer.parseInt(mobileLabel.get(j))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = mobileLabel.get(j);
                            }
                        } else {
                            secondLabel = mobileLabel.get(j);
                        }

                        String siLabel = "";
                        if (!secondLabel.isEmpty()) {
                            siLabel += getResources().getString(R.string.mobile) + "/"+secondLabel;
                        } else {
                            siLabel = getResources().getString(R.string.mobile);
                        }

                        builder = builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, siLabel);
                    }

                    if (j == mobileValues.size() -1) {
                        builder.withYieldAllowed(true);
                    }

                    cpo.add(builder.build());

                }
            }

            if (!faxPhoneValues.isEmpty()) {
                //Insert the contact's fax numbers
                for (int j = 0; j < faxPhoneValues.size() ; j++) {
                    // Fax numbers are stored as Phone rows with a custom fax label rather than a
                    // fax phone type.
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, faxPhoneValues.get(j));

                    if (j < faxLabel.size()) {
                        String secondLabel = "";
                        if (!faxLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(faxLabel.get(j))) {
                            switch (Integer.parseInt(faxLabel.get(j))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = faxLabel.get(j);
                            }
                        } else {
                            secondLabel = faxLabel.get(j);
                        }

                        String siLabel = "";
                        if (!secondLabel.isEmpty()) {
                            siLabel += getResources().getString(R.string.fax) + "/" + secondLabel;
                        } else {
                            siLabel = getResources().getString(R.string.fax);
                        }

                        builder = builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM)
                                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, siLabel);
                    }

                    if (j == faxPhoneValues.size() -1) {
                        builder.withYieldAllowed(true);
                    }
                    cpo.add(builder.build());

                }
            }

            //Insert the contact's emails
            if (!emails.isEmpty()) {
                for (int j = 0; j < emails.size(); j++) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, emails.get(j));
                    // Emails are stored as TYPE_CUSTOM with the email string plus the resolved
                    // label, or the email string alone.
                    if (j < emailLabel.size()) {
                        String secondLabel = "";
                        if (!emailLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(emailLabel.get(j))) {
                            switch (Integer.parseInt(emailLabel.get(j))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = emailLabel.get(j);
                            }
                        } else {
                            secondLabel = emailLabel.get(j);
                        }

                        String siLabel = "";
                        if (!secondLabel.isEmpty()) {
                            siLabel += getResources().getString(R.string.email) + "/" + secondLabel;
                        } else {
                            siLabel = getResources().getString(R.string.email);
                        }

                        builder = builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM)
                                .withValue(ContactsContract.CommonDataKinds.Email.LABEL, siLabel);
                    }

                    if (j == emails.size() -1) {
                        builder.withYieldAllowed(true);
                    }

                    cpo.add(builder.build());
                }
            }

            //Insert the contact's websites
            if (!urls.isEmpty()) {
                for (int j = 0; j < urls.size(); j++) {
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Website.URL, urls.get(j));
                    if (j < webAddressLabel.size()) {
                        String secondLabel = "";
                        if (!webAddressLabel.get(j).isEmpty() && TextUtils.isDigitsOnly(webAddressLabel.get(j))) {
                            switch (Integer.parseInt(webAddressLabel.get(j))) {
                                case 0:
                                    break;
                                case 1:
                                    secondLabel = getResources().getString(R.string.main);
                                    break;
                                case 2:
                                    secondLabel = getResources().getString(R.string.personal);
                                    break;
                                case 3:
                                    secondLabel = getResources().getString(R.string.work);
                                    break;
                                case 4:
                                    secondLabel = getResources().getString(R.string.category_other);
                                    break;
                                default:
                                    secondLabel = webAddressLabel.get(j);
                            }
                        } else {
                            secondLabel = webAddressLabel.get(j);
                        }

                        String siLabel = "";
                        if (!secondLabel.isEmpty()) {
                            siLabel += getResources().getString(R.string.web_address) + "/" + secondLabel;
                        } else {
                            siLabel = getResources().getString(R.string.web_address);
                        }

                        builder = builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                                .withValue(ContactsContract.CommonDataKinds.Website.LABEL, siLabel);

                    }
                    if (j == urls.size() -1 ) {
                        builder.withYieldAllowed(true);
                    }

                    cpo.add(builder.build());
                }
            }

            //Insert the contact's Instagram
            if (!instagramUrl.isEmpty()) {
                // Each social profile becomes a Website row with a custom label naming the
                // network.
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, instagramUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "Instagram")
                        .build());
            }

            if (!facebookUrl.isEmpty()) {
                //Insert the contact's Facebook profile
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, facebookUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "Facebook")
                        .build());
            }

            if (!linkedinUrl.isEmpty()) {
                //Insert the contact's LinkedIn
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, linkedinUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "LinkedIn")
                        .build());
            }

            if (!telegramUrl.isEmpty()) {
                //Insert the contact's Telegram
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, telegramUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "Telegram")
                        .build());
            }

            if (!youtubeUrl.isEmpty()) {
                //Insert the contact's YouTube profile
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, youtubeUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "Youtube")
                        .build());
            }

            if (!twitterUrl.isEmpty()) {
                //Insert the contact's Twitter
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Website.URL, twitterUrl)
                        .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM)
                        .withValue(ContactsContract.CommonDataKinds.Website.LABEL, "Twitter")
                        .build());
            }

            //Insert the contact's note
            if (notes != null) {
                if (!notes.isEmpty()) {
                    Log.v("Notes",notes);
                    cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Note.NOTE, notes)
                            .build());
                }
            }

            //Insert the contact's picture
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The photo row gets a quality-100 JPEG made from the bitmap directly, not the
                // size-reduced bytes from compressBitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
                cpo.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
                        .build());
                try {
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // applyBatch runs this contact's operations; any exception is dropped, so a
                // failing contact is skipped without notice and the loop continues.
                getApplicationContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, cpo);
            } catch (Exception ignored) {}
            i++;
            // Progress is counted after the batch, with title code 0.
            updateProgressNotification(i, 0);
        }
        // State 2 marks the device export as finished; with no receiver, notice id 2 is posted and
        // opens the contacts list when tapped.
        if (!sendProgressBroadcast(0, 0, 2, "")) {
            Intent contactIntent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
            NotificationCompat.Builder notificationBuilder;
            SharedPreferences sharedPreferences = CardUtils.getPreferences(getApplicationContext());
            boolean notificationSound = sharedPreferences.getBoolean(getString(R.string.pref_key_notification_sound), true);
            if (notificationSound) {
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification");
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            } else {
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            }
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(getApplicationContext().getString(R.string.contact_creation_success))
                    .setContentText(getApplicationContext().getString(R.string.tap_to_contact_list))
                    .setAutoCancel(true);
            Context context = getApplicationContext();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(),0, contactIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            notificationManager.notify(2, notificationBuilder.build());
        }
        // Removes the foreground progress notification once every contact has been processed.
        stopForeground(true);
    }

}
