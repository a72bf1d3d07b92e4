/*
 * Maps rows of the profiles table to Profiles objects and back, implementing ProfileDao on top of
 * Room's RoomDatabase. Writes go through three adapters built once in the constructor. Each
 * adapter turns a Profiles into bound parameters for a fixed INSERT, DELETE or UPDATE statement,
 * and the public write method wraps that call in a transaction that commits only if no exception
 * escapes. Reads bind their arguments into pooled RoomSQLiteQuery objects, find each column index
 * by name and copy each cursor row field by field into a new Profiles, turning SQL NULL into Java
 * null. Two reads return LiveData that re-runs the query whenever the profiles table is
 * invalidated, the two list reads run once on the calling thread, and checkpoint runs a query
 * built by the caller and reads back one integer.
 */
package com.melrofen.digicard.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every field is final and set in the constructor, so an instance is fully wired as soon as it is
 * built. The one RoomDatabase passed in is shared by the three adapters and by every query method
 * below.
 */
public final class ProfileDao_ProconRoomDatabaseBackup_Impl implements ProfileDao {
  /**
   * The database that every statement and query here runs against. Its transaction calls wrap the
   * writes, and its invalidation tracker links those writes to the LiveData reads: a committed
   * change to profiles is what makes getProfile and getAllProfiles run again.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insert. It supplies the INSERT text and the bind routine, while
   * EntityInsertionAdapter compiles the statement, reuses it across calls and executes it.
   */
  private final EntityInsertionAdapter<Profiles> __insertionAdapterOfProfiles;

  /**
   * Adapter behind deleteProfile. It reads only the entity's id, so a Profiles passed for deletion
   * needs nothing else filled in.
   */
  private final EntityDeletionOrUpdateAdapter<Profiles> __deletionAdapterOfProfiles;

  /**
   * Adapter behind update. It shares its base class with the delete adapter because both run an
   * UPDATE-or-DELETE statement and report how many rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter<Profiles> __updateAdapterOfProfiles;

  /**
   * Builds the three adapters against the same database. Each anonymous subclass supplies only SQL
   * text and a bind routine, and the library base classes handle compiling, reusing and releasing
   * the statement.
   */
  public ProfileDao_ProconRoomDatabaseBackup_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfiles = new EntityInsertionAdapter<Profiles>(__db) {
      // createQuery supplies the statement text, which the adapter compiles and then reuses for
      // later inserts.
      @Override
      public String createQuery() {
        // The statement has 42 columns and 42 placeholders in one fixed order, and position N in
        // bind below must fill the Nth column named here. Adding, removing or reordering a column
        // means changing both this list and every bind index after it. OR ABORT makes a constraint
        // conflict on the table undo just this statement and raise an exception, instead of
        // replacing or ignoring the row.
        return "INSERT OR ABORT INTO `profiles` (`_id`,`name`,`title`,`profession`,`company`,`email`,`email_number`,`web_address`,`web_number`,`category`,`category_number`,`phone`,`phone_number`,`fax`,`fax_number`,`address_number`,`address`,`logo`,`coordinate`,`coordinate_number`,`card_type`,`card_fonts`,`card_text_style`,`card_colors`,`create_date`,`profile_picture`,`other_values`,`show_on`,`person_mobile`,`person_instagram`,`person_facebook`,`person_twitter`,`person_youtube`,`person_linked_in`,`email_label`,`web_label`,`mobile_label`,`telegram`,`whats_app`,`zoom`,`phone_label`,`fax_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // bind fills every placeholder from the entity's getters by one rule: a null getter result
      // binds SQL NULL, otherwise numeric fields use bindLong and text fields use bindString.
      // Every index from 1 to 42 is bound on each call, so no value carries over from an earlier
      // use of the reused statement.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Profiles value) {
        // A null id binds SQL NULL for _id, which leaves the stored key to the table's own
        // definition. insert below returns the row ID that SQLite reports for the new row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // getId returns a boxed Integer, which is unboxed here and widened to long. The null
          // check just above is what stops this unboxing from throwing NullPointerException, and
          // the same pairing guards every numeric field below.
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getProfession() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfession());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        // email_number, web_number at 9 and category_number at 11 are bound as integers, so their
        // getters must stay numeric. The read methods mirror this with getInt into an Integer.
        if (value.getEmailNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEmailNumber());
        }
        if (value.getWebAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebAddress());
        }
        if (value.getWebNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getWebNumber());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory());
        }
        if (value.getCategoryNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCategoryNumber());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhone());
        }
        // phone_number, fax_number at 15, address_number at 16 and coordinate_number at 20 are
        // text whatever their names say. Their getters are bound with bindString, and the readers
        // use getString for them.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhoneNumber());
        }
        if (value.getFax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFax());
        }
        if (value.getFaxNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFaxNumber());
        }
        if (value.getAddressNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddressNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLogo());
        }
        if (value.getCoordinate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCoordinate());
        }
        if (value.getCoordinateNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordinateNumber());
        }
        // card_type is the only card_* column bound as a number; card_fonts, card_text_style and
        // card_colors at 22 to 24 go in as strings.
        if (value.getCardType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCardType());
        }
        if (value.getCardFonts() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCardFonts());
        }
        if (value.getCardTextStyle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCardTextStyle());
        }
        if (value.getCardColors() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCardColors());
        }
        // create_date is the one field held as a Long rather than an Integer, so its full 64-bit
        // value is stored. The readers restore it with getLong instead of getInt.
        if (value.getCreateDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getCreateDate());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProfilePicture());
        }
        if (value.getOtherValues() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOtherValues());
        }
        // show_on is bound as an integer like card_type. A Boolean getter here would not compile
        // against bindLong, so its type is tied to this call.
        if (value.getShowOn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getShowOn());
        }
        // From here on, the getter names drop the person_ prefix that the columns carry: getMobile
        // fills person_mobile, getInstagram fills person_instagram, and so on through getLinkedIn
        // at position 34.
        if (value.getMobile() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMobile());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getInstagram());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTwitter());
        }
        if (value.getYoutube() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYoutube());
        }
        if (value.getLinkedIn() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLinkedIn());
        }
        // Positions 35 to 42 are all text columns. A new column would have to be added to the SQL
        // list and bound at 43 onward here, with the same change made in the update adapter.
        if (value.getEmailLabel() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getEmailLabel());
        }
        if (value.getWebLabel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getWebLabel());
        }
        if (value.getMobileLabel() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMobileLabel());
        }
        if (value.getTelegram() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTelegram());
        }
        if (value.getWhatsApp() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getWhatsApp());
        }
        if (value.getZoom() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getZoom());
        }
        if (value.getPhoneLabel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPhoneLabel());
        }
        // This is the last of the 42 placeholders. Binding an index above 42 fails at run time,
        // but a value bound to the wrong index inside the range is stored silently in the wrong
        // column, so this routine and createQuery must stay in step by hand.
        if (value.getFaxLabel() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFaxLabel());
        }
      }
    };
    // Deletes by key alone. Of all the entity's fields, only the id reaches the statement, so the
    // other 41 fields make no difference to which row goes.
    this.__deletionAdapterOfProfiles = new EntityDeletionOrUpdateAdapter<Profiles>(__db) {
      @Override
      public String createQuery() {
        // Each run removes the rows whose _id equals the bound value. A missing row is not an
        // error; it only adds 0 to the count that deleteProfile returns.
        return "DELETE FROM `profiles` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Profiles value) {
        // A null id binds NULL, and _id = NULL is never true in SQL, so a Profiles without an id
        // deletes nothing and adds 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter: it writes every column of one entity onto the row that has the same id.
    this.__updateAdapterOfProfiles = new EntityDeletionOrUpdateAdapter<Profiles>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 42 columns of the matched row, _id included, so any field left null on the
        // object becomes NULL in the row. This is a full replacement, not a merge of the non-null
        // fields. WHERE _id = ? adds a 43rd placeholder, and OR ABORT turns a constraint conflict
        // into an exception that undoes only this statement.
        return "UPDATE OR ABORT `profiles` SET `_id` = ?,`name` = ?,`title` = ?,`profession` = ?,`company` = ?,`email` = ?,`email_number` = ?,`web_address` = ?,`web_number` = ?,`category` = ?,`category_number` = ?,`phone` = ?,`phone_number` = ?,`fax` = ?,`fax_number` = ?,`address_number` = ?,`address` = ?,`logo` = ?,`coordinate` = ?,`coordinate_number` = ?,`card_type` = ?,`card_fonts` = ?,`card_text_style` = ?,`card_colors` = ?,`create_date` = ?,`profile_picture` = ?,`other_values` = ?,`show_on` = ?,`person_mobile` = ?,`person_instagram` = ?,`person_facebook` = ?,`person_twitter` = ?,`person_youtube` = ?,`person_linked_in` = ?,`email_label` = ?,`web_label` = ?,`mobile_label` = ?,`telegram` = ?,`whats_app` = ?,`zoom` = ?,`phone_label` = ?,`fax_label` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Profiles value) {
        // Positions 1 to 42 repeat the insert adapter's binding column for column, so both
        // routines must change together whenever the column list does.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getProfession() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfession());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompany());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        // email_number, like every Integer field here, is bound with bindLong after its null
        // check, exactly as in the insert binding.
        if (value.getEmailNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEmailNumber());
        }
        if (value.getWebAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebAddress());
        }
        if (value.getWebNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getWebNumber());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategory());
        }
        if (value.getCategoryNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCategoryNumber());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhone());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhoneNumber());
        }
        if (value.getFax() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFax());
        }
        if (value.getFaxNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFaxNumber());
        }
        if (value.getAddressNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAddressNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLogo());
        }
        if (value.getCoordinate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCoordinate());
        }
        if (value.getCoordinateNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoordinateNumber());
        }
        // card_type and, further on, show_on and create_date are the numeric columns in the second
        // half of the list; the rest up to 42 are strings.
        if (value.getCardType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getCardType());
        }
        if (value.getCardFonts() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCardFonts());
        }
        if (value.getCardTextStyle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCardTextStyle());
        }
        if (value.getCardColors() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCardColors());
        }
        // create_date goes through bindLong without narrowing, so updating a row keeps the full
        // Long value.
        if (value.getCreateDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getCreateDate());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProfilePicture());
        }
        if (value.getOtherValues() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOtherValues());
        }
        if (value.getShowOn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getShowOn());
        }
        // The person_* columns take values from the getters without that prefix, in the same order
        // as in the insert binding.
        if (value.getMobile() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMobile());
        }
        if (value.getInstagram() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getInstagram());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFacebook());
        }
        if (value.getTwitter() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTwitter());
        }
        if (value.getYoutube() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getYoutube());
        }
        if (value.getLinkedIn() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getLinkedIn());
        }
        if (value.getEmailLabel() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getEmailLabel());
        }
        if (value.getWebLabel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getWebLabel());
        }
        if (value.getMobileLabel() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMobileLabel());
        }
        if (value.getTelegram() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTelegram());
        }
        if (value.getWhatsApp() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getWhatsApp());
        }
        if (value.getZoom() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getZoom());
        }
        if (value.getPhoneLabel() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPhoneLabel());
        }
        if (value.getFaxLabel() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFaxLabel());
        }
        // Position 43 is the WHERE key. The same id fills SET _id and the WHERE clause, so the
        // matched row keeps its key. With a null id the WHERE clause matches nothing and the
        // update changes 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getId());
        }
      }
    };
  }

  /**
   * Returns the row ID that SQLite reports for the new row. The insert runs in its own
   * transaction. If this is called inside an outer transaction, it nests, and the outer
   * transaction's outcome decides whether the row is kept.
   */
  @Override
  public long insert(final Profiles profile) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws in that case before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds this profile into the adapter's statement, runs executeInsert on
      // it and hands the statement back for reuse afterwards.
      final long _result = __insertionAdapterOfProfiles.insertAndReturnId(profile);
      // Reached only if the insert did not throw. Without this flag, endTransaction would roll the
      // new row back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is always closed: it commits if marked successful
      // and rolls back otherwise. On an OR ABORT conflict the exception passes through to the
      // caller after the rollback.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed profile by id and returns the number of rows actually removed. For
   * example, profiles with ids 4, 4 and 9, where rows 4 and 9 exist, give 2, because the second
   * delete of 4 finds nothing. An empty list returns 0. All the deletes share one transaction, so
   * if one throws, those that ran before it are rolled back too.
   */
  @Override
  public int deleteProfile(final List<Profiles> profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each entity, rebinding the id each time, and adds
      // up the affected-row counts.
      final int _total = __deletionAdapterOfProfiles.handleMultiple(profiles);
      // Set only after every delete has run, so a partial batch is never committed.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the given profile onto the row with the same id and returns how many
   * rows changed. That is 0 when no row has that id or the id is null. The update runs in its own
   * transaction, so an exception leaves the row as it was.
   */
  @Override
  public int update(final Profiles profiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity once, runs the statement and returns its affected-row count.
      final int _total = __updateAdapterOfProfiles.handle(profiles);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise, on every path.
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding the profile whose _id equals profilesId, or null when there is none.
   * No query runs here. It runs later, off the calling thread on the database's query executor,
   * when the LiveData becomes active, and again each time profiles is invalidated while it is
   * active. That is why this method does not call assertNotSuspendingTransaction.
   */
  @Override
  public LiveData<Profiles> getProfile(final int profilesId) {
    // LIMIT 1 makes SQLite stop after the first match, so at most one row ever reaches the cursor.
    final String _sql = "SELECT * FROM profiles WHERE _id =? LIMIT 1";
    // acquire borrows a pooled query sized for one argument. It is bound once here and reused by
    // every later run of call(), so it stays borrowed for as long as the callable lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // profilesId is a primitive int, widened to long for binding. There is no null case, and the
    // bound value is fixed for the life of the returned LiveData.
    _statement.bindLong(_argIndex, profilesId);
    // The tracker watches the tables named in this array. A query that also read another table
    // would need that table listed here, or changes to it would not refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, new Callable<Profiles>() {
      // call runs once per refresh and builds a new Profiles each time; observers never receive
      // the same object twice.
      @Override
      public Profiles call() {
        // The null argument means no cancellation signal, so a refresh, once started, runs to the
        // end.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are found by name rather than assumed from SELECT *, so the order of
          // columns in the table does not matter. getColumnIndexOrThrow throws if any of these 42
          // columns is missing, which fails the whole read instead of leaving a field unset.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "email_number");
          final int _cursorIndexOfWebAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "web_address");
          final int _cursorIndexOfWebNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "web_number");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "category_number");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_number");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_number");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
          final int _cursorIndexOfCoordinateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_number");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfCardFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "card_fonts");
          final int _cursorIndexOfCardTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "card_text_style");
          final int _cursorIndexOfCardColors = CursorUtil.getColumnIndexOrThrow(_cursor, "card_colors");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
          final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(_cursor, "other_values");
          final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on");
          // The person_* columns feed setters without that prefix: person_mobile goes to
          // setMobile, and so on through person_linked_in to setLinkedIn.
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "person_mobile");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "person_instagram");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "person_facebook");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "person_twitter");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "person_youtube");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "person_linked_in");
          final int _cursorIndexOfEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
          final int _cursorIndexOfWebLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "web_label");
          final int _cursorIndexOfMobileLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_label");
          final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_app");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
          final int _cursorIndexOfFaxLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_label");
          final Profiles _result;
          // moveToFirst is false only for an empty result, and that is the one path where _result
          // ends up null. Otherwise only the first row is read.
          if(_cursor.moveToFirst()) {
            _result = new Profiles();
            // Every field is read by the same two-step rule. isNull is checked first because
            // getInt and getLong can return 0 for SQL NULL, and the entity would then hold 0 where
            // the row holds nothing.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // getInt narrows the stored integer to 32 bits, so only values within int range come
              // back unchanged. The same holds for every Integer field read this way.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              // getString returns the column's text. The null check above keeps a NULL name as
              // null on the entity rather than any default text.
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpProfession;
            if (_cursor.isNull(_cursorIndexOfProfession)) {
              _tmpProfession = null;
            } else {
              _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
            }
            _result.setProfession(_tmpProfession);
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            _result.setCompany(_tmpCompany);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            // email_number is read as an Integer to match the bindLong of the write path, so a
            // NULL stays null instead of becoming 0.
            final Integer _tmpEmailNumber;
            if (_cursor.isNull(_cursorIndexOfEmailNumber)) {
              _tmpEmailNumber = null;
            } else {
              _tmpEmailNumber = _cursor.getInt(_cursorIndexOfEmailNumber);
            }
            _result.setEmailNumber(_tmpEmailNumber);
            final String _tmpWebAddress;
            if (_cursor.isNull(_cursorIndexOfWebAddress)) {
              _tmpWebAddress = null;
            } else {
              _tmpWebAddress = _cursor.getString(_cursorIndexOfWebAddress);
            }
            _result.setWebAddress(_tmpWebAddress);
            final Integer _tmpWebNumber;
            if (_cursor.isNull(_cursorIndexOfWebNumber)) {
              _tmpWebNumber = null;
            } else {
              _tmpWebNumber = _cursor.getInt(_cursorIndexOfWebNumber);
            }
            _result.setWebNumber(_tmpWebNumber);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _result.setCategory(_tmpCategory);
            final Integer _tmpCategoryNumber;
            if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
              _tmpCategoryNumber = null;
            } else {
              _tmpCategoryNumber = _cursor.getInt(_cursorIndexOfCategoryNumber);
            }
            _result.setCategoryNumber(_tmpCategoryNumber);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _result.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _result.setFax(_tmpFax);
            final String _tmpFaxNumber;
            if (_cursor.isNull(_cursorIndexOfFaxNumber)) {
              _tmpFaxNumber = null;
            } else {
              _tmpFaxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
            }
            _result.setFaxNumber(_tmpFaxNumber);
            final String _tmpAddressNumber;
            if (_cursor.isNull(_cursorIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            }
            _result.setAddressNumber(_tmpAddressNumber);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            _result.setLogo(_tmpLogo);
            final String _tmpCoordinate;
            if (_cursor.isNull(_cursorIndexOfCoordinate)) {
              _tmpCoordinate = null;
            } else {
              _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
            }
            _result.setCoordinate(_tmpCoordinate);
            final String _tmpCoordinateNumber;
            if (_cursor.isNull(_cursorIndexOfCoordinateNumber)) {
              _tmpCoordinateNumber = null;
            } else {
              _tmpCoordinateNumber = _cursor.getString(_cursorIndexOfCoordinateNumber);
            }
            _result.setCoordinateNumber(_tmpCoordinateNumber);
            final Integer _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
            }
            _result.setCardType(_tmpCardType);
            final String _tmpCardFonts;
            if (_cursor.isNull(_cursorIndexOfCardFonts)) {
              _tmpCardFonts = null;
            } else {
              _tmpCardFonts = _cursor.getString(_cursorIndexOfCardFonts);
            }
            _result.setCardFonts(_tmpCardFonts);
            final String _tmpCardTextStyle;
            if (_cursor.isNull(_cursorIndexOfCardTextStyle)) {
              _tmpCardTextStyle = null;
            } else {
              _tmpCardTextStyle = _cursor.getString(_cursorIndexOfCardTextStyle);
            }
            _result.setCardTextStyle(_tmpCardTextStyle);
            final String _tmpCardColors;
            if (_cursor.isNull(_cursorIndexOfCardColors)) {
              _tmpCardColors = null;
            } else {
              _tmpCardColors = _cursor.getString(_cursorIndexOfCardColors);
            }
            _result.setCardColors(_tmpCardColors);
            // create_date is read with getLong into a Long, matching the bindLong used on write,
            // so its full 64-bit value makes the round trip.
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _result.setCreateDate(_tmpCreateDate);
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            _result.setProfilePicture(_tmpProfilePicture);
            final String _tmpOtherValues;
            if (_cursor.isNull(_cursorIndexOfOtherValues)) {
              _tmpOtherValues = null;
            } else {
              _tmpOtherValues = _cursor.getString(_cursorIndexOfOtherValues);
            }
            _result.setOtherValues(_tmpOtherValues);
            // show_on is read like every other integer field: checked for NULL first, then
            // narrowed with getInt.
            final Integer _tmpShowOn;
            if (_cursor.isNull(_cursorIndexOfShowOn)) {
              _tmpShowOn = null;
            } else {
              _tmpShowOn = _cursor.getInt(_cursorIndexOfShowOn);
            }
            _result.setShowOn(_tmpShowOn);
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _result.setMobile(_tmpMobile);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _result.setInstagram(_tmpInstagram);
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            _result.setFacebook(_tmpFacebook);
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            _result.setTwitter(_tmpTwitter);
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            _result.setYoutube(_tmpYoutube);
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            _result.setLinkedIn(_tmpLinkedIn);
            final String _tmpEmailLabel;
            if (_cursor.isNull(_cursorIndexOfEmailLabel)) {
              _tmpEmailLabel = null;
            } else {
              _tmpEmailLabel = _cursor.getString(_cursorIndexOfEmailLabel);
            }
            _result.setEmailLabel(_tmpEmailLabel);
            final String _tmpWebLabel;
            if (_cursor.isNull(_cursorIndexOfWebLabel)) {
              _tmpWebLabel = null;
            } else {
              _tmpWebLabel = _cursor.getString(_cursorIndexOfWebLabel);
            }
            _result.setWebLabel(_tmpWebLabel);
            final String _tmpMobileLabel;
            if (_cursor.isNull(_cursorIndexOfMobileLabel)) {
              _tmpMobileLabel = null;
            } else {
              _tmpMobileLabel = _cursor.getString(_cursorIndexOfMobileLabel);
            }
            _result.setMobileLabel(_tmpMobileLabel);
            final String _tmpTelegram;
            if (_cursor.isNull(_cursorIndexOfTelegram)) {
              _tmpTelegram = null;
            } else {
              _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
            }
            _result.setTelegram(_tmpTelegram);
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            _result.setWhatsApp(_tmpWhatsApp);
            final String _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getString(_cursorIndexOfZoom);
            }
            _result.setZoom(_tmpZoom);
            final String _tmpPhoneLabel;
            if (_cursor.isNull(_cursorIndexOfPhoneLabel)) {
              _tmpPhoneLabel = null;
            } else {
              _tmpPhoneLabel = _cursor.getString(_cursorIndexOfPhoneLabel);
            }
            _result.setPhoneLabel(_tmpPhoneLabel);
            final String _tmpFaxLabel;
            if (_cursor.isNull(_cursorIndexOfFaxLabel)) {
              _tmpFaxLabel = null;
            } else {
              _tmpFaxLabel = _cursor.getString(_cursorIndexOfFaxLabel);
            }
            _result.setFaxLabel(_tmpFaxLabel);
          } else {
            // No row has that id, so observers receive null rather than an empty Profiles and must
            // check for it.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or a setter throws. The
          // statement is not released here, because the next refresh binds and runs it again.
          _cursor.close();
        }
      }

      // Hands the pooled query back only when the callable is garbage-collected, that is, once the
      // LiveData holding it is unreachable. Releasing it after each run would return the object to
      // the pool while later refreshes still use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every profile whose name equals searchText, read once on the calling thread. This is a
   * plain equality test with no wildcards: "Ann" does not match "Anna", and a % in the text is
   * compared literally. A null searchText binds NULL, and name = NULL is never true, so the list
   * is then empty. No match also gives an empty list, never null.
   */
  @Override
  public List<Profiles> getProfilesListByName(final String searchText) {
    // COLLATE UNICODE applies the UNICODE collation that Android's SQLite provides to the ordering
    // only. The WHERE comparison uses the column's own collation.
    final String _sql = "SELECT * from profiles WHERE name =? ORDER BY name COLLATE UNICODE ASC";
    // A pooled query with one argument. Because this method runs the query only once, the query is
    // released in the finally block below, unlike the LiveData methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Throws before any query runs if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // RoomDatabase.query checks the thread, so calling this method from the main thread throws
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Index lookups happen once per call, before the loop, so each row costs only the reads and
      // not 42 name searches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "email_number");
      final int _cursorIndexOfWebAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "web_address");
      final int _cursorIndexOfWebNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "web_number");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "category_number");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_number");
      final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_number");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
      final int _cursorIndexOfCoordinateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_number");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfCardFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "card_fonts");
      final int _cursorIndexOfCardTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "card_text_style");
      final int _cursorIndexOfCardColors = CursorUtil.getColumnIndexOrThrow(_cursor, "card_colors");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(_cursor, "other_values");
      final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "person_mobile");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "person_instagram");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "person_facebook");
      final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "person_twitter");
      final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "person_youtube");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "person_linked_in");
      final int _cursorIndexOfEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
      final int _cursorIndexOfWebLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "web_label");
      final int _cursorIndexOfMobileLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_label");
      final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
      final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_app");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
      final int _cursorIndexOfFaxLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_label");
      // getCount sizes the list to the row count up front, so adding the rows never makes it grow.
      final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, and an
      // empty result leaves the list empty.
      while(_cursor.moveToNext()) {
        final Profiles _item;
        // A new Profiles for each row, so no two list entries share an object.
        _item = new Profiles();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpProfession;
        if (_cursor.isNull(_cursorIndexOfProfession)) {
          _tmpProfession = null;
        } else {
          _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
        }
        _item.setProfession(_tmpProfession);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final Integer _tmpEmailNumber;
        if (_cursor.isNull(_cursorIndexOfEmailNumber)) {
          _tmpEmailNumber = null;
        } else {
          // getInt narrows the stored value to 32 bits here as in the single-row read. Values
          // outside int range would not come back unchanged.
          _tmpEmailNumber = _cursor.getInt(_cursorIndexOfEmailNumber);
        }
        _item.setEmailNumber(_tmpEmailNumber);
        final String _tmpWebAddress;
        if (_cursor.isNull(_cursorIndexOfWebAddress)) {
          _tmpWebAddress = null;
        } else {
          _tmpWebAddress = _cursor.getString(_cursorIndexOfWebAddress);
        }
        _item.setWebAddress(_tmpWebAddress);
        final Integer _tmpWebNumber;
        if (_cursor.isNull(_cursorIndexOfWebNumber)) {
          _tmpWebNumber = null;
        } else {
          _tmpWebNumber = _cursor.getInt(_cursorIndexOfWebNumber);
        }
        _item.setWebNumber(_tmpWebNumber);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpCategoryNumber;
        if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
          _tmpCategoryNumber = null;
        } else {
          _tmpCategoryNumber = _cursor.getInt(_cursorIndexOfCategoryNumber);
        }
        _item.setCategoryNumber(_tmpCategoryNumber);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _item.setFax(_tmpFax);
        final String _tmpFaxNumber;
        if (_cursor.isNull(_cursorIndexOfFaxNumber)) {
          _tmpFaxNumber = null;
        } else {
          _tmpFaxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
        }
        _item.setFaxNumber(_tmpFaxNumber);
        final String _tmpAddressNumber;
        if (_cursor.isNull(_cursorIndexOfAddressNumber)) {
          _tmpAddressNumber = null;
        } else {
          _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
        }
        _item.setAddressNumber(_tmpAddressNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _item.setLogo(_tmpLogo);
        final String _tmpCoordinate;
        if (_cursor.isNull(_cursorIndexOfCoordinate)) {
          _tmpCoordinate = null;
        } else {
          _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
        }
        _item.setCoordinate(_tmpCoordinate);
        final String _tmpCoordinateNumber;
        if (_cursor.isNull(_cursorIndexOfCoordinateNumber)) {
          _tmpCoordinateNumber = null;
        } else {
          _tmpCoordinateNumber = _cursor.getString(_cursorIndexOfCoordinateNumber);
        }
        _item.setCoordinateNumber(_tmpCoordinateNumber);
        final Integer _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        }
        _item.setCardType(_tmpCardType);
        final String _tmpCardFonts;
        if (_cursor.isNull(_cursorIndexOfCardFonts)) {
          _tmpCardFonts = null;
        } else {
          _tmpCardFonts = _cursor.getString(_cursorIndexOfCardFonts);
        }
        _item.setCardFonts(_tmpCardFonts);
        final String _tmpCardTextStyle;
        if (_cursor.isNull(_cursorIndexOfCardTextStyle)) {
          _tmpCardTextStyle = null;
        } else {
          _tmpCardTextStyle = _cursor.getString(_cursorIndexOfCardTextStyle);
        }
        _item.setCardTextStyle(_tmpCardTextStyle);
        final String _tmpCardColors;
        if (_cursor.isNull(_cursorIndexOfCardColors)) {
          _tmpCardColors = null;
        } else {
          _tmpCardColors = _cursor.getString(_cursorIndexOfCardColors);
        }
        _item.setCardColors(_tmpCardColors);
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          // getLong keeps create_date at full width, the only field read without narrowing.
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpProfilePicture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfilePicture = null;
        } else {
          _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _item.setProfilePicture(_tmpProfilePicture);
        final String _tmpOtherValues;
        if (_cursor.isNull(_cursorIndexOfOtherValues)) {
          _tmpOtherValues = null;
        } else {
          _tmpOtherValues = _cursor.getString(_cursorIndexOfOtherValues);
        }
        _item.setOtherValues(_tmpOtherValues);
        final Integer _tmpShowOn;
        if (_cursor.isNull(_cursorIndexOfShowOn)) {
          _tmpShowOn = null;
        } else {
          _tmpShowOn = _cursor.getInt(_cursorIndexOfShowOn);
        }
        _item.setShowOn(_tmpShowOn);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          // person_mobile goes to setMobile; the column prefix is dropped on the entity side for
          // all six person_* fields.
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _item.setMobile(_tmpMobile);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _item.setInstagram(_tmpInstagram);
        final String _tmpFacebook;
        if (_cursor.isNull(_cursorIndexOfFacebook)) {
          _tmpFacebook = null;
        } else {
          _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        }
        _item.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        if (_cursor.isNull(_cursorIndexOfTwitter)) {
          _tmpTwitter = null;
        } else {
          _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        }
        _item.setTwitter(_tmpTwitter);
        final String _tmpYoutube;
        if (_cursor.isNull(_cursorIndexOfYoutube)) {
          _tmpYoutube = null;
        } else {
          _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
        }
        _item.setYoutube(_tmpYoutube);
        final String _tmpLinkedIn;
        if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
          _tmpLinkedIn = null;
        } else {
          _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
        }
        _item.setLinkedIn(_tmpLinkedIn);
        final String _tmpEmailLabel;
        if (_cursor.isNull(_cursorIndexOfEmailLabel)) {
          _tmpEmailLabel = null;
        } else {
          _tmpEmailLabel = _cursor.getString(_cursorIndexOfEmailLabel);
        }
        _item.setEmailLabel(_tmpEmailLabel);
        final String _tmpWebLabel;
        if (_cursor.isNull(_cursorIndexOfWebLabel)) {
          _tmpWebLabel = null;
        } else {
          _tmpWebLabel = _cursor.getString(_cursorIndexOfWebLabel);
        }
        _item.setWebLabel(_tmpWebLabel);
        final String _tmpMobileLabel;
        if (_cursor.isNull(_cursorIndexOfMobileLabel)) {
          _tmpMobileLabel = null;
        } else {
          _tmpMobileLabel = _cursor.getString(_cursorIndexOfMobileLabel);
        }
        _item.setMobileLabel(_tmpMobileLabel);
        final String _tmpTelegram;
        if (_cursor.isNull(_cursorIndexOfTelegram)) {
          _tmpTelegram = null;
        } else {
          _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
        }
        _item.setTelegram(_tmpTelegram);
        final String _tmpWhatsApp;
        if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
          _tmpWhatsApp = null;
        } else {
          _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
        }
        _item.setWhatsApp(_tmpWhatsApp);
        final String _tmpZoom;
        if (_cursor.isNull(_cursorIndexOfZoom)) {
          _tmpZoom = null;
        } else {
          _tmpZoom = _cursor.getString(_cursorIndexOfZoom);
        }
        _item.setZoom(_tmpZoom);
        final String _tmpPhoneLabel;
        if (_cursor.isNull(_cursorIndexOfPhoneLabel)) {
          _tmpPhoneLabel = null;
        } else {
          _tmpPhoneLabel = _cursor.getString(_cursorIndexOfPhoneLabel);
        }
        _item.setPhoneLabel(_tmpPhoneLabel);
        final String _tmpFaxLabel;
        if (_cursor.isNull(_cursorIndexOfFaxLabel)) {
          _tmpFaxLabel = null;
        } else {
          _tmpFaxLabel = _cursor.getString(_cursorIndexOfFaxLabel);
        }
        _item.setFaxLabel(_tmpFaxLabel);
        // Rows are added in cursor order, which is the ORDER BY order of the SQL.
        _result.add(_item);
      }
      // The list is returned only after every row has been copied. The cursor is closed right
      // after, so nothing in the list refers to it.
      return _result;
    } finally {
      // The cursor is closed first because it was produced from the statement, and both are
      // cleaned up even if the mapping throws.
      _cursor.close();
      // release returns the query to Room's pool for the next acquire, so nothing here may touch
      // _statement after this line.
      _statement.release();
    }
  }

  /**
   * Returns all profiles in ascending _id order, read once on the calling thread; an empty table
   * gives an empty list. Unlike getAllProfiles, the result is a snapshot, and later changes to
   * profiles do not reach it.
   */
  @Override
  public List<Profiles> getProfilesOrderedById() {
    final String _sql = "SELECT * from profiles ORDER BY _id ASC";
    // Zero arguments: the SQL has no placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same check as the other blocking reads: it throws when called from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and, through RoomDatabase.query, throws on the main thread unless
    // the database allows main-thread queries.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Looking columns up by name means the ORDER BY and the table's column order do not affect
      // which value lands in which setter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "email_number");
      final int _cursorIndexOfWebAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "web_address");
      final int _cursorIndexOfWebNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "web_number");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "category_number");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_number");
      final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_number");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
      final int _cursorIndexOfCoordinateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_number");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfCardFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "card_fonts");
      final int _cursorIndexOfCardTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "card_text_style");
      final int _cursorIndexOfCardColors = CursorUtil.getColumnIndexOrThrow(_cursor, "card_colors");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(_cursor, "other_values");
      final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "person_mobile");
      final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "person_instagram");
      final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "person_facebook");
      final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "person_twitter");
      final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "person_youtube");
      final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "person_linked_in");
      final int _cursorIndexOfEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
      final int _cursorIndexOfWebLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "web_label");
      final int _cursorIndexOfMobileLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_label");
      final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
      final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_app");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
      final int _cursorIndexOfFaxLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_label");
      // getCount gives the list its final size before the loop.
      final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
      // The loop ends when moveToNext returns false after the last row; an empty table never
      // enters it.
      while(_cursor.moveToNext()) {
        final Profiles _item;
        _item = new Profiles();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // _id is read as an Integer, so an id outside int range would be narrowed, like every
          // Integer field in these readers.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpProfession;
        if (_cursor.isNull(_cursorIndexOfProfession)) {
          _tmpProfession = null;
        } else {
          _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
        }
        _item.setProfession(_tmpProfession);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final Integer _tmpEmailNumber;
        if (_cursor.isNull(_cursorIndexOfEmailNumber)) {
          _tmpEmailNumber = null;
        } else {
          _tmpEmailNumber = _cursor.getInt(_cursorIndexOfEmailNumber);
        }
        _item.setEmailNumber(_tmpEmailNumber);
        final String _tmpWebAddress;
        if (_cursor.isNull(_cursorIndexOfWebAddress)) {
          _tmpWebAddress = null;
        } else {
          _tmpWebAddress = _cursor.getString(_cursorIndexOfWebAddress);
        }
        _item.setWebAddress(_tmpWebAddress);
        final Integer _tmpWebNumber;
        if (_cursor.isNull(_cursorIndexOfWebNumber)) {
          _tmpWebNumber = null;
        } else {
          _tmpWebNumber = _cursor.getInt(_cursorIndexOfWebNumber);
        }
        _item.setWebNumber(_tmpWebNumber);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpCategoryNumber;
        if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
          _tmpCategoryNumber = null;
        } else {
          _tmpCategoryNumber = _cursor.getInt(_cursorIndexOfCategoryNumber);
        }
        _item.setCategoryNumber(_tmpCategoryNumber);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _item.setFax(_tmpFax);
        final String _tmpFaxNumber;
        if (_cursor.isNull(_cursorIndexOfFaxNumber)) {
          _tmpFaxNumber = null;
        } else {
          _tmpFaxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
        }
        _item.setFaxNumber(_tmpFaxNumber);
        final String _tmpAddressNumber;
        if (_cursor.isNull(_cursorIndexOfAddressNumber)) {
          _tmpAddressNumber = null;
        } else {
          _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
        }
        _item.setAddressNumber(_tmpAddressNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _item.setLogo(_tmpLogo);
        final String _tmpCoordinate;
        if (_cursor.isNull(_cursorIndexOfCoordinate)) {
          _tmpCoordinate = null;
        } else {
          _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
        }
        _item.setCoordinate(_tmpCoordinate);
        final String _tmpCoordinateNumber;
        if (_cursor.isNull(_cursorIndexOfCoordinateNumber)) {
          _tmpCoordinateNumber = null;
        } else {
          _tmpCoordinateNumber = _cursor.getString(_cursorIndexOfCoordinateNumber);
        }
        _item.setCoordinateNumber(_tmpCoordinateNumber);
        final Integer _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
        }
        _item.setCardType(_tmpCardType);
        final String _tmpCardFonts;
        if (_cursor.isNull(_cursorIndexOfCardFonts)) {
          _tmpCardFonts = null;
        } else {
          _tmpCardFonts = _cursor.getString(_cursorIndexOfCardFonts);
        }
        _item.setCardFonts(_tmpCardFonts);
        final String _tmpCardTextStyle;
        if (_cursor.isNull(_cursorIndexOfCardTextStyle)) {
          _tmpCardTextStyle = null;
        } else {
          _tmpCardTextStyle = _cursor.getString(_cursorIndexOfCardTextStyle);
        }
        _item.setCardTextStyle(_tmpCardTextStyle);
        final String _tmpCardColors;
        if (_cursor.isNull(_cursorIndexOfCardColors)) {
          _tmpCardColors = null;
        } else {
          _tmpCardColors = _cursor.getString(_cursorIndexOfCardColors);
        }
        _item.setCardColors(_tmpCardColors);
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          // create_date is copied at full 64-bit width with getLong.
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpProfilePicture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfilePicture = null;
        } else {
          _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _item.setProfilePicture(_tmpProfilePicture);
        final String _tmpOtherValues;
        if (_cursor.isNull(_cursorIndexOfOtherValues)) {
          _tmpOtherValues = null;
        } else {
          _tmpOtherValues = _cursor.getString(_cursorIndexOfOtherValues);
        }
        _item.setOtherValues(_tmpOtherValues);
        final Integer _tmpShowOn;
        if (_cursor.isNull(_cursorIndexOfShowOn)) {
          _tmpShowOn = null;
        } else {
          _tmpShowOn = _cursor.getInt(_cursorIndexOfShowOn);
        }
        _item.setShowOn(_tmpShowOn);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          // person_mobile goes to setMobile, keeping the same prefix-dropping mapping as the other
          // readers.
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _item.setMobile(_tmpMobile);
        final String _tmpInstagram;
        if (_cursor.isNull(_cursorIndexOfInstagram)) {
          _tmpInstagram = null;
        } else {
          _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
        }
        _item.setInstagram(_tmpInstagram);
        final String _tmpFacebook;
        if (_cursor.isNull(_cursorIndexOfFacebook)) {
          _tmpFacebook = null;
        } else {
          _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
        }
        _item.setFacebook(_tmpFacebook);
        final String _tmpTwitter;
        if (_cursor.isNull(_cursorIndexOfTwitter)) {
          _tmpTwitter = null;
        } else {
          _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
        }
        _item.setTwitter(_tmpTwitter);
        final String _tmpYoutube;
        if (_cursor.isNull(_cursorIndexOfYoutube)) {
          _tmpYoutube = null;
        } else {
          _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
        }
        _item.setYoutube(_tmpYoutube);
        final String _tmpLinkedIn;
        if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
          _tmpLinkedIn = null;
        } else {
          _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
        }
        _item.setLinkedIn(_tmpLinkedIn);
        final String _tmpEmailLabel;
        if (_cursor.isNull(_cursorIndexOfEmailLabel)) {
          _tmpEmailLabel = null;
        } else {
          _tmpEmailLabel = _cursor.getString(_cursorIndexOfEmailLabel);
        }
        _item.setEmailLabel(_tmpEmailLabel);
        final String _tmpWebLabel;
        if (_cursor.isNull(_cursorIndexOfWebLabel)) {
          _tmpWebLabel = null;
        } else {
          _tmpWebLabel = _cursor.getString(_cursorIndexOfWebLabel);
        }
        _item.setWebLabel(_tmpWebLabel);
        final String _tmpMobileLabel;
        if (_cursor.isNull(_cursorIndexOfMobileLabel)) {
          _tmpMobileLabel = null;
        } else {
          _tmpMobileLabel = _cursor.getString(_cursorIndexOfMobileLabel);
        }
        _item.setMobileLabel(_tmpMobileLabel);
        final String _tmpTelegram;
        if (_cursor.isNull(_cursorIndexOfTelegram)) {
          _tmpTelegram = null;
        } else {
          _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
        }
        _item.setTelegram(_tmpTelegram);
        final String _tmpWhatsApp;
        if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
          _tmpWhatsApp = null;
        } else {
          _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
        }
        _item.setWhatsApp(_tmpWhatsApp);
        final String _tmpZoom;
        if (_cursor.isNull(_cursorIndexOfZoom)) {
          _tmpZoom = null;
        } else {
          _tmpZoom = _cursor.getString(_cursorIndexOfZoom);
        }
        _item.setZoom(_tmpZoom);
        final String _tmpPhoneLabel;
        if (_cursor.isNull(_cursorIndexOfPhoneLabel)) {
          _tmpPhoneLabel = null;
        } else {
          _tmpPhoneLabel = _cursor.getString(_cursorIndexOfPhoneLabel);
        }
        _item.setPhoneLabel(_tmpPhoneLabel);
        final String _tmpFaxLabel;
        if (_cursor.isNull(_cursorIndexOfFaxLabel)) {
          _tmpFaxLabel = null;
        } else {
          _tmpFaxLabel = _cursor.getString(_cursorIndexOfFaxLabel);
        }
        _item.setFaxLabel(_tmpFaxLabel);
        // Each row is appended in _id order, so list position i holds the row with the i-th
        // smallest id.
        _result.add(_item);
      }
      // The caller gets a plain ArrayList it may change without affecting the database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A live, name-ordered view of the whole table. The returned LiveData re-runs the query and
   * emits a new list each time profiles is invalidated while it is active; nothing is read until
   * it is observed.
   */
  @Override
  public LiveData<List<Profiles>> getAllProfiles() {
    // Sorted with the same UNICODE collation as the name search. Rows with a NULL name come first,
    // since SQLite orders NULL before every other value in ascending order.
    final String _sql = "SELECT * from profiles ORDER BY name COLLATE UNICODE ASC";
    // The query has no arguments, yet it stays borrowed for the life of the LiveData because every
    // refresh runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the profiles table is watched, which matches the one table this query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, new Callable<List<Profiles>>() {
      @Override
      public List<Profiles> call() {
        // No cancellation signal, so a refresh that has started reads every row.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indices are resolved on every refresh, since each refresh has a fresh cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "email_number");
          final int _cursorIndexOfWebAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "web_address");
          final int _cursorIndexOfWebNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "web_number");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "category_number");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_number");
          final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_number");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate");
          final int _cursorIndexOfCoordinateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_number");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfCardFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "card_fonts");
          final int _cursorIndexOfCardTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "card_text_style");
          final int _cursorIndexOfCardColors = CursorUtil.getColumnIndexOrThrow(_cursor, "card_colors");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
          final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(_cursor, "other_values");
          final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "person_mobile");
          final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "person_instagram");
          final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "person_facebook");
          final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "person_twitter");
          final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(_cursor, "person_youtube");
          final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "person_linked_in");
          final int _cursorIndexOfEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "email_label");
          final int _cursorIndexOfWebLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "web_label");
          final int _cursorIndexOfMobileLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_label");
          final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(_cursor, "telegram");
          final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "whats_app");
          final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
          final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_label");
          final int _cursorIndexOfFaxLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_label");
          // The list is sized from getCount before the loop, just as in the one-shot readers.
          final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
          // One Profiles per row, in the collation order given by the SQL.
          while(_cursor.moveToNext()) {
            final Profiles _item;
            _item = new Profiles();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpProfession;
            if (_cursor.isNull(_cursorIndexOfProfession)) {
              _tmpProfession = null;
            } else {
              _tmpProfession = _cursor.getString(_cursorIndexOfProfession);
            }
            _item.setProfession(_tmpProfession);
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            _item.setCompany(_tmpCompany);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final Integer _tmpEmailNumber;
            if (_cursor.isNull(_cursorIndexOfEmailNumber)) {
              _tmpEmailNumber = null;
            } else {
              _tmpEmailNumber = _cursor.getInt(_cursorIndexOfEmailNumber);
            }
            _item.setEmailNumber(_tmpEmailNumber);
            final String _tmpWebAddress;
            if (_cursor.isNull(_cursorIndexOfWebAddress)) {
              _tmpWebAddress = null;
            } else {
              _tmpWebAddress = _cursor.getString(_cursorIndexOfWebAddress);
            }
            _item.setWebAddress(_tmpWebAddress);
            final Integer _tmpWebNumber;
            if (_cursor.isNull(_cursorIndexOfWebNumber)) {
              _tmpWebNumber = null;
            } else {
              _tmpWebNumber = _cursor.getInt(_cursorIndexOfWebNumber);
            }
            _item.setWebNumber(_tmpWebNumber);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            _item.setCategory(_tmpCategory);
            final Integer _tmpCategoryNumber;
            if (_cursor.isNull(_cursorIndexOfCategoryNumber)) {
              _tmpCategoryNumber = null;
            } else {
              _tmpCategoryNumber = _cursor.getInt(_cursorIndexOfCategoryNumber);
            }
            _item.setCategoryNumber(_tmpCategoryNumber);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item.setFax(_tmpFax);
            final String _tmpFaxNumber;
            if (_cursor.isNull(_cursorIndexOfFaxNumber)) {
              _tmpFaxNumber = null;
            } else {
              _tmpFaxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
            }
            _item.setFaxNumber(_tmpFaxNumber);
            final String _tmpAddressNumber;
            if (_cursor.isNull(_cursorIndexOfAddressNumber)) {
              _tmpAddressNumber = null;
            } else {
              _tmpAddressNumber = _cursor.getString(_cursorIndexOfAddressNumber);
            }
            _item.setAddressNumber(_tmpAddressNumber);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            _item.setLogo(_tmpLogo);
            final String _tmpCoordinate;
            if (_cursor.isNull(_cursorIndexOfCoordinate)) {
              _tmpCoordinate = null;
            } else {
              _tmpCoordinate = _cursor.getString(_cursorIndexOfCoordinate);
            }
            _item.setCoordinate(_tmpCoordinate);
            final String _tmpCoordinateNumber;
            if (_cursor.isNull(_cursorIndexOfCoordinateNumber)) {
              _tmpCoordinateNumber = null;
            } else {
              _tmpCoordinateNumber = _cursor.getString(_cursorIndexOfCoordinateNumber);
            }
            _item.setCoordinateNumber(_tmpCoordinateNumber);
            final Integer _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
            }
            _item.setCardType(_tmpCardType);
            final String _tmpCardFonts;
            if (_cursor.isNull(_cursorIndexOfCardFonts)) {
              _tmpCardFonts = null;
            } else {
              _tmpCardFonts = _cursor.getString(_cursorIndexOfCardFonts);
            }
            _item.setCardFonts(_tmpCardFonts);
            final String _tmpCardTextStyle;
            if (_cursor.isNull(_cursorIndexOfCardTextStyle)) {
              _tmpCardTextStyle = null;
            } else {
              _tmpCardTextStyle = _cursor.getString(_cursorIndexOfCardTextStyle);
            }
            _item.setCardTextStyle(_tmpCardTextStyle);
            final String _tmpCardColors;
            if (_cursor.isNull(_cursorIndexOfCardColors)) {
              _tmpCardColors = null;
            } else {
              _tmpCardColors = _cursor.getString(_cursorIndexOfCardColors);
            }
            _item.setCardColors(_tmpCardColors);
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              // create_date is read as a Long, the only field kept at full width.
              _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _item.setCreateDate(_tmpCreateDate);
            final String _tmpProfilePicture;
            if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
              _tmpProfilePicture = null;
            } else {
              _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
            }
            _item.setProfilePicture(_tmpProfilePicture);
            final String _tmpOtherValues;
            if (_cursor.isNull(_cursorIndexOfOtherValues)) {
              _tmpOtherValues = null;
            } else {
              _tmpOtherValues = _cursor.getString(_cursorIndexOfOtherValues);
            }
            _item.setOtherValues(_tmpOtherValues);
            final Integer _tmpShowOn;
            if (_cursor.isNull(_cursorIndexOfShowOn)) {
              _tmpShowOn = null;
            } else {
              _tmpShowOn = _cursor.getInt(_cursorIndexOfShowOn);
            }
            _item.setShowOn(_tmpShowOn);
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              // person_mobile maps to setMobile, as in every reader here.
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _item.setMobile(_tmpMobile);
            final String _tmpInstagram;
            if (_cursor.isNull(_cursorIndexOfInstagram)) {
              _tmpInstagram = null;
            } else {
              _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
            }
            _item.setInstagram(_tmpInstagram);
            final String _tmpFacebook;
            if (_cursor.isNull(_cursorIndexOfFacebook)) {
              _tmpFacebook = null;
            } else {
              _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            }
            _item.setFacebook(_tmpFacebook);
            final String _tmpTwitter;
            if (_cursor.isNull(_cursorIndexOfTwitter)) {
              _tmpTwitter = null;
            } else {
              _tmpTwitter = _cursor.getString(_cursorIndexOfTwitter);
            }
            _item.setTwitter(_tmpTwitter);
            final String _tmpYoutube;
            if (_cursor.isNull(_cursorIndexOfYoutube)) {
              _tmpYoutube = null;
            } else {
              _tmpYoutube = _cursor.getString(_cursorIndexOfYoutube);
            }
            _item.setYoutube(_tmpYoutube);
            final String _tmpLinkedIn;
            if (_cursor.isNull(_cursorIndexOfLinkedIn)) {
              _tmpLinkedIn = null;
            } else {
              _tmpLinkedIn = _cursor.getString(_cursorIndexOfLinkedIn);
            }
            _item.setLinkedIn(_tmpLinkedIn);
            final String _tmpEmailLabel;
            if (_cursor.isNull(_cursorIndexOfEmailLabel)) {
              _tmpEmailLabel = null;
            } else {
              _tmpEmailLabel = _cursor.getString(_cursorIndexOfEmailLabel);
            }
            _item.setEmailLabel(_tmpEmailLabel);
            final String _tmpWebLabel;
            if (_cursor.isNull(_cursorIndexOfWebLabel)) {
              _tmpWebLabel = null;
            } else {
              _tmpWebLabel = _cursor.getString(_cursorIndexOfWebLabel);
            }
            _item.setWebLabel(_tmpWebLabel);
            final String _tmpMobileLabel;
            if (_cursor.isNull(_cursorIndexOfMobileLabel)) {
              _tmpMobileLabel = null;
            } else {
              _tmpMobileLabel = _cursor.getString(_cursorIndexOfMobileLabel);
            }
            _item.setMobileLabel(_tmpMobileLabel);
            final String _tmpTelegram;
            if (_cursor.isNull(_cursorIndexOfTelegram)) {
              _tmpTelegram = null;
            } else {
              _tmpTelegram = _cursor.getString(_cursorIndexOfTelegram);
            }
            _item.setTelegram(_tmpTelegram);
            final String _tmpWhatsApp;
            if (_cursor.isNull(_cursorIndexOfWhatsApp)) {
              _tmpWhatsApp = null;
            } else {
              _tmpWhatsApp = _cursor.getString(_cursorIndexOfWhatsApp);
            }
            _item.setWhatsApp(_tmpWhatsApp);
            final String _tmpZoom;
            if (_cursor.isNull(_cursorIndexOfZoom)) {
              _tmpZoom = null;
            } else {
              _tmpZoom = _cursor.getString(_cursorIndexOfZoom);
            }
            _item.setZoom(_tmpZoom);
            final String _tmpPhoneLabel;
            if (_cursor.isNull(_cursorIndexOfPhoneLabel)) {
              _tmpPhoneLabel = null;
            } else {
              _tmpPhoneLabel = _cursor.getString(_cursorIndexOfPhoneLabel);
            }
            _item.setPhoneLabel(_tmpPhoneLabel);
            final String _tmpFaxLabel;
            if (_cursor.isNull(_cursorIndexOfFaxLabel)) {
              _tmpFaxLabel = null;
            } else {
              _tmpFaxLabel = _cursor.getString(_cursorIndexOfFaxLabel);
            }
            _item.setFaxLabel(_tmpFaxLabel);
            _result.add(_item);
          }
          // A new list object for each refresh, so the list a previous emission handed out is
          // never changed afterward.
          return _result;
        } finally {
          // The cursor is closed after each refresh, but the statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query goes back to the pool only when this callable is garbage-collected, the same
        // lifetime rule as in getProfile.
        _statement.release();
      }
    });
  }

  /**
   * Runs the caller's query as given and returns the first column of the first row as an int, or 0
   * when the query yields no rows. There is no transaction and no binding here, because the query
   * object carries its own SQL and arguments.
   */
  @Override
  public int checkpoint(final SupportSQLiteQuery supportSQLQuery) {
    // Throws when called from inside a suspending transaction, before the caller's query runs.
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread. Whatever rows it produces beyond the first are
    // ignored.
    final Cursor _cursor = __db.query(supportSQLQuery, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is read by position, since the caller's query defines the result shape and no
        // column name is known here.
        _result = _cursor.getInt(0);
      } else {
        // An empty result is reported as 0, so a caller cannot tell it apart from a query whose
        // first value really is 0.
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor on every path. The caller's query object is not released here, because
      // this method never acquired it.
      _cursor.close();
    }
  }

  /**
   * Lists the type converters this DAO needs. The list is empty because every stored field is a
   * String, Integer or Long, which bind and read directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
