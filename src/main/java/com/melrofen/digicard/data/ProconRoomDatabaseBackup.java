/*
 * Defines a Room database over a separate SQLite file named "profilesBackup.db", holding the
 * profiles and contacts tables at schema version 10. getDatabase builds one process-wide instance
 * and registers a chain of migrations, one for each step from version 1 to version 10. Each
 * migration reads a table's column names through a SELECT * cursor and adds only the columns that
 * are missing, so a table that already has a column is left alone instead of failing with a
 * duplicate-column error. closeDatabase closes that instance and clears it, so the next
 * getDatabase call builds a fresh one.
 */
package com.melrofen.digicard.data;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The version here must equal the end version of the last registered migration (MIGRATION_9_10),
 * or Room finds no upgrade path. exportSchema is false, so Room writes no schema JSON.
 */
@Database(entities = {Profiles.class, Contacts.class}, version = 10, exportSchema = false)
public abstract class ProconRoomDatabaseBackup extends RoomDatabase {

    // Room opens or creates the database file by this name, so changing it starts an empty
    // database in a new file and leaves the old data unused.
    private static final String DATABASE_NAME = "profilesBackup.db";
    // Both table names are spliced straight into the migration SQL, so they must match the table
    // names the Profiles and Contacts entities map to.
    private static final String TABLE_NAME = "profiles";
    private static final String TABLE_NAME_CONTACTS = "contacts";
    // Room's generated subclass implements both DAO accessors; callers get them from the instance
    // returned by getDatabase.
    public abstract ProfileDao profileDao();
    public abstract ContactsDao contactsDao();
    // volatile makes the write inside getDatabase's synchronized block visible to threads that
    // read INSTANCE outside the lock in the first null check.
    private static volatile ProconRoomDatabaseBackup INSTANCE;

    // Adds the template column to contacts only, as a NOT NULL integer with default 0.
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The rows are never read; the cursor is opened only so getColumnIndex can report
            // whether the column exists, returning -1 when it does not.
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            int profilePic = citiesc.getColumnIndex("template") ;
            if (profilePic < 0) {
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given;
                // existing rows get 0.
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN template INTEGER default 0 NOT NULL";
                database.execSQL(alterTable);
            }
            citiesc.close();
        }
    };

    // Adds a nullable notes TEXT column to contacts; the profiles table is not touched in this
    // step.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            int profilePic = citiesc.getColumnIndex("notes") ;
            if (profilePic < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN notes TEXT";
                database.execSQL(alterTable);
            }
            citiesc.close();
        }
    };
    // Adds profile_picture, other_values and show_on to both tables, and person_group to contacts
    // only.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            // Both cursors are opened and every index is read before any ALTER runs, so each check
            // reflects the schema as it was when the migration started.
            Cursor citiesp = database.query("SELECT * FROM " + TABLE_NAME);
            int profilePic = citiesc.getColumnIndex("profile_picture") ;
            int otherValues = citiesc.getColumnIndex("other_values") ;
            int showOnValue = citiesc.getColumnIndex("show_on") ;
            int personGroup = citiesc.getColumnIndex("person_group") ;
            int profilePic2 = citiesp.getColumnIndex("profile_picture") ;
            int otherValues2 = citiesp.getColumnIndex("other_values") ;
            int showOnValue2 = citiesp.getColumnIndex("show_on") ;

            // Each column is checked on its own. For example, if contacts already has
            // profile_picture but lacks the other three columns, only three ALTER statements run
            // for contacts.
            if (profilePic < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN profile_picture TEXT";
                database.execSQL(alterTable);
            }
            if (otherValues < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN other_values TEXT";
                database.execSQL(alterTable);
            }
            if (showOnValue < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN show_on INTEGER";
                database.execSQL(alterTable);
            }
            if (personGroup < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_group TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN profile_picture TEXT";
                database.execSQL(alterTable);
            }
            if (otherValues2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN other_values TEXT";
                database.execSQL(alterTable);
            }
            if (showOnValue2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN show_on INTEGER";
                database.execSQL(alterTable);
            }
            citiesc.close();
            citiesp.close();
        }
    };
    // Adds the same six person_* TEXT columns to both contacts and profiles, each only where the
    // column is missing.
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor citiesp = database.query("SELECT * FROM " + TABLE_NAME);
            int mobile = citiesc.getColumnIndex("person_mobile") ;
            int fb = citiesc.getColumnIndex("person_facebook") ;
            int twtr = citiesc.getColumnIndex("person_twitter") ;
            int ln = citiesc.getColumnIndex("person_linked_in") ;
            int you = citiesc.getColumnIndex("person_youtube") ;
            int insta = citiesc.getColumnIndex("person_instagram") ;
            int mobile2 = citiesp.getColumnIndex("person_mobile") ;
            int fb2 = citiesp.getColumnIndex("person_facebook") ;
            int twtr2 = citiesp.getColumnIndex("person_twitter") ;
            int ln2 = citiesp.getColumnIndex("person_linked_in") ;
            int you2 = citiesp.getColumnIndex("person_youtube") ;
            int insta2 = citiesp.getColumnIndex("person_instagram") ;

            // ADD COLUMN appends at the end of the table, so the new columns are placed in the
            // order of these statements (mobile, linked_in, facebook, instagram, twitter, youtube)
            // and not in the order they were probed.
            if (mobile < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_mobile TEXT";
                database.execSQL(alterTable);
            }
            if (ln < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_linked_in TEXT";
                database.execSQL(alterTable);
            }
            if (fb < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_facebook TEXT";
                database.execSQL(alterTable);
            }
            if (insta < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_instagram TEXT";
                database.execSQL(alterTable);
            }
            if (twtr < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_twitter TEXT";
                database.execSQL(alterTable);
            }
            if (you < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_youtube TEXT";
                database.execSQL(alterTable);
            }
            if (mobile2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_mobile TEXT";
                database.execSQL(alterTable);
            }
            if (ln2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_linked_in TEXT";
                database.execSQL(alterTable);
            }
            if (fb2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_facebook TEXT";
                database.execSQL(alterTable);
            }
            if (insta2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_instagram TEXT";
                database.execSQL(alterTable);
            }
            if (twtr2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_twitter TEXT";
                database.execSQL(alterTable);
            }
            if (you2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_youtube TEXT";
                database.execSQL(alterTable);
            }
            citiesc.close();
            citiesp.close();
        }
    };
    // The body is empty, but the object is still needed: Room needs a registered migration for
    // every step. Without this one, a file at version 4 would have no path to 5, and because
    // destructive fallback is not enabled the upgrade would fail.
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // No schema changes between these versions.
        }
    };
    // Adds email_label, web_label and mobile_label to both tables, and person_group_color to
    // contacts only.
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor citiesp = database.query("SELECT * FROM " + TABLE_NAME);
            int profilePic = citiesc.getColumnIndex("email_label") ;
            int profilePic2 = citiesc.getColumnIndex("web_label") ;
            int profilePic3 = citiesc.getColumnIndex("mobile_label") ;
            int profilePic4 = citiesc.getColumnIndex("person_group_color") ;
            if (profilePic < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN email_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN web_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic3 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN mobile_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic4 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_group_color TEXT";
                database.execSQL(alterTable);
            }
            // These indices come from the profiles cursor, which was opened before the contacts
            // ALTERs above, so they reflect the profiles schema at the start of the migration.
            int profilePicc = citiesp.getColumnIndex("email_label") ;
            int profilePic2c = citiesp.getColumnIndex("web_label") ;
            int profilePic3c = citiesp.getColumnIndex("mobile_label") ;
            if (profilePicc < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN email_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic2c < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN web_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic3c < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN mobile_label TEXT";
                database.execSQL(alterTable);
            }
            citiesc.close();
            citiesp.close();
        }
    };

    // Adds zoom, whats_app, telegram, phone_label and fax_label as nullable TEXT columns to both
    // tables.
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor citiesp = database.query("SELECT * FROM " + TABLE_NAME);
            int profilePic = citiesc.getColumnIndex("zoom") ;
            int profilePic2 = citiesc.getColumnIndex("whats_app") ;
            int profilePic3 = citiesc.getColumnIndex("telegram") ;
            int profilePic4 = citiesc.getColumnIndex("phone_label") ;
            int profilePic5 = citiesc.getColumnIndex("fax_label") ;
            if (profilePic < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN zoom TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic2 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN whats_app TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic3 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN telegram TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic4 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN phone_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic5 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN fax_label TEXT";
                database.execSQL(alterTable);
            }

            // The profiles columns are probed separately from the contacts columns, so a column
            // that is present in one table but absent from the other is added only where it is
            // missing.
            int profilePic6 = citiesp.getColumnIndex("zoom") ;
            int profilePic7 = citiesp.getColumnIndex("whats_app") ;
            int profilePic8 = citiesp.getColumnIndex("telegram") ;
            int profilePic9 = citiesp.getColumnIndex("phone_label") ;
            int profilePic10 = citiesp.getColumnIndex("fax_label") ;

            if (profilePic6 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN zoom TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic7 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN whats_app TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic8 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN telegram TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic9 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN phone_label TEXT";
                database.execSQL(alterTable);
            }
            if (profilePic10 < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN fax_label TEXT";
                database.execSQL(alterTable);
            }
            citiesc.close();
            citiesp.close();
        }
    };

    // Adds favorite to contacts as a NOT NULL integer; every existing contact row starts with 0.
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            int profilePic = citiesc.getColumnIndex("favorite") ;
            if (profilePic < 0) {
                // The default 0 is required here for the same reason as in MIGRATION_5_6: a NOT
                // NULL column can only be added with a non-null default.
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN favorite INTEGER default 0 NOT NULL";
                database.execSQL(alterTable);
            }
            citiesc.close();
        }
    };

    // Adds the profile integer column to contacts only, NOT NULL with default 0, so existing
    // contacts all read 0 until they are updated.
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Cursor citiesc = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            int profilePic = citiesc.getColumnIndex("profile") ;
            if (profilePic < 0) {
                String alterTable = "ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN profile INTEGER default 0 NOT NULL";
                database.execSQL(alterTable);
            }
            citiesc.close();
        }
    };

    // Closes the shared instance if it is open, then always sets it to null, so the next
    // getDatabase call builds a new instance even when the old one was already closed.
    public static void closeDatabase() {
        if (null != INSTANCE && INSTANCE.isOpen()) {
            INSTANCE.close();
        }
        INSTANCE = null;
    }

    // Uses double-checked locking: the lock is taken only while INSTANCE is null, and the null
    // test is repeated inside the lock so that two racing threads build just one instance. The
    // application context is passed so the instance holds no reference to the caller's context.
    public static ProconRoomDatabaseBackup getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (ProconRoomDatabaseBackup.class) {
                if (INSTANCE == null) {
                    // Room chains the registered migrations by their start and end versions. For
                    // example, a file at version 7 runs 7→8, then 8→9, then 9→10.
                    // allowMainThreadQueries lets DAO calls run on the UI thread instead of
                    // throwing. Room opens the file and runs the migrations on first access, not
                    // at build().
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ProconRoomDatabaseBackup.class, DATABASE_NAME).addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10).allowMainThreadQueries().build();
                }
            }
        }
        // Returns the same instance to every caller until closeDatabase clears it.
        return INSTANCE;
    }

}
