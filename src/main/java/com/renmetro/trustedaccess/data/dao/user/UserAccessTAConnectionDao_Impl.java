/*
 * Stores UserAccessTAConnectionEntity objects in user_access_ta_connection_table through Room,
 * mapping nine entity properties to nine columns and back. Writes use three statement adapters
 * built once in the constructor: insert, delete by auto_id, and full-row update. Each write method
 * wraps its adapter in a transaction that is marked successful only after the adapter returns and
 * is always ended in a finally block. Reads take a pooled query, bind arguments by position, walk
 * a cursor and rebuild entities, with one shared DateConverter turning the five date columns to
 * and from text. The public overrides that call super run the superclass logic inside a
 * transaction opened here, so its database work commits or rolls back as a unit.
 */
package com.renmetro.trustedaccess.data.dao.user;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.converter.DateConverter;
import com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAccessTAConnectionDao_Impl extends UserAccessTAConnectionDao {
  // The database that every adapter and query in this class runs against. It also owns the
  // transactions opened by the wrapper methods, so all of them share its connection and
  // transaction state.
  private final RoomDatabase __db;

  // Builds and runs the INSERT statement. The single-item and list insert methods both use it, so
  // they write the same columns in the same order.
  private final EntityInsertionAdapter<UserAccessTAConnectionEntity> __insertionAdapterOfUserAccessTAConnectionEntity;

  // One converter instance serves both directions. It turns the five date properties into text
  // when binding and turns the text back into dates when reading the cursor, so written and read
  // values pass through the same conversion.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes rows matched on auto_id alone. Both delete methods use it.
  private final EntityDeletionOrUpdateAdapter<UserAccessTAConnectionEntity> __deletionAdapterOfUserAccessTAConnectionEntity;

  // Rewrites every column of the row whose auto_id matches the entity. Both update methods use it.
  private final EntityDeletionOrUpdateAdapter<UserAccessTAConnectionEntity> __updateAdapterOfUserAccessTAConnectionEntity;

  // Must be given the database that holds user_access_ta_connection_table. Each adapter built here
  // keeps this same instance and reuses it on every call.
  public UserAccessTAConnectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccessTAConnectionEntity = new EntityInsertionAdapter<UserAccessTAConnectionEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccessTAConnectionEntity value) {
        // Positions 1 to 9 follow the column list in createQuery. auto_id is bound as it is, and
        // the nullif in the SQL turns it into NULL when it is 0.
        statement.bindLong(1, value.getMAutoID());
        // A null server ID is stored as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (value.getMServerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMServerID());
        }
        // The device ID is bound as an integer with no null branch, unlike the string and date
        // columns.
        statement.bindLong(3, value.getMDeviceID());
        // Each date is first turned into text by the converter. The null check is made on the
        // converted string, so any date for which fromDate returns null is stored as NULL.
        final String _tmp = __dateConverter.fromDate(value.getMCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateConverter.fromDate(value.getMUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __dateConverter.fromDate(value.getMDownloadedAt());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __dateConverter.fromDate(value.getMLastConnectedAt());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __dateConverter.fromDate(value.getMScepCompletedAt());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        // Column 9 holds the config ID string, with the same null handling as server_id.
        if (value.getMUserTAConfigID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMUserTAConfigID());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL, so an entity whose auto_id is still 0 is
        // inserted with a NULL key rather than 0. For example, auto_id 0 becomes nullif(0,0) =
        // NULL, while 7 stays 7. With OR ABORT, a constraint conflict throws and aborts the
        // statement.
        return "INSERT OR ABORT INTO `user_access_ta_connection_table` (`auto_id`,`server_id`,`user_access_device_id`,`created_at`,`updated_at`,`downloaded_at`,`last_connected_at`,`scep_completed_at`,`trusted_access_config_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfUserAccessTAConnectionEntity = new EntityDeletionOrUpdateAdapter<UserAccessTAConnectionEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccessTAConnectionEntity value) {
        // Only auto_id is bound, and the entity's other properties are ignored. An entity that
        // carries just the right auto_id deletes the row, and one whose auto_id matches no row
        // deletes nothing.
        statement.bindLong(1, value.getMAutoID());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `user_access_ta_connection_table` WHERE `auto_id` = ?";
      }
    };
    this.__updateAdapterOfUserAccessTAConnectionEntity = new EntityDeletionOrUpdateAdapter<UserAccessTAConnectionEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAccessTAConnectionEntity value) {
        // Binds the same nine values as the insert adapter at positions 1 to 9 for the SET list.
        // It then binds auto_id again at position 10 for the WHERE clause.
        statement.bindLong(1, value.getMAutoID());
        if (value.getMServerID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMServerID());
        }
        statement.bindLong(3, value.getMDeviceID());
        final String _tmp = __dateConverter.fromDate(value.getMCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateConverter.fromDate(value.getMUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __dateConverter.fromDate(value.getMDownloadedAt());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __dateConverter.fromDate(value.getMLastConnectedAt());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __dateConverter.fromDate(value.getMScepCompletedAt());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        if (value.getMUserTAConfigID() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getMUserTAConfigID());
        }
        // Position 10 is the WHERE key. Because position 1 sets auto_id to this same value, the
        // row keeps its key. For example, an entity with auto_id 7 runs SET auto_id = 7, ... WHERE
        // auto_id = 7, and an auto_id matching no row changes nothing.
        statement.bindLong(10, value.getMAutoID());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint failure throws and undoes this statement. The enclosing
        // transaction then ends without being marked successful.
        return "UPDATE OR ABORT `user_access_ta_connection_table` SET `auto_id` = ?,`server_id` = ?,`user_access_device_id` = ?,`created_at` = ?,`updated_at` = ?,`downloaded_at` = ?,`last_connected_at` = ?,`scep_completed_at` = ?,`trusted_access_config_id` = ? WHERE `auto_id` = ?";
      }
    };
  }

  @Override
  protected long insert(final UserAccessTAConnectionEntity item) {
    // Throws if called from inside a suspending transaction's context, because blocking calls are
    // not allowed there.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns. endTransaction in the
    // finally block therefore commits on success and rolls back when the insert throws.
    __db.beginTransaction();
    try {
      // Returns the row ID that SQLite reports for the inserted row.
      final long _result = __insertionAdapterOfUserAccessTAConnectionEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insert(final List<? extends UserAccessTAConnectionEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the items one after another and returns their row IDs in list order; an empty list
      // gives an empty result. Because every insert runs inside this one transaction, a failure on
      // any item also rolls back the items inserted before it.
      final List<Long> _result = __insertionAdapterOfUserAccessTAConnectionEntity.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final UserAccessTAConnectionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with this entity's auto_id. The count of deleted rows is not returned.
      __deletionAdapterOfUserAccessTAConnectionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends UserAccessTAConnectionEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity's row by auto_id within this one transaction. A failure part way
      // through rolls back the rows already deleted.
      __deletionAdapterOfUserAccessTAConnectionEntity.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final UserAccessTAConnectionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row keyed by the entity's auto_id. The number of rows changed is discarded,
      // so a missing row is silent.
      __updateAdapterOfUserAccessTAConnectionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends UserAccessTAConnectionEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity in turn within this one transaction. If any update throws, the earlier
      // updates in the list are rolled back as well.
      __updateAdapterOfUserAccessTAConnectionEntity.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAccessTAConnectionEntity> getAllRecords() {
    // Unlike the adapter-based methods, these wrappers make no suspending-transaction check. They
    // only make the superclass method run inside a transaction begun here.
    __db.beginTransaction();
    try {
      // If the superclass issues more than one query, they all run within this single transaction.
      List<UserAccessTAConnectionEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAccessTAConnectionEntity> getAllRecordsByForeignKey(int foreignKey) {
    __db.beginTransaction();
    try {
      // The foreignKey is passed through unchanged, and the superclass result is returned after
      // the transaction is marked successful.
      List<UserAccessTAConnectionEntity> _result = super.getAllRecordsByForeignKey(foreignKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccessTAConnectionEntity findRecordByAutoID(int selfKey) {
    __db.beginTransaction();
    try {
      // Returns whatever the superclass yields for selfKey, including null, once the transaction
      // is marked successful.
      UserAccessTAConnectionEntity _result = super.findRecordByAutoID(selfKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccessTAConnectionEntity findRecordByForeignKey(int foreignKey, String entityID) {
    __db.beginTransaction();
    try {
      // Both keys are passed through unchanged to the superclass lookup inside the transaction.
      UserAccessTAConnectionEntity _result = super.findRecordByForeignKey(foreignKey, entityID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(UserAccessTAConnectionEntity record) {
    __db.beginTransaction();
    try {
      // If the superclass logic throws, setTransactionSuccessful is skipped and every write it
      // made during this call is rolled back.
      super.insertOrUpdateRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(List<? extends UserAccessTAConnectionEntity> records) {
    __db.beginTransaction();
    try {
      // The whole list is handled in one transaction, so a failure on any record undoes the
      // changes made for the others.
      super.insertOrUpdateRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(UserAccessTAConnectionEntity record, int foreignKey) {
    __db.beginTransaction();
    try {
      // Same transaction wrapping as the one-argument form, with foreignKey forwarded to the
      // superclass.
      super.insertOrUpdateRecord(record, foreignKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(List<? extends UserAccessTAConnectionEntity> records,
      int foreignKey) {
    __db.beginTransaction();
    try {
      // The list and foreignKey are forwarded together, and the records are written or rolled back
      // as a group.
      super.insertOrUpdateRecords(records, foreignKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(UserAccessTAConnectionEntity record) {
    __db.beginTransaction();
    try {
      // The superclass delete runs in this transaction, so any work it does commits or rolls back
      // together.
      super.deleteRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(List<? extends UserAccessTAConnectionEntity> records) {
    __db.beginTransaction();
    try {
      // Deletes for the whole list commit only if the superclass call returns normally.
      super.deleteRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<UserAccessTAConnectionEntity> allRecords() {
    // Reads every row with no filter or ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM user_access_ta_connection_table";
    // Takes a pooled query object with zero arguments. The release in the finally block returns it
    // to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory up front; null means no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop. A missing column throws here
      // instead of silently reading the wrong one.
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_device_id");
      final int _cursorIndexOfMCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
      final int _cursorIndexOfMLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
      final int _cursorIndexOfMScepCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scep_completed_at");
      final int _cursorIndexOfMUserTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_config_id");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<UserAccessTAConnectionEntity> _result = new ArrayList<UserAccessTAConnectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserAccessTAConnectionEntity _item;
        _item = new UserAccessTAConnectionEntity();
        // auto_id and user_access_device_id are read as int, matching the int keys that the lookup
        // methods take.
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _item.setMDeviceID(_cursor.getInt(_cursorIndexOfMDeviceID));
        final String _tmp;
        // Each date is read only after an isNull check, so a NULL column hands null to fromString
        // instead of a cursor value.
        if (_cursor.isNull(_cursorIndexOfMCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMCreatedAt);
        }
        _item.setMCreatedAt(__dateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMUpdatedAt);
        }
        _item.setMUpdatedAt(__dateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDownloadedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDownloadedAt);
        }
        _item.setMDownloadedAt(__dateConverter.fromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMLastConnectedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMLastConnectedAt);
        }
        _item.setMLastConnectedAt(__dateConverter.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMScepCompletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMScepCompletedAt);
        }
        _item.setMScepCompletedAt(__dateConverter.fromString(_tmp_4));
        // The config ID is read straight from the cursor with no isNull branch, unlike the dates.
        _item.setMUserTAConfigID(_cursor.getString(_cursorIndexOfMUserTAConfigID));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so both
      // are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<UserAccessTAConnectionEntity> allRecordsByForeignKey(final int deviceID) {
    // Returns every connection row for one device. A device with no rows gives an empty list.
    final String _sql = "SELECT * FROM user_access_ta_connection_table WHERE user_access_device_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int device ID is bound at position 1, the only placeholder.
    _statement.bindLong(_argIndex, deviceID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_device_id");
      final int _cursorIndexOfMCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
      final int _cursorIndexOfMLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
      final int _cursorIndexOfMScepCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scep_completed_at");
      final int _cursorIndexOfMUserTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_config_id");
      final List<UserAccessTAConnectionEntity> _result = new ArrayList<UserAccessTAConnectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserAccessTAConnectionEntity _item;
        _item = new UserAccessTAConnectionEntity();
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _item.setMDeviceID(_cursor.getInt(_cursorIndexOfMDeviceID));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMCreatedAt);
        }
        _item.setMCreatedAt(__dateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMUpdatedAt);
        }
        _item.setMUpdatedAt(__dateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDownloadedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDownloadedAt);
        }
        _item.setMDownloadedAt(__dateConverter.fromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMLastConnectedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMLastConnectedAt);
        }
        _item.setMLastConnectedAt(__dateConverter.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMScepCompletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMScepCompletedAt);
        }
        _item.setMScepCompletedAt(__dateConverter.fromString(_tmp_4));
        _item.setMUserTAConfigID(_cursor.getString(_cursorIndexOfMUserTAConfigID));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserAccessTAConnectionEntity recordByAutoID(final int recordID) {
    // Looks up one row by its primary auto_id.
    final String _sql = "SELECT * FROM user_access_ta_connection_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_device_id");
      final int _cursorIndexOfMCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
      final int _cursorIndexOfMLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
      final int _cursorIndexOfMScepCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scep_completed_at");
      final int _cursorIndexOfMUserTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_config_id");
      final UserAccessTAConnectionEntity _result;
      // Only the first row is mapped. The method returns null when no row has this auto_id.
      if (_cursor.moveToFirst()) {
        _result = new UserAccessTAConnectionEntity();
        _result.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _result.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _result.setMDeviceID(_cursor.getInt(_cursorIndexOfMDeviceID));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMCreatedAt);
        }
        _result.setMCreatedAt(__dateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMUpdatedAt);
        }
        _result.setMUpdatedAt(__dateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDownloadedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDownloadedAt);
        }
        _result.setMDownloadedAt(__dateConverter.fromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMLastConnectedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMLastConnectedAt);
        }
        _result.setMLastConnectedAt(__dateConverter.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMScepCompletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMScepCompletedAt);
        }
        _result.setMScepCompletedAt(__dateConverter.fromString(_tmp_4));
        _result.setMUserTAConfigID(_cursor.getString(_cursorIndexOfMUserTAConfigID));
      } else {
        // A null result, not an exception, signals that no row matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserAccessTAConnectionEntity recordByForeignKey(final int deviceID,
      final String recordID) {
    // Both conditions must hold. For example, deviceID 3 with recordID "abc" matches only a row
    // whose user_access_device_id is 3 and whose server_id is "abc".
    final String _sql = "SELECT * FROM user_access_ta_connection_table WHERE user_access_device_id=? AND server_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceID);
    _argIndex = 2;
    // A null recordID is bound as NULL. Because server_id=NULL is never true in SQL, the query
    // then finds no row and the method returns null, even if some rows have a NULL server_id.
    if (recordID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_device_id");
      final int _cursorIndexOfMCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
      final int _cursorIndexOfMLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
      final int _cursorIndexOfMScepCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scep_completed_at");
      final int _cursorIndexOfMUserTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_config_id");
      final UserAccessTAConnectionEntity _result;
      // If several rows share this device and server ID, only the first one returned is used.
      if (_cursor.moveToFirst()) {
        _result = new UserAccessTAConnectionEntity();
        _result.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _result.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _result.setMDeviceID(_cursor.getInt(_cursorIndexOfMDeviceID));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMCreatedAt);
        }
        _result.setMCreatedAt(__dateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMUpdatedAt);
        }
        _result.setMUpdatedAt(__dateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDownloadedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDownloadedAt);
        }
        _result.setMDownloadedAt(__dateConverter.fromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMLastConnectedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMLastConnectedAt);
        }
        _result.setMLastConnectedAt(__dateConverter.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMScepCompletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMScepCompletedAt);
        }
        _result.setMScepCompletedAt(__dateConverter.fromString(_tmp_4));
        _result.setMUserTAConfigID(_cursor.getString(_cursorIndexOfMUserTAConfigID));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserAccessTAConnectionEntity> getAllRecordsByTAConfigID(final String configID,
      final int deviceID) {
    // Placeholder 1 is the config ID and placeholder 2 the device ID, the reverse of the bind
    // order in recordByForeignKey.
    final String _sql = "SELECT * FROM user_access_ta_connection_table WHERE trusted_access_config_id=? AND user_access_device_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null configID is bound as NULL, and trusted_access_config_id=NULL matches no row, so the
    // result is an empty list.
    if (configID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceID);
    __db.assertNotSuspendingTransaction();
    // This public query runs outside any transaction opened by this class, unlike the wrapped
    // superclass methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_device_id");
      final int _cursorIndexOfMCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfMUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfMDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
      final int _cursorIndexOfMLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
      final int _cursorIndexOfMScepCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "scep_completed_at");
      final int _cursorIndexOfMUserTAConfigID = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_config_id");
      // The list is presized to the matching row count, and when nothing matches it comes back
      // empty rather than null.
      final List<UserAccessTAConnectionEntity> _result = new ArrayList<UserAccessTAConnectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserAccessTAConnectionEntity _item;
        _item = new UserAccessTAConnectionEntity();
        _item.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _item.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _item.setMDeviceID(_cursor.getInt(_cursorIndexOfMDeviceID));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMCreatedAt);
        }
        _item.setMCreatedAt(__dateConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMUpdatedAt);
        }
        _item.setMUpdatedAt(__dateConverter.fromString(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMDownloadedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMDownloadedAt);
        }
        _item.setMDownloadedAt(__dateConverter.fromString(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMLastConnectedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMLastConnectedAt);
        }
        _item.setMLastConnectedAt(__dateConverter.fromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfMScepCompletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfMScepCompletedAt);
        }
        _item.setMScepCompletedAt(__dateConverter.fromString(_tmp_4));
        _item.setMUserTAConfigID(_cursor.getString(_cursorIndexOfMUserTAConfigID));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement returned even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
