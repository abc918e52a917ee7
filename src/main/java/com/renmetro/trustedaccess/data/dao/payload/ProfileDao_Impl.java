/*
 * Stores and reads payload rows of profile_table through Room, mapping each row to a ProfileEntity
 * with fourteen columns. Writes go through three statement adapters built once in the constructor:
 * one for insert, one for delete and one for update. Each single or batch write runs in its own
 * transaction on the shared database. The public record and payload methods call the base class's
 * version inside a transaction, so the database work done in that call commits or rolls back as
 * one unit. Reads run a SELECT, look up each column index by name and copy each cursor row into a
 * new entity, then close the cursor and release the statement even when a step throws.
 */
package com.renmetro.trustedaccess.data.dao.payload;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.entity.payload.ProfileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the base class's protected insert, delete, update and query hooks with SQL. Its
 * public overrides, except recordByForeignKeys, only add a begin, mark-successful and end
 * transaction around the inherited call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl extends ProfileDao {
  // Database shared by all adapters and queries here; every transaction and cursor in this class
  // is opened on it.
  private final RoomDatabase __db;

  // Holds the INSERT statement and how an entity's fields fill its fourteen parameters; the
  // protected insert methods are its only users.
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  // Deletes by auto_id alone, so only that field of the passed entity matters.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __deletionAdapterOfProfileEntity;

  // Rewrites every column of the row whose auto_id equals the entity's auto ID.
  private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

  // The adapters only keep the SQL and the binding logic here; nothing touches the database until
  // a write method runs.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions in bind must follow the column order in createQuery exactly. Adding or
    // reordering a column means changing both, or values land in the wrong columns.
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an auto ID of 0, so an entity whose auto ID is still
        // 0 does not write an explicit 0 key. OR ABORT makes a constraint conflict throw, which
        // leaves the caller's transaction unmarked, so it rolls back.
        return "INSERT OR ABORT INTO `profile_table` (`user_id`,`ta_config_id`,`version`,`auto_id`,`payload_uuid`,`parent_auto_id`,`parent_payload_uuid`,`payload_display_name`,`payload_organization`,`payload_description`,`payload_identifier`,`payload_type`,`payload_key`,`payload_version`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // The int fields are bound with bindLong, so they widen without loss. String fields are
        // each checked for null, because bindString is not given a null; a null Java string
        // becomes SQL NULL.
        stmt.bindLong(1, value.getMUserID());
        stmt.bindLong(2, value.getMTAConfigID());
        stmt.bindLong(3, value.getMVersion());
        // Position 4 feeds the nullif in the SQL. An auto ID of 5 is stored as 5, while 0 becomes
        // NULL.
        stmt.bindLong(4, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMPayloadUUID());
        }
        // The parent auto ID is bound as is, with no nullif, so 0 is stored as 0 here.
        stmt.bindLong(6, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMPayloadKey());
        }
        // Position 14 is the last placeholder; the count of positions must stay equal to the
        // fourteen question marks.
        stmt.bindLong(14, value.getMPayloadVersion());
      }
    };
    // A delete carries only the key, so an entity with stale or partial fields still deletes the
    // right row. An auto ID with no matching row deletes nothing and raises no error.
    this.__deletionAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profile_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // The single parameter is the auto_id in the WHERE clause.
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    // The update writes all columns, including auto_id itself. Any field left unset on the entity
    // overwrites the stored value.
    this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: fourteen SET values plus the WHERE key. If no row has that
        // auto_id, the statement changes nothing.
        return "UPDATE OR ABORT `profile_table` SET `user_id` = ?,`ta_config_id` = ?,`version` = ?,`auto_id` = ?,`payload_uuid` = ?,`parent_auto_id` = ?,`parent_payload_uuid` = ?,`payload_display_name` = ?,`payload_organization` = ?,`payload_description` = ?,`payload_identifier` = ?,`payload_type` = ?,`payload_key` = ?,`payload_version` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        stmt.bindLong(1, value.getMUserID());
        stmt.bindLong(2, value.getMTAConfigID());
        stmt.bindLong(3, value.getMVersion());
        // Position 4 sets auto_id to the entity's current value. Since position 15 matches on the
        // same value, the key column keeps its value.
        stmt.bindLong(4, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMPayloadUUID());
        }
        stmt.bindLong(6, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMPayloadKey());
        }
        stmt.bindLong(14, value.getMPayloadVersion());
        // The WHERE key is bound again at position 15 because a positional parameter cannot be
        // reused by index.
        stmt.bindLong(15, value.getMAutoID());
      }
    };
  }

  // Returns the row id that SQLite reports for the inserted row.
  @Override
  protected long insert(ProfileEntity record) {
    // Room's guard against running this blocking call inside a coroutine-based transaction. It
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful before endTransaction, the insert is rolled back. This is
    // what happens when insertAndReturnId throws.
    __db.beginTransaction();
    try {
      // Reuses the adapter's compiled statement; bind fills it from the record before it executes.
      long _result = __insertionAdapterOfProfileEntity.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction sits in finally so the transaction is always closed, even when the insert
      // throws and the exception passes on to the caller.
      __db.endTransaction();
    }
  }

  // Inserts the records in list order and returns their row ids in the same order. A failure on
  // any record rolls back the whole batch, so none of it stays.
  @Override
  protected List<Long> insert(List<? extends ProfileEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list executes nothing and yields an empty id list.
      List<Long> _result = __insertionAdapterOfProfileEntity.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose auto_id matches the record. The deleted-row count from handle is
  // discarded, so the caller cannot tell if a row existed.
  @Override
  protected void delete(ProfileEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and executes the delete statement once.
      __deletionAdapterOfProfileEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each record's row within one transaction, so either all of the deletes apply or none
  // do.
  @Override
  protected void delete(List<? extends ProfileEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProfileEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row keyed by the record's auto ID with every field of the record. A conflict
  // aborts the statement and rolls the transaction back.
  @Override
  protected void update(ProfileEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here, so updating an auto ID that does not exist passes
      // silently.
      __updateAdapterOfProfileEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every record in one transaction; one conflicting record undoes the updates already
  // made in this call.
  @Override
  protected void update(List<? extends ProfileEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfileEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The public read paths skip assertNotSuspendingTransaction and only add a transaction. The
  // reads inside the inherited call then see one consistent state of the database.
  @Override
  public List<ProfileEntity> getAllRecords() {
    // Inside an outer transaction this nests. If any inner transaction ends without being marked
    // successful, the whole outer one rolls back.
    __db.beginTransaction();
    try {
      List<ProfileEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited lookup by foreign ID inside a transaction and returns its list unchanged.
  @Override
  public List<ProfileEntity> getAllRecordsByForeignKey(int foreignAutoID) {
    __db.beginTransaction();
    try {
      List<ProfileEntity> _result = super.getAllRecordsByForeignKey(foreignAutoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns whatever the inherited lookup yields, which can be null when no row exists.
  @Override
  public ProfileEntity findRecordByAutoID(int autoID) {
    __db.beginTransaction();
    try {
      ProfileEntity _result = super.findRecordByAutoID(autoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Both arguments pass straight through to the base class; the null handling of payloadUuid sits
  // in recordByForeignKey below.
  @Override
  public ProfileEntity findRecordByForeignKey(int foreignAutoID, String payloadUuid) {
    __db.beginTransaction();
    try {
      ProfileEntity _result = super.findRecordByForeignKey(foreignAutoID, payloadUuid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Any exception from the inherited call skips setTransactionSuccessful, so all of its changes
  // are rolled back.
  @Override
  public void insertOrUpdateRecord(ProfileEntity record) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All records are handled in one transaction, so a partial batch is never left behind.
  @Override
  public void insertOrUpdateRecords(List<? extends ProfileEntity> records) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as the single-record version, with the foreign auto ID passed through to the base class.
  @Override
  public void insertOrUpdateRecord(ProfileEntity record, int foreignAutoID) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(record, foreignAutoID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the batch variant that takes a foreign auto ID; one failure undoes the whole batch.
  @Override
  public void insertOrUpdateRecords(List<? extends ProfileEntity> records, int foreignAutoID) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(records, foreignAutoID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the inherited delete so it and any reads it makes run atomically.
  @Override
  public void deleteRecord(ProfileEntity record) {
    __db.beginTransaction();
    try {
      super.deleteRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Groups the inherited multi-record delete into a single commit.
  @Override
  public void deleteRecords(List<? extends ProfileEntity> records) {
    __db.beginTransaction();
    try {
      super.deleteRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The id list is built by the base class and returned only after the transaction has been marked
  // successful.
  @Override
  public List<Long> insertOrUpdatePayloads(int profileAutoId,
      List<? extends ProfileEntity> profileList) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.insertOrUpdatePayloads(profileAutoId, profileList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertOrUpdatePayloads; both arguments and the returned list pass
  // through untouched.
  @Override
  public List<Long> insertOrUpdatePayloadsInProfile(int profileAutoId,
      List<? extends ProfileEntity> profileList) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.insertOrUpdatePayloadsInProfile(profileAutoId, profileList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the base class's list only if the inherited call completes; an exception rolls back
  // its deletions first.
  @Override
  public List<Long> deleteObsoletedPayloads(int taConfigId,
      List<? extends ProfileEntity> profileList) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.deleteObsoletedPayloads(taConfigId, profileList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Void variant of the obsolete-payload cleanup, made atomic by the surrounding transaction.
  @Override
  public void deleteObsoletedPayloadsInProfile(int profileAutoId,
      List<? extends ProfileEntity> profileList) {
    __db.beginTransaction();
    try {
      super.deleteObsoletedPayloadsInProfile(profileAutoId, profileList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The inherited removal for a configuration ID runs as one unit, so a failure leaves every row
  // in place.
  @Override
  public List<Long> deleteAllPayloads(int taConfigId) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.deleteAllPayloads(taConfigId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the entire table, one entity per row. The list is empty when the table is empty and is
  // never null.
  @Override
  protected List<ProfileEntity> allRecords() {
    // There is no ORDER BY, so the row order is whatever SQLite returns and callers should not
    // rely on it.
    final String _sql = "SELECT * FROM profile_table";
    // Takes a query object from Room's pool, sized for zero arguments. It must be released in
    // finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copied cursor, and null supplies no cancellation signal. The
    // cursor reads straight from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, before the loop. A renamed or missing column throws
      // here instead of producing wrong values.
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "ta_config_id");
      final int _cursorIndexOfMVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_uuid");
      final int _cursorIndexOfMParentAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_auto_id");
      final int _cursorIndexOfMParentPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_payload_uuid");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMPayloadOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_organization");
      final int _cursorIndexOfMPayloadDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_description");
      final int _cursorIndexOfMPayloadIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_identifier");
      final int _cursorIndexOfMPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfMPayloadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_key");
      final int _cursorIndexOfMPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_version");
      // Presized from the row count, so adding rows does not grow the backing array.
      final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so a result with no rows skips the loop.
      while(_cursor.moveToNext()) {
        final ProfileEntity _item;
        _item = new ProfileEntity();
        _item.setMUserID(_cursor.getInt(_cursorIndexOfMUserID));
        _item.setMTAConfigID(_cursor.getInt(_cursorIndexOfMTAConfigID));
        _item.setMVersion(_cursor.getInt(_cursorIndexOfMVersion));
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMPayloadUUID(_cursor.getString(_cursorIndexOfMPayloadUUID));
        _item.setMParentAutoID(_cursor.getInt(_cursorIndexOfMParentAutoID));
        _item.setMParentPayloadUUID(_cursor.getString(_cursorIndexOfMParentPayloadUUID));
        _item.setMPayloadDisplayName(_cursor.getString(_cursorIndexOfMPayloadDisplayName));
        _item.setMPayloadOrganization(_cursor.getString(_cursorIndexOfMPayloadOrganization));
        _item.setMPayloadDescription(_cursor.getString(_cursorIndexOfMPayloadDescription));
        _item.setMPayloadIdentifier(_cursor.getString(_cursorIndexOfMPayloadIdentifier));
        _item.setMPayloadType(_cursor.getString(_cursorIndexOfMPayloadType));
        _item.setMPayloadKey(_cursor.getString(_cursorIndexOfMPayloadKey));
        _item.setMPayloadVersion(_cursor.getInt(_cursorIndexOfMPayloadVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen even if mapping a row
      // throws.
      _cursor.close();
      // Returns the query object to the pool; using _statement after this point would read a
      // reused object.
      _statement.release();
    }
  }

  // Returns every row tied to the given ID through either user_id or parent_auto_id.
  @Override
  protected List<ProfileEntity> allRecordsByForeignKey(int foreignAutoID) {
    // One ID is tested against two columns. With foreignAutoID 7, a row with user_id 7 and a row
    // with parent_auto_id 7 both match, and a row matching both appears once.
    final String _sql = "SELECT * FROM profile_table WHERE user_id=? OR parent_auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same value fills both placeholders, so it is bound twice at positions 1 and 2.
    _statement.bindLong(_argIndex, foreignAutoID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, foreignAutoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "ta_config_id");
      final int _cursorIndexOfMVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_uuid");
      final int _cursorIndexOfMParentAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_auto_id");
      final int _cursorIndexOfMParentPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_payload_uuid");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMPayloadOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_organization");
      final int _cursorIndexOfMPayloadDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_description");
      final int _cursorIndexOfMPayloadIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_identifier");
      final int _cursorIndexOfMPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfMPayloadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_key");
      final int _cursorIndexOfMPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_version");
      final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileEntity _item;
        _item = new ProfileEntity();
        _item.setMUserID(_cursor.getInt(_cursorIndexOfMUserID));
        _item.setMTAConfigID(_cursor.getInt(_cursorIndexOfMTAConfigID));
        _item.setMVersion(_cursor.getInt(_cursorIndexOfMVersion));
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMPayloadUUID(_cursor.getString(_cursorIndexOfMPayloadUUID));
        _item.setMParentAutoID(_cursor.getInt(_cursorIndexOfMParentAutoID));
        _item.setMParentPayloadUUID(_cursor.getString(_cursorIndexOfMParentPayloadUUID));
        _item.setMPayloadDisplayName(_cursor.getString(_cursorIndexOfMPayloadDisplayName));
        _item.setMPayloadOrganization(_cursor.getString(_cursorIndexOfMPayloadOrganization));
        _item.setMPayloadDescription(_cursor.getString(_cursorIndexOfMPayloadDescription));
        _item.setMPayloadIdentifier(_cursor.getString(_cursorIndexOfMPayloadIdentifier));
        _item.setMPayloadType(_cursor.getString(_cursorIndexOfMPayloadType));
        _item.setMPayloadKey(_cursor.getString(_cursorIndexOfMPayloadKey));
        _item.setMPayloadVersion(_cursor.getInt(_cursorIndexOfMPayloadVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by auto_id; returns null when none matches.
  @Override
  protected ProfileEntity recordByAutoID(int autoID) {
    final String _sql = "SELECT * FROM profile_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "ta_config_id");
      final int _cursorIndexOfMVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_uuid");
      final int _cursorIndexOfMParentAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_auto_id");
      final int _cursorIndexOfMParentPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_payload_uuid");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMPayloadOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_organization");
      final int _cursorIndexOfMPayloadDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_description");
      final int _cursorIndexOfMPayloadIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_identifier");
      final int _cursorIndexOfMPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfMPayloadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_key");
      final int _cursorIndexOfMPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_version");
      final ProfileEntity _result;
      // Only the first row is read. If the table has a row for this auto_id, it is the one mapped.
      if(_cursor.moveToFirst()) {
        _result = new ProfileEntity();
        _result.setMUserID(_cursor.getInt(_cursorIndexOfMUserID));
        _result.setMTAConfigID(_cursor.getInt(_cursorIndexOfMTAConfigID));
        _result.setMVersion(_cursor.getInt(_cursorIndexOfMVersion));
        _result.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _result.setMPayloadUUID(_cursor.getString(_cursorIndexOfMPayloadUUID));
        _result.setMParentAutoID(_cursor.getInt(_cursorIndexOfMParentAutoID));
        _result.setMParentPayloadUUID(_cursor.getString(_cursorIndexOfMParentPayloadUUID));
        _result.setMPayloadDisplayName(_cursor.getString(_cursorIndexOfMPayloadDisplayName));
        _result.setMPayloadOrganization(_cursor.getString(_cursorIndexOfMPayloadOrganization));
        _result.setMPayloadDescription(_cursor.getString(_cursorIndexOfMPayloadDescription));
        _result.setMPayloadIdentifier(_cursor.getString(_cursorIndexOfMPayloadIdentifier));
        _result.setMPayloadType(_cursor.getString(_cursorIndexOfMPayloadType));
        _result.setMPayloadKey(_cursor.getString(_cursorIndexOfMPayloadKey));
        _result.setMPayloadVersion(_cursor.getInt(_cursorIndexOfMPayloadVersion));
      } else {
        // No row is reported as null, not as an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row whose user_id, ta_config_id or parent_auto_id equals the given ID and whose
  // payload_uuid equals the given UUID.
  @Override
  protected ProfileEntity recordByForeignKey(int foreignAutoID, String payloadUuid) {
    // With foreignAutoID 3 and UUID u, the query matches a row with ta_config_id 3 and
    // payload_uuid u, even if its user_id is 9.
    final String _sql = "SELECT * FROM profile_table WHERE (user_id=? OR ta_config_id=? OR parent_auto_id=?) AND payload_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, foreignAutoID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, foreignAutoID);
    _argIndex = 3;
    _statement.bindLong(_argIndex, foreignAutoID);
    _argIndex = 4;
    // A null UUID is bound as SQL NULL. The comparison payload_uuid = NULL is never true in SQL,
    // so this lookup then returns null.
    if (payloadUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, payloadUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "ta_config_id");
      final int _cursorIndexOfMVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_uuid");
      final int _cursorIndexOfMParentAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_auto_id");
      final int _cursorIndexOfMParentPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_payload_uuid");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMPayloadOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_organization");
      final int _cursorIndexOfMPayloadDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_description");
      final int _cursorIndexOfMPayloadIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_identifier");
      final int _cursorIndexOfMPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfMPayloadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_key");
      final int _cursorIndexOfMPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_version");
      final ProfileEntity _result;
      // When several rows match, for example through different ID columns, only the first one
      // returned is mapped. Without ORDER BY, which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ProfileEntity();
        _result.setMUserID(_cursor.getInt(_cursorIndexOfMUserID));
        _result.setMTAConfigID(_cursor.getInt(_cursorIndexOfMTAConfigID));
        _result.setMVersion(_cursor.getInt(_cursorIndexOfMVersion));
        _result.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _result.setMPayloadUUID(_cursor.getString(_cursorIndexOfMPayloadUUID));
        _result.setMParentAutoID(_cursor.getInt(_cursorIndexOfMParentAutoID));
        _result.setMParentPayloadUUID(_cursor.getString(_cursorIndexOfMParentPayloadUUID));
        _result.setMPayloadDisplayName(_cursor.getString(_cursorIndexOfMPayloadDisplayName));
        _result.setMPayloadOrganization(_cursor.getString(_cursorIndexOfMPayloadOrganization));
        _result.setMPayloadDescription(_cursor.getString(_cursorIndexOfMPayloadDescription));
        _result.setMPayloadIdentifier(_cursor.getString(_cursorIndexOfMPayloadIdentifier));
        _result.setMPayloadType(_cursor.getString(_cursorIndexOfMPayloadType));
        _result.setMPayloadKey(_cursor.getString(_cursorIndexOfMPayloadKey));
        _result.setMPayloadVersion(_cursor.getInt(_cursorIndexOfMPayloadVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Public query with no wrapping transaction, unlike the other public reads. It returns all rows
  // that match both IDs.
  @Override
  public List<ProfileEntity> recordByForeignKeys(int mUserId, int mTaConfigId) {
    // Both conditions must hold. User 4 with config 2 excludes rows of user 4 under config 5.
    final String _sql = "SELECT * FROM profile_table WHERE user_id=? AND ta_config_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, mTaConfigId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "ta_config_id");
      final int _cursorIndexOfMVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_uuid");
      final int _cursorIndexOfMParentAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_auto_id");
      final int _cursorIndexOfMParentPayloadUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_payload_uuid");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMPayloadOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_organization");
      final int _cursorIndexOfMPayloadDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_description");
      final int _cursorIndexOfMPayloadIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_identifier");
      final int _cursorIndexOfMPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
      final int _cursorIndexOfMPayloadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_key");
      final int _cursorIndexOfMPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_version");
      // The list is empty, never null, when no row matches the pair.
      final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileEntity _item;
        _item = new ProfileEntity();
        _item.setMUserID(_cursor.getInt(_cursorIndexOfMUserID));
        _item.setMTAConfigID(_cursor.getInt(_cursorIndexOfMTAConfigID));
        _item.setMVersion(_cursor.getInt(_cursorIndexOfMVersion));
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMPayloadUUID(_cursor.getString(_cursorIndexOfMPayloadUUID));
        _item.setMParentAutoID(_cursor.getInt(_cursorIndexOfMParentAutoID));
        _item.setMParentPayloadUUID(_cursor.getString(_cursorIndexOfMParentPayloadUUID));
        _item.setMPayloadDisplayName(_cursor.getString(_cursorIndexOfMPayloadDisplayName));
        _item.setMPayloadOrganization(_cursor.getString(_cursorIndexOfMPayloadOrganization));
        _item.setMPayloadDescription(_cursor.getString(_cursorIndexOfMPayloadDescription));
        _item.setMPayloadIdentifier(_cursor.getString(_cursorIndexOfMPayloadIdentifier));
        _item.setMPayloadType(_cursor.getString(_cursorIndexOfMPayloadType));
        _item.setMPayloadKey(_cursor.getString(_cursorIndexOfMPayloadKey));
        _item.setMPayloadVersion(_cursor.getInt(_cursorIndexOfMPayloadVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
