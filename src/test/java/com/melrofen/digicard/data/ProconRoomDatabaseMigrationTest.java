/*
 * Writes a version-1 profiles.db by hand, with both tables and one row in each, then opens it
 * through ProconRepository and checks the rows, the values of fields that version 1 lacked, and
 * the card list that ProconViewModel serves. Plain SQLiteDatabase builds the old file, while the
 * reads that follow go through a worker thread and DbTestSupport, which setUp and tearDown
 * bracket.
 */
package com.melrofen.digicard.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A profiles.db written by the first version of the app is opened through ProconRoomDatabase:
 * the migrations 1 to 10 add the later columns and the stored rows survive.
 */
@RunWith(RobolectricTestRunner.class)
public class ProconRoomDatabaseMigrationTest {
    // The columns of both tables at version 1: what the migrations do not add.
    private static final String V1_COLUMNS = "`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `title` TEXT, "
            + "`profession` TEXT, `company` TEXT, `email` TEXT, `email_number` INTEGER, `web_address` TEXT, `web_number` INTEGER, "
            + "`category` TEXT, `category_number` INTEGER, `phone` TEXT, `phone_number` TEXT, `fax` TEXT, `fax_number` TEXT, "
            + "`address_number` TEXT, `address` TEXT, `logo` TEXT, `coordinate` TEXT, `coordinate_number` TEXT, `card_type` INTEGER, "
            + "`card_fonts` TEXT, `card_text_style` TEXT, `card_colors` TEXT, `create_date` INTEGER";

    /**
     * Routes Room's disk work to an executor the test can drain; the delegate it installs is
     * global, so tearDown must remove it.
     */
    private final DbTestSupport db = new DbTestSupport();
    /**
     * A thread of its own for the repository reads, away from the looper thread the test itself
     * runs on.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        db.install();
    }

    @After
    public void tearDown() {
        db.uninstall();
        worker.shutdownNow();
    }

    @Test
    public void versionOneFileIsMigratedAndKeepsItsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the app's database name, so Room later opens this file in the app's
        // database directory instead of creating a fresh one.
        SQLiteDatabase old = app.openOrCreateDatabase("profiles.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE `profiles` (" + V1_COLUMNS + ")");
        old.execSQL("CREATE TABLE `contacts` (" + V1_COLUMNS + ")");
        old.execSQL("INSERT INTO contacts (name, company, create_date) VALUES (?, ?, ?)", new Object[]{"Old Card", "Acme", 5L});
        old.execSQL("INSERT INTO profiles (name, title) VALUES (?, ?)", new Object[]{"Old Profile", "Boss"});
        // Stores SQLite's user_version, which Room compares with its schema version to choose the
        // migrations to run, so the file is read as version 1.
        old.setVersion(1);
        // Closed so that no second handle stays open on the file Room is about to migrate.
        old.close();

        // The app reads the lists off the main thread, as its services do.
        ProconRepository repository = new ProconRepository(app, false);
        // get() blocks until the read ends and rethrows any failure in opening or migrating as an
        // ExecutionException, which fails the test.
        List<Contacts> contacts = worker.submit(repository::getAllContactsList).get();
        List<Profiles> profiles = worker.submit(repository::getAllProfileList).get();

        assertEquals(1, contacts.size());
        Contacts card = contacts.get(0);
        assertEquals("Old Card", card.getName());
        assertEquals("Acme", card.getCompany());
        // Template, favorite and profile are not among the version-1 columns, so these checks show
        // the migrated row reads 0 in each.
        assertEquals(0, card.getTemplate());
        assertEquals(0, card.getFavorite());
        assertEquals(0, card.getProfile());
        assertEquals(1, profiles.size());
        assertEquals("Old Profile", profiles.get(0).getName());
        assertEquals("Boss", profiles.get(0).getTitle());

        // The migrated card also shows in the card list.
        List<Contacts> listed = db.awaitValue(new ProconViewModel(app).getContactsSortBy(0, null, 0));
        // Only one card exists, so the first element is that card.
        assertEquals("Old Card", listed.get(0).getName());
    }
}
