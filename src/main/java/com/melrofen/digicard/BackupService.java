/*
 * Backs up the local card database and its image files to the Drive app-data space, restores them,
 * clears them, or lists the backups recorded there, one request at a time. onStartCommand first
 * puts the service in the foreground with an indeterminate notification. onHandleIntent then
 * checks the signed-in account and its granted scope, builds the Drive client and dispatches on
 * the "back_up_mode" extra to backUpToDrive, clearBackUpData, restoreBackUp or getBackUpLogs. Each
 * device's backup sits in a Drive folder named by a UUID kept in the "log_file" preference, and
 * logFile.txt at the app-data root holds one JSON entry per folder, read and written by readLogs
 * and writeLogs. Progress and results go out through broadcastState as local broadcasts, with a
 * notification shown when no receiver takes one.
 */
package com.melrofen.digicard;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;
import com.melrofen.digicard.data.ProconRoomDatabase;
import com.melrofen.digicard.data.ProconRoomDatabaseBackup;
import com.melrofen.digicard.data.Profiles;

import app.listeners.CardUtils;
import app.listeners.ParcelItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * IntentService hands each intent to onHandleIntent on a single worker thread, one after another,
 * so the instance fields below describe only the request being handled and are overwritten by the
 * next intent.
 */
public class BackupService extends IntentService {

    /**
     * Static, so the one Drive client built per request in onHandleIntent reuses a single HTTP
     * transport; jsonFactory on the next line is the shared Jackson instance used by the same
     * builder.
     */
    public final static NetHttpTransport httpTransport = new NetHttpTransport();
    public final static JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    /**
     * Rebuilt in onHandleIntent for each request before any worker method runs; backUpToDrive,
     * clearBackUpData, restoreBackUp and getBackUpLogs call it without a null check, so they must
     * only be reached after a successful sign-in.
     */
    public Drive drive;
    /**
     * Mode of the request in progress, 0 when idle; 1 is a backup, 2 a clear, 3 a restore and 21
     * to 23 a log listing. It is static, so a failure broadcast sent before the extras are read
     * carries the value left by the previous request, which the finished paths set back to 0.
     */
    public static int backUpMode = 0;
    /**
     * Taken from the "periodic_back_up" extra; when true, showNotification uses the low-priority
     * channel and backUpToDrive shows no completion notification.
     */
    public boolean periodic;
    /**
     * Taken from the "selected_back_up_logs" extra. Null makes clearBackUpData wipe the whole
     * app-data space and restoreBackUp take the first backUp.db it finds; a non-empty list limits
     * both to the listed folders; an empty list makes both skip their Drive work.
     */
    public ArrayList<ParcelItem> selectedLogs;

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public BackupService() {
        super("BackupService");
    }


    /**
     * Runs on the worker thread after onStartCommand has already put the service in the
     * foreground. The work only starts when an account is signed in and the app-data scope is both
     * granted and reported by hasPermissions; each failing case ends with a broadcast or
     * notification and stopForeground(true).
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            // The only scope requested: the hidden per-app area of Drive, which the other methods
            // reach with setSpaces("appDataFolder").
            Scope scope = new Scope("https://www.googleapis.com/auth/drive.appdata");
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(BackupService.this);
            // Both checks must pass: the scope has to appear in the account's granted scopes and
            // hasPermissions has to confirm it for the account fetched again; when either fails,
            // the else branch below works out which message to show.
            if (googleSignInAccount != null && googleSignInAccount.getGrantedScopes().contains(scope) && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getApplicationContext()), scope)) {
                // The OAuth2 credential is made for the same single scope; the account is attached
                // only after the account check just below.
                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                        getApplicationContext(), Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                // signedCorrectly turns true only when an account is present, which also guards
                // the Drive build so the worker methods never see an unbuilt client from this
                // request.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                boolean signedCorrectly = false;
                if (account != null) {
                    signedCorrectly = true;
                    credential.setSelectedAccount(account.getAccount());
                    // The application name comes from the app_name string resource; the built
                    // client is stored in the drive field that every worker method reads.
                    drive = new com.google.api.services.drive.Drive.Builder(
                            httpTransport, jsonFactory, credential)
                            .setApplicationName(getString(R.string.app_name))
                            // The replacement server of the tests (stubs/) is reached through this setting.
                            .setRootUrl(System.getProperty("google.api.root.url", com.google.api.services.drive.Drive.DEFAULT_ROOT_URL))
                            .build();
                }
                if (signedCorrectly) {
                    // The extras are read only after sign-in succeeds, so a missing "back_up_mode"
                    // extra gives 0 and falls to the default case, which just leaves the
                    // foreground.
                    backUpMode = intent.getIntExtra("back_up_mode", 0);
                    periodic = intent.getBooleanExtra("periodic_back_up", false);
                    // Null when the extra is absent, which the clear and restore code treats as
                    // "all backups".
                    selectedLogs = intent.getParcelableArrayListExtra("selected_back_up_logs");
                    try {
                        // Each case first swaps the foreground notification's text via
                        // showStartNotification, then runs the worker method, which ends the
                        // foreground itself on success.
                        switch (backUpMode) {
                            case 1:
                                showStartNotification(1);
                                backUpToDrive();
                                break;
                            case 2:
                                showStartNotification(2);
                                clearBackUpData();
                                break;
                            case 3:
                                showStartNotification(3);
                                restoreBackUp();
                                break;
                            // Modes 21, 22 and 23 all download the same log and share the same
                            // start text; they differ only in the mode number (18, 17 or 23) that
                            // getBackUpLogs puts on its state-21 broadcast.
                            case 21:
                                showStartNotification(21);
                                getBackUpLogs(18);
                                break;
                            case 22:
                                showStartNotification(21);
                                getBackUpLogs(17);
                                break;
                            case 23:
                                showStartNotification(21);
                                getBackUpLogs(23);
                                break;
                            // An unknown mode is reset to idle without any broadcast or
                            // notification.
                            default:
                                backUpMode = 0;
                                stopForeground(true);
                        }
                    } catch (UserRecoverableAuthIOException e) {
                        if (!broadcastState(8, backUpMode, -1, null))
                            showNotification(getApplicationContext().getString(R.string.back_up_header),
                                    getApplicationContext().getString(R.string.google_drive_permission),
                                    true, backUpMode, 8);
                        backUpMode = 0;
                        stopForeground(true);
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A network type of 0 is reported as state 7 with the connection_lost
                        // text; any other network type as state 6 with the google_error text, so
                        // the user sees whether the link or the service failed.
                        if (CardUtils.getNetworkType(getApplicationContext()) == 0) {
                            if (!broadcastState(7, backUpMode, -1, null))
                                showNotification(getApplicationContext().getString(R.string.back_up_header),
                                        getApplicationContext().getString(R.string.connection_lost),
                                        true, backUpMode, 7);
                        } else {
                            if (!broadcastState(6, backUpMode, -1, null))
                                showNotification(getApplicationContext().getString(R.string.back_up_header),
                                        getApplicationContext().getString(R.string.google_error),
                                        true, backUpMode, 6);
                        }
                        backUpMode = 0;
                        stopForeground(true);
                        e.printStackTrace();
                    }
                } else {
                    if (!broadcastState(6, backUpMode, -1, null))
                        showNotification(getApplicationContext().getString(R.string.back_up_header),
                                getApplicationContext().getString(R.string.google_error),
                                true, backUpMode, 6);
                    backUpMode = 0;
                    stopForeground(true);
                }
            } else {
                Scope backUp = new Scope("https://www.googleapis.com/auth/drive.appdata");
                GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(BackupService.this);
                if (signedInAccount == null) {
                    if (!broadcastState(13, backUpMode, -1, null))
                        showNotification(getApplicationContext().getString(R.string.back_up_header),
                                getApplicationContext().getString(R.string.google_drive_sign_in),
                                true, backUpMode, 13);
                } else {
                    // Re-runs the same two scope checks as the outer condition on the account that
                    // is known to be present here.
                    if (!signedInAccount.getGrantedScopes().contains(backUp)
                            || !GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getApplicationContext()), backUp)) {
                        if (!broadcastState(8, backUpMode, -1, null))
                            showNotification(getApplicationContext().getString(R.string.back_up_header),
                                    getApplicationContext().getString(R.string.google_drive_permission),
                                    true, backUpMode, 8);
                    }
                }
                backUpMode = 0;
                stopForeground(true);

            }
        } else {
            if (!broadcastState(6, backUpMode, -1, null))
                showNotification(getApplicationContext().getString(R.string.back_up_header),
                        getApplicationContext().getString(R.string.google_error),
                        true, backUpMode, 6);
            backUpMode = 0;
            stopForeground(true);
        }
    }

    /**
     * Uploads profiles.db and the card images into this device's folder, then records the folder
     * in logFile.txt. With no log on Drive the whole app-data space is wiped and a fresh folder is
     * made; with a log, only cards created after the folder's createdTime are re-uploaded and
     * stale images are swept. Progress runs 0, 3, 8 and 9, then uploads take up to about 80 more,
     * then +5 for the size summary, +3 for the log, and finally 100; each step is both broadcast
     * and shown as a notification.
     */
    public final void backUpToDrive() throws IOException {
        ProconRoomDatabase getVersion = ProconRoomDatabase.getDatabase(getApplicationContext());
        // Flush the write-ahead log into the database file before it is uploaded.
        int count1 = getVersion.profileDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)", null));
        // Runs the same full checkpoint through the contacts DAO; both return values are only
        // logged.
        int count2 = getVersion.contactsDao().checkpoint(new SimpleSQLiteQuery("pragma wal_checkpoint(full)", null));
        Log.v("Return Value", count1 + " " + count2);
        // The live database file; it is uploaded under the fixed name backUp.db, which
        // restoreBackUp later searches for.
        String path = getDatabasePath("profiles.db").getAbsolutePath();
        SharedPreferences preferences = CardUtils.getPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // Becomes true once logFile.txt is found on Drive; it decides between the fresh-start path
        // and the incremental path, and later whether the log is merged or written anew.
        boolean updated = false;
        File dbFile = new File(path);
        // Without the local database file nothing is uploaded and the request ends as the generic
        // state 6 at the bottom.
        if (dbFile.exists()) {
            String defaultTitle = getString(R.string.back_up_header);
            // State 14 is the progress broadcast; mode 1 and the value 0 mark the start of a
            // backup.
            broadcastState(14, 1, 0, null);
            showProgressNotification(0, defaultTitle);
            // The repository built with false supplies the local rows; both lists are read once
            // here and used for the change test, the profile uploads and the card count in the log
            // entry.
            ProconRepository repository = new ProconRepository(getApplication(), false);
            List<Contacts> contactsList = repository.getAllContactsList();
            List<Profiles> profileList = repository.getAllProfileList();
            String firstAssetFolder = "", logFile = "";
            String pageToken = null;
            // Drive list calls return results in pages; the loop follows nextPageToken until it is
            // null, and a null or empty result also ends the paging.
            do {
                FileList result = drive.files().list()
                        .setQ("mimeType='text/plain'")
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        // If several files are named logFile.txt, the last one listed is the one
                        // used.
                        if (file.getName() != null && file.getName().equals("logFile.txt")) {
                            logFile = file.getId();
                            updated = true;
                        }
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
            defaultTitle = getString(R.string.back_up_header);
            broadcastState(14, 1, 3, null);
            showProgressNotification(3, defaultTitle);
            String folderId;
            long modified = 0;
            // No log means the space is treated as new: every file in the app-data space, from any
            // device, is deleted before this device's folder is created.
            if (!updated) {
                pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            // deleteFile deletes permanently through the Drive API rather than
                            // moving to trash, so this wipe cannot be undone from Drive.
                            deleteFile(drive, file.getId());
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
                // The folder name is a random UUID stored once in "log_file" and reused by later
                // backups on this device; a new one is made only when the preference is missing or
                // empty.
                firstAssetFolder = preferences.getString("log_file", "");
                if (firstAssetFolder == null || firstAssetFolder.isEmpty()) {
                    firstAssetFolder = UUID.randomUUID().toString();
                    editor.putString("log_file", firstAssetFolder).apply();
                }
                // A Drive folder is a file with the folder MIME type; its parent is the app-data
                // root, and only its id is requested back.
                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                preFile.setName(firstAssetFolder);
                preFile.setParents(Collections.singletonList("appDataFolder"));
                preFile.setMimeType("application/vnd.google-apps.folder");
                folderId = drive.files().create(preFile).setFields("id").execute().getId();
            } else {
                firstAssetFolder = preferences.getString("log_file", "");
                if (firstAssetFolder == null || firstAssetFolder.isEmpty()) {
                    firstAssetFolder = UUID.randomUUID().toString();
                    editor.putString("log_file", firstAssetFolder).apply();
                }
                pageToken = null;
                String fileId = "";
                long modify = 0;
                do {
                    FileList result = drive.files().list()
                            .setQ("mimeType='application/vnd.google-apps.folder'")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            if (file.getName() != null && file.getName().equals(firstAssetFolder)) {
                                fileId = file.getId();
                                // createdTime is in epoch milliseconds; the last folder with the
                                // matching name wins if several exist.
                                modify = file.getCreatedTime().getValue();
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
                // No folder with this name exists, so one is created; modify stays 0, which makes
                // every card count as changed in the test below.
                if (fileId.isEmpty()) {
                    com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                    preFile.setName(firstAssetFolder);
                    preFile.setParents(Collections.singletonList("appDataFolder"));
                    preFile.setMimeType("application/vnd.google-apps.folder");
                    fileId = drive.files().create(preFile).setFields("id").execute().getId();
                }
                folderId = fileId;
                // modified stays 0 on the fresh-start path, because its folder was only just
                // created.
                modified = modify;
            }
            defaultTitle = getString(R.string.back_up_header);
            broadcastState(14, 1, 8, null);
            showProgressNotification(8, defaultTitle);
            // totalSize is the byte count that the upload progress is measured against: the
            // database plus every file in assetFolder.
            long totalSize = dbFile.length();
            File assetFolder = new File(getApplicationContext().getFilesDir(), "assetFolder");
            int progress;
            if (assetFolder.exists()) {
                // listFiles returns null if the path is not a readable directory, so the sizes are
                // then skipped and totalSize stays the database length.
                File[] assets = assetFolder.listFiles();
                if (assets != null) {
                    for (File file : assets) {
                        totalSize += file.length();
                    }
                }
                defaultTitle = getString(R.string.back_up_header);
                broadcastState(14, 1, 9, null);
                showProgressNotification(9, defaultTitle);
                // progress holds the last value shown; later steps add to it or recompute it.
                progress = 9;

                float j;
                // A null contact list skips both the image uploads and the sweep; j then starts at
                // 9 on the else branch below.
                if (contactsList != null) {
                    // Files already stored in the backup folder, by name; what is left afterwards gets deleted.
                    Map<String, com.google.api.services.drive.model.File> files = new HashMap<>();
                    pageToken = null;
                    do {
                        FileList result = drive.files().list()
                                .setQ("mimeType='application/vnd.google-apps.folder'")
                                .setSpaces("appDataFolder")
                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                .setPageToken(pageToken).execute();
                        if (result != null && !result.isEmpty()) {
                            for (com.google.api.services.drive.model.File file : result.getFiles()) {
                                if (file.getName().equals(firstAssetFolder)) {
                                    // The folder's children come in pages of their own.
                                    String childPageToken = null;
                                    do {
                                        FileList fileList = drive.files().list()
                                                .setQ("'" + file.getId() + "' in parents and trashed=false")
                                                .setSpaces("appDataFolder")
                                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                                .setPageToken(childPageToken).execute();
                                        for (com.google.api.services.drive.model.File v1 : fileList.getFiles()) {
                                            // Keyed by file name; a second child with the same
                                            // name replaces the first in the map, so only the
                                            // later one can be reused or swept.
                                            files.put(v1.getName(), v1);
                                            Log.v("test", String.valueOf(v1.getId()));
                                        }
                                        childPageToken = fileList.getNextPageToken();
                                    } while (childPageToken != null);
                                }
                            }
                            pageToken = result.getNextPageToken();
                        } else {
                            pageToken = null;
                        }
                    } while (pageToken != null);
                    // j is the running progress as a float, so small per-file shares accumulate
                    // before being cut to an int.
                    j = 9f;
                    for (Contacts contacts : contactsList) {
                        // A card is re-uploaded when it was created after the folder or has no
                        // create date. Example: the folder was created at 1000 ms; a card with
                        // createDate 1500 is uploaded, one with 800 is kept, and one with 0 is
                        // uploaded. On a fresh start modified is 0, so every card with a non-zero
                        // date passes.
                        if (modified < contacts.getCreateDate() || contacts.getCreateDate() == 0) {
                            // 80 is the share of the bar given to uploads, between the 9 already
                            // shown and the closing steps.
                            int contactPercentage = 80;
                            // Image names follow a prefix_id.png pattern, the same pattern
                            // restoreBackUp parses to map images back to cards.
                            String frontName = ("front_" + contacts.getId());
                            String backName = ("back_" + contacts.getId());
                            String photoName = ("photo_" + contacts.getId());
                            String frontLogoName = ("frontl_" + contacts.getId());
                            File assetFront = new File(assetFolder, frontName + ".png");
                            File assetPhoto = new File(assetFolder, photoName + ".png");
                            File assetFrontLogo = new File(assetFolder, frontLogoName + ".png");
                            File assetBack = new File(assetFolder, backName + ".png");
                            // Each of the four images is uploaded only if its file exists in
                            // assetFolder; a card may have any subset of them.
                            if (assetPhoto.exists()) {
                                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                                preFile.setName(assetPhoto.getName());
                                preFile.setParents(Collections.singletonList(folderId));
                                FileContent mediaContent = new FileContent("image/bmp", assetPhoto);
                                String getId = "";
                                // Taking the entry out of the map keeps it out of the sweep below,
                                // and its id lets the old copy be deleted first, because Drive
                                // allows duplicate names and a plain create would leave two files.
                                if (!files.isEmpty() && files.get(assetPhoto.getName()) != null) {
                                    getId = Objects.requireNonNull(files.get(assetPhoto.getName())).getId();
                                    files.remove(assetPhoto.getName());
                                }
                                if (getId.isEmpty()) {
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                } else {
                                    // Delete-then-create gives the image a new Drive id; nothing
                                    // else keeps the old id.
                                    drive.files().delete(getId).execute();
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                }
                            }
                            if (assetFrontLogo.exists()) {
                                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                                preFile.setName(assetFrontLogo.getName());
                                preFile.setParents(Collections.singletonList(folderId));
                                FileContent mediaContent = new FileContent("image/bmp", assetFrontLogo);
                                String getId = "";
                                if (!files.isEmpty() && files.get(assetFrontLogo.getName()) != null) {
                                    getId = Objects.requireNonNull(files.get(assetFrontLogo.getName())).getId();
                                    files.remove(assetFrontLogo.getName());
                                }
                                if (getId.isEmpty()) {
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                } else {
                                    drive.files().delete(getId).execute();
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                }
                            }
                            if (assetBack.exists()) {
                                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                                preFile.setName(assetBack.getName());
                                preFile.setParents(Collections.singletonList(folderId));
                                FileContent mediaContent = new FileContent("image/bmp", assetBack);
                                String getId = "";
                                if (!files.isEmpty() && files.get(assetBack.getName()) != null) {
                                    getId = Objects.requireNonNull(files.get(assetBack.getName())).getId();
                                    files.remove(assetBack.getName());
                                }
                                if (getId.isEmpty()) {
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                } else {
                                    drive.files().delete(getId).execute();
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                }
                            }
                            if (assetFront.exists()) {
                                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                                preFile.setName(assetFront.getName());
                                preFile.setParents(Collections.singletonList(folderId));
                                FileContent mediaContent = new FileContent("image/bmp", assetFront);
                                String getId = "";
                                if (!files.isEmpty() && files.get(assetFront.getName()) != null) {
                                    getId = Objects.requireNonNull(files.get(assetFront.getName())).getId();
                                    files.remove(assetFront.getName());
                                }
                                if (getId.isEmpty()) {
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                } else {
                                    drive.files().delete(getId).execute();
                                    drive.files().create(preFile, mediaContent).setFields("id").execute();
                                }
                                // Only front images move the bar. Example: totalSize 1,000,000
                                // bytes and a 100,000-byte front image add 100,000 × 80 /
                                // 1,000,000 = 8, taking j from 9 to 17.
                                defaultTitle = getString(R.string.back_up_header);
                                j = j + ((float) (assetFront.length() * contactPercentage) / totalSize);
                                progress = (int) j;
                                broadcastState(14, 1, progress, null);
                                showProgressNotification(progress, defaultTitle);
                            }
                        } else {
                            // An unchanged card keeps its images from the last backup: out of the sweep.
                            for (String prefix : new String[]{"front_", "back_", "photo_", "frontl_"}) {
                                files.remove(prefix + contacts.getId() + ".png");
                            }
                        }
                    }

                    // Deletes every file still left in the map. That is each child of this
                    // device's folder that was not replaced above, including the previous
                    // backUp.db and the images of cards that no longer exist.
                    for (com.google.api.services.drive.model.File file : files.values()) {
                        drive.files().delete(file.getId()).execute();
                    }
                } else {
                    // No contact list: no image work, and the bar continues from 9.
                    j = 9f;
                }
                // Profile images are created without a lookup; when the sweep above ran, it has
                // already removed their previous copies from the folder.
                for (Profiles profiles : profileList) {
                    String frontName = ("frontp_" + profiles.getId());
                    String photoName = ("photop_" + profiles.getId());
                    File assetFront = new File(assetFolder, frontName + ".png");
                    File assetPhoto = new File(assetFolder, photoName + ".png");
                    if (assetFront.exists()) {
                        com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                        preFile.setName(assetFront.getName());
                        preFile.setParents(Collections.singletonList(folderId));
                        FileContent mediaContent = new FileContent("image/bmp", assetFront);
                        drive.files().create(preFile, mediaContent).setFields("id").execute();
                    }
                    if (assetPhoto.exists()) {
                        com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                        preFile.setName(assetPhoto.getName());
                        preFile.setParents(Collections.singletonList(folderId));
                        FileContent mediaContent = new FileContent("image/bmp", assetPhoto);
                        drive.files().create(preFile, mediaContent).setFields("id").execute();
                    }
                }
                // The database goes up last, after the sweep, so the folder ends with a single
                // backUp.db when the sweep ran.
                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                preFile.setName("backUp.db");
                preFile.setParents(Collections.singletonList(folderId));
                FileContent mediaContent = new FileContent("application/x-sqlite3", dbFile);
                drive.files().create(preFile, mediaContent).setFields("id").execute();
                defaultTitle = getString(R.string.back_up_header);
                // Adds the database's share to j. Example: a 200,000-byte database with totalSize
                // 1,000,000 adds 16, so j = 17 gives 33.
                progress = (int) (j + (float) (dbFile.length() * 80) / totalSize);
                broadcastState(14, 1, progress, null);
                showProgressNotification(progress, defaultTitle);
            } else {
                defaultTitle = getString(R.string.back_up_header);
                broadcastState(14, 1, 9, null);
                showProgressNotification(9, defaultTitle);
                pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setQ("mimeType='application/vnd.google-apps.folder'")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            // The name match selects this device's folder; folders of other
                            // devices in the same space are left alone.
                            if (file.getName().equals(firstAssetFolder)) {
                                String childPageToken = null;
                                do {
                                    FileList fileList = drive.files().list()
                                            .setQ("'" + file.getId() + "' in parents and trashed=false")
                                            .setSpaces("appDataFolder")
                                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                                            .setPageToken(childPageToken).execute();
                                    for (com.google.api.services.drive.model.File v1 : fileList.getFiles()) {
                                        // Each child is deleted one request at a time while its
                                        // page is being walked.
                                        drive.files().delete(v1.getId()).execute();
                                    }
                                    childPageToken = fileList.getNextPageToken();
                                } while (childPageToken != null);
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
                // The database is uploaded into the now empty folder.
                com.google.api.services.drive.model.File preFile = new com.google.api.services.drive.model.File();
                preFile.setName("backUp.db");
                preFile.setParents(Collections.singletonList(folderId));
                FileContent mediaContent = new FileContent("application/x-sqlite3", dbFile);
                drive.files().create(preFile, mediaContent).setFields("id").execute();
                defaultTitle = getString(R.string.back_up_header);
                // Here totalSize equals the database length, so for a non-empty file this is 80 +
                // 9 = 89.
                progress = (int) ((float) (dbFile.length() * 80) / totalSize + 9f);
                broadcastState(14, 1, progress, null);
                showProgressNotification(progress, defaultTitle);
            }
            // The folder is listed again to store a summary: the sum of the children's sizes and
            // the createdTime of the last child listed.
            long totalSizeOnDrive = 0;
            pageToken = null;
            long backUpTime = 0;
            do {
                FileList result = drive.files().list()
                        .setQ("mimeType='application/vnd.google-apps.folder'")
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        if (file.getName().equals(firstAssetFolder)) {
                            String childPageToken = null;
                            do {
                                FileList fileList = drive.files().list()
                                        .setQ("'" + file.getId() + "' in parents and trashed=false")
                                        .setSpaces("appDataFolder")
                                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                                        .setPageToken(childPageToken).execute();
                                for (com.google.api.services.drive.model.File v1 : fileList.getFiles()) {
                                    // getSize is the stored byte count of each child; backUpTime
                                    // is overwritten on each child, so it ends as the last child
                                    // returned, or 0 for an empty folder.
                                    totalSizeOnDrive += v1.getSize();
                                    backUpTime = v1.getCreatedTime().getValue();
                                }
                                childPageToken = fileList.getNextPageToken();
                            } while (childPageToken != null);
                            // Stops scanning the current page after the device folder; further
                            // pages are still fetched if a token is present.
                            break;
                        }
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
            defaultTitle = getString(R.string.back_up_header);
            // Adds 5 for the summary step. Example: 89 becomes 94, and the log step below adds 3
            // for 97.
            progress += 5;
            broadcastState(14, 1, progress, null);
            showProgressNotification(progress, defaultTitle);
            // The date is stored in the locale's medium format, then overwritten with an empty
            // string when no child time was found.
            Date date = new Date(backUpTime);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
            editor.putString(getApplicationContext().getString(R.string.pref_key_back_up_date), dateFormat.format(date));
            if (backUpTime == 0)
                editor.putString(getApplicationContext().getString(R.string.pref_key_back_up_date), "");
            editor.apply();
            // The size is formatted for display, for example about "1.0 MB" for a million bytes,
            // before it is saved.
            String size = Formatter.formatFileSize(getApplicationContext(), totalSizeOnDrive);
            editor.putString(getApplicationContext().getString(R.string.pref_key_back_up_file_size), size);
            editor.apply();
            // Manufacturer and model are upper-cased for the log entry that identifies which
            // device made this backup.
            String manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
            String model = android.os.Build.MODEL.toUpperCase();
            // The card count comes from the contact list, or 0 when it is null; restoreBackUp
            // later uses it to size its progress steps.
            int total = 0;
            if (contactsList != null) {
                total = contactsList.size();
            }
            // The entry for this backup: the time, the folder UUID as its label, the Drive size,
            // the device names and the card count.
            ParcelItem parcelItem = new ParcelItem(backUpTime, firstAssetFolder,
                    totalSizeOnDrive, manufacturer, model, total);
            // tempFolder/logFile.txt is the local scratch copy of the log; the list, clear and
            // restore paths use the same path.
            File logFile1 = new File(getApplicationContext().getFilesDir(), "tempFolder");
            boolean boolCreated = true;
            if (!logFile1.exists()) {
                boolCreated = logFile1.mkdir();
            }
            File logFile2 = null;
            if (boolCreated) {
                logFile2 = new File(logFile1, "logFile.txt");
                // boolCreated ends true when the scratch file already exists or was just created;
                // if not, the log on Drive is left untouched.
                boolCreated = logFile2.exists();
                if (!boolCreated) {
                    boolCreated = logFile2.createNewFile();
                }
            }
            defaultTitle = getString(R.string.back_up_header);
            progress += 3;
            broadcastState(14, 1, progress, null);
            showProgressNotification(progress, defaultTitle);
            // With an existing log, the entry is merged in; otherwise a new log with only this
            // entry is written.
            if (updated) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The log is downloaded into memory first and then copied into the scratch file.
                drive.files().get(logFile).executeMediaAndDownloadTo(outputStream);
                if (boolCreated) {
                    FileOutputStream fileOutputStream = new FileOutputStream(logFile2);
                    outputStream.writeTo(fileOutputStream);
                    outputStream.flush();
                    outputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // readLogs opens files through the content resolver, so the scratch file is
                    // handed over as a FileProvider URI under the app's authority.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", logFile2);
                    List<ParcelItem> items = readLogs(uri);
                    List<ParcelItem> removeList = new ArrayList<>();
                    // Replace this folder's previous entry in the log.
                    for (ParcelItem item : items) {
                        if (item.label.equals(parcelItem.label)) {
                            removeList.add(item);
                        }
                    }
                    // Exactly one entry per folder label remains, and the fresh one is appended at
                    // the end.
                    items.removeAll(removeList);
                    items.add(parcelItem);
                    writeLogs(items, logFile2);
                    com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                    metadata.setName("logFile.txt");
                    metadata.setParents(Collections.singletonList("appDataFolder"));
                    FileContent mediaContent = new FileContent("text/plain", logFile2);
                    // The old log is deleted before the new one is created, so the space holds a
                    // single logFile.txt with a new Drive id.
                    drive.files().delete(logFile).execute();
                    drive.files().create(metadata, mediaContent).setFields("id").execute();
                }
            } else {
                // A new log holding only this backup's entry; on the fresh-start path this is the
                // only log in the space.
                if (boolCreated) {
                    List<ParcelItem> items = new ArrayList<>();
                    items.add(parcelItem);
                    writeLogs(items, logFile2);
                    FileContent mediaContent = new FileContent("text/plain", logFile2);
                    com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                    metadata.setName("logFile.txt");
                    metadata.setParents(Collections.singletonList("appDataFolder"));
                    drive.files().create(metadata, mediaContent).setFields("id").execute();
                }
            }
            defaultTitle = getString(R.string.back_up_header);
            // 100 is shown before the final log read below, so the bar is full while the list is
            // fetched.
            broadcastState(14, 1, 100, null);
            showProgressNotification(100, defaultTitle);
            // The log is read back from Drive instead of reusing the list written above, so the
            // broadcast list matches what was actually uploaded.
            SharedPreferences sharedPreferences = CardUtils.getPreferences(this);
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            ArrayList<ParcelItem> items = null;
            logFile = "";
            pageToken = null;
            do {
                FileList result = drive.files().list()
                        .setQ("mimeType='text/plain'")
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        // This lookup compares names without the null check used in the first
                        // search.
                        if (file.getName().equals("logFile.txt")) {
                            logFile = file.getId();
                        }
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
            long lastBackUpTime = 0;
            long lastBackUpSize = 0;
            // When the log exists, items is filled for the broadcast; when it is missing or the
            // scratch file could not be made, items stays null.
            if (!logFile.isEmpty()) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                drive.files().get(logFile).executeMediaAndDownloadTo(outputStream);
                File dir = new File(getApplicationContext().getFilesDir(), "tempFolder");
                boolean precondition = true;
                if (!dir.exists()) {
                    precondition = dir.mkdir();
                }
                File tempFile = null;
                if (precondition) {
                    tempFile = new File(dir, "logFile.txt");
                    precondition = tempFile.exists();
                    if (!precondition) {
                        precondition = tempFile.createNewFile();
                    }
                }
                if (precondition) {
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    outputStream.writeTo(fileOutputStream);
                    outputStream.flush();
                    outputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", tempFile);
                    // Copied into an ArrayList because broadcastState takes an ArrayList of
                    // parcelables.
                    items = new ArrayList<>(readLogs(uri));
                    // The device's own folder UUID, used to move its entry to the front.
                    String selectedAssetFolder = sharedPreferences.getString("log_file", "");
                    if (selectedAssetFolder == null) selectedAssetFolder = "";
                    // This device's own backup goes first.
                    if (!selectedAssetFolder.isEmpty()) {
                        ParcelItem selectedItem = null;
                        for (ParcelItem parcelable : items) {
                            if (parcelable.label.equals(selectedAssetFolder)) {
                                selectedItem = parcelable;
                            }
                        }
                        if (selectedItem != null) {
                            items.remove(selectedItem);
                            items.add(0, selectedItem);
                        }
                    }
                }
            } else {
                // No log on Drive: the first backUp.db of the SQLite MIME type supplies the date
                // and size for the stored summary instead.
                pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setQ("mimeType='application/x-sqlite3'")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            if (file.getName().equals("backUp.db")) {
                                lastBackUpTime = file.getCreatedTime().getValue();
                                lastBackUpSize = file.getSize();
                                break;
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
            }
            // The stored summary is only rewritten when no log could be read.
            if (items == null) {
                Date date1 = new Date(lastBackUpTime);
                DateFormat dateFormat1 = DateFormat.getDateInstance(DateFormat.MEDIUM);
                editor2.putString(getApplicationContext().getString(R.string.pref_key_back_up_date), dateFormat1.format(date1));
                if (lastBackUpTime == 0)
                    editor2.putString(getApplicationContext().getString(R.string.pref_key_back_up_date), "");
                editor2.apply();
                String size1 = Formatter.formatFileSize(getApplicationContext(), lastBackUpSize);
                editor2.putString(getApplicationContext().getString(R.string.pref_key_back_up_file_size), size1);
                editor2.apply();
            }
            // State 15 marks completion and carries the list; the completion notification appears
            // only when no receiver is registered and the backup was not periodic.
            if (!broadcastState(15, backUpMode, -1, items)) {
                if (!periodic)
                    showNotification(getApplicationContext().getString(R.string.back_up_header),
                            getApplicationContext().getString(R.string.file_created), false, backUpMode, 0);
            }
            // The service returns to idle and removes its foreground notification.
            backUpMode = 0;
            stopForeground(true);
        } else {
            if (!broadcastState(6, backUpMode, -1, null)) {
                showNotification(getApplicationContext().getString(R.string.back_up_header),
                        getApplicationContext().getString(R.string.google_error),
                        true, backUpMode, 6);
            }
            backUpMode = 0;
            stopForeground(true);
        }
    }

    /**
     * Resets the backup preferences, cancels all scheduled WorkManager work, deletes backups from
     * Drive and signs out. With selectedLogs null, everything in the app-data space goes; with a
     * non-empty list, only the listed folders and their log entries are removed. The sign-out and
     * the state-15 broadcast happen in either case.
     */
    public final void clearBackUpData() throws IOException {
        SharedPreferences preferences = CardUtils.getPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The stored summary is reset: size "0", empty date, and the connection and frequency
        // settings set to "1" and "0".
        editor.putString(getString(R.string.pref_key_back_up_file_size), "0");
        editor.putString(getString(R.string.pref_key_back_up_date), "");
        editor.putString(getString(R.string.pref_key_back_up_connection), "1");
        editor.putString(getString(R.string.pref_key_back_up_frequency), "0");
        editor.apply();
        // cancelAllWork cancels every WorkManager job of the app, not only backup jobs.
        WorkManager.getInstance(getApplicationContext()).cancelAllWork();
        // Null means a full clear: every file in the app-data space is deleted, including the log
        // and every device's folder.
        if (selectedLogs == null) {
            String pageToken = null;
            do {
                FileList result = drive.files().list()
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        deleteFile(drive, file.getId());
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
        } else if (!selectedLogs.isEmpty()) {
            // The device's own folder UUID, compared against each folder found.
            String assetFolder = preferences.getString("log_file", "");
            for (ParcelItem parcelItem : selectedLogs) {
                String pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setQ("mimeType='application/vnd.google-apps.folder'")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            // A folder is removed when its name equals the label of a selected
                            // entry; deleting a folder through the Drive API also removes the
                            // files inside it.
                            if (file.getName() != null && file.getName().equals(parcelItem.label)) {
                                deleteFile(drive, file.getId());
                            }
                            if (file.getName() != null && file.getName().equals(assetFolder)) {
                                editor.putString("log_file","");
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
            }
            // After the folders are gone, the log is rewritten without their entries.
            String pageToken = null;
            String logFile = "";
            do {
                FileList result = drive.files().list()
                        .setQ("mimeType='text/plain'")
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        if (file.getName() != null && file.getName().equals("logFile.txt")) {
                            logFile = file.getId();
                        }
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
            // Without a log file on Drive there is nothing to rewrite.
            if (!logFile.isEmpty()) {
                File dir = new File(getApplicationContext().getFilesDir(), "tempFolder");
                boolean precondition = true;
                if (!dir.exists()) {
                    precondition = dir.mkdir();
                }
                File tempFile = null;
                if (precondition) {
                    tempFile = new File(dir, "logFile.txt");
                    precondition = tempFile.exists();
                    if (!precondition) {
                        precondition = tempFile.createNewFile();
                    }
                }
                // The download happens even if the scratch file could not be made; the result is
                // then just not used.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                drive.files().get(logFile).executeMediaAndDownloadTo(outputStream);
                if (precondition) {
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    outputStream.writeTo(fileOutputStream);
                    outputStream.flush();
                    outputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", tempFile);
                    List<ParcelItem> items = readLogs(uri);
                    List<ParcelItem> removeList = new ArrayList<>();
                    // Entries are matched to selected items by label, and the matches are
                    // collected first and removed afterwards so the list is not changed while it
                    // is being iterated.
                    for (ParcelItem parcelItem : selectedLogs) {
                        for (ParcelItem item : items) {
                            if (parcelItem.label.equals(item.label)) {
                                removeList.add(item);
                            }
                        }
                    }
                    items.removeAll(removeList);
                    // The old log is deleted, and a new one is uploaded only if entries remain, so
                    // clearing every listed backup leaves no log, which makes the next
                    // backUpToDrive wipe the space and start fresh.
                    drive.files().delete(logFile).execute();
                    if (!items.isEmpty()) {
                        writeLogs(items, tempFile);
                        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                        metadata.setName("logFile.txt");
                        metadata.setParents(Collections.singletonList("appDataFolder"));
                        FileContent mediaContent = new FileContent("text/plain", tempFile);
                        drive.files().create(metadata, mediaContent).setFields("id").execute();
                    }
                }
            }
        }

        // A client built with default sign-in plus email options is used to sign out the current
        // account; signOut runs asynchronously and its result is not awaited.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(BackupService.this);
        com.google.android.gms.auth.api.signin.GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(BackupService.this, options);
        if (googleSignInAccount != null) {
            mGoogleSignInClient.signOut();
        }
        // The mode is saved before the reset so the completion broadcast still reports 2.
        int previous = backUpMode;
        backUpMode = 0;
        if (!broadcastState(15, previous, -1, null))
            showNotification(getApplicationContext().getString(R.string.clear_success),
                    getApplicationContext().getString(R.string.sign_out), false, 0, 0);
        // Cleared so a later request that carries no list is not limited by this one.
        selectedLogs = null;
        stopForeground(true);
    }

    /**
     * Deletes a plain file, or only the direct children of a directory; subdirectories that are
     * not empty and the directory itself are left in place. The restore code calls it on single
     * image files before rewriting them.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] folderFiles = file.listFiles();
            if (folderFiles != null) {
                for (File f : folderFiles) {
                    f.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Downloads logFile.txt, parses it with readLogs, moves this device's entry to the front and
     * broadcasts the list as state 21 with the given mode. With no log, or no scratch file, an
     * empty list is sent; unlike the other results, no notification is shown if no receiver takes
     * it.
     */
    public final void getBackUpLogs(int mode) throws IOException {
        // Set to idle at the start, since this request produces no progress and the only result is
        // the broadcast below.
        backUpMode = 0;
        List<ParcelItem> items = new ArrayList<>();
        String logFile = "", pageToken = null;
        do {
            FileList result = drive.files().list()
                    .setQ("mimeType='text/plain'")
                    .setSpaces("appDataFolder")
                    .setFields("nextPageToken, files(id, name,createdTime,size)")
                    .setPageToken(pageToken).execute();
            if (result != null && !result.isEmpty()) {
                for (com.google.api.services.drive.model.File file : result.getFiles()) {
                    if (file.getName().equals("logFile.txt")) {
                        logFile = file.getId();
                    }
                }
                pageToken = result.getNextPageToken();
            } else {
                pageToken = null;
            }
        } while (pageToken != null);
        // An empty logFile id means no log exists, and items stays the empty list made above.
        if (!logFile.isEmpty()) {
            File dir = new File(getApplicationContext().getFilesDir(), "tempFolder");
            boolean precondition = true;
            if (!dir.exists()) {
                precondition = dir.mkdir();
            }
            File tempFile = null;
            if (precondition) {
                tempFile = new File(dir, "logFile.txt");
                precondition = tempFile.exists();
                if (!precondition) {
                    precondition = tempFile.createNewFile();
                }
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            drive.files().get(logFile).executeMediaAndDownloadTo(outputStream);
            if (precondition) {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                outputStream.writeTo(fileOutputStream);
                outputStream.flush();
                outputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", tempFile);
                // readLogs returns a new ArrayList, so reordering below does not touch any other
                // list.
                items = readLogs(uri);
                SharedPreferences sharedPreferences = CardUtils.getPreferences(this);
                String selectedAssetFolder = sharedPreferences.getString("log_file", "");
                if (selectedAssetFolder == null) selectedAssetFolder = "";
                // This device's own backup goes first.
                if (!selectedAssetFolder.isEmpty()) {
                    ParcelItem selectedItem = null;
                    for (ParcelItem parcelable : items) {
                        if (parcelable.label.equals(selectedAssetFolder)) {
                            selectedItem = parcelable;
                        }
                    }
                    if (selectedItem != null) {
                        items.remove(selectedItem);
                        items.add(0, selectedItem);
                    }
                }
            }
        }
        // A copy is passed because broadcastState needs an ArrayList; the mode tells the receiver
        // which of the three listing requests this answers.
        broadcastState(21, mode, -1, new ArrayList<>(items));
        stopForeground(true);
    }

    /**
     * Parses the log: a JSON array of objects, each turned into one ParcelItem in file order. Keys
     * not listed are skipped, and missing keys keep their defaults. Example:
     * [{"update_time":5,"unique_folder_name":"abc"}] gives one item with time 5, label "abc", size
     * 0, empty device names and card count 0. A file that is not an array of objects makes the
     * reader throw.
     */
    public final List<ParcelItem> readLogs(Uri uri) throws IOException {
        List<ParcelItem> logs = new ArrayList<>();
        // The stream comes from the content resolver, so the callers pass FileProvider URIs; a
        // null stream is turned into an IOException so the caller's IOException handling reports
        // it.
        InputStream localInputStream = getContentResolver().openInputStream(uri);
        if (localInputStream == null) {
            throw new IOException();
        }
        // Decodes as UTF-8, the charset writeLogs produces through FileWriter on Android.
        JsonReader reader = new JsonReader(new InputStreamReader(localInputStream, StandardCharsets.UTF_8));
        reader.beginArray();
        while (reader.hasNext()) {
            // Defaults are reset per object, so one entry's values never carry over to the next.
            String uniqueFolderName = "";
            long version = 0;
            long fileSize = 0;
            String deviceModel = "";
            String manufacturer = "";
            int cardNumber = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "update_time":
                        version = reader.nextLong();
                        break;
                    case "unique_folder_name":
                        uniqueFolderName = reader.nextString();
                        break;
                    case "file_size":
                        fileSize = reader.nextLong();
                        break;
                    case "device_model":
                        deviceModel = reader.nextString();
                        break;
                    case "manufacturer":
                        manufacturer = reader.nextString();
                        break;
                    case "card_number":
                        cardNumber = reader.nextInt();
                        break;
                    default:
                        // skipValue keeps parsing in step over unknown keys, including nested
                        // values.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // The constructor takes the manufacturer before the model, the same order used when
            // backUpToDrive builds its entry.
            logs.add(new ParcelItem(version, uniqueFolderName, fileSize, manufacturer, deviceModel, cardNumber));
        }
        reader.endArray();
        return logs;
    }

    /**
     * Downloads a backUp.db into profilesBackup.db and copies its rows into the local data. With
     * selectedLogs null, the first backUp.db found is copied with all rows added and no images
     * fetched. With a list, each chosen folder is restored in turn: a backup made on this device
     * is merged by id, one from another device by card name, and matching images are downloaded
     * into assetFolder under the local ids.
     */
    public final void restoreBackUp() throws IOException {
        // The start time marks rows written during this run; the merge by name below treats a
        // local card created after it as one added by an earlier log in the same restore.
        long curTime = System.currentTimeMillis();
        String title = getString(R.string.restore);
        broadcastState(14, 3, 0, null);
        showProgressNotification(0, title);
        SharedPreferences preferences = CardUtils.getPreferences(getApplicationContext());
        // This device's folder UUID; a selected log with the same label takes the merge-by-id
        // path.
        String assetFolder = preferences.getString("log_file", "");
        if (assetFolder == null) assetFolder = "";
        // The backup database is closed before its file is deleted, so no open handle keeps
        // reading the old data.
        ProconRoomDatabaseBackup.closeDatabase();
        String path = getDatabasePath("profilesBackup.db").getAbsolutePath();
        File dbFile = new File(path);
        if (dbFile.exists()) dbFile.delete();
        dbFile = new File(path);
        // No selection: the whole space is searched for the first file named backUp.db with the
        // SQLite MIME type, whichever folder it is in.
        if (selectedLogs == null) {
            broadcastState(14, 3, 5, null);
            showProgressNotification(5, title);
            String backUpFile = "", pageToken = null;
            do {
                FileList result = drive.files().list()
                        .setQ("mimeType='application/x-sqlite3'")
                        .setSpaces("appDataFolder")
                        .setFields("nextPageToken, files(id, name,createdTime,size)")
                        .setPageToken(pageToken).execute();
                if (result != null && !result.isEmpty()) {
                    for (com.google.api.services.drive.model.File file : result.getFiles()) {
                        if (file.getName().equals("backUp.db")) {
                            backUpFile = file.getId();
                            break;
                        }
                    }
                    pageToken = result.getNextPageToken();
                } else {
                    pageToken = null;
                }
            } while (pageToken != null);
            broadcastState(14, 3, 10, null);
            showProgressNotification(10, title);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The download goes to memory and is then written over profilesBackup.db.
            drive.files().get(backUpFile).executeMediaAndDownloadTo(outputStream);
            FileOutputStream fileOutputStream = new FileOutputStream(dbFile);
            outputStream.writeTo(fileOutputStream);
            outputStream.flush();
            outputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            broadcastState(14, 3, 15, null);
            showProgressNotification(15, title);
            // The remaining 80% is split evenly across rows; cardInsertProgress and
            // profileInsertProgress are both 80, so both per-row steps are equal.
            float cardReadProgress = 15f, cardInsertProgress = 80f, profileInsertProgress = 80f;
            // The repository built with true gives the rows from the downloaded copy; the one
            // built with false receives them.
            ProconRepository backupRep = new ProconRepository(getApplication(), true);
            List<Contacts> contactsList = backupRep.getAllContactsList();
            List<Profiles> profileList = backupRep.getAllProfileList();
            ProconRepository repository = new ProconRepository(getApplication(), false);
            int profileSize = contactsList.size();
            int logSize = profileList.size();
            // profileSize holds the contact count and logSize the profile count. Example: 3
            // contacts and 1 profile make 4 steps of 20, taking the bar from 15 through 35, 55 and
            // 75 to 95.
            int steps = profileSize + logSize;
            float stepProgress1 = cardInsertProgress / steps;
            float stepProgress2 = profileInsertProgress / steps;
            for (Contacts contacts : contactsList) {
                // No existing row is looked up in this branch; each backed-up row is inserted with
                // a cleared id and the current time as its create date.
                contacts.setId(null);
                contacts.setCreateDate(System.currentTimeMillis());
                repository.insertContactsBackground(contacts);
                cardReadProgress += stepProgress1;
                int progress = (int) cardReadProgress;
                broadcastState(14, 1, progress, null);
                showProgressNotification(progress, title);
            }

            for (Profiles profiles : profileList) {
                profiles.setCreateDate(System.currentTimeMillis());
                profiles.setId(null);
                repository.insertProfilesBackground(profiles);
                cardReadProgress += stepProgress2;
                int progress = (int) cardReadProgress;
                broadcastState(14, 1, progress, null);
                showProgressNotification(progress, title);
            }

            // The downloaded copy is closed and removed once its rows are copied.
            ProconRoomDatabaseBackup.closeDatabase();
            if (dbFile.exists()) dbFile.delete();
            broadcastState(14, 1, 100, null);
            showProgressNotification(100, title);
        } else if (!selectedLogs.isEmpty()) {
            // Each log's card count from its log entry sets the step count; totalSize is twice the
            // total. Example: logs of 10 and 15 cards give totalSize 50, so each step adds 95/50 =
            // 1.9%.
            int totalSteps = 0;
            for (ParcelItem parcelItem : selectedLogs) {
                totalSteps += parcelItem.getCount();
            }
            int totalSize = totalSteps * 2;
            broadcastState(14, 3, 5, null);
            showProgressNotification(5, title);
            float progress = 5f;
            for (ParcelItem parcelItem : selectedLogs) {
                String logName = parcelItem.getLabel();
                // The previous log's copy is closed and deleted so each selected log starts from
                // its own download.
                ProconRoomDatabaseBackup.closeDatabase();
                dbFile = new File(path);
                if (dbFile.exists()) dbFile.delete();
                dbFile = new File(path);
                // The folder is found by the log's label; if several match, the last one listed is
                // used.
                String folderFile = "", pageToken = null;
                do {
                    FileList result = drive.files().list()
                            .setQ("mimeType='application/vnd.google-apps.folder'")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            if (file.getName() != null && file.getName().equals(logName)) {
                                folderFile = file.getId();
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
                pageToken = null;
                // backUp.db is looked up only among the chosen folder's children that are not
                // trashed.
                String backUpFile = "";
                do {
                    FileList result = drive.files().list()
                            .setQ("'" + folderFile + "' in parents and trashed=false")
                            .setSpaces("appDataFolder")
                            .setFields("nextPageToken, files(id, name,createdTime,size)")
                            .setPageToken(pageToken).execute();
                    if (result != null && !result.isEmpty()) {
                        for (com.google.api.services.drive.model.File file : result.getFiles()) {
                            if (file.getName() != null && file.getName().equals("backUp.db")) {
                                backUpFile = file.getId();
                            }
                        }
                        pageToken = result.getNextPageToken();
                    } else {
                        pageToken = null;
                    }
                } while (pageToken != null);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                drive.files().get(backUpFile).executeMediaAndDownloadTo(outputStream);
                FileOutputStream fileOutputStream = new FileOutputStream(dbFile);
                outputStream.writeTo(fileOutputStream);
                outputStream.flush();
                outputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                // Both repositories are built per log, after the download, so the backup side sees
                // this log's file.
                ProconRepository bacRep = new ProconRepository(getApplication(), true);
                ProconRepository saveRep = new ProconRepository(getApplication(), false);
                List<Contacts> allContacts = bacRep.getAllContactsList();
                List<Profiles> allProfiles = bacRep.getAllProfileList();
                // A backup made on this device keeps its ids; one from elsewhere is merged by name.
                if (logName.equals(assetFolder)) {
                    // assetMap and logoMap map a Drive file id to the local file name; images keep
                    // their original names because ids are kept on this path.
                    Map<String, String> assetMap = new HashMap<>();
                    Map<String, String> logoMap = new HashMap<>();
                    List<Contacts> currentContacts = saveRep.getAllContactsList();
                    List<Profiles> currentProfiles = saveRep.getAllProfileList();
                    // Current rows indexed by id so each backed-up row can be matched by the id it
                    // had on this device.
                    SparseArray<Contacts> currentAllContacts = new SparseArray<>();
                    SparseArray<Profiles> currentAllProfiles = new SparseArray<>();
                    for (Contacts contacts : currentContacts) {
                        currentAllContacts.put(contacts.getId(), contacts);
                    }
                    for (Profiles profiles : currentProfiles) {
                        currentAllProfiles.put(profiles.getId(), profiles);
                    }
                    List<Integer> ids = new ArrayList<>();
                    List<Integer> profileIds = new ArrayList<>();
                    for (Contacts contacts : allContacts) {
                        // A matching id is overwritten only when the backed-up row is newer; its
                        // create date is set to now so it counts as changed at the next backup.
                        if (currentAllContacts.get(contacts.getId()) != null) {
                            if (contacts.getCreateDate() > currentAllContacts.get(contacts.getId()).getCreateDate()) {
                                contacts.setCreateDate(System.currentTimeMillis());
                                ArrayList<Contacts> contactsList = new ArrayList<>();
                                contactsList.add(contacts);
                                saveRep.updateContactsBackGround(contactsList);
                                ids.add(contacts.getId());
                            } else {
                                progress += 95f / totalSize;
                                int realProgress = (int) progress;
                                broadcastState(14, 1, realProgress, null);
                                showProgressNotification(realProgress, title);
                            }
                        } else {
                            // An id unknown locally is inserted keeping its backed-up id, so its
                            // image names still match.
                            contacts.setCreateDate(System.currentTimeMillis());
                            saveRep.insertContactsBackground(contacts);
                            ids.add(contacts.getId());
                        }
                        progress += 95f / totalSize;
                        int realProgress = (int) progress;
                        broadcastState(14, 1, realProgress, null);
                        showProgressNotification(realProgress, title);
                    }

                    // Profiles with a known id are always overwritten here, without a date
                    // comparison; new ids are inserted as they are.
                    for (Profiles profiles : allProfiles) {
                        if (currentAllProfiles.get(profiles.getId()) != null) {
                            profiles.setCreateDate(System.currentTimeMillis());
                            saveRep.updateProfilesBackGround(profiles);
                            profileIds.add(profiles.getId());
                        } else {
                            profiles.setCreateDate(System.currentTimeMillis());
                            saveRep.insertProfilesBackground(profiles);
                            profileIds.add(profiles.getId());
                        }
                    }
                    pageToken = null;
                    // Counts only front and back images, which each get their own progress step
                    // when downloaded.
                    int assetFolderCount = 0;
                    do {
                        FileList result = drive.files().list()
                                .setQ("'" + folderFile + "' in parents and trashed=false")
                                .setSpaces("appDataFolder")
                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                .setPageToken(pageToken).execute();
                        if (result != null && !result.isEmpty()) {
                            for (com.google.api.services.drive.model.File file : result.getFiles()) {
                                // Example: "front_12.png" splits on "_" into "front" and "12.png",
                                // then on "." into "12" and "png", giving card 12. "frontl_3.png"
                                // splits into "frontl" and "3.png", so it never matches the
                                // "front" test.
                                String[] split = file.getName().split("_");
                                if (split.length == 2 && split[0].equals("front")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            // Only images of cards written in this run are
                                            // fetched; unchanged cards keep their local files.
                                            if (ids.contains(contactId)) {
                                                assetMap.put(file.getId(), file.getName());
                                                assetFolderCount++;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (split.length == 2 && split[0].equals("back")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            if (ids.contains(contactId)) {
                                                assetMap.put(file.getId(), file.getName());
                                                assetFolderCount++;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Photos and front logos are fetched but take no progress step.
                                if (split.length == 2 && split[0].equals("photo")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            if (ids.contains(contactId)) {
                                                assetMap.put(file.getId(), file.getName());
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (split.length == 2 && split[0].equals("frontl")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            if (ids.contains(contactId)) {
                                                assetMap.put(file.getId(), file.getName());
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                            pageToken = result.getNextPageToken();
                        } else {
                            pageToken = null;
                        }
                    } while (pageToken != null);
                    // pageToken is already null here, since the previous loop ends only when it
                    // is, so this second pass over the same folder starts at the first page.
                    do {
                        FileList result = drive.files().list()
                                .setQ("'" + folderFile + "' in parents and trashed=false")
                                .setSpaces("appDataFolder")
                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                .setPageToken(pageToken).execute();
                        if (result != null && !result.isEmpty()) {
                            for (com.google.api.services.drive.model.File file : result.getFiles()) {
                                String[] split = file.getName().split("_");
                                // Profile images use the frontp_ and photop_ prefixes and are
                                // matched against the profile ids written in this run.
                                if (split.length == 2 && split[0].equals("frontp")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int profileId = Integer.parseInt(idParts[0]);
                                            if (profileIds.contains(profileId)) {
                                                logoMap.put(file.getId(), file.getName());
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (split.length == 2 && split[0].equals("photop")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int profileId = Integer.parseInt(idParts[0]);
                                            if (profileIds.contains(profileId)) {
                                                logoMap.put(file.getId(), file.getName());
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            pageToken = result.getNextPageToken();
                        } else {
                            pageToken = null;
                        }
                    } while (pageToken != null);
                    // Written cards without a front or back image get their step here at once.
                    // Example: 5 cards written and 3 images found, with totalSize 50, add (5 − 3)
                    // × 95 / 50 = 3.8.
                    progress += (float) ((ids.size() - assetFolderCount) * 95) / totalSize;
                    int realProgress = (int) progress;
                    broadcastState(14, 1, realProgress, null);
                    showProgressNotification(realProgress, title);
                    // Downloads go into assetFolder, the same directory backUpToDrive reads images
                    // from.
                    File assetDir = new File(getApplicationContext().getFilesDir(), "assetFolder");
                    // When the directory is missing it is created first; if creating it fails, no
                    // image is downloaded.
                    if (!assetDir.exists()) {
                        if (assetDir.mkdir()) {
                            for (Map.Entry<String, String> entry : assetMap.entrySet()) {
                                String key = entry.getKey(), value = entry.getValue();
                                outputStream = new ByteArrayOutputStream();
                                drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                                File assetFile = new File(assetDir, value);
                                // A new file is created and written; if createNewFile fails, the
                                // downloaded bytes are dropped.
                                if (!assetFile.exists()) {
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } else {
                                    // An existing image is deleted and recreated so the download
                                    // replaces it completely.
                                    deleteRecursively(assetFile);
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                }
                                // Each card image advances the bar by one step.
                                progress += 95f / totalSize;
                                int evenRealProgress = (int) progress;
                                broadcastState(14, 1, evenRealProgress, null);
                                showProgressNotification(evenRealProgress, title);
                            }

                            // Profile images are downloaded the same way but do not move the bar.
                            for (Map.Entry<String, String> entry : logoMap.entrySet()) {
                                String key = entry.getKey(), value = entry.getValue();
                                outputStream = new ByteArrayOutputStream();
                                drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                                File assetFile = new File(assetDir, value);
                                if (!assetFile.exists()) {
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } else {
                                    deleteRecursively(assetFile);
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                }
                            }
                        }
                    } else {
                        // The directory already exists: the same downloads run without creating it
                        // first.
                        for (Map.Entry<String, String> entry : assetMap.entrySet()) {
                            String key = entry.getKey(), value = entry.getValue();
                            outputStream = new ByteArrayOutputStream();
                            drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                            File assetFile = new File(assetDir, value);
                            if (!assetFile.exists()) {
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } else {
                                deleteRecursively(assetFile);
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                            progress += 95f / totalSize;
                            int evenRealProgress = (int) progress;
                            broadcastState(14, 1, evenRealProgress, null);
                            showProgressNotification(evenRealProgress, title);
                        }
                        for (Map.Entry<String, String> entry : logoMap.entrySet()) {
                            String key = entry.getKey(), value = entry.getValue();
                            outputStream = new ByteArrayOutputStream();
                            drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                            File assetFile = new File(assetDir, value);
                            if (!assetFile.exists()) {
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } else {
                                deleteRecursively(assetFile);
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                        }
                    }
                } else {
                    // New local id -> id in the backup.
                    SparseIntArray idArray = new SparseIntArray();
                    // Cards from another device are matched by name, since their ids mean nothing
                    // here.
                    for (Contacts contact : allContacts) {
                        List<Contacts> contacts = saveRep.getAllContactsListName(contact.getName());
                        // No local card has this name: it is inserted as a new row, and the new
                        // local id is mapped to its backed-up id.
                        if (contacts.isEmpty()) {
                            int cardId = contact.getId();
                            contact.setId(null);
                            contact.setCreateDate(System.currentTimeMillis());
                            // The insert returns a long row id, which is narrowed to int for the
                            // SparseIntArray key.
                            int newId = (int) saveRep.insertContactsBackground(contact);
                            idArray.put(newId, cardId);
                        } else if (contacts.size() == 1) {
                            // One local card with this name: it is overwritten with the backed-up
                            // data when the local copy is older, keeping the local id.
                            if (contacts.get(0).getCreateDate() < contact.getCreateDate()) {
                                contact.setCreateDate(System.currentTimeMillis());
                                int cardId = contact.getId();
                                contact.setId(contacts.get(0).getId());
                                ArrayList<Contacts> coll = new ArrayList<>();
                                coll.add(contact);
                                saveRep.updateContactsBackGround(coll);
                                idArray.put(contacts.get(0).getId(), cardId);
                            } else if (contacts.get(0).getCreateDate() > curTime) {
                                contact.setCreateDate(System.currentTimeMillis());
                                int cardId = contact.getId();
                                contact.setId(null);
                                int newId = (int) saveRep.insertContactsBackground(contact);
                                idArray.put(newId, cardId);
                            } else {
                                progress += 95f / totalSize;
                                int realProgress = (int) progress;
                                broadcastState(14, 1, realProgress, null);
                                showProgressNotification(realProgress, title);
                            }
                        } else {
                            contact.setCreateDate(System.currentTimeMillis());
                            int cardId = contact.getId();
                            contact.setId(null);
                            int newId = (int) saveRep.insertContactsBackground(contact);
                            idArray.put(newId, cardId);
                        }
                        progress += 95f / totalSize;
                        int realProgress = (int) progress;
                        broadcastState(14, 1, realProgress, null);
                        showProgressNotification(realProgress, title);
                    }
                    // Profiles are merged by name the same way, except that a single match is
                    // always overwritten.
                    SparseIntArray profileIdArray = new SparseIntArray();
                    for (Profiles profile : allProfiles) {
                        List<Profiles> profiles = saveRep.getAllProfilesListName(profile.getName());
                        if (profiles.isEmpty()) {
                            int profileId = profile.getId();
                            profile.setCreateDate(System.currentTimeMillis());
                            profile.setId(null);
                            int newId = (int) saveRep.insertProfilesBackground(profile);
                            profileIdArray.put(newId, profileId);
                        } else if (profiles.size() == 1) {
                            int profileId = profile.getId();
                            profile.setCreateDate(System.currentTimeMillis());
                            profile.setId(profiles.get(0).getId());
                            saveRep.updateProfilesBackGround(profile);
                            profileIdArray.put(profiles.get(0).getId(), profileId);
                        } else {
                            int profileId = profile.getId();
                            profile.setCreateDate(System.currentTimeMillis());
                            profile.setId(null);
                            int newId = (int) saveRep.insertProfilesBackground(profile);
                            profileIdArray.put(newId, profileId);
                        }
                    }
                    // cardMap maps a Drive file id to the new local file name.
                    Map<String, String> cardMap = new HashMap<>();
                    pageToken = null;
                    int assetFolderRows = 0;
                    do {
                        FileList result = drive.files().list()
                                .setQ("'" + folderFile + "' in parents and trashed=false")
                                .setSpaces("appDataFolder")
                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                .setPageToken(pageToken).execute();
                        if (result != null && !result.isEmpty()) {
                            for (com.google.api.services.drive.model.File file : result.getFiles()) {
                                String[] split = file.getName().split("_");
                                // Image ids are renamed to the local id. Example: idArray holds 42
                                // → 7, so "front_7.png" is saved as "front_42.png".
                                if (split.length == 2 && split[0].equals("front")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            // idArray maps local ids to backup ids, so the lookup
                                            // scans its values linearly and takes the first match.
                                            for (int i = 0; i < idArray.size(); i++) {
                                                if (idArray.valueAt(i) == contactId) {
                                                    String name = "front_" + idArray.keyAt(i) + ".png";
                                                    cardMap.put(file.getId(), name);
                                                    assetFolderRows++;
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (split.length == 2 && split[0].equals("back")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            for (int i = 0; i < idArray.size(); i++) {
                                                if (idArray.valueAt(i) == contactId) {
                                                    String name = "back_" + idArray.keyAt(i) + ".png";
                                                    cardMap.put(file.getId(), name);
                                                    assetFolderRows++;
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (split.length == 2 && split[0].equals("frontl")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            for (int i = 0; i < idArray.size(); i++) {
                                                if (idArray.valueAt(i) == contactId) {
                                                    String name = "frontl_" + idArray.keyAt(i) + ".png";
                                                    cardMap.put(file.getId(), name);
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                if (split.length == 2 && split[0].equals("photo")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int contactId = Integer.parseInt(idParts[0]);
                                            for (int i = 0; i < idArray.size(); i++) {
                                                if (idArray.valueAt(i) == contactId) {
                                                    String name = "photo_" + idArray.keyAt(i) + ".png";
                                                    cardMap.put(file.getId(), name);
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            pageToken = result.getNextPageToken();
                        } else {
                            pageToken = null;
                        }
                    } while (pageToken != null);
                    Map<String, String> profileMap = new HashMap<>();
                    // pageToken is null again after the previous loop, so this pass also starts at
                    // the first page.
                    do {
                        FileList result = drive.files().list()
                                .setQ("'" + folderFile + "' in parents and trashed=false")
                                .setSpaces("appDataFolder")
                                .setFields("nextPageToken, files(id, name,createdTime,size)")
                                .setPageToken(pageToken).execute();
                        if (result != null && !result.isEmpty()) {
                            for (com.google.api.services.drive.model.File file : result.getFiles()) {
                                String[] split = file.getName().split("_");
                                if (split.length == 2 && split[0].equals("frontp")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int profileId = Integer.parseInt(idParts[0]);
                                            for (int i = 0; i < profileIdArray.size(); i++) {
                                                if (profileIdArray.valueAt(i) == profileId) {
                                                    String name = "frontp_" + profileIdArray.keyAt(i) + ".png";
                                                    profileMap.put(file.getId(), name);
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (split.length == 2 && split[0].equals("photop")) {
                                    String[] idParts = split[1].split("\\.");
                                    if (idParts.length == 2) {
                                        try {
                                            int profileId = Integer.parseInt(idParts[0]);
                                            for (int i = 0; i < profileIdArray.size(); i++) {
                                                if (profileIdArray.valueAt(i) == profileId) {
                                                    String name = "photop_" + profileIdArray.keyAt(i) + ".png";
                                                    profileMap.put(file.getId(), name);
                                                    break;
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            pageToken = result.getNextPageToken();
                        } else {
                            pageToken = null;
                        }
                    } while (pageToken != null);
                    // Same catch-up step as the same-device branch, using the cards written in
                    // this log and their front and back images.
                    progress += (float) ((idArray.size() - assetFolderRows) * 95) / totalSize;
                    int realProgress = (int) progress;
                    broadcastState(14, 1, realProgress, null);
                    showProgressNotification(realProgress, title);
                    // The images are saved under the renamed local ids, so backUpToDrive's naming
                    // pattern keeps matching them.
                    File assetDir = new File(getApplicationContext().getFilesDir(), "assetFolder");
                    if (!assetDir.exists()) {
                        if (assetDir.mkdir()) {
                            for (Map.Entry<String, String> entry : cardMap.entrySet()) {
                                String key = entry.getKey(), value = entry.getValue();
                                outputStream = new ByteArrayOutputStream();
                                drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                                File assetFile = new File(assetDir, value);
                                if (!assetFile.exists()) {
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } else {
                                    deleteRecursively(assetFile);
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                }
                                progress += 95f / totalSize;
                                int evenRealProgress = (int) progress;
                                broadcastState(14, 1, evenRealProgress, null);
                                showProgressNotification(evenRealProgress, title);
                            }
                            for (Map.Entry<String, String> entry : profileMap.entrySet()) {
                                String key = entry.getKey(), value = entry.getValue();
                                outputStream = new ByteArrayOutputStream();
                                drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                                File assetFile = new File(assetDir, value);
                                if (!assetFile.exists()) {
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                } else {
                                    deleteRecursively(assetFile);
                                    boolean assetCreated = assetFile.createNewFile();
                                    if (assetCreated) {
                                        fileOutputStream = new FileOutputStream(assetFile);
                                        outputStream.writeTo(fileOutputStream);
                                        outputStream.flush();
                                        outputStream.close();
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } else {
                                        outputStream.flush();
                                        outputStream.close();
                                    }
                                }
                            }
                        }
                    } else {
                        for (Map.Entry<String, String> entry : cardMap.entrySet()) {
                            String key = entry.getKey(), value = entry.getValue();
                            outputStream = new ByteArrayOutputStream();
                            drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                            File assetFile = new File(assetDir, value);
                            if (!assetFile.exists()) {
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } else {
                                deleteRecursively(assetFile);
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                            progress += 95f / totalSize;
                            int evenRealProgress = (int) progress;
                            broadcastState(14, 1, evenRealProgress, null);
                            showProgressNotification(evenRealProgress, title);
                        }
                        for (Map.Entry<String, String> entry : profileMap.entrySet()) {
                            String key = entry.getKey(), value = entry.getValue();
                            outputStream = new ByteArrayOutputStream();
                            drive.files().get(key).executeMediaAndDownloadTo(outputStream);
                            File assetFile = new File(assetDir, value);
                            if (!assetFile.exists()) {
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } else {
                                deleteRecursively(assetFile);
                                boolean assetCreated = assetFile.createNewFile();
                                if (assetCreated) {
                                    fileOutputStream = new FileOutputStream(assetFile);
                                    outputStream.writeTo(fileOutputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } else {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                        }
                    }
                }
            }
            // The last downloaded copy is closed and removed; the final progress state is sent
            // with mode 3.
            ProconRoomDatabaseBackup.closeDatabase();
            if (dbFile.exists()) dbFile.delete();
            broadcastState(14, 3, 100, null);
            showProgressNotification(100, title);
        }
        // The mode is saved so the completion broadcast reports 3 while backUpMode is already
        // idle.
        int previous = backUpMode;
        backUpMode = 0;
        if (!broadcastState(15, previous, -1, null))
            showNotification(getApplicationContext().getString(R.string.back_up_header),
                    getApplicationContext().getString(R.string.cards_back_up), false, 0, 0);
        stopForeground(true);
    }


    /**
     * Writes the entries as a JSON array with one object per entry, in the order and with the keys
     * readLogs reads back. FileWriter replaces the file's content, using the platform default
     * charset, which on Android is UTF-8.
     */
    public final void writeLogs(List<ParcelItem> logsList, File curFile) throws IOException {
        FileWriter writer = new FileWriter(curFile);
        JsonWriter jsonWriter = new JsonWriter(writer);
        // Two-space indentation only affects layout; readLogs does not depend on it.
        jsonWriter.setIndent("  ");
        jsonWriter.beginArray();
        for (ParcelItem parcelItem : logsList) {
            jsonWriter.beginObject();
            // The ParcelItem fields id, label, size, mimeType, url and count go out under
            // update_time, unique_folder_name, file_size, device_model, manufacturer and
            // card_number.
            jsonWriter.name("update_time").value(parcelItem.id);
            jsonWriter.name("unique_folder_name").value(parcelItem.label);
            jsonWriter.name("file_size").value(parcelItem.size);
            jsonWriter.name("device_model").value(parcelItem.mimeType);
            jsonWriter.name("manufacturer").value(parcelItem.url);
            jsonWriter.name("card_number").value(parcelItem.count);
            jsonWriter.endObject();
        }
        jsonWriter.endArray();
        // Closing the JsonWriter also closes the FileWriter, which writes the content to the file.
        jsonWriter.close();
    }

    /**
     * Runs on the main thread for each start request, before the intent reaches onHandleIntent, so
     * the service is in the foreground before any Drive work begins.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // The low-priority channel; its id must match a channel the app registers elsewhere for
        // the notification to show on newer Android versions.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);  /// Change this to appropriate icon.
        notificationBuilder.setContentTitle(getApplicationContext().getString(R.string.back_up_header));
        notificationBuilder.setContentText(getApplicationContext().getString(R.string.back_up_start));
        // -1 is NotificationCompat's PRIORITY_LOW; setProgress(0, 0, true) shows an indeterminate
        // bar until the first percentage arrives.
        notificationBuilder.setPriority(-1);
        notificationBuilder.setProgress(0, 0, true);

        // Id 15 is shared with showStartNotification and showProgressNotification, which replace
        // this notification in place; stopForeground(true) removes it at the end.
        startForeground(15, notificationBuilder.build());

        // IntentService's own onStartCommand queues the intent for the worker thread and gives the
        // restart policy.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Replaces the foreground notification's text with the name of the task now starting, keeping
     * the indeterminate bar.
     */
    public final void showStartNotification(int mode) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        String notification = "";
        // Modes other than 1, 2, 3 and 21 leave the text empty; onHandleIntent passes 21 for all
        // three log modes.
        switch (mode) {
            case 1:
                notification = getApplicationContext().getString(R.string.back_up_title);
                break;
            case 2:
                notification = getApplicationContext().getString(R.string.clear_back_up_title);
                break;
            case 3:
                notification = getApplicationContext().getString(R.string.restore_title);
                break;
            case 21:
                notification = getApplicationContext().getString(R.string.get_back_up_logs);
                break;
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);  /// Change this to appropriate icon.
        notificationBuilder.setContentTitle(getApplication().getString(R.string.back_up_header));
        notificationBuilder.setContentText(notification);
        notificationBuilder.setPriority(-1);
        notificationBuilder.setProgress(0, 0, true);

        // Reuses id 15, so the foreground notification is updated rather than a second one added.
        notificationManager.notify(15, notificationBuilder.build());
    }

    /**
     * Shows a determinate bar on id 15, replacing the start notification.
     */
    public final void showProgressNotification(int progress, String title) {
        // Values above 100 are shown as 100. Example: 104 gives "100%". Values below 0 are not
        // changed.
        String content = Math.min(progress, 100) + "%";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);  /// Change this to appropriate icon.
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setPriority(-1);
        notificationBuilder.setProgress(100, Math.min(progress, 100), false);

        notificationManager.notify(15, notificationBuilder.build());
    }

    /**
     * Posts a result notification under id 20, separate from the foreground id 15, so it stays
     * after stopForeground(true) removes the progress notification.
     */
    public final void showNotification(String title, String text, boolean longTap, int mode, int state) {
        NotificationCompat.Builder notificationBuilder;
        SharedPreferences preferences = CardUtils.getPreferences(getApplicationContext());
        // The default-priority channel is used only when the sound preference is on (true when
        // unset) and the run was not periodic; otherwise the low channel.
        if (preferences.getBoolean(getString(R.string.pref_key_notification_sound), true) && !periodic) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification");
            notificationBuilder.setPriority(0);
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "digicard_channel_notification_low");
            notificationBuilder.setPriority(-1);
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);  /// Change this to appropriate icon.
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);
        if (longTap) {
            // Tapping opens the backup screen with the failed mode and state.
            Intent intent = new Intent(this, BackUpActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("state", state);
            TaskStackBuilder builder = TaskStackBuilder.create(this);
            builder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later error
            // notification updates the extras of an earlier one instead of adding another.
            notificationBuilder.setContentIntent(builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // A later result replaces the earlier one, since the id is fixed.
        notificationManager.notify(20, notificationBuilder.build());
    }

    /**
     * Permanently deletes one Drive file or folder by id; a folder's contents go with it. Errors
     * surface as IOException.
     */
    public static void deleteFile(Drive service, String fileId) throws IOException {
        service.files().delete(fileId).execute();
    }

    // Returns true when a registered receiver took the broadcast; callers notify otherwise.
    public final boolean broadcastState(int state, int mode, int progress, ArrayList<ParcelItem> items) {
        // Progress above 100 is sent as 100; -1 is passed when a state carries no progress.
        if (progress > 100) progress = 100;
        // States sent from this class: 6 with the google_error text, 7 with connection_lost, 8
        // with google_drive_permission, 13 with google_drive_sign_in, 14 with progress, 15 on
        // completion and 21 with the log list.
        Intent backUpServiceIntent = new Intent("BackUpService");
        backUpServiceIntent.putExtra("state", state);
        backUpServiceIntent.putExtra("mode", mode);
        backUpServiceIntent.putExtra("progress", progress);
        // The list may be null; only the completion and listing states fill it.
        backUpServiceIntent.putParcelableArrayListExtra("back_up_logs", items);
        // LocalBroadcastManager delivers only inside this app's process.
        return LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(backUpServiceIntent);
    }
}
