package com.melrofen.digicard.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class implements ContactsDao against the `contacts` table (48 columns). Each write runs in
 * its own transaction. The LiveData reads re-query whenever the table changes; the List reads are
 * one-shot and block the calling thread. Every read takes the template value of the cards it
 * returns: `template = ?` for the sorted lists and the template reads (0 saved cards, 2 cards
 * waiting in the scanner), `template <> ?` for the reads that the repository calls with 1, which
 * therefore return cards of every stored template value. The Selection variants also match their
 * argument, a LIKE pattern such as "%anna%", against the card's text columns (name, title,
 * profession, company, email, phone, person_mobile, address, person_group, notes).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_ProconRoomDatabaseBackup_Impl implements ContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contacts> __insertionAdapterOfContacts;

  private final EntityDeletionOrUpdateAdapter<Contacts> __deletionAdapterOfContacts;

  private final EntityDeletionOrUpdateAdapter<Contacts> __updateAdapterOfContacts;

  public ContactsDao_ProconRoomDatabaseBackup_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Every insert writes all 48 columns; a null `_id` lets SQLite assign the next id.
    this.__insertionAdapterOfContacts = new EntityInsertionAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `contacts` (`_id`,`name`,`title`,`profession`,`company`,`email`,`email_number`,`web_address`,`web_number`,`category`,`category_number`,`phone`,`phone_number`,`fax`,`fax_number`,`address_number`,`address`,`logo`,`coordinate`,`coordinate_number`,`card_type`,`card_fonts`,`card_text_style`,`card_colors`,`create_date`,`notes`,`profile_picture`,`other_values`,`show_on`,`person_group`,`person_mobile`,`person_instagram`,`person_facebook`,`person_twitter`,`person_youtube`,`person_linked_in`,`template`,`email_label`,`web_label`,`mobile_label`,`person_group_color`,`telegram`,`whats_app`,`zoom`,`phone_label`,`fax_label`,`favorite`,`profile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Contacts entity) {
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
        if (entity.getCreateDate() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCreateDate());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getNotes());
        }
        if (entity.getProfilePicture() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getProfilePicture());
        }
        if (entity.getOtherValues() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getOtherValues());
        }
        if (entity.getShowOn() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getShowOn());
        }
        if (entity.getPersonGroup() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPersonGroup());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMobile());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getInstagram());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTwitter());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getYoutube());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLinkedIn());
        }
        statement.bindLong(37, entity.getTemplate());
        if (entity.getEmailLabel() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getEmailLabel());
        }
        if (entity.getWebLabel() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWebLabel());
        }
        if (entity.getMobileLabel() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getMobileLabel());
        }
        if (entity.getPersonGroupColor() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getPersonGroupColor());
        }
        if (entity.getTelegram() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getTelegram());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getWhatsApp());
        }
        if (entity.getZoom() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getZoom());
        }
        if (entity.getPhoneLabel() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getPhoneLabel());
        }
        if (entity.getFaxLabel() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFaxLabel());
        }
        statement.bindLong(47, entity.getFavorite());
        statement.bindLong(48, entity.getProfile());
      }
    };
    this.__deletionAdapterOfContacts = new EntityDeletionOrUpdateAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contacts` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Contacts entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfContacts = new EntityDeletionOrUpdateAdapter<Contacts>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `contacts` SET `_id` = ?,`name` = ?,`title` = ?,`profession` = ?,`company` = ?,`email` = ?,`email_number` = ?,`web_address` = ?,`web_number` = ?,`category` = ?,`category_number` = ?,`phone` = ?,`phone_number` = ?,`fax` = ?,`fax_number` = ?,`address_number` = ?,`address` = ?,`logo` = ?,`coordinate` = ?,`coordinate_number` = ?,`card_type` = ?,`card_fonts` = ?,`card_text_style` = ?,`card_colors` = ?,`create_date` = ?,`notes` = ?,`profile_picture` = ?,`other_values` = ?,`show_on` = ?,`person_group` = ?,`person_mobile` = ?,`person_instagram` = ?,`person_facebook` = ?,`person_twitter` = ?,`person_youtube` = ?,`person_linked_in` = ?,`template` = ?,`email_label` = ?,`web_label` = ?,`mobile_label` = ?,`person_group_color` = ?,`telegram` = ?,`whats_app` = ?,`zoom` = ?,`phone_label` = ?,`fax_label` = ?,`favorite` = ?,`profile` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Contacts entity) {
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
        if (entity.getCreateDate() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCreateDate());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getNotes());
        }
        if (entity.getProfilePicture() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getProfilePicture());
        }
        if (entity.getOtherValues() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getOtherValues());
        }
        if (entity.getShowOn() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getShowOn());
        }
        if (entity.getPersonGroup() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPersonGroup());
        }
        if (entity.getMobile() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getMobile());
        }
        if (entity.getInstagram() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getInstagram());
        }
        if (entity.getFacebook() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getFacebook());
        }
        if (entity.getTwitter() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getTwitter());
        }
        if (entity.getYoutube() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getYoutube());
        }
        if (entity.getLinkedIn() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getLinkedIn());
        }
        statement.bindLong(37, entity.getTemplate());
        if (entity.getEmailLabel() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getEmailLabel());
        }
        if (entity.getWebLabel() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getWebLabel());
        }
        if (entity.getMobileLabel() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getMobileLabel());
        }
        if (entity.getPersonGroupColor() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getPersonGroupColor());
        }
        if (entity.getTelegram() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getTelegram());
        }
        if (entity.getWhatsApp() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getWhatsApp());
        }
        if (entity.getZoom() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getZoom());
        }
        if (entity.getPhoneLabel() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getPhoneLabel());
        }
        if (entity.getFaxLabel() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getFaxLabel());
        }
        statement.bindLong(47, entity.getFavorite());
        statement.bindLong(48, entity.getProfile());
        if (entity.getId() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(final Contacts contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfContacts.insertAndReturnId(contact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Contacts> contacts) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfContacts.handleMultiple(contacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteContacts(final List<Contacts> contacts) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfContacts.handleMultiple(contacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int checkpoint(SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(supportSQLiteQuery, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public LiveData<Contacts> getContact(final int id, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE _id = ? AND template <> ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<Contacts>() {
      @Override
      public Contacts call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final Contacts _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comMelrofenDigicardDataContacts(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsByName(final List<String> names, final int profile) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM contacts WHERE name IN (");
    final int _inputSize = names.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND template = ? ORDER BY name COLLATE UNICODE ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : names) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Contacts> getContactsByIds(final List<Integer> ids, final int profile) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM contacts WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND template <> ? ORDER BY _id ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, profile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Contacts>> getTemplateContacts(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Contacts> getTemplateContactsBackground(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Contacts>> getAllContacts(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template <> ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Contacts> getAllContactsList(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template <> ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contacts> getContactsListByName(final String name, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE name = ? AND template <> ? ORDER BY _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Contacts> getContactsOrderedById(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template <> ? ORDER BY _id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByName(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByNameSelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByCompany(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY company COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByCompanySelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY company COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByTitle(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY title COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByTitleSelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY title COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByProfession(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY profession COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByProfessionSelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY profession COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByDate(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY create_date DESC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByDateSelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY create_date DESC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByLabel(final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ? ORDER BY person_group COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Contacts>> getContactsSortByLabelSelection(final String selection, final int profile) {
    final String _sql = "SELECT * FROM contacts WHERE template = ?1 AND (name LIKE ?2 OR title LIKE ?2 OR profession LIKE ?2 OR company LIKE ?2 OR email LIKE ?2 OR phone LIKE ?2 OR person_mobile LIKE ?2 OR address LIKE ?2 OR person_group LIKE ?2 OR notes LIKE ?2) ORDER BY person_group COLLATE UNICODE ASC, name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profile);
    _argIndex = 2;
    if (selection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selection);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new Callable<List<Contacts>>() {
      @Override
      public List<Contacts> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final List<Contacts> _result = new ArrayList<Contacts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comMelrofenDigicardDataContacts(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Contacts __entityCursorConverter_comMelrofenDigicardDataContacts(Cursor cursor) {
    final Contacts _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(cursor, "profession");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
    final int _cursorIndexOfEmailNumber = CursorUtil.getColumnIndexOrThrow(cursor, "email_number");
    final int _cursorIndexOfWebAddress = CursorUtil.getColumnIndexOrThrow(cursor, "web_address");
    final int _cursorIndexOfWebNumber = CursorUtil.getColumnIndexOrThrow(cursor, "web_number");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
    final int _cursorIndexOfCategoryNumber = CursorUtil.getColumnIndexOrThrow(cursor, "category_number");
    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
    final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(cursor, "fax");
    final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(cursor, "fax_number");
    final int _cursorIndexOfAddressNumber = CursorUtil.getColumnIndexOrThrow(cursor, "address_number");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
    final int _cursorIndexOfCoordinate = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate");
    final int _cursorIndexOfCoordinateNumber = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate_number");
    final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(cursor, "card_type");
    final int _cursorIndexOfCardFonts = CursorUtil.getColumnIndexOrThrow(cursor, "card_fonts");
    final int _cursorIndexOfCardTextStyle = CursorUtil.getColumnIndexOrThrow(cursor, "card_text_style");
    final int _cursorIndexOfCardColors = CursorUtil.getColumnIndexOrThrow(cursor, "card_colors");
    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
    final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profile_picture");
    final int _cursorIndexOfOtherValues = CursorUtil.getColumnIndexOrThrow(cursor, "other_values");
    final int _cursorIndexOfShowOn = CursorUtil.getColumnIndexOrThrow(cursor, "show_on");
    final int _cursorIndexOfPersonGroup = CursorUtil.getColumnIndexOrThrow(cursor, "person_group");
    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "person_mobile");
    final int _cursorIndexOfInstagram = CursorUtil.getColumnIndexOrThrow(cursor, "person_instagram");
    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(cursor, "person_facebook");
    final int _cursorIndexOfTwitter = CursorUtil.getColumnIndexOrThrow(cursor, "person_twitter");
    final int _cursorIndexOfYoutube = CursorUtil.getColumnIndexOrThrow(cursor, "person_youtube");
    final int _cursorIndexOfLinkedIn = CursorUtil.getColumnIndexOrThrow(cursor, "person_linked_in");
    final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "template");
    final int _cursorIndexOfEmailLabel = CursorUtil.getColumnIndexOrThrow(cursor, "email_label");
    final int _cursorIndexOfWebLabel = CursorUtil.getColumnIndexOrThrow(cursor, "web_label");
    final int _cursorIndexOfMobileLabel = CursorUtil.getColumnIndexOrThrow(cursor, "mobile_label");
    final int _cursorIndexOfPersonGroupColor = CursorUtil.getColumnIndexOrThrow(cursor, "person_group_color");
    final int _cursorIndexOfTelegram = CursorUtil.getColumnIndexOrThrow(cursor, "telegram");
    final int _cursorIndexOfWhatsApp = CursorUtil.getColumnIndexOrThrow(cursor, "whats_app");
    final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(cursor, "zoom");
    final int _cursorIndexOfPhoneLabel = CursorUtil.getColumnIndexOrThrow(cursor, "phone_label");
    final int _cursorIndexOfFaxLabel = CursorUtil.getColumnIndexOrThrow(cursor, "fax_label");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
    _entity = new Contacts();
    final Integer _tmpId;
    if (cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    _entity.setId(_tmpId);
    final String _tmpName;
    if (cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    _entity.setName(_tmpName);
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    _entity.setTitle(_tmpTitle);
    final String _tmpProfession;
    if (cursor.isNull(_cursorIndexOfProfession)) {
      _tmpProfession = null;
    } else {
      _tmpProfession = cursor.getString(_cursorIndexOfProfession);
    }
    _entity.setProfession(_tmpProfession);
    final String _tmpCompany;
    if (cursor.isNull(_cursorIndexOfCompany)) {
      _tmpCompany = null;
    } else {
      _tmpCompany = cursor.getString(_cursorIndexOfCompany);
    }
    _entity.setCompany(_tmpCompany);
    final String _tmpEmail;
    if (cursor.isNull(_cursorIndexOfEmail)) {
      _tmpEmail = null;
    } else {
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
    }
    _entity.setEmail(_tmpEmail);
    final Integer _tmpEmailNumber;
    if (cursor.isNull(_cursorIndexOfEmailNumber)) {
      _tmpEmailNumber = null;
    } else {
      _tmpEmailNumber = cursor.getInt(_cursorIndexOfEmailNumber);
    }
    _entity.setEmailNumber(_tmpEmailNumber);
    final String _tmpWebAddress;
    if (cursor.isNull(_cursorIndexOfWebAddress)) {
      _tmpWebAddress = null;
    } else {
      _tmpWebAddress = cursor.getString(_cursorIndexOfWebAddress);
    }
    _entity.setWebAddress(_tmpWebAddress);
    final Integer _tmpWebNumber;
    if (cursor.isNull(_cursorIndexOfWebNumber)) {
      _tmpWebNumber = null;
    } else {
      _tmpWebNumber = cursor.getInt(_cursorIndexOfWebNumber);
    }
    _entity.setWebNumber(_tmpWebNumber);
    final String _tmpCategory;
    if (cursor.isNull(_cursorIndexOfCategory)) {
      _tmpCategory = null;
    } else {
      _tmpCategory = cursor.getString(_cursorIndexOfCategory);
    }
    _entity.setCategory(_tmpCategory);
    final Integer _tmpCategoryNumber;
    if (cursor.isNull(_cursorIndexOfCategoryNumber)) {
      _tmpCategoryNumber = null;
    } else {
      _tmpCategoryNumber = cursor.getInt(_cursorIndexOfCategoryNumber);
    }
    _entity.setCategoryNumber(_tmpCategoryNumber);
    final String _tmpPhone;
    if (cursor.isNull(_cursorIndexOfPhone)) {
      _tmpPhone = null;
    } else {
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
    }
    _entity.setPhone(_tmpPhone);
    final String _tmpPhoneNumber;
    if (cursor.isNull(_cursorIndexOfPhoneNumber)) {
      _tmpPhoneNumber = null;
    } else {
      _tmpPhoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
    }
    _entity.setPhoneNumber(_tmpPhoneNumber);
    final String _tmpFax;
    if (cursor.isNull(_cursorIndexOfFax)) {
      _tmpFax = null;
    } else {
      _tmpFax = cursor.getString(_cursorIndexOfFax);
    }
    _entity.setFax(_tmpFax);
    final String _tmpFaxNumber;
    if (cursor.isNull(_cursorIndexOfFaxNumber)) {
      _tmpFaxNumber = null;
    } else {
      _tmpFaxNumber = cursor.getString(_cursorIndexOfFaxNumber);
    }
    _entity.setFaxNumber(_tmpFaxNumber);
    final String _tmpAddressNumber;
    if (cursor.isNull(_cursorIndexOfAddressNumber)) {
      _tmpAddressNumber = null;
    } else {
      _tmpAddressNumber = cursor.getString(_cursorIndexOfAddressNumber);
    }
    _entity.setAddressNumber(_tmpAddressNumber);
    final String _tmpAddress;
    if (cursor.isNull(_cursorIndexOfAddress)) {
      _tmpAddress = null;
    } else {
      _tmpAddress = cursor.getString(_cursorIndexOfAddress);
    }
    _entity.setAddress(_tmpAddress);
    final String _tmpLogo;
    if (cursor.isNull(_cursorIndexOfLogo)) {
      _tmpLogo = null;
    } else {
      _tmpLogo = cursor.getString(_cursorIndexOfLogo);
    }
    _entity.setLogo(_tmpLogo);
    final String _tmpCoordinate;
    if (cursor.isNull(_cursorIndexOfCoordinate)) {
      _tmpCoordinate = null;
    } else {
      _tmpCoordinate = cursor.getString(_cursorIndexOfCoordinate);
    }
    _entity.setCoordinate(_tmpCoordinate);
    final String _tmpCoordinateNumber;
    if (cursor.isNull(_cursorIndexOfCoordinateNumber)) {
      _tmpCoordinateNumber = null;
    } else {
      _tmpCoordinateNumber = cursor.getString(_cursorIndexOfCoordinateNumber);
    }
    _entity.setCoordinateNumber(_tmpCoordinateNumber);
    final Integer _tmpCardType;
    if (cursor.isNull(_cursorIndexOfCardType)) {
      _tmpCardType = null;
    } else {
      _tmpCardType = cursor.getInt(_cursorIndexOfCardType);
    }
    _entity.setCardType(_tmpCardType);
    final String _tmpCardFonts;
    if (cursor.isNull(_cursorIndexOfCardFonts)) {
      _tmpCardFonts = null;
    } else {
      _tmpCardFonts = cursor.getString(_cursorIndexOfCardFonts);
    }
    _entity.setCardFonts(_tmpCardFonts);
    final String _tmpCardTextStyle;
    if (cursor.isNull(_cursorIndexOfCardTextStyle)) {
      _tmpCardTextStyle = null;
    } else {
      _tmpCardTextStyle = cursor.getString(_cursorIndexOfCardTextStyle);
    }
    _entity.setCardTextStyle(_tmpCardTextStyle);
    final String _tmpCardColors;
    if (cursor.isNull(_cursorIndexOfCardColors)) {
      _tmpCardColors = null;
    } else {
      _tmpCardColors = cursor.getString(_cursorIndexOfCardColors);
    }
    _entity.setCardColors(_tmpCardColors);
    final Long _tmpCreateDate;
    if (cursor.isNull(_cursorIndexOfCreateDate)) {
      _tmpCreateDate = null;
    } else {
      _tmpCreateDate = cursor.getLong(_cursorIndexOfCreateDate);
    }
    _entity.setCreateDate(_tmpCreateDate);
    final String _tmpNotes;
    if (cursor.isNull(_cursorIndexOfNotes)) {
      _tmpNotes = null;
    } else {
      _tmpNotes = cursor.getString(_cursorIndexOfNotes);
    }
    _entity.setNotes(_tmpNotes);
    final String _tmpProfilePicture;
    if (cursor.isNull(_cursorIndexOfProfilePicture)) {
      _tmpProfilePicture = null;
    } else {
      _tmpProfilePicture = cursor.getString(_cursorIndexOfProfilePicture);
    }
    _entity.setProfilePicture(_tmpProfilePicture);
    final String _tmpOtherValues;
    if (cursor.isNull(_cursorIndexOfOtherValues)) {
      _tmpOtherValues = null;
    } else {
      _tmpOtherValues = cursor.getString(_cursorIndexOfOtherValues);
    }
    _entity.setOtherValues(_tmpOtherValues);
    final Integer _tmpShowOn;
    if (cursor.isNull(_cursorIndexOfShowOn)) {
      _tmpShowOn = null;
    } else {
      _tmpShowOn = cursor.getInt(_cursorIndexOfShowOn);
    }
    _entity.setShowOn(_tmpShowOn);
    final String _tmpPersonGroup;
    if (cursor.isNull(_cursorIndexOfPersonGroup)) {
      _tmpPersonGroup = null;
    } else {
      _tmpPersonGroup = cursor.getString(_cursorIndexOfPersonGroup);
    }
    _entity.setPersonGroup(_tmpPersonGroup);
    final String _tmpMobile;
    if (cursor.isNull(_cursorIndexOfMobile)) {
      _tmpMobile = null;
    } else {
      _tmpMobile = cursor.getString(_cursorIndexOfMobile);
    }
    _entity.setMobile(_tmpMobile);
    final String _tmpInstagram;
    if (cursor.isNull(_cursorIndexOfInstagram)) {
      _tmpInstagram = null;
    } else {
      _tmpInstagram = cursor.getString(_cursorIndexOfInstagram);
    }
    _entity.setInstagram(_tmpInstagram);
    final String _tmpFacebook;
    if (cursor.isNull(_cursorIndexOfFacebook)) {
      _tmpFacebook = null;
    } else {
      _tmpFacebook = cursor.getString(_cursorIndexOfFacebook);
    }
    _entity.setFacebook(_tmpFacebook);
    final String _tmpTwitter;
    if (cursor.isNull(_cursorIndexOfTwitter)) {
      _tmpTwitter = null;
    } else {
      _tmpTwitter = cursor.getString(_cursorIndexOfTwitter);
    }
    _entity.setTwitter(_tmpTwitter);
    final String _tmpYoutube;
    if (cursor.isNull(_cursorIndexOfYoutube)) {
      _tmpYoutube = null;
    } else {
      _tmpYoutube = cursor.getString(_cursorIndexOfYoutube);
    }
    _entity.setYoutube(_tmpYoutube);
    final String _tmpLinkedIn;
    if (cursor.isNull(_cursorIndexOfLinkedIn)) {
      _tmpLinkedIn = null;
    } else {
      _tmpLinkedIn = cursor.getString(_cursorIndexOfLinkedIn);
    }
    _entity.setLinkedIn(_tmpLinkedIn);
    _entity.setTemplate(cursor.getInt(_cursorIndexOfTemplate));
    final String _tmpEmailLabel;
    if (cursor.isNull(_cursorIndexOfEmailLabel)) {
      _tmpEmailLabel = null;
    } else {
      _tmpEmailLabel = cursor.getString(_cursorIndexOfEmailLabel);
    }
    _entity.setEmailLabel(_tmpEmailLabel);
    final String _tmpWebLabel;
    if (cursor.isNull(_cursorIndexOfWebLabel)) {
      _tmpWebLabel = null;
    } else {
      _tmpWebLabel = cursor.getString(_cursorIndexOfWebLabel);
    }
    _entity.setWebLabel(_tmpWebLabel);
    final String _tmpMobileLabel;
    if (cursor.isNull(_cursorIndexOfMobileLabel)) {
      _tmpMobileLabel = null;
    } else {
      _tmpMobileLabel = cursor.getString(_cursorIndexOfMobileLabel);
    }
    _entity.setMobileLabel(_tmpMobileLabel);
    final String _tmpPersonGroupColor;
    if (cursor.isNull(_cursorIndexOfPersonGroupColor)) {
      _tmpPersonGroupColor = null;
    } else {
      _tmpPersonGroupColor = cursor.getString(_cursorIndexOfPersonGroupColor);
    }
    _entity.setPersonGroupColor(_tmpPersonGroupColor);
    final String _tmpTelegram;
    if (cursor.isNull(_cursorIndexOfTelegram)) {
      _tmpTelegram = null;
    } else {
      _tmpTelegram = cursor.getString(_cursorIndexOfTelegram);
    }
    _entity.setTelegram(_tmpTelegram);
    final String _tmpWhatsApp;
    if (cursor.isNull(_cursorIndexOfWhatsApp)) {
      _tmpWhatsApp = null;
    } else {
      _tmpWhatsApp = cursor.getString(_cursorIndexOfWhatsApp);
    }
    _entity.setWhatsApp(_tmpWhatsApp);
    final String _tmpZoom;
    if (cursor.isNull(_cursorIndexOfZoom)) {
      _tmpZoom = null;
    } else {
      _tmpZoom = cursor.getString(_cursorIndexOfZoom);
    }
    _entity.setZoom(_tmpZoom);
    final String _tmpPhoneLabel;
    if (cursor.isNull(_cursorIndexOfPhoneLabel)) {
      _tmpPhoneLabel = null;
    } else {
      _tmpPhoneLabel = cursor.getString(_cursorIndexOfPhoneLabel);
    }
    _entity.setPhoneLabel(_tmpPhoneLabel);
    final String _tmpFaxLabel;
    if (cursor.isNull(_cursorIndexOfFaxLabel)) {
      _tmpFaxLabel = null;
    } else {
      _tmpFaxLabel = cursor.getString(_cursorIndexOfFaxLabel);
    }
    _entity.setFaxLabel(_tmpFaxLabel);
    _entity.setFavorite(cursor.getInt(_cursorIndexOfFavorite));
    _entity.setProfile(cursor.getInt(_cursorIndexOfProfile));
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
