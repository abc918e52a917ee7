/*
 * Maps UserAccessDeviceEntity objects to rows of user_access_device_table through Room, sharing
 * the one RoomDatabase passed to the constructor. Three statement adapters bind an entity's six
 * fields to INSERT, DELETE and UPDATE statements, and each protected write method runs one adapter
 * inside its own transaction. Four protected query methods turn cursor rows back into entities by
 * column name. The public methods run the superclass's version of the same method inside a
 * transaction, so whatever sequence of reads and writes it performs commits or rolls back as one
 * unit.
 */
package com.renmetro.trustedaccess.data.dao.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAccessDeviceDao_Impl extends UserAccessDeviceDao {
  // Every adapter, query and transaction below goes through this database, so nested begin/end
  // calls from the public wrappers and the protected writers join the same transaction.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every single and batch insert.
  private final EntityInsertionAdapter<UserAccessDeviceEntity> __insertionAdapterOfUserAccessDeviceEntity;

  // Deletes by key only, so an entity needs just a correct auto ID to be removed.
  private final EntityDeletionOrUpdateAdapter<UserAccessDeviceEntity> __deletionAdapterOfUserAccessDeviceEntity;

  // Rewrites every column of the row whose auto_id matches the entity's current auto ID.
  private final EntityDeletionOrUpdateAdapter<UserAccessDeviceEntity> __updateAdapterOfUserAccessDeviceEntity;

  public UserAccessDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccessDeviceEntity = new EntityInsertionAdapter<UserAccessDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a zero auto ID into NULL before it reaches auto_id, so an entity with
        // autoID 0 is written with auto_id NULL while autoID 7 is written as 7. OR ABORT makes a
        // constraint conflict fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `user_access_device_table` (`auto_id`,`server_id`,`user_id`,`name`,`system_type`,`mac`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccessDeviceEntity value) {
        // Parameter positions 1 to 6 follow the column list in the SQL above, so reordering either
        // side without the other stores fields in the wrong columns.
        stmt.bindLong(1, value.getMAutoID());
        // bindString does not take null, so each nullable text field picks bindNull when it is
        // absent.
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        // The user ID is a primitive and is always bound as a number, never as NULL.
        stmt.bindLong(3, value.getMUserID());
        if (value.getMName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMName());
        }
        if (value.getMSystemType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMSystemType());
        }
        if (value.getMMACAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMMACAddress());
        }
      }
    };
    this.__deletionAdapterOfUserAccessDeviceEntity = new EntityDeletionOrUpdateAdapter<UserAccessDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // Only auto_id is compared; the other fields of the passed entity have no effect on which
        // row is removed.
        return "DELETE FROM `user_access_device_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccessDeviceEntity value) {
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    this.__updateAdapterOfUserAccessDeviceEntity = new EntityDeletionOrUpdateAdapter<UserAccessDeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // auto_id appears in both SET and WHERE, so the row is located by the entity's auto ID and
        // that same value is written back.
        return "UPDATE OR ABORT `user_access_device_table` SET `auto_id` = ?,`server_id` = ?,`user_id` = ?,`name` = ?,`system_type` = ?,`mac` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccessDeviceEntity value) {
        // Positions 1 to 6 bind exactly as in the insert adapter, except that zero is not
        // converted to NULL here.
        stmt.bindLong(1, value.getMAutoID());
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        stmt.bindLong(3, value.getMUserID());
        if (value.getMName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMName());
        }
        if (value.getMSystemType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMSystemType());
        }
        if (value.getMMACAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMMACAddress());
        }
        // Parameter 7 selects the target row: an entity with autoID 12 rewrites row 12, and if no
        // row has auto_id 12 the statement matches nothing and changes nothing.
        stmt.bindLong(7, value.getMAutoID());
      }
    };
  }

  @Override
  protected long insert(final UserAccessDeviceEntity entry) {
    // Room's check that this blocking call is not made while a suspending transaction holds the
    // connection on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row ID SQLite assigned to the new row; an ABORT conflict throws before
      // setTransactionSuccessful, so the finally block rolls back.
      long _result = __insertionAdapterOfUserAccessDeviceEntity.insertAndReturnId(entry);
      // Marking success before endTransaction is what makes the insert commit; skipping it, as an
      // exception does, leaves the transaction to roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insert(final List<? extends UserAccessDeviceEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row ID per entry in input order; because the whole list shares one
      // transaction, a conflict on any entry undoes the earlier ones too.
      List<Long> _result = __insertionAdapterOfUserAccessDeviceEntity.insertAndReturnIdsList(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final UserAccessDeviceEntity entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with the entity's auto ID; an entity whose row is already gone deletes
      // nothing and raises no error.
      __deletionAdapterOfUserAccessDeviceEntity.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends UserAccessDeviceEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entry is deleted inside this single transaction, so the batch is all or nothing.
      __deletionAdapterOfUserAccessDeviceEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final UserAccessDeviceEntity entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the UPDATE for one entity; a unique-constraint clash throws and the finally block
      // rolls back.
      __updateAdapterOfUserAccessDeviceEntity.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends UserAccessDeviceEntity> entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn within one transaction, so a failure on any of them rolls
      // back the whole list.
      __updateAdapterOfUserAccessDeviceEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAccessDeviceEntity> getAllRecords() {
    // Wrapping the superclass call in a transaction makes any reads and writes it performs see one
    // consistent state; with Android's nested transactions, an inner failure not marked successful
    // also fails this outer one.
    __db.beginTransaction();
    try {
      List<UserAccessDeviceEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserAccessDeviceEntity> getAllRecordsByForeignKey(final int userId) {
    __db.beginTransaction();
    try {
      // Same wrapping as getAllRecords, with the user ID passed through unchanged to the inherited
      // method.
      List<UserAccessDeviceEntity> _result = super.getAllRecordsByForeignKey(userId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccessDeviceEntity findRecordByAutoID(final int autoID) {
    __db.beginTransaction();
    try {
      // The inherited lookup's result, possibly null, is returned only after the transaction is
      // marked successful.
      UserAccessDeviceEntity _result = super.findRecordByAutoID(autoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAccessDeviceEntity findRecordByForeignKey(final int userId, final String deviceId) {
    __db.beginTransaction();
    try {
      // Both keys go to the inherited lookup unchanged; a null device ID is passed through, not
      // rejected.
      UserAccessDeviceEntity _result = super.findRecordByForeignKey(userId, deviceId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final UserAccessDeviceEntity deviceEntity) {
    __db.beginTransaction();
    try {
      // Whatever insert-or-update steps the superclass takes commit together or not at all.
      super.insertOrUpdateRecord(deviceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends UserAccessDeviceEntity> deviceEntityList) {
    __db.beginTransaction();
    try {
      // The whole list is handled in this one transaction, so an exception partway rolls back
      // entries already written.
      super.insertOrUpdateRecords(deviceEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final UserAccessDeviceEntity deviceEntity, final int userId) {
    __db.beginTransaction();
    try {
      // The extra user ID is forwarded as given; the transaction covers all work the inherited
      // method does with it.
      super.insertOrUpdateRecord(deviceEntity,userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends UserAccessDeviceEntity> deviceEntityList,
      final int userId) {
    __db.beginTransaction();
    try {
      // List and user ID are forwarded together, and every write made for the list shares this
      // transaction.
      super.insertOrUpdateRecords(deviceEntityList,userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final UserAccessDeviceEntity userEntity) {
    __db.beginTransaction();
    try {
      // A failing delete inside the inherited method skips setTransactionSuccessful and is rolled
      // back.
      super.deleteRecord(userEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final List<? extends UserAccessDeviceEntity> records) {
    __db.beginTransaction();
    try {
      // All deletes made for the list commit together when the inherited method returns normally.
      super.deleteRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<UserAccessDeviceEntity> allRecords() {
    final String _sql = "SELECT * FROM user_access_device_table";
    // Statements come from Room's shared pool and must be released in the finally block, or the
    // pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks Room not to copy the cursor into memory, so rows are read lazily and
    // the cursor must stay open until the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; a missing column throws here,
      // before any entity is built.
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_type");
      final int _cursorIndexOfMMACAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      // Sizing the list by getCount avoids regrowing it; an empty table yields an empty list,
      // never null.
      final List<UserAccessDeviceEntity> _result = new ArrayList<UserAccessDeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserAccessDeviceEntity _item;
        _item = new UserAccessDeviceEntity();
        final int _tmpMAutoID;
        // Integer columns are read with getInt, which yields 0 if the stored value is NULL.
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _item.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        // Text columns may be NULL and are stored into the entity as null strings unchanged.
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _item.setMServerID(_tmpMServerID);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item.setMName(_tmpMName);
        final String _tmpMSystemType;
        _tmpMSystemType = _cursor.getString(_cursorIndexOfMSystemType);
        _item.setMSystemType(_tmpMSystemType);
        final String _tmpMMACAddress;
        _tmpMMACAddress = _cursor.getString(_cursorIndexOfMMACAddress);
        _item.setMMACAddress(_tmpMMACAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<UserAccessDeviceEntity> allRecordsByForeignKey(final int userId) {
    final String _sql = "SELECT * FROM user_access_device_table WHERE user_id=?";
    // One bind parameter; the int user ID is widened to a long when bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_type");
      final int _cursorIndexOfMMACAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final List<UserAccessDeviceEntity> _result = new ArrayList<UserAccessDeviceEntity>(_cursor.getCount());
      // Every matching row becomes one entity; a user with no devices gives an empty list.
      while(_cursor.moveToNext()) {
        final UserAccessDeviceEntity _item;
        _item = new UserAccessDeviceEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _item.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _item.setMServerID(_tmpMServerID);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _item.setMName(_tmpMName);
        final String _tmpMSystemType;
        _tmpMSystemType = _cursor.getString(_cursorIndexOfMSystemType);
        _item.setMSystemType(_tmpMSystemType);
        final String _tmpMMACAddress;
        _tmpMMACAddress = _cursor.getString(_cursorIndexOfMMACAddress);
        _item.setMMACAddress(_tmpMMACAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserAccessDeviceEntity recordByAutoID(final int autoID) {
    // The auto ID is bound as the single parameter, so at most the rows with that key are
    // returned.
    final String _sql = "SELECT * FROM user_access_device_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_type");
      final int _cursorIndexOfMMACAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final UserAccessDeviceEntity _result;
      // Only the first row is read; when no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new UserAccessDeviceEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _result.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _result.setMServerID(_tmpMServerID);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _result.setMUserID(_tmpMUserID);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _result.setMName(_tmpMName);
        final String _tmpMSystemType;
        _tmpMSystemType = _cursor.getString(_cursorIndexOfMSystemType);
        _result.setMSystemType(_tmpMSystemType);
        final String _tmpMMACAddress;
        _tmpMMACAddress = _cursor.getString(_cursorIndexOfMMACAddress);
        _result.setMMACAddress(_tmpMMACAddress);
      } else {
        // Callers of the public finder receive this null when the key is absent.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserAccessDeviceEntity recordByForeignKey(final int userId, final String deviceId) {
    // Both conditions must hold, so a device ID that exists only under a different user returns
    // null.
    final String _sql = "SELECT * FROM user_access_device_table WHERE user_id=? AND server_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null device ID binds NULL, and server_id=NULL is never true in SQL, so such a call always
    // finds nothing and returns null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMSystemType = CursorUtil.getColumnIndexOrThrow(_cursor, "system_type");
      final int _cursorIndexOfMMACAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final UserAccessDeviceEntity _result;
      // As with the auto ID lookup, any rows after the first match are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserAccessDeviceEntity();
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        _result.setMAutoID(_tmpMAutoID);
        final String _tmpMServerID;
        _tmpMServerID = _cursor.getString(_cursorIndexOfMServerID);
        _result.setMServerID(_tmpMServerID);
        final int _tmpMUserID;
        _tmpMUserID = _cursor.getInt(_cursorIndexOfMUserID);
        _result.setMUserID(_tmpMUserID);
        final String _tmpMName;
        _tmpMName = _cursor.getString(_cursorIndexOfMName);
        _result.setMName(_tmpMName);
        final String _tmpMSystemType;
        _tmpMSystemType = _cursor.getString(_cursorIndexOfMSystemType);
        _result.setMSystemType(_tmpMSystemType);
        final String _tmpMMACAddress;
        _tmpMMACAddress = _cursor.getString(_cursorIndexOfMMACAddress);
        _result.setMMACAddress(_tmpMMACAddress);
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
