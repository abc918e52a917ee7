/*
 * Stores and loads rows of user_ta_config_table through Room, turning each UserTAConfigEntity into
 * nine columns and back. Writes use three prepared adapters (insert, delete by auto_id, full-row
 * update) plus one shared status-only statement. Each write runs in its own transaction, which
 * commits only if setTransactionSuccessful is reached before endTransaction. Reads run a SELECT,
 * find the column indexes by name and copy each row into a new entity, turning the stored integer
 * status back into the enum with the same converter that wrote it. The public find, list,
 * insert-or-update and delete methods call the superclass inside a transaction, so each call
 * commits or rolls back as a whole.
 */
package com.renmetro.trustedaccess.data.dao.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.converter.UserTAConfigStatusConverter;
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The public methods wrap the parent's logic in transactions, and the protected methods hold the
 * SQL; every query and transaction uses the RoomDatabase passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class UserTAConfigDao_Impl extends UserTAConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserTAConfigEntity> __insertionAdapterOfUserTAConfigEntity;

  /**
   * One converter serves both directions: fromEnum when binding status and fromInt when reading
   * it. A status survives a write and a later read only while the two stay inverse.
   */
  private final UserTAConfigStatusConverter __userTAConfigStatusConverter = new UserTAConfigStatusConverter();

  private final EntityDeletionOrUpdateAdapter<UserTAConfigEntity> __deletionAdapterOfUserTAConfigEntity;

  private final EntityDeletionOrUpdateAdapter<UserTAConfigEntity> __updateAdapterOfUserTAConfigEntity;

  /**
   * Holds the status-only UPDATE for reuse by updateTAConfigStatus; every acquire must be paired
   * with a release so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTAConfigStatus;

  /**
   * Builds all four statement holders against the given database; no SQL runs here.
   */
  public UserTAConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTAConfigEntity = new EntityInsertionAdapter<UserTAConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound auto_id of 0 into NULL. If auto_id is an integer primary key,
        // SQLite then assigns the next id, so a new entity can keep auto_id at 0. Any other value
        // is inserted as given and aborts on a duplicate.
        return "INSERT OR ABORT INTO `user_ta_config_table` (`auto_id`,`server_id`,`access_end_date`,`access_start_date`,`ssid_name`,`payload_display_name`,`pcc_mobile_config_id`,`user_id`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTAConfigEntity value) {
        // Placeholder numbers follow the column list in the query, 1 for auto_id through 9 for
        // status; reordering one side without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getMAutoID());
        // Nullable text fields bind SQL NULL explicitly, because bindString does not take a null
        // value.
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        if (value.getMAccessEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMAccessEndDate());
        }
        if (value.getMAccessStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMAccessStartDate());
        }
        if (value.getMSSID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMSSID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMPayloadDisplayName());
        }
        if (value.getMMobileConfigId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMMobileConfigId());
        }
        stmt.bindLong(8, value.getMUserID());
        // Status is stored as the integer that fromEnum returns; reads decode it with fromInt.
        stmt.bindLong(9, __userTAConfigStatusConverter.fromEnum(value.getMStatus()));
      }
    };
    this.__deletionAdapterOfUserTAConfigEntity = new EntityDeletionOrUpdateAdapter<UserTAConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Only auto_id picks the row, so the entity's other fields play no part; an auto_id that
        // is not in the table deletes nothing.
        return "DELETE FROM `user_ta_config_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTAConfigEntity value) {
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    this.__updateAdapterOfUserTAConfigEntity = new EntityDeletionOrUpdateAdapter<UserTAConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose auto_id matches; a constraint conflict aborts the
        // statement and throws.
        return "UPDATE OR ABORT `user_ta_config_table` SET `auto_id` = ?,`server_id` = ?,`access_end_date` = ?,`access_start_date` = ?,`ssid_name` = ?,`payload_display_name` = ?,`pcc_mobile_config_id` = ?,`user_id` = ?,`status` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTAConfigEntity value) {
        stmt.bindLong(1, value.getMAutoID());
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        if (value.getMAccessEndDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMAccessEndDate());
        }
        if (value.getMAccessStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMAccessStartDate());
        }
        if (value.getMSSID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMSSID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMPayloadDisplayName());
        }
        if (value.getMMobileConfigId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMMobileConfigId());
        }
        stmt.bindLong(8, value.getMUserID());
        stmt.bindLong(9, __userTAConfigStatusConverter.fromEnum(value.getMStatus()));
        // auto_id is bound twice, as the new value (1) and in the WHERE clause (10), so the row
        // keeps its key; an auto_id not in the table updates zero rows.
        stmt.bindLong(10, value.getMAutoID());
      }
    };
    this.__preparedStmtOfUpdateTAConfigStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the status column, leaving the other eight as they are.
        final String _query = "UPDATE user_ta_config_table SET status=? WHERE auto_id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id. If the insert throws, setTransactionSuccessful is skipped, and
   * endTransaction then rolls the insert back.
   */
  @Override
  protected long insert(final UserTAConfigEntity configEntity) {
    // Room check that this blocking call is not made from inside a suspending transaction on this
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserTAConfigEntity.insertAndReturnId(configEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all records in one transaction and returns their ids in the same order as the input.
   * One failing row aborts the batch, and none of the rows are kept.
   */
  @Override
  protected List<Long> insert(final List<? extends UserTAConfigEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfUserTAConfigEntity.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final UserTAConfigEntity configEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by auto_id only; handle's count of affected rows is not used.
      __deletionAdapterOfUserTAConfigEntity.handle(configEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends UserTAConfigEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserTAConfigEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final UserTAConfigEntity configEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces the stored row with every field of configEntity, matched on its auto_id.
      __updateAdapterOfUserTAConfigEntity.handle(configEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends UserTAConfigEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserTAConfigEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's logic, which may call allRecords, inside a transaction; the list it returns
   * is passed back unchanged.
   */
  @Override
  public List<UserTAConfigEntity> getAllRecords() {
    __db.beginTransaction();
    try {
      List<UserTAConfigEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper around the parent's lookup by userID.
   */
  @Override
  public List<UserTAConfigEntity> getAllRecordsByForeignKey(final int userID) {
    __db.beginTransaction();
    try {
      List<UserTAConfigEntity> _result = super.getAllRecordsByForeignKey(userID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's lookup by auto_id; the result, possibly null, is whatever the parent
   * returns.
   */
  @Override
  public UserTAConfigEntity findRecordByAutoID(final int autoID) {
    __db.beginTransaction();
    try {
      UserTAConfigEntity _result = super.findRecordByAutoID(autoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes userID and mobileConfigID to the parent unchanged inside a transaction.
   */
  @Override
  public UserTAConfigEntity findRecordByForeignKey(final int userID, final String mobileConfigID) {
    __db.beginTransaction();
    try {
      UserTAConfigEntity _result = super.findRecordByForeignKey(userID, mobileConfigID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Whatever lookups and writes the parent does for one entity run in a single transaction; if it
   * throws partway, the writes it already made are rolled back.
   */
  @Override
  public void insertOrUpdateRecord(final UserTAConfigEntity configDetail) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(configDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapper for a whole list, so the batch commits or rolls back together rather
   * than one entity at a time.
   */
  @Override
  public void insertOrUpdateRecords(final List<? extends UserTAConfigEntity> configDetails) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(configDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's insert-or-update with a separate userId argument; what the parent does with
   * userId lies outside this class.
   */
  @Override
  public void insertOrUpdateRecord(final UserTAConfigEntity configDetail, final int userId) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(configDetail, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch form with userId; the whole list shares one transaction.
   */
  @Override
  public void insertOrUpdateRecords(final List<? extends UserTAConfigEntity> configDetails,
      final int userId) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(configDetails, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's delete of one entity in a transaction.
   */
  @Override
  public void deleteRecord(final UserTAConfigEntity configDetail) {
    __db.beginTransaction();
    try {
      super.deleteRecord(configDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's delete of a list so that all the deletes commit together.
   */
  @Override
  public void deleteRecords(final List<? extends UserTAConfigEntity> configDetails) {
    __db.beginTransaction();
    try {
      super.deleteRecords(configDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds status as a raw int without the converter, so callers pass the stored code rather than
   * the enum. Both values are bound before the transaction opens.
   */
  @Override
  public void updateTAConfigStatus(final int autoID, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTAConfigStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, autoID);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored; an autoID that is not in the table changes nothing
      // and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the shared statement in finally so it is returned even when the update throws.
      __preparedStmtOfUpdateTAConfigStatus.release(_stmt);
    }
  }

  /**
   * Reads every row with no ORDER BY, so list order is whatever SQLite yields. An empty table
   * gives an empty list, never null.
   */
  @Override
  protected List<UserTAConfigEntity> allRecords() {
    final String _sql = "SELECT * FROM user_ta_config_table";
    // Takes a query object from Room's pool, sized for zero bound arguments; it is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMAccessEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_end_date");
      final int _cursorIndexOfMAccessStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_start_date");
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid_name");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMMobileConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_mobile_config_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count so the list does not grow while it fills.
      final List<UserTAConfigEntity> _result = new ArrayList<UserTAConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTAConfigEntity _item;
        _item = new UserTAConfigEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _item.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _item.setMServerID(_tmpMServerID);
        final String _tmpMAccessEndDate;
        _tmpMAccessEndDate = _cursor.getString(_cursorIndexOfMAccessEndDate);
        _item.setMAccessEndDate(_tmpMAccessEndDate);
        final String _tmpMAccessStartDate;
        _tmpMAccessStartDate = _cursor.getString(_cursorIndexOfMAccessStartDate);
        _item.setMAccessStartDate(_tmpMAccessStartDate);
        final String _tmpMSSID;
        _tmpMSSID = _cursor.getString(_cursorIndexOfMSSID);
        _item.setMSSID(_tmpMSSID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        _item.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        final String _tmpMMobileConfigId;
        _tmpMMobileConfigId = _cursor.getString(_cursorIndexOfMMobileConfigId);
        _item.setMMobileConfigId(_tmpMMobileConfigId);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMStatus);
        // Turns the stored integer back into the status enum with the same converter used on
        // write.
        _item.setMStatus(__userTAConfigStatusConverter.fromInt(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the statement back to the pool, both on return and on
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<UserTAConfigEntity> allRecordsByForeignKey(final int userID) {
    // Filters by user_id alone, so a user with no rows gives an empty list.
    final String _sql = "SELECT * FROM user_ta_config_table WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMAccessEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_end_date");
      final int _cursorIndexOfMAccessStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_start_date");
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid_name");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMMobileConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_mobile_config_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<UserTAConfigEntity> _result = new ArrayList<UserTAConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTAConfigEntity _item;
        _item = new UserTAConfigEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _item.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _item.setMServerID(_tmpMServerID);
        final String _tmpMAccessEndDate;
        _tmpMAccessEndDate = _cursor.getString(_cursorIndexOfMAccessEndDate);
        _item.setMAccessEndDate(_tmpMAccessEndDate);
        final String _tmpMAccessStartDate;
        _tmpMAccessStartDate = _cursor.getString(_cursorIndexOfMAccessStartDate);
        _item.setMAccessStartDate(_tmpMAccessStartDate);
        final String _tmpMSSID;
        _tmpMSSID = _cursor.getString(_cursorIndexOfMSSID);
        _item.setMSSID(_tmpMSSID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        _item.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        final String _tmpMMobileConfigId;
        _tmpMMobileConfigId = _cursor.getString(_cursorIndexOfMMobileConfigId);
        _item.setMMobileConfigId(_tmpMMobileConfigId);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMStatus);
        _item.setMStatus(__userTAConfigStatusConverter.fromInt(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no row has this auto_id; otherwise it maps the first row.
   */
  @Override
  protected UserTAConfigEntity recordByAutoID(final int autoID) {
    final String _sql = "SELECT * FROM user_ta_config_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMAccessEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_end_date");
      final int _cursorIndexOfMAccessStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_start_date");
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid_name");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMMobileConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_mobile_config_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final UserTAConfigEntity _result;
      // moveToFirst is false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new UserTAConfigEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _result.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _result.setMServerID(_tmpMServerID);
        final String _tmpMAccessEndDate;
        _tmpMAccessEndDate = _cursor.getString(_cursorIndexOfMAccessEndDate);
        _result.setMAccessEndDate(_tmpMAccessEndDate);
        final String _tmpMAccessStartDate;
        _tmpMAccessStartDate = _cursor.getString(_cursorIndexOfMAccessStartDate);
        _result.setMAccessStartDate(_tmpMAccessStartDate);
        final String _tmpMSSID;
        _tmpMSSID = _cursor.getString(_cursorIndexOfMSSID);
        _result.setMSSID(_tmpMSSID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        _result.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        final String _tmpMMobileConfigId;
        _tmpMMobileConfigId = _cursor.getString(_cursorIndexOfMMobileConfigId);
        _result.setMMobileConfigId(_tmpMMobileConfigId);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _result.setMUserID(_tmpMUserID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMStatus);
        _result.setMStatus(__userTAConfigStatusConverter.fromInt(_tmp));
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
  protected UserTAConfigEntity recordByForeignKey(final int userID, final String serverID) {
    // Matches both user_id and server_id; the parameter here is compared with server_id.
    final String _sql = "SELECT * FROM user_ta_config_table WHERE user_id=? AND server_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userID);
    _argIndex = 2;
    // A null serverID binds NULL, and server_id = NULL is never true in SQL, so the query then
    // finds no row and the method returns null.
    if (serverID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMAccessEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_end_date");
      final int _cursorIndexOfMAccessStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "access_start_date");
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid_name");
      final int _cursorIndexOfMPayloadDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_display_name");
      final int _cursorIndexOfMMobileConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_mobile_config_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final UserTAConfigEntity _result;
      // If several rows share both values, only the first one the cursor returns is mapped and the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserTAConfigEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _result.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _result.setMServerID(_tmpMServerID);
        final String _tmpMAccessEndDate;
        _tmpMAccessEndDate = _cursor.getString(_cursorIndexOfMAccessEndDate);
        _result.setMAccessEndDate(_tmpMAccessEndDate);
        final String _tmpMAccessStartDate;
        _tmpMAccessStartDate = _cursor.getString(_cursorIndexOfMAccessStartDate);
        _result.setMAccessStartDate(_tmpMAccessStartDate);
        final String _tmpMSSID;
        _tmpMSSID = _cursor.getString(_cursorIndexOfMSSID);
        _result.setMSSID(_tmpMSSID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        _result.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        final String _tmpMMobileConfigId;
        _tmpMMobileConfigId = _cursor.getString(_cursorIndexOfMMobileConfigId);
        _result.setMMobileConfigId(_tmpMMobileConfigId);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _result.setMUserID(_tmpMUserID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMStatus);
        _result.setMStatus(__userTAConfigStatusConverter.fromInt(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
