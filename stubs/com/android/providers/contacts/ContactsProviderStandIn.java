// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric does not have: raw contacts and their data rows in SQLite, with the contacts, data, phones, emails and photo views the export and the import use. Tests register it (Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY)); it is not in the app manifest, as a phone has its own.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Aggregates nothing and keeps no sync state, unlike the platform provider: queries run straight
 * on the tables and two views, and only raw_contacts and data take writes, with other URIs
 * throwing IllegalArgumentException.
 */
public class ContactsProviderStandIn extends ContentProvider {
    private static final int RAW_CONTACTS = 1, DATA = 2, PHONES = 3, EMAILS = 4, CONTACTS = 5,
            CONTACT = 6, CONTACT_PHOTO = 7, CONTACT_DISPLAY_PHOTO = 8, POSTALS = 9;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/emails", EMAILS);
        MATCHER.addURI(a, "data/postals", POSTALS);
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACT);
        MATCHER.addURI(a, "contacts/#/photo", CONTACT_PHOTO);
        MATCHER.addURI(a, "contacts/#/display_photo", CONTACT_DISPLAY_PHOTO);
    }

    private SQLiteOpenHelper helper;

    /**
     * No file name makes the database in-memory, so each provider instance starts empty, while a
     * phone's provider keeps contacts on disk.
     */
    @Override
    public boolean onCreate() {
        // One contact per raw contact, so a contact's _id is its raw contact's _id.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT,"
                        + " account_name TEXT, display_name TEXT, starred INTEGER NOT NULL DEFAULT 0,"
                        + " times_contacted INTEGER NOT NULL DEFAULT 0, last_time_contacted INTEGER NOT NULL DEFAULT 0,"
                        + " deleted INTEGER NOT NULL DEFAULT 0)");
                StringBuilder cols = new StringBuilder();
                for (int i = 1; i <= 14; i++) cols.append(", data").append(i).append(" TEXT");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0" + cols + ", data15 BLOB)");
                // display_name_alt just repeats display_name, where the platform gives the
                // alternative, family-name-first form.
                db.execSQL("CREATE VIEW view_contacts AS SELECT _id, display_name, display_name AS display_name_alt,"
                        + " starred, times_contacted, last_time_contacted,"
                        + " (SELECT d._id FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = '"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "') AS photo_id,"
                        + " (SELECT COUNT(*) FROM data d WHERE d.raw_contact_id = r._id AND d.mimetype = '"
                        + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "') > 0 AS has_phone_number"
                        + " FROM raw_contacts r WHERE deleted = 0");
                db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id, r.display_name"
                        + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id WHERE r.deleted = 0");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return db.query("view_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case CONTACT:
                return db.query("view_contacts", projection, and("_id = ?", selection),
                        args(selectionArgs, String.valueOf(ContentUris.parseId(uri))), null, null, sortOrder);
            case DATA:
                return db.query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return db.query("view_data", projection, and("mimetype = ?", selection),
                        args(selectionArgs, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE), null, null, sortOrder);
            case EMAILS:
                return db.query("view_data", projection, and("mimetype = ?", selection),
                        args(selectionArgs, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE), null, null, sortOrder);
            case POSTALS:
                return db.query("view_data", projection, and("mimetype = ?", selection),
                        args(selectionArgs, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE), null, null, sortOrder);
            case RAW_CONTACTS:
                return db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder);
            case CONTACT_PHOTO: {
                // Contacts.Photo.PHOTO is data15; the thumbnail is the stored photo row.
                String id = String.valueOf(Long.parseLong(uri.getPathSegments().get(1)));
                return db.query("view_data", projection, and("contact_id = ? AND mimetype = ?", selection),
                        args(selectionArgs, id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE), null, null, sortOrder);
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                long id = db.insertOrThrow("raw_contacts", null, values == null ? new ContentValues() : values);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            }
            case DATA: {
                long id = db.insertOrThrow("data", null, values);
                // The structured name gives the contact its display name.
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
                    ContentValues name = new ContentValues();
                    name.put("display_name", values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                    db.update("raw_contacts", name, "_id = ?", new String[]{values.getAsString("raw_contact_id")});
                }
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return db.update("raw_contacts", values, selection, selectionArgs);
            case DATA:
                return db.update("data", values, selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                // Rows are removed outright and their data rows stay, whereas the platform
                // provider only marks a raw contact deleted unless a sync adapter asks.
                return db.delete("raw_contacts", selection, selectionArgs);
            case DATA:
                return db.delete("data", selection, selectionArgs);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != CONTACT_DISPLAY_PHOTO) {
            throw new FileNotFoundException(uri.toString());
        }
        // The display photo is the stored thumbnail blob, copied to a new cache file on each call;
        // the platform keeps a separate full-size photo.
        long id = Long.parseLong(uri.getPathSegments().get(1));
        byte[] photo = null;
        try (Cursor c = helper.getReadableDatabase().query("data", new String[]{"data15"},
                "raw_contact_id = ? AND mimetype = ?",
                new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null, null, null)) {
            if (c.moveToFirst()) photo = c.getBlob(0);
        }
        if (photo == null) {
            throw new FileNotFoundException("No photo for contact " + id);
        }
        try {
            File file = File.createTempFile("display_photo", ".jpg", getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(photo);
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, photo.length);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACT:
                return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS:
                return ContactsContract.RawContacts.CONTENT_TYPE;
            case DATA:
                return ContactsContract.Data.CONTENT_TYPE;
            case PHONES:
                return ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE;
            case EMAILS:
                return ContactsContract.CommonDataKinds.Email.CONTENT_TYPE;
            // Postal and photo URIs also give null here, though the platform names a type for
            // postal data.
            default:
                return null;
        }
    }

    /** The values of this query's own conditions, then the caller's selection arguments. */
    private static String[] args(String[] selectionArgs, String... own) {
        if (selectionArgs == null) return own;
        String[] all = Arrays.copyOf(own, own.length + selectionArgs.length);
        System.arraycopy(selectionArgs, 0, all, own.length, selectionArgs.length);
        return all;
    }

    private static String and(String a, String b) {
        return b == null || b.isEmpty() ? a : "(" + a + ") AND (" + b + ")";
    }
}
