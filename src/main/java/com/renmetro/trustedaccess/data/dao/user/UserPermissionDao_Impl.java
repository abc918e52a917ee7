/*
 * Implements the abstract UserPermissionDao on a Room database, mapping UserPermissionEntity
 * objects to rows of user_permission_table. Three statement adapters built once in the constructor
 * handle insert, delete by auto_id and update by auto_id, and every call on this instance shares
 * them. The protected insert, delete and update methods run their adapter inside a transaction on
 * __db. The public record methods wrap the superclass versions in a transaction, so whatever work
 * the superclass does there commits or rolls back as one unit. The three query methods rebuild
 * entities column by column, turning two columns back into the nested UserAccessDeviceLimit, and
 * close the cursor and release the statement in a finally block.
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

import com.renmetro.trustedaccess.data.entity.base.IBaseEntity;
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceLimit;
import com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPermissionDao_Impl extends UserPermissionDao {
  // Database shared by all three adapters, every transaction and every query in this class.
  private final RoomDatabase __db;

  // Insert adapter whose statement lists the five columns in the same order that bind fills
  // parameters 1 to 5.
  private final EntityInsertionAdapter<UserPermissionEntity> __insertionAdapterOfUserPermissionEntity;

  // Delete adapter keyed only on auto_id.
  private final EntityDeletionOrUpdateAdapter<UserPermissionEntity> __deletionAdapterOfUserPermissionEntity;

  // Update adapter that rewrites every column of the row whose auto_id matches the entity's.
  private final EntityDeletionOrUpdateAdapter<UserPermissionEntity> __updateAdapterOfUserPermissionEntity;

  public UserPermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPermissionEntity = new EntityInsertionAdapter<UserPermissionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in auto_id: an entity whose auto id is 0 inserts
        // NULL there, while one with 7 inserts 7. With OR ABORT, a constraint conflict aborts the
        // statement, undoes its changes and reports an error instead of replacing or skipping the
        // row.
        return "INSERT OR ABORT INTO `user_permission_table` (`auto_id`,`user_auto_id`,`user_id`,`user_access_devices_limit`,`user_access_devices_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermissionEntity value) {
        // Parameter numbers must stay in step with the column list in createQuery, or values land
        // in the wrong columns.
        stmt.bindLong(1, value.getMAutoID());
        stmt.bindLong(2, value.getMUserAutoID());
        // A missing user id is written as SQL NULL rather than passed to bindString.
        if (value.getMUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMUserID());
        }
        // The embedded limit object is flattened into two columns. When it is absent both are
        // written as NULL, which is exactly the case the readers below turn back into a null
        // object.
        final UserAccessDeviceLimit _tmpMUserAccessDeviceLimit = value.getMUserAccessDeviceLimit();
        if (_tmpMUserAccessDeviceLimit != null) {
          stmt.bindLong(4, _tmpMUserAccessDeviceLimit.getMLimit());
          stmt.bindLong(5, _tmpMUserAccessDeviceLimit.getMCount());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__deletionAdapterOfUserPermissionEntity = new EntityDeletionOrUpdateAdapter<UserPermissionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key takes part, so the other fields of the passed entity have no effect
        // on which row is deleted.
        return "DELETE FROM `user_permission_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermissionEntity value) {
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    this.__updateAdapterOfUserPermissionEntity = new EntityDeletionOrUpdateAdapter<UserPermissionEntity>(__db) {
      @Override
      public String createQuery() {
        // auto_id is both set and matched. Because parameters 1 and 6 are bound from the same
        // getter, the row keeps its key and only the other four columns change.
        return "UPDATE OR ABORT `user_permission_table` SET `auto_id` = ?,`user_auto_id` = ?,`user_id` = ?,`user_access_devices_limit` = ?,`user_access_devices_count` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermissionEntity value) {
        stmt.bindLong(1, value.getMAutoID());
        stmt.bindLong(2, value.getMUserAutoID());
        if (value.getMUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMUserID());
        }
        final UserAccessDeviceLimit _tmpMUserAccessDeviceLimit = value.getMUserAccessDeviceLimit();
        if (_tmpMUserAccessDeviceLimit != null) {
          stmt.bindLong(4, _tmpMUserAccessDeviceLimit.getMLimit());
          stmt.bindLong(5, _tmpMUserAccessDeviceLimit.getMCount());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        // WHERE key: an entity whose auto id matches no row updates nothing and raises no error.
        stmt.bindLong(6, value.getMAutoID());
      }
    };
  }

  @Override
  protected long insert(final UserPermissionEntity value) {
    // Room's guard that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: the change commits only if the adapter returns normally. An
    // exception skips setTransactionSuccessful, so endTransaction in the finally block rolls it
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfUserPermissionEntity.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insert(final List<? extends UserPermissionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the order of the items. The whole batch shares one transaction, so a
      // failure partway through also undoes the rows inserted before it.
      List<Long> _result = __insertionAdapterOfUserPermissionEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final UserPermissionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here.
      __deletionAdapterOfUserPermissionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends UserPermissionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is deleted by its own auto_id within this one transaction, so a failure on any
      // item rolls back every earlier deletion in the batch.
      __deletionAdapterOfUserPermissionEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final UserPermissionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error, and the affected-row count from handle is dropped.
      __updateAdapterOfUserPermissionEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends UserPermissionEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is applied item by item within one transaction, so either every update commits or
      // none do.
      __updateAdapterOfUserPermissionEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPermissionEntity> getAllRecords() {
    // Unlike the protected methods, these wrappers make no suspending-transaction check
    // themselves. They only open a transaction around the superclass method so its work runs as
    // one unit.
    __db.beginTransaction();
    try {
      // The result is kept and returned only after the transaction has been marked successful.
      List<UserPermissionEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPermissionEntity> getAllRecordsByForeignKey(final int foreignKey) {
    __db.beginTransaction();
    try {
      // Runs the superclass lookup for the given key inside this transaction.
      List<UserPermissionEntity> _result = super.getAllRecordsByForeignKey(foreignKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserPermissionEntity findRecordByAutoID(final int rowID) {
    __db.beginTransaction();
    try {
      // A null result from the superclass is passed through unchanged.
      UserPermissionEntity _result = super.findRecordByAutoID(rowID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserPermissionEntity findRecordByForeignKey(final int foreignKey, final String rowID) {
    __db.beginTransaction();
    try {
      // Both arguments are forwarded unchanged to the superclass.
      UserPermissionEntity _result = super.findRecordByForeignKey(foreignKey, rowID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final UserPermissionEntity item) {
    __db.beginTransaction();
    try {
      // Whatever mix of reads and writes the superclass performs commits together, or rolls back
      // together if it throws.
      super.insertOrUpdateRecord(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends UserPermissionEntity> items) {
    __db.beginTransaction();
    try {
      // A failure anywhere in the list leaves none of its writes committed.
      super.insertOrUpdateRecords(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final UserPermissionEntity item, final int foreignKey) {
    __db.beginTransaction();
    try {
      // The foreign key is passed through to the superclass, inside the same transaction.
      super.insertOrUpdateRecord(item, foreignKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends UserPermissionEntity> items,
      final int foreignKey) {
    __db.beginTransaction();
    try {
      // Same transaction wrapping as the single-item variant, applied to the whole list.
      super.insertOrUpdateRecords(items, foreignKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final UserPermissionEntity item) {
    __db.beginTransaction();
    try {
      // An exception from the superclass means the transaction ends without success, so nothing is
      // committed.
      super.deleteRecord(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final List<? extends UserPermissionEntity> items) {
    __db.beginTransaction();
    try {
      // The whole list is deleted or left intact as a unit.
      super.deleteRecords(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<UserPermissionEntity> allRecords() {
    // No ORDER BY, so the list order is whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM user_permission_table";
    // Acquires a statement with zero arguments. It is released in the finally block so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false makes the query read straight from the database cursor instead of copying the rows
    // first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A column missing from the
      // table throws here rather than yielding wrong data.
      final int _cursorIndexOfAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMUserAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_auto_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_limit");
      final int _cursorIndexOfMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_count");
      // Presized to the row count. An empty table returns an empty list, never null.
      final List<UserPermissionEntity> _result = new ArrayList<UserPermissionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPermissionEntity _item;
        _item = new UserPermissionEntity();
        final int _tmpAutoID;
        _tmpAutoID = _cursor.getInt(_cursorIndexOfAutoID);
        _item.setMAutoID(_tmpAutoID);
        final int _tmpMUserAutoID;
        _tmpMUserAutoID = _cursor.getInt(_cursorIndexOfMUserAutoID);
        _item.setMUserAutoID(_tmpMUserAutoID);
        final String _tmpMUserID;
        _tmpMUserID = _cursor.getString(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final UserAccessDeviceLimit _tmpMUserAccessDeviceLimit;
        // The limit object is null only when both columns are NULL. If just one is NULL, the
        // object is still built and that field is read with getInt, whose value for NULL depends
        // on the Cursor implementation. For example, a limit of 3 with a NULL count still produces
        // an object.
        if (_cursor.isNull(_cursorIndexOfMLimit) && _cursor.isNull(_cursorIndexOfMCount)) {
          _tmpMUserAccessDeviceLimit = null;
        } else {
          _tmpMUserAccessDeviceLimit = new UserAccessDeviceLimit();
          final int _tmpMLimit;
          _tmpMLimit = _cursor.getInt(_cursorIndexOfMLimit);
          _tmpMUserAccessDeviceLimit.setMLimit(_tmpMLimit);
          final int _tmpMCount;
          _tmpMCount = _cursor.getInt(_cursorIndexOfMCount);
          _tmpMUserAccessDeviceLimit.setMCount(_tmpMCount);
        }
        _item.setMUserAccessDeviceLimit(_tmpMUserAccessDeviceLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<UserPermissionEntity> allRecordsByForeignKey(final int userAutoID) {
    // Returns every row whose user_auto_id equals the argument, or an empty list if none match.
    final String _sql = "SELECT * FROM user_permission_table WHERE user_auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound as a long at the only parameter position.
    _statement.bindLong(_argIndex, userAutoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMUserAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_auto_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_limit");
      final int _cursorIndexOfMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_count");
      // Rows are mapped exactly as in allRecords: one new entity per row, with the same null rule
      // for the embedded limit.
      final List<UserPermissionEntity> _result = new ArrayList<UserPermissionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPermissionEntity _item;
        _item = new UserPermissionEntity();
        final int _tmpAutoID;
        _tmpAutoID = _cursor.getInt(_cursorIndexOfAutoID);
        _item.setMAutoID(_tmpAutoID);
        final int _tmpMUserAutoID;
        _tmpMUserAutoID = _cursor.getInt(_cursorIndexOfMUserAutoID);
        _item.setMUserAutoID(_tmpMUserAutoID);
        final String _tmpMUserID;
        _tmpMUserID = _cursor.getString(_cursorIndexOfMUserID);
        _item.setMUserID(_tmpMUserID);
        final UserAccessDeviceLimit _tmpMUserAccessDeviceLimit;
        // Null only when both columns are NULL, matching how the insert and update adapters write
        // an absent limit.
        if (_cursor.isNull(_cursorIndexOfMLimit) && _cursor.isNull(_cursorIndexOfMCount)) {
          _tmpMUserAccessDeviceLimit = null;
        } else {
          _tmpMUserAccessDeviceLimit = new UserAccessDeviceLimit();
          final int _tmpMLimit;
          _tmpMLimit = _cursor.getInt(_cursorIndexOfMLimit);
          _tmpMUserAccessDeviceLimit.setMLimit(_tmpMLimit);
          final int _tmpMCount;
          _tmpMCount = _cursor.getInt(_cursorIndexOfMCount);
          _tmpMUserAccessDeviceLimit.setMCount(_tmpMCount);
        }
        _item.setMUserAccessDeviceLimit(_tmpMUserAccessDeviceLimit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserPermissionEntity recordByAutoID(final int rowID) {
    // This delegates so the base override and the typed variant share one query.
    return recordByAutoID_2(rowID);
  }

  @Override
  protected UserPermissionEntity recordByAutoID_2(final int rowID) {
  // Selects by primary key, so at most one row is expected.
  final String _sql = "SELECT * FROM user_permission_table WHERE auto_id=?";
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
  int _argIndex = 1;
  _statement.bindLong(_argIndex, rowID);
  // The guard runs only after the argument is bound, but before the query is issued.
  __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMUserAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_auto_id");
      final int _cursorIndexOfMUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_limit");
      final int _cursorIndexOfMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_access_devices_count");
      final UserPermissionEntity _result;
      // Only the first row is read. When no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final UserAccessDeviceLimit _tmpMUserAccessDeviceLimit;
        // Same both-NULL rule as the list queries, so a row written with an absent limit reads
        // back with a null limit.
        if (_cursor.isNull(_cursorIndexOfMLimit) && _cursor.isNull(_cursorIndexOfMCount)) {
          _tmpMUserAccessDeviceLimit = null;
        } else {
          _tmpMUserAccessDeviceLimit = new UserAccessDeviceLimit();
          final int _tmpMLimit;
          _tmpMLimit = _cursor.getInt(_cursorIndexOfMLimit);
          _tmpMUserAccessDeviceLimit.setMLimit(_tmpMLimit);
          final int _tmpMCount;
          _tmpMCount = _cursor.getInt(_cursorIndexOfMCount);
          _tmpMUserAccessDeviceLimit.setMCount(_tmpMCount);
        }
        // The entity is created only after a row is found, which is what keeps the no-match case
        // null.
        _result = new UserPermissionEntity();
        final int _tmpAutoID;
        _tmpAutoID = _cursor.getInt(_cursorIndexOfAutoID);
        _result.setMAutoID(_tmpAutoID);
        final int _tmpMUserAutoID;
        _tmpMUserAutoID = _cursor.getInt(_cursorIndexOfMUserAutoID);
        _result.setMUserAutoID(_tmpMUserAutoID);
        final String _tmpMUserID;
        _tmpMUserID = _cursor.getString(_cursorIndexOfMUserID);
        _result.setMUserID(_tmpMUserID);
        _result.setMUserAccessDeviceLimit(_tmpMUserAccessDeviceLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
