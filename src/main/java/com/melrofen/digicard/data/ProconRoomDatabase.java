/*
 * Holds the single Room database stored in profiles.db, built lazily by getDatabase and released
 * by closeDatabase, after which the next getDatabase builds it again. A database at version 1
 * through 9 is upgraded by running the registered migrations one after another up to version 10.
 * Each non-empty migration inspects the live contacts and profiles tables and adds only the
 * columns that are missing, so repeating a step on a table that already has them changes nothing.
 * ProconRepository obtains the two DAOs through the abstract accessors at the end.
 */
package com.melrofen.digicard.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ProconRoomDatabase extends RoomDatabase {

    /**
     * The migrations build raw SQL from this name and the two table names below, so those
     * constants must name the real tables or every upgrade step fails.
     */
    private static final String DATABASE_NAME = "profiles.db";
    private static final String TABLE_NAME = "profiles";
    private static final String TABLE_NAME_CONTACTS = "contacts";
    /**
     * volatile, so a thread that sees a non-null INSTANCE outside the lock in getDatabase also
     * sees the fully built database.
     */
    private static volatile ProconRoomDatabase INSTANCE;
    /**
     * Every non-empty migration uses the same pattern. A SELECT * cursor is opened only to read
     * the table's column names, getColumnIndex returns -1 for an absent column, and ADD COLUMN
     * runs only in that case. A plain ALTER on a column that already exists would fail with a
     * duplicate column error and abort the upgrade.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            if (cursor.getColumnIndex("notes") < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN notes TEXT");
            }
            cursor.close();
        }
    };

    /**
     * Opens both cursors and reads all seven indexes before altering anything, so every check sees
     * the tables as they were before this step. person_group is added to contacts only.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor cursorTwo = database.query("SELECT * FROM " + TABLE_NAME);
            int indexOne = cursor.getColumnIndex("profile_picture");
            int indexTwo = cursor.getColumnIndex("other_values");
            int indexThree = cursor.getColumnIndex("show_on");
            int indexFour = cursor.getColumnIndex("person_group");
            int indexFive = cursorTwo.getColumnIndex("profile_picture");
            int indexSix = cursorTwo.getColumnIndex("other_values");
            int indexSeven = cursorTwo.getColumnIndex("show_on");
            if (indexOne < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN profile_picture TEXT");
            }
            if (indexTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN other_values TEXT");
            }
            if (indexThree < 0) {
                // No default is given, so existing rows hold NULL in show_on.
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN show_on INTEGER");
            }
            if (indexFour < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_group TEXT");
            }
            if (indexFive < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN profile_picture TEXT");
            }
            if (indexSix < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN other_values TEXT");
            }
            if (indexSeven < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN show_on INTEGER");
            }
            cursor.close();
            cursorTwo.close();
        }
    };

    /**
     * Adds the same six columns to both tables. ADD COLUMN appends at the end of a table, so the
     * physical column order follows the ALTER order (mobile, linked_in, facebook, instagram,
     * twitter, youtube) rather than the order the indexes are read.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor cursorTwo = database.query("SELECT * FROM " + TABLE_NAME);
            int indexOne = cursor.getColumnIndex("person_mobile");
            int indexTwo = cursor.getColumnIndex("person_facebook");
            int indexThree = cursor.getColumnIndex("person_twitter");
            int indexFour = cursor.getColumnIndex("person_linked_in");
            int indexFive = cursor.getColumnIndex("person_youtube");
            int indexSix = cursor.getColumnIndex("person_instagram");
            int indexSeven = cursorTwo.getColumnIndex("person_mobile");
            int indexEight = cursorTwo.getColumnIndex("person_facebook");
            int indexNine = cursorTwo.getColumnIndex("person_twitter");
            int indexTen = cursorTwo.getColumnIndex("person_linked_in");
            int indexEleven = cursorTwo.getColumnIndex("person_youtube");
            int indexTwelve = cursorTwo.getColumnIndex("person_instagram");
            if (indexOne < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_mobile TEXT");
            }
            if (indexFour < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_linked_in TEXT");
            }
            if (indexTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_facebook TEXT");
            }
            if (indexSix < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_instagram TEXT");
            }
            if (indexThree < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_twitter TEXT");
            }

            if (indexFive < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_youtube TEXT");
            }
            if (indexSeven < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_mobile TEXT");
            }
            if (indexTen < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_linked_in TEXT");
            }
            if (indexEight < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_facebook TEXT");
            }
            if (indexTwelve < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_instagram TEXT");
            }
            if (indexNine < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_twitter TEXT");
            }
            if (indexEleven < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN person_youtube TEXT");
            }

            cursor.close();
            cursorTwo.close();
        }
    };

    /**
     * Contains no SQL but must stay registered: Room needs a migration for every version step, and
     * this builder sets no destructive fallback, so without it any database at version 4 or lower
     * would fail to open.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            if (cursor.getColumnIndex("template") < 0) {
                // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given;
                // default 0 satisfies that and gives every existing contact template 0.
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN template INTEGER default 0 NOT NULL");
            }
            cursor.close();
        }
    };

    /**
     * person_group_color goes to contacts only, while email_label, web_label and mobile_label are
     * added to both tables.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor cursorTwo = database.query("SELECT * FROM " + TABLE_NAME);

            int indexEmail = cursor.getColumnIndex("email_label");
            int indexWeb = cursor.getColumnIndex("web_label");
            int indexMobile = cursor.getColumnIndex("mobile_label");
            int indexPersonGroupColor = cursor.getColumnIndex("person_group_color");
            if (indexEmail < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN email_label TEXT");
            }
            if (indexWeb < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN web_label TEXT");
            }
            if (indexMobile < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN mobile_label TEXT");
            }
            if (indexPersonGroupColor < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN person_group_color TEXT");
            }


            int indexEmailTwo = cursorTwo.getColumnIndex("email_label");
            int indexWebTwo = cursorTwo.getColumnIndex("web_label");
            int indexMobileTwo = cursorTwo.getColumnIndex("mobile_label");
            if (indexEmailTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN email_label TEXT");
            }
            if (indexWebTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN web_label TEXT");
            }
            if (indexMobileTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN mobile_label TEXT");
            }
            cursor.close();
            cursorTwo.close();
        }
    };

    /**
     * Adds zoom, whats_app, telegram, phone_label and fax_label to both tables, each as nullable
     * TEXT, so existing rows read NULL for them.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            Cursor cursorTwo = database.query("SELECT * FROM " + TABLE_NAME);

            int indexZoom = cursor.getColumnIndex("zoom");
            int indexWhatsApp = cursor.getColumnIndex("whats_app");
            int indexTelegram = cursor.getColumnIndex("telegram");
            int indexPhone = cursor.getColumnIndex("phone_label");
            int indexFax = cursor.getColumnIndex("fax_label");

            if (indexZoom < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN zoom TEXT");
            }
            if (indexWhatsApp < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN whats_app TEXT");
            }
            if (indexTelegram < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN telegram TEXT");
            }
            if (indexPhone < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN phone_label TEXT");
            }
            if (indexFax < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN fax_label TEXT");
            }


            int indexZoomTwo = cursorTwo.getColumnIndex("zoom");
            int indexWhatsAppTwo = cursorTwo.getColumnIndex("whats_app");
            int indexTelegramTwo = cursorTwo.getColumnIndex("telegram");
            int indexPhoneTwo = cursorTwo.getColumnIndex("phone_label");
            int indexFaxTwo = cursorTwo.getColumnIndex("fax_label");

            if (indexZoomTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN zoom TEXT");
            }
            if (indexWhatsAppTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN whats_app TEXT");
            }
            if (indexTelegramTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN telegram TEXT");
            }
            if (indexPhoneTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN phone_label TEXT");
            }
            if (indexFaxTwo < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN fax_label TEXT");
            }

            cursor.close();
            cursorTwo.close();
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);

            int indexFavorite = cursor.getColumnIndex("favorite");

            if (indexFavorite < 0) {
                // NOT NULL needs the default here for the same reason as template, so every
                // existing contact starts with favorite 0.
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN favorite INTEGER default 0 NOT NULL");
            }

            cursor.close();
        }
    };
    /**
     * Final step of the chain. A database at version 7, for example, runs 7 to 8, then 8 to 9,
     * then this one. Only contacts gains the profile column, defaulting to 0 under the same NOT
     * NULL rule.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            Cursor cursor = database.query("SELECT * FROM " + TABLE_NAME_CONTACTS);
            int indexProfile = cursor.getColumnIndex("profile");
            if (indexProfile < 0) {
                database.execSQL("ALTER TABLE " + TABLE_NAME_CONTACTS + " ADD COLUMN profile INTEGER default 0 NOT NULL");
            }
            cursor.close();
        }
    };

    /**
     * Closes the database only if it is open, then clears INSTANCE either way, so the next
     * getDatabase builds a fresh instance; callers still holding the old reference keep a closed
     * database.
     */
    public static void closeDatabase() {
        if (INSTANCE != null && INSTANCE.isOpen()) {
            INSTANCE.close();
        }
        INSTANCE = null;
    }

    /**
     * Double-checked locking: the unsynchronized null check skips the lock once the database
     * exists, and the second check inside the lock stops two threads that both saw null from
     * building two databases.
     */
    public static ProconRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (ProconRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the static singleton does not keep alive
                    // whichever Activity or Service first asked for it.
                    RoomDatabase.Builder<ProconRoomDatabase> dbb = Room.databaseBuilder(context.getApplicationContext(), ProconRoomDatabase.class, DATABASE_NAME);
                    // Registers all nine steps so Room can chain from any stored version between 1
                    // and 9 up to 10.
                    dbb.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                            MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10);
                    // AUTOMATIC lets Room choose between write-ahead logging and truncate
                    // journaling based on the device.
                    dbb.setJournalMode(RoomDatabase.JournalMode.AUTOMATIC);
                    INSTANCE = dbb.build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Room generates the implementations; ProconRepository takes both DAOs from these accessors.
     */
    public abstract ProfileDao profileDao();

    public abstract ContactsDao contactsDao();

}
