/*
 * Holds a Room database of two tables, profiles and contacts, at schema version 10. The open
 * helper delegate creates both tables and writes a schema identity hash into room_master_table. On
 * each open it checks that the columns on disk match the expected ones, and it hands the database
 * to the registered callbacks. clearAllTables empties both tables in one transaction, then
 * checkpoints and compacts the file. profileDao and contactsDao each build one DAO on first use
 * and return that same instance afterwards.
 */
package com.melrofen.digicard.data;

import android.content.Context;

import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ProconRoomDatabaseBackup_Impl extends ProconRoomDatabaseBackup {
    /**
     * Both DAO fields stay null until their getter is first called; volatile lets the unlocked
     * first check in the getters see a fully built DAO written by another thread.
     */
    private volatile ContactsDao _contactsDao;
    private volatile ProfileDao _profileDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views. Observers are tracked for the tables
        // named here, so a table renamed in the schema must also be renamed in this list.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "profiles", "contacts");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration accountInfo) {
        // The version passed here, 10, is the schema version of the file. A file at another
        // version needs migrations supplied through the configuration, because getAutoMigrations
        // adds none.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(accountInfo, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // _id uses AUTOINCREMENT, so ids of deleted rows are never handed out again. The
                // name column is NOT NULL, and the text columns marked COLLATE LOCALIZED sort by
                // the device locale.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL COLLATE LOCALIZED, `title` TEXT COLLATE LOCALIZED, `profession` TEXT COLLATE LOCALIZED, `company` TEXT COLLATE LOCALIZED, `email` TEXT, `email_number` INTEGER, `web_address` TEXT, `web_number` INTEGER, `category` TEXT, `category_number` INTEGER, `phone` TEXT, `phone_number` TEXT, `fax` TEXT, `fax_number` TEXT, `address_number` TEXT, `address` TEXT COLLATE LOCALIZED, `logo` TEXT, `coordinate` TEXT, `coordinate_number` TEXT, `card_type` INTEGER, `card_fonts` TEXT, `card_text_style` TEXT, `card_colors` TEXT, `create_date` INTEGER, `profile_picture` TEXT, `other_values` TEXT, `show_on` INTEGER, `person_mobile` TEXT, `person_instagram` TEXT, `person_facebook` TEXT, `person_twitter` TEXT, `person_youtube` TEXT, `person_linked_in` TEXT, `email_label` TEXT, `web_label` TEXT, `mobile_label` TEXT, `telegram` TEXT, `whats_app` TEXT, `zoom` TEXT, `phone_label` TEXT, `fax_label` TEXT)");
                // contacts has every profiles column plus notes, person_group, template,
                // person_group_color, favorite and profile (42 + 6 = 48 columns). template,
                // favorite and profile are NOT NULL, so every insert must give them a value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL COLLATE LOCALIZED, `title` TEXT COLLATE LOCALIZED, `profession` TEXT COLLATE LOCALIZED, `company` TEXT COLLATE LOCALIZED, `email` TEXT, `email_number` INTEGER, `web_address` TEXT, `web_number` INTEGER, `category` TEXT, `category_number` INTEGER, `phone` TEXT, `phone_number` TEXT, `fax` TEXT, `fax_number` TEXT, `address_number` TEXT, `address` TEXT COLLATE LOCALIZED, `logo` TEXT, `coordinate` TEXT, `coordinate_number` TEXT, `card_type` INTEGER, `card_fonts` TEXT, `card_text_style` TEXT, `card_colors` TEXT, `create_date` INTEGER, `notes` TEXT COLLATE LOCALIZED, `profile_picture` TEXT, `other_values` TEXT, `show_on` INTEGER, `person_group` TEXT COLLATE LOCALIZED, `person_mobile` TEXT, `person_instagram` TEXT, `person_facebook` TEXT, `person_twitter` TEXT, `person_youtube` TEXT, `person_linked_in` TEXT, `template` INTEGER NOT NULL, `email_label` TEXT, `web_label` TEXT, `mobile_label` TEXT, `person_group_color` TEXT, `telegram` TEXT, `whats_app` TEXT, `zoom` TEXT, `phone_label` TEXT, `fax_label` TEXT, `favorite` INTEGER NOT NULL, `profile` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash. On open it is compared with
                // the same string passed to RoomOpenHelper below, so the two must always be
                // changed together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c2789eb7001266ad15e8ae9e611b153')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping both tables leaves an empty file; createAllTables must run afterwards
                // before any query can succeed.
                db.execSQL("DROP TABLE IF EXISTS `profiles`");
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
                if (ProconRoomDatabaseBackup_Impl.this.mCallbacks != null) {
                    int size = ProconRoomDatabaseBackup_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) ProconRoomDatabaseBackup_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ProconRoomDatabaseBackup_Impl.this.mCallbacks != null) {
                    int size = ProconRoomDatabaseBackup_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) ProconRoomDatabaseBackup_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                ProconRoomDatabaseBackup_Impl.this.mDatabase = db;
                // The database reference and the invalidation tracker are set before any callback
                // runs, so a callback that queries through this instance finds them ready. Every
                // list entry must be a RoomDatabase.Callback, or the cast throws.
                ProconRoomDatabaseBackup_Impl.this.internalInitInvalidationTracker(db);
                if (ProconRoomDatabaseBackup_Impl.this.mCallbacks != null) {
                    int size = ProconRoomDatabaseBackup_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ProconRoomDatabaseBackup_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs; neither table
                // here is declared as a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected profiles schema. Each Column gives the name, the type affinity,
                // not-null, the primary-key position (1 for _id, 0 for the others), no default
                // value and a created-from flag of 1. The initial capacity of 42 equals the column
                // count but is only a sizing hint.
                HashMap hashMap = new HashMap(42);
                // _id is expected as nullable because the CREATE statement declares it without NOT
                // NULL. Marking it true here would make every existing file fail validation.
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, 1));
                hashMap.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                hashMap.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap.put("email_number", new TableInfo.Column("email_number", "INTEGER", false, 0, null, 1));
                hashMap.put("web_address", new TableInfo.Column("web_address", "TEXT", false, 0, null, 1));
                hashMap.put("web_number", new TableInfo.Column("web_number", "INTEGER", false, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("category_number", new TableInfo.Column("category_number", "INTEGER", false, 0, null, 1));
                hashMap.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                hashMap.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
                hashMap.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, 1));
                hashMap.put("fax_number", new TableInfo.Column("fax_number", "TEXT", false, 0, null, 1));
                hashMap.put("address_number", new TableInfo.Column("address_number", "TEXT", false, 0, null, 1));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                hashMap.put("coordinate", new TableInfo.Column("coordinate", "TEXT", false, 0, null, 1));
                hashMap.put("coordinate_number", new TableInfo.Column("coordinate_number", "TEXT", false, 0, null, 1));
                hashMap.put("card_type", new TableInfo.Column("card_type", "INTEGER", false, 0, null, 1));
                hashMap.put("card_fonts", new TableInfo.Column("card_fonts", "TEXT", false, 0, null, 1));
                hashMap.put("card_text_style", new TableInfo.Column("card_text_style", "TEXT", false, 0, null, 1));
                hashMap.put("card_colors", new TableInfo.Column("card_colors", "TEXT", false, 0, null, 1));
                hashMap.put("create_date", new TableInfo.Column("create_date", "INTEGER", false, 0, null, 1));
                hashMap.put("profile_picture", new TableInfo.Column("profile_picture", "TEXT", false, 0, null, 1));
                hashMap.put("other_values", new TableInfo.Column("other_values", "TEXT", false, 0, null, 1));
                hashMap.put("show_on", new TableInfo.Column("show_on", "INTEGER", false, 0, null, 1));
                hashMap.put("person_mobile", new TableInfo.Column("person_mobile", "TEXT", false, 0, null, 1));
                hashMap.put("person_instagram", new TableInfo.Column("person_instagram", "TEXT", false, 0, null, 1));
                hashMap.put("person_facebook", new TableInfo.Column("person_facebook", "TEXT", false, 0, null, 1));
                hashMap.put("person_twitter", new TableInfo.Column("person_twitter", "TEXT", false, 0, null, 1));
                hashMap.put("person_youtube", new TableInfo.Column("person_youtube", "TEXT", false, 0, null, 1));
                hashMap.put("person_linked_in", new TableInfo.Column("person_linked_in", "TEXT", false, 0, null, 1));
                hashMap.put("email_label", new TableInfo.Column("email_label", "TEXT", false, 0, null, 1));
                hashMap.put("web_label", new TableInfo.Column("web_label", "TEXT", false, 0, null, 1));
                hashMap.put("mobile_label", new TableInfo.Column("mobile_label", "TEXT", false, 0, null, 1));
                hashMap.put("telegram", new TableInfo.Column("telegram", "TEXT", false, 0, null, 1));
                hashMap.put("whats_app", new TableInfo.Column("whats_app", "TEXT", false, 0, null, 1));
                hashMap.put("zoom", new TableInfo.Column("zoom", "TEXT", false, 0, null, 1));
                hashMap.put("phone_label", new TableInfo.Column("phone_label", "TEXT", false, 0, null, 1));
                hashMap.put("fax_label", new TableInfo.Column("fax_label", "TEXT", false, 0, null, 1));
                // No foreign keys and no indices are expected on profiles.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("profiles", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(db, "profiles");
                // The comparison covers every column entry. For example, one extra column added by
                // hand makes the maps differ, and the open is then rejected with this message,
                // which lists the expected and the found schema.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "profiles(com.melrofen.digicard.data.Profiles).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // Expected contacts schema, 48 columns. template, favorite and profile are
                // not-null here to match their NOT NULL in createAllTables; changing one side
                // alone breaks validation.
                HashMap hashMap2 = new HashMap(48);
                hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put("profession", new TableInfo.Column("profession", "TEXT", false, 0, null, 1));
                hashMap2.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
                hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap2.put("email_number", new TableInfo.Column("email_number", "INTEGER", false, 0, null, 1));
                hashMap2.put("web_address", new TableInfo.Column("web_address", "TEXT", false, 0, null, 1));
                hashMap2.put("web_number", new TableInfo.Column("web_number", "INTEGER", false, 0, null, 1));
                hashMap2.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap2.put("category_number", new TableInfo.Column("category_number", "INTEGER", false, 0, null, 1));
                hashMap2.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                hashMap2.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
                hashMap2.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, 1));
                hashMap2.put("fax_number", new TableInfo.Column("fax_number", "TEXT", false, 0, null, 1));
                hashMap2.put("address_number", new TableInfo.Column("address_number", "TEXT", false, 0, null, 1));
                hashMap2.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                hashMap2.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                hashMap2.put("coordinate", new TableInfo.Column("coordinate", "TEXT", false, 0, null, 1));
                hashMap2.put("coordinate_number", new TableInfo.Column("coordinate_number", "TEXT", false, 0, null, 1));
                hashMap2.put("card_type", new TableInfo.Column("card_type", "INTEGER", false, 0, null, 1));
                hashMap2.put("card_fonts", new TableInfo.Column("card_fonts", "TEXT", false, 0, null, 1));
                hashMap2.put("card_text_style", new TableInfo.Column("card_text_style", "TEXT", false, 0, null, 1));
                hashMap2.put("card_colors", new TableInfo.Column("card_colors", "TEXT", false, 0, null, 1));
                hashMap2.put("create_date", new TableInfo.Column("create_date", "INTEGER", false, 0, null, 1));
                hashMap2.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                hashMap2.put("profile_picture", new TableInfo.Column("profile_picture", "TEXT", false, 0, null, 1));
                hashMap2.put("other_values", new TableInfo.Column("other_values", "TEXT", false, 0, null, 1));
                hashMap2.put("show_on", new TableInfo.Column("show_on", "INTEGER", false, 0, null, 1));
                hashMap2.put("person_group", new TableInfo.Column("person_group", "TEXT", false, 0, null, 1));
                hashMap2.put("person_mobile", new TableInfo.Column("person_mobile", "TEXT", false, 0, null, 1));
                hashMap2.put("person_instagram", new TableInfo.Column("person_instagram", "TEXT", false, 0, null, 1));
                hashMap2.put("person_facebook", new TableInfo.Column("person_facebook", "TEXT", false, 0, null, 1));
                hashMap2.put("person_twitter", new TableInfo.Column("person_twitter", "TEXT", false, 0, null, 1));
                hashMap2.put("person_youtube", new TableInfo.Column("person_youtube", "TEXT", false, 0, null, 1));
                hashMap2.put("person_linked_in", new TableInfo.Column("person_linked_in", "TEXT", false, 0, null, 1));
                hashMap2.put("template", new TableInfo.Column("template", "INTEGER", true, 0, null, 1));
                hashMap2.put("email_label", new TableInfo.Column("email_label", "TEXT", false, 0, null, 1));
                hashMap2.put("web_label", new TableInfo.Column("web_label", "TEXT", false, 0, null, 1));
                hashMap2.put("mobile_label", new TableInfo.Column("mobile_label", "TEXT", false, 0, null, 1));
                hashMap2.put("person_group_color", new TableInfo.Column("person_group_color", "TEXT", false, 0, null, 1));
                hashMap2.put("telegram", new TableInfo.Column("telegram", "TEXT", false, 0, null, 1));
                hashMap2.put("whats_app", new TableInfo.Column("whats_app", "TEXT", false, 0, null, 1));
                hashMap2.put("zoom", new TableInfo.Column("zoom", "TEXT", false, 0, null, 1));
                hashMap2.put("phone_label", new TableInfo.Column("phone_label", "TEXT", false, 0, null, 1));
                hashMap2.put("fax_label", new TableInfo.Column("fax_label", "TEXT", false, 0, null, 1));
                hashMap2.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                hashMap2.put("profile", new TableInfo.Column("profile", "INTEGER", true, 0, null, 1));
                // contacts likewise expects no foreign keys and no indices.
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("contacts", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(db, "contacts");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "contacts(com.melrofen.digicard.data.Contacts).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Only reached when both tables match, so success is reported with no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0c2789eb7001266ad15e8ae9e611b153", "4e428902a059b0a370e94a733d95a640");
        // The configuration must carry a context. The name may be null, and
        // SupportSQLiteOpenHelper then opens an in-memory database instead of a file.
        Context context = accountInfo.context;
        String name = accountInfo.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The delegate built above becomes the callback of the platform helper, so table creation,
        // opening and validation all pass through it.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperDelegate).build();
        return accountInfo.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when called on the main thread, unless the configuration
        // allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back both.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `profiles`");
            writableDatabase.execSQL("DELETE FROM `contacts`");
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they run after a failed delete as well. The FULL
            // checkpoint moves write-ahead-log pages into the main file before the file is
            // compacted.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. For example, if the caller already holds
            // a transaction, endTransaction only closes the nested one, inTransaction stays true
            // and the VACUUM is left out.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs. The contacts
        // entry takes its list from ContactsDao_ProconRoomDatabase_Impl, the class that
        // contactsDao builds.
        HashMap hashMap = new HashMap();
        hashMap.put(ProfileDao.class, ProfileDao_ProconRoomDatabaseBackup_Impl.getRequiredConverters());
        hashMap.put(ContactsDao.class, ContactsDao_ProconRoomDatabase_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, which matches the empty auto-migration list below.
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so moving off version 10 relies only on migrations
        // given to the builder.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public ProfileDao profileDao() {
        ProfileDao profileDao;
        // Double-checked creation. Suppose two threads both find the field null: the first to take
        // the lock builds the DAO, and the second sees it set inside the lock and returns that
        // same instance.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDao_ProconRoomDatabaseBackup_Impl(this);
            }
            profileDao = this._profileDao;
        }
        return profileDao;
    }

    @Override
    public ContactsDao contactsDao() {
        // Same double-checked creation as profileDao. ContactsDao_ProconRoomDatabase_Impl is built
        // with this database, so its queries run against this database's contacts table.
        ContactsDao contactsDao;
        if (this._contactsDao != null) {
            return this._contactsDao;
        }
        synchronized (this) {
            if (this._contactsDao == null) {
                this._contactsDao = new ContactsDao_ProconRoomDatabase_Impl(this);
            }
            contactsDao = this._contactsDao;
        }
        return contactsDao;
    }
}
