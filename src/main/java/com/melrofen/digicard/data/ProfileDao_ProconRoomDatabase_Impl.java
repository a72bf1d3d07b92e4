/*
 * Maps Profiles objects to and from rows of the `profiles` SQLite table through Room, implementing
 * the ProfileDao interface. The constructor builds three statement adapters on the shared __db: an
 * insert, a delete keyed on `_id`, and a full-row update keyed on `_id`. Each adapter copies a
 * Profiles entity's getter values into positional `?` parameters, and the write methods wrap those
 * adapters in a transaction. The read methods run a pooled RoomSQLiteQuery, look up each column's
 * index by name, and copy every row into a new Profiles through its setters, turning SQL NULL into
 * Java null. Two reads return LiveData that Room's invalidation tracker re-runs whenever
 * `profiles` changes. The other two run once on the calling thread and return a plain List.
 */
package com.melrofen.digicard.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every ProfileDao operation against one RoomDatabase. The annotation only silences
 * unchecked and deprecation compiler warnings for the class body and has no effect at runtime.
 * Instances hold no per-call state beyond the three adapters, so one instance can serve the whole
 * database. Each method does its own transaction or cursor handling rather than leaving it to the
 * caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_ProconRoomDatabase_Impl implements ProfileDao {
  // The database every adapter, transaction and query in this class runs against. It is supplied
  // by the constructor's caller and never reassigned, so the adapters and the transactions opened
  // in the write methods share the same transaction and connection handling.
  private final RoomDatabase __db;

  // Holds the INSERT used by insert(). The adapter calls createQuery when it first needs the
  // statement and bind once per entity. The column order in that query string therefore fixes
  // which parameter index each entity field must be bound to.
  private final EntityInsertionAdapter<Profiles> __insertionAdapterOfProfiles;

  // Holds the DELETE used by deleteProfile(). Only the entity's id takes part in it, so every
  // other field of a Profiles passed for deletion is ignored, and two objects with the same id
  // delete the same row.
  private final EntityDeletionOrUpdateAdapter<Profiles> __deletionAdapterOfProfiles;

  // Holds the UPDATE used by update(). It rewrites every one of the 42 columns, `_id` included, on
  // the row whose `_id` equals the entity's id. A field left null on the object therefore becomes
  // NULL in the row.
  private final EntityDeletionOrUpdateAdapter<Profiles> __updateAdapterOfProfiles;

  // Wires the three adapters to the given database. No SQL runs here. Each adapter asks for its
  // query string and compiles it only when a write method first uses it, so constructing this
  // object is cheap and does not touch the database file.
  public ProfileDao_ProconRoomDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity into the INSERT. The column list and the bind calls must stay in step,
    // because bind writes by position, not by column name.
    this.__insertionAdapterOfProfiles = new EntityInsertionAdapter<Profiles>(__db) {
      @Override
      public String createQuery() {
        // Lists 42 columns and 42 `?` placeholders in the same order. `_id` is parameter 1, `name`
        // 2, and so on through `fax_label` at 42. Adding a column means adding it here, adding one
        // more `?`, and binding it at the matching index. OR ABORT makes SQLite stop this
        // statement on a constraint violation and undo its partial change, so the failure surfaces
        // as an exception from insertAndReturnId instead of being silently ignored.
        return "INSERT OR ABORT INTO `profiles` (`_id`,`name`,`title`,`profession`,`company`,`email`,`email_number`,`web_address`,`web_number`,`category`,`category_number`,`phone`,`phone_number`,`fax`,`fax_number`,`address_number`,`address`,`logo`,`coordinate`,`coordinate_number`,`card_type`,`card_fonts`,`card_text_style`,`card_colors`,`create_date`,`profile_picture`,`other_values`,`show_on`,`person_mobile`,`person_instagram`,`person_facebook`,`person_twitter`,`person_youtube`,`person_linked_in`,`email_label`,`web_label`,`mobile_label`,`telegram`,`whats_app`,`zoom`,`phone_label`,`fax_label`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before the INSERT executes. Every index from 1 to 42 is bound on
      // every call, either to a value or to NULL. A reused statement therefore never carries over
      // a value left from the previous entity.
      @Override
      public void bind(SupportSQLiteStatement statement, Profiles entity) {
        // A null id is written as SQL NULL rather than left out, which keeps the column list
        // fixed. What the table does with a NULL `_id` depends on how that column is declared in
        // the table definition.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          // getId returns an Integer. It is unboxed and widened to long for bindLong, so an id of
          // 7 is bound as 7L. The null check above is what prevents unboxing a null, which would
          // throw NullPointerException.
          statement.bindLong(1, entity.getId());
        }
        // Text fields follow the same pattern: a null getter result becomes SQL NULL, and anything
        // else, including an empty string, is stored as text through bindString.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getProfession() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfession());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompany());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        // email_number is an Integer-typed field, so it is bound as an integer through bindLong,
        // unlike the text email column beside it. The read methods turn it back into an Integer
        // with getInt.
        if (entity.getEmailNumber() == null) {
          statement.bindNull(7);
        } else {
          // The Integer is unboxed here only after the null check has passed. A value such as 2 is
          // stored as the integer 2, not the text "2".
          statement.bindLong(7, entity.getEmailNumber());
        }
        // web_address sits at index 8, between the email pair and the web_number pair. The bind
        // indexes must track the column list in the query exactly for each of these pairs.
        if (entity.getWebAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWebAddress());
        }
        if (entity.getWebNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getWebNumber());
        }
        // category is text at index 10 and category_number is an integer at index 11. Swapping
        // these two binds would put text into the integer column and the reverse, because SQLite
        // stores whatever value is bound.
        if (entity.getCategory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCategory());
        }
        // category_number is Integer-typed like email_number and web_number, so it is bound with
        // bindLong.
        if (entity.getCategoryNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryNumber());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPhone());
        }
        // Unlike email_number and web_number, phone_number is a String and is bound as text. A
        // value like "+44 20" therefore keeps its plus sign and space instead of being coerced to
        // a number.
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          // fax_number, address_number and coordinate_number below are also Strings, so they are
          // stored as text even though their names end in "number".
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getFax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFax());
        }
        if (entity.getFaxNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFaxNumber());
        }
        if (entity.getAddressNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAddressNumber());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAddress());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLogo());
        }
        // coordinate and coordinate_number at indexes 19 and 20 are both text. Their content is
        // passed through unchanged, and no parsing happens on either write or read.
        if (entity.getCoordinate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCoordinate());
        }
        if (entity.getCoordinateNumber() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCoordinateNumber());
        }
        // card_type is Integer-typed and is bound as an integer at index 21. card_fonts,
        // card_text_style and card_colors after it are all text.
        if (entity.getCardType() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getCardType());
        }
        if (entity.getCardFonts() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCardFonts());
        }
        if (entity.getCardTextStyle() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCardTextStyle());
        }
        if (entity.getCardColors() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCardColors());
        }
        // create_date is a Long, so bindLong takes it without narrowing. The reads use getLong for
        // this column, so a value larger than an int, such as 5000000000, survives the round trip
        // intact.
        if (entity.getCreateDate() == null) {
          statement.bindNull(25);
        } else {
          // Auto-unboxing a Long here cannot lose range, because bindLong takes the full 64-bit
          // value.
          statement.bindLong(25, entity.getCreateDate());
        }
        // profile_picture and other_values are stored as plain text at indexes 26 and 27. The
        // string is written exactly as the getter returns it.
        if (entity.getProfilePicture() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getProfilePicture());
        }
        if (entity.getOtherValues() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getOtherValues());
        }
        // show_on is Integer-typed and is bound as an integer at index 28, with null becoming SQL
        // NULL like every other field.
        if (entity.getShowOn() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getShowOn());
        }
        // From here the getter names and the column names differ. getMobile fills `person_mobile`
        // at index 29, and getInstagram through getLinkedIn fill the other `person_*` columns
        // through index 34. The mapping here is by position only.
        if (entity.getMobile() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getMobile());
        }
        // person_instagram is bound as text at index 30. The later social and label fields through
        // index 42 all follow the same text pattern.
        if (entity.getInstagram() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getInstagram());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getTwitter());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getYoutube());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getLinkedIn());
        }
        // The label columns (email_label, web_label, mobile_label) are interleaved with telegram,
        // whats_app and zoom, and phone_label and fax_label come last. Their indexes run from 35
        // to 42 in the order the query string lists them.
        if (entity.getEmailLabel() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEmailLabel());
        }
        if (entity.getWebLabel() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getWebLabel());
        }
        if (entity.getMobileLabel() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getMobileLabel());
        }
        // telegram, whats_app and zoom occupy indexes 38 to 40, between mobile_label and
        // phone_label.
        if (entity.getTelegram() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getTelegram());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWhatsApp());
        }
        if (entity.getZoom() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getZoom());
        }
        if (entity.getPhoneLabel() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getPhoneLabel());
        }
        // fax_label is the last of the 42 parameters. A new column added after it in the query
        // string would need a bind at index 43 here.
        if (entity.getFaxLabel() == null) {
          statement.bindNull(42);
        } else {
          // After this bind every placeholder holds a value or NULL, and the adapter executes the
          // INSERT.
          statement.bindString(42, entity.getFaxLabel());
        }
      }
    };
    // Binds only the key. Because the DELETE matches on `_id` alone, the entity's other fields do
    // not affect which row is removed.
    this.__deletionAdapterOfProfiles = new EntityDeletionOrUpdateAdapter<Profiles>(__db) {
      @Override
      public String createQuery() {
        // A NULL key makes the comparison `_id` = NULL, which is never true in SQL. An entity
        // whose id is null therefore deletes nothing and adds 0 to the count deleteProfile
        // returns.
        return "DELETE FROM `profiles` WHERE `_id` = ?";
      }

      // The single parameter is the entity's id, widened to long when it is not null.
      @Override
      public void bind(SupportSQLiteStatement statement, Profiles entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Binds an entity into the full-row UPDATE. This bind fills one more index than the insert
    // bind because the key appears twice in the statement.
    this.__updateAdapterOfProfiles = new EntityDeletionOrUpdateAdapter<Profiles>(__db) {
      @Override
      public String createQuery() {
        // Has 43 placeholders: 42 in SET, in the same order as the INSERT column list, plus one in
        // WHERE. `_id` is set to the same id that the WHERE clause matches, so the key of an
        // updated row never changes. OR ABORT stops the statement on a constraint violation and
        // reports it as an exception.
        return "UPDATE OR ABORT `profiles` SET `_id` = ?,`name` = ?,`title` = ?,`profession` = ?,`company` = ?,`email` = ?,`email_number` = ?,`web_address` = ?,`web_number` = ?,`category` = ?,`category_number` = ?,`phone` = ?,`phone_number` = ?,`fax` = ?,`fax_number` = ?,`address_number` = ?,`address` = ?,`logo` = ?,`coordinate` = ?,`coordinate_number` = ?,`card_type` = ?,`card_fonts` = ?,`card_text_style` = ?,`card_colors` = ?,`create_date` = ?,`profile_picture` = ?,`other_values` = ?,`show_on` = ?,`person_mobile` = ?,`person_instagram` = ?,`person_facebook` = ?,`person_twitter` = ?,`person_youtube` = ?,`person_linked_in` = ?,`email_label` = ?,`web_label` = ?,`mobile_label` = ?,`telegram` = ?,`whats_app` = ?,`zoom` = ?,`phone_label` = ?,`fax_label` = ? WHERE `_id` = ?";
      }

      // Indexes 1 to 42 mirror the insertion binding one for one. Only index 43, the WHERE key, is
      // extra.
      @Override
      public void bind(SupportSQLiteStatement statement, Profiles entity) {
        // Index 1 is the SET `_id` value. Because the same getId result also fills the WHERE
        // clause, it always writes back the key it matched.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getProfession() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfession());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompany());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        // email_number is bound as an integer here exactly as in the insert. The two binds must
        // stay identical so an update stores the same types an insert would.
        if (entity.getEmailNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEmailNumber());
        }
        if (entity.getWebAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getWebAddress());
        }
        if (entity.getWebNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getWebNumber());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCategory());
        }
        if (entity.getCategoryNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryNumber());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPhone());
        }
        // phone_number stays text on update too. It uses bindString with the same null handling as
        // the insert.
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhoneNumber());
        }
        if (entity.getFax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFax());
        }
        if (entity.getFaxNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFaxNumber());
        }
        if (entity.getAddressNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAddressNumber());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAddress());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLogo());
        }
        if (entity.getCoordinate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCoordinate());
        }
        if (entity.getCoordinateNumber() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCoordinateNumber());
        }
        if (entity.getCardType() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getCardType());
        }
        if (entity.getCardFonts() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCardFonts());
        }
        if (entity.getCardTextStyle() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getCardTextStyle());
        }
        if (entity.getCardColors() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCardColors());
        }
        // create_date is rewritten on every update. A Profiles loaded from the database keeps its
        // stored value, while an object whose create date is null clears the column to NULL.
        if (entity.getCreateDate() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCreateDate());
        }
        if (entity.getProfilePicture() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getProfilePicture());
        }
        if (entity.getOtherValues() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getOtherValues());
        }
        if (entity.getShowOn() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getShowOn());
        }
        // getMobile again fills person_mobile, at index 29 in the SET list.
        if (entity.getMobile() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getMobile());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getInstagram());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getTwitter());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getYoutube());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getLinkedIn());
        }
        if (entity.getEmailLabel() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getEmailLabel());
        }
        if (entity.getWebLabel() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getWebLabel());
        }
        if (entity.getMobileLabel() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getMobileLabel());
        }
        if (entity.getTelegram() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getTelegram());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWhatsApp());
        }
        if (entity.getZoom() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getZoom());
        }
        if (entity.getPhoneLabel() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getPhoneLabel());
        }
        // fax_label closes the SET list at index 42. The WHERE key follows.
        if (entity.getFaxLabel() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getFaxLabel());
        }
        // Index 43 is the WHERE `_id` = ? key, bound from getId a second time. For an entity with
        // id 7 the statement becomes SET `_id` = 7, ... WHERE `_id` = 7 and touches only that row.
        if (entity.getId() == null) {
          statement.bindNull(43);
        } else {
          // A null id instead binds NULL here. `_id` = NULL matches nothing, so update() returns 0
          // for that entity.
          statement.bindLong(43, entity.getId());
        }
      }
    };
  }

  // Inserts one profile inside its own transaction and returns the row id that insertAndReturnId
  // reports for the new row. If the INSERT throws, for example on an OR ABORT constraint failure,
  // no id is returned and the transaction is rolled back.
  @Override
  public long insert(final Profiles profiles) {
    // Rejects the call if the thread is inside a suspending (coroutine) transaction that Room is
    // tracking. This check runs before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction on __db. If the caller is already in a transaction, Android nests this
    // one inside it, and the final commit or rollback belongs to the outermost one.
    __db.beginTransaction();
    try {
      // Runs the bound INSERT and reads back the new row id. This line must come before
      // setTransactionSuccessful, so that an exception here skips the success mark.
      long _result = __insertionAdapterOfProfiles.insertAndReturnId(profiles);
      // Marks the transaction for commit. Without this call, endTransaction would roll the insert
      // back even though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw. It commits if the transaction was marked successful
      // and rolls back otherwise, so a transaction is never left open after an exception.
      __db.endTransaction();
    }
  }

  // Deletes every listed profile by its id in a single transaction and returns how many rows were
  // removed. An empty list runs no DELETE and returns 0. A duplicate counts once: for ids [3, 3,
  // 9] with rows 3 and 9 present, the deletes affect 1, 0 and 1 rows, returning 2.
  @Override
  public int deleteProfile(final List<Profiles> profiles) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 and receives a single addition below, so it ends up equal to the value that
    // handleMultiple returns.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the DELETE once per entity in list order and sums the
      // affected-row counts. If one entity's delete throws, the later entities are not processed.
      _total +=__deletionAdapterOfProfiles.handleMultiple(profiles);
      // Reached only when every delete succeeded. Any exception before this line causes
      // endTransaction to undo the deletes already made in this batch.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the whole stored row that has the same id and returns 1 if such a row existed, 0
  // otherwise. Every column is written, so a partial edit must start from a fully loaded Profiles.
  // Otherwise any field still null on the object clears its column.
  @Override
  public int update(final Profiles profiles) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity, executes the UPDATE, and returns the number of rows it changed.
      // Since `_id` is matched with equality, that number is 0 or 1.
      _total +=__updateAdapterOfProfiles.handle(profiles);
      // Commits only after the UPDATE succeeded. An OR ABORT failure throws before this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a query supplied by the caller, with no transaction, and returns the integer in the first
  // column of the first result row, or 0 if there are no rows. For result rows (4, …) and (9, …)
  // it returns 4, and any rows after the first are ignored.
  @Override
  public int checkpoint(SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The second argument is the cancellation signal. Passing null means this query cannot be
    // cancelled once started.
    final Cursor _cursor = __db.query(supportSQLiteQuery, null);
    try {
      final int _result;
      // moveToFirst returns false on an empty cursor. That is what selects the 0 fallback below
      // instead of reading from a cursor with no row.
      if (_cursor.moveToFirst()) {
        // Reads column 0 as an int. The caller's query decides what that column holds; this method
        // only takes its value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor even if reading threw, which frees its window memory. The query object
      // belongs to the caller and is left as it is.
      _cursor.close();
    }
  }

  // Returns LiveData holding every profile sorted by name. Room recomputes the list on its query
  // executor, off the main thread, when an observer becomes active and again after any write to
  // `profiles`. Observers therefore get a fresh full list after each insert, update or delete made
  // through Room.
  @Override
  public LiveData<List<Profiles>> getAllProfiles() {
    // COLLATE UNICODE uses the Unicode-aware collation that Android's SQLite provides instead of
    // plain byte comparison. With byte order "Zoe" sorts before "adam", because uppercase letters
    // have lower codes, while Unicode ordering puts "adam" first. Rows whose name is NULL come
    // before all others, because SQLite sorts NULL lowest in ascending order.
    final String _sql = "SELECT * from profiles ORDER BY name COLLATE UNICODE ASC";
    // The query has no parameters, so it is acquired with 0 arguments. The same statement object
    // is re-run by the callable on every recompute, so it is not released after a single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a recompute. Only changes to `profiles`
    // invalidate this LiveData, and writes to any other table leave it alone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, new Callable<List<Profiles>>() {
      // Runs on each recompute and builds a brand-new list every time. Observers never receive the
      // same list object twice.
      @Override
      public List<Profiles> call() throws Exception {
        // Each run opens a new cursor from the shared statement. The cursor is closed at the end
        // of every run, while the statement lives on.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name on every run, so the column order that SELECT *
          // returns does not matter. If a named column were absent from the result, this lookup
          // would throw instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          // email_number, web_number, category_number, card_type and show_on are the columns read
          // back as Integer. create_date is read as Long, and all the rest as String, matching the
          // types used by the write binds.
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
          // create_date is located here and later read with getLong, which keeps the full 64-bit
          // value stored by bindLong.
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
          final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(_cursor, "other_values");
          final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on");
          // The `person_*` columns are looked up by their column names but applied through
          // setMobile, setInstagram, setFacebook, setTwitter, setYoutube and setLinkedIn. The
          // names only line up because this code pairs them explicitly.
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
          // Sizes the list to the cursor's row count so adding rows never has to grow it. An empty
          // table gives an empty list, never null.
          final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits each row exactly once
          // and stops after the last one.
          while(_cursor.moveToNext()) {
            final Profiles _item;
            // Each row gets its own Profiles, so later changes to one item in the list do not
            // affect any other item.
            _item = new Profiles();
            final Integer _tmpId;
            // Cursor's numeric getters have no null result, so this check is what keeps a NULL
            // `_id` as a null Integer rather than turning it into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // getInt returns a primitive that is boxed into the Integer id, and setId then
              // stores it on the item.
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
            // The integer-typed email_number comes back as a nullable Integer, so a NULL stays
            // distinguishable from 0.
            final Integer _tmpEmailNumber;
            if (_cursor.isNull(_cursorIndexOfEmailNumber)) {
              _tmpEmailNumber = null;
            } else {
              // getInt here mirrors the bindLong used on write for this Integer field.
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
            // card_type is restored as a nullable Integer. A card with no type stored comes back
            // with null, not 0.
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
            // create_date is the only Long-typed column, so it needs its own temporary of type
            // Long.
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              // getLong matches the write side's bindLong, so a stored 5000000000 reads back as
              // 5000000000 and is not cut down to an int.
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
            // show_on is the last Integer-typed column read back. All the remaining columns are
            // text.
            final Integer _tmpShowOn;
            if (_cursor.isNull(_cursorIndexOfShowOn)) {
              _tmpShowOn = null;
            } else {
              _tmpShowOn = _cursor.getInt(_cursorIndexOfShowOn);
            }
            _item.setShowOn(_tmpShowOn);
            // The person_mobile column fills the Java mobile field through setMobile.
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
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
            // fax_label is the last of the 42 columns copied per row. After it the item is
            // complete and is added to the list.
            final String _tmpFaxLabel;
            if (_cursor.isNull(_cursorIndexOfFaxLabel)) {
              _tmpFaxLabel = null;
            } else {
              _tmpFaxLabel = _cursor.getString(_cursorIndexOfFaxLabel);
            }
            _item.setFaxLabel(_tmpFaxLabel);
            // Adds the row only after all 42 setters have run, so the list never holds a
            // half-filled Profiles.
            _result.add(_item);
          }
          // Rows come back in the SQL ORDER BY order, since the loop appends them as the cursor
          // delivers them.
          return _result;
        } finally {
          // Closes only the cursor. The statement stays acquired because the LiveData will run
          // this callable again after the next change to `profiles`.
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable object is garbage-collected, which happens
      // after the LiveData that holds it is no longer reachable. Until then the statement stays
      // checked out of Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData for one profile by id. The id is bound once here, so this LiveData always
  // tracks that single id. It emits null when no such row exists, including after the row is
  // deleted later.
  @Override
  public LiveData<Profiles> getProfile(final int id) {
    // `_id` is matched by equality and LIMIT 1 stops after the first match, so at most one row is
    // ever read.
    final String _sql = "SELECT * FROM profiles WHERE _id =? LIMIT 1";
    // The query is acquired with one argument slot, matching the single `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for the bind. The bind happens before the LiveData is built,
    // so every recompute reuses this same value.
    _statement.bindLong(_argIndex, id);
    // Any write to `profiles` triggers a recompute, even a write to some other row, so observers
    // may receive an equal profile again after an unrelated change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, new Callable<Profiles>() {
      // Recomputes the single profile on Room's executor each time the table is invalidated.
      @Override
      public Profiles call() throws Exception {
        // Opens a new cursor on the pre-bound statement for each recompute.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // The columns are looked up by name as in the list queries, so this single-row read
          // stays correct whatever order SELECT * returns them in.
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
          // Declared final and assigned on exactly one of the two branches below: either a filled
          // Profiles or null.
          final Profiles _result;
          // moveToFirst is true only when the id matched a row. It decides between building a
          // Profiles and returning null.
          if(_cursor.moveToFirst()) {
            // The object is built only when a row exists, so a missing id never yields an empty
            // Profiles.
            _result = new Profiles();
            // The id is read back as a nullable Integer even though it was matched by equality to
            // a non-null int.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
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
            // card_type is handled the same way as in the list read: NULL becomes a null Integer.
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
            // create_date is read as Long in this single-row path too, matching how it was bound.
            final Long _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              // getLong keeps the full stored value, as in the list read.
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
            // fax_label is the final setter, so the profile is complete here.
            _result.setFaxLabel(_tmpFaxLabel);
          } else {
            // The no-row case. Observers must handle a null value, for example after deleteProfile
            // has removed this id.
            _result = null;
          }
          // Returns either a fully filled Profiles or null, never a partly filled one.
          return _result;
        } finally {
          // Closes the cursor after every run. The statement is released later, by finalize, for
          // the same reason as in getAllProfiles.
          _cursor.close();
        }
      }

      // Returns the statement to Room's pool once this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every profile whose name equals the argument, read once on the calling thread and not
  // updated afterward. __db.query applies Room's main-thread check, so this call belongs on a
  // background thread unless the database was built to allow main-thread queries.
  @Override
  public List<Profiles> getProfilesListByName(String name) {
    // The match is exact equality on name, with no wildcard, so "Ann" does not match "Anna".
    final String _sql = "SELECT * from profiles WHERE name =? ORDER BY name COLLATE UNICODE ASC";
    // The query is acquired with one argument slot, which is filled just below and returned to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. In SQL, name = NULL is never true, so a null argument always gives
    // an empty list, not the rows whose name is NULL.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A non-null name is bound as text. An empty string matches only rows whose name is the
      // empty string.
      _statement.bindString(_argIndex, name);
    }
    // Checked after binding and before the query runs. If it throws, no cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, with no cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Looks each column up by name, as the other reads do. A failure here still reaches the
      // finally block, which releases the statement.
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
      // Sized from the row count. No match gives an empty list, never null.
      final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
      // Visits each matching row once, in ORDER BY order.
      while(_cursor.moveToNext()) {
        final Profiles _item;
        // A separate Profiles per row, so callers can change one item without affecting the
        // others.
        _item = new Profiles();
        // The id is copied as a nullable Integer, like every other Integer-typed column.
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
        // card_type comes back as Integer or null here as well.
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
        // create_date is again read with getLong into a nullable Long.
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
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
        // person_mobile fills setMobile in this read too, keeping the same mapping as the writes.
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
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
        // Appends the fully filled item.
        _result.add(_item);
      }
      // The returned list is a snapshot. Later writes to the table do not change it.
      return _result;
    } finally {
      // Closes the cursor first, whether the method returns normally or throws.
      _cursor.close();
      // Returns the statement to Room's pool right after this one use, unlike the LiveData reads,
      // which keep theirs. The statement must not be touched after this point.
      _statement.release();
    }
  }

  // Returns every profile in ascending id order as a one-time snapshot taken on the calling
  // thread. It is not LiveData, so later writes are not reflected in the list.
  @Override
  public List<Profiles> getProfilesOrderedById() {
    // Ascending order by key. Stored ids 12, 3 and 7 come back in the order 3, 7, 12, and rows
    // with a NULL `_id`, if any exist, come first.
    final String _sql = "SELECT * from profiles ORDER BY _id ASC";
    // No parameters, so the query is acquired with 0 arguments and nothing needs binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same check as the other synchronous read, made before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the full-table query directly, with no cancellation signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Finds columns by name, so the SELECT * column order does not matter.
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
      // Sized to the full table's row count, and empty when the table has no rows.
      final List<Profiles> _result = new ArrayList<Profiles>(_cursor.getCount());
      // Walks the rows in `_id` order, appending each one.
      while(_cursor.moveToNext()) {
        final Profiles _item;
        _item = new Profiles();
        // Holds the id, which is the key this result is sorted by.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // getInt boxes the stored key into an Integer for setId.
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
        // card_type is set from a nullable Integer, as in the other reads.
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
        // create_date is the one Long-typed field again.
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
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
        // Added only after all 42 fields have been copied.
        _result.add(_item);
      }
      // The list keeps the ascending-id order produced by the SQL.
      return _result;
    } finally {
      // Frees the cursor before the statement is released.
      _cursor.close();
      // Releases the pooled statement in finally, so it is returned even if reading a row throws.
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converter classes. Every column maps to a String, Integer
  // or Long, which the binds and cursor reads above handle directly.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable empty list, so callers can read it but cannot add
    // to it.
    return Collections.emptyList();
  }
}
