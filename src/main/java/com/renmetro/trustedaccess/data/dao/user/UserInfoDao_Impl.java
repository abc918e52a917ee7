/*
 * Stores and loads UserInfoEntity objects as rows of user_info_table through one RoomDatabase. The
 * constructor builds three statement adapters that hold the insert, delete and update SQL and copy
 * entity fields into numbered parameters; the protected insert, delete and update overloads run
 * those adapters inside a transaction. The public overrides run the superclass's version of each
 * method between beginTransaction and endTransaction, so all of its database work commits together
 * or rolls back together. The query methods read rows through a cursor and rebuild entities,
 * turning the 0/1 integer columns back into booleans.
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

import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides UserInfoDao's storage methods with SQL against user_info_table, and overrides its
 * public methods only to put a transaction around the inherited logic.
 */
@SuppressWarnings("unchecked")
public final class UserInfoDao_Impl extends UserInfoDao {
  /**
   * Shared by every adapter and query; each method opens its own transaction or query on it, so
   * callers need not hold one.
   */
  private final RoomDatabase db;

  /**
   * Reuses one INSERT statement across calls; the adapter rebinds the parameters for each entity
   * before executing.
   */
  private final EntityInsertionAdapter<UserInfoEntity> __insertionAdapterOfUserInfoEntity;

  /**
   * Deletes by primary key only; the other fields of the entity passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfoEntity> __deletionAdapterOfUserInfoEntity;

  /**
   * Rewrites every column of the row whose auto_id matches the entity's, so fields left null on
   * the entity become NULL in the table.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfoEntity> __updateAdapterOfUserInfoEntity;

  /**
   * The adapters only hold SQL text and bind logic here; no statement runs until one of the
   * insert, delete or update methods is called.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserInfoEntity = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The auto_id value goes through nullif, so an entity whose id is 0 inserts NULL there and
        // SQLite can assign a new key, while any other id is inserted as given. OR ABORT makes a
        // clash on a unique key throw, which the calling insert turns into a rollback. Example: a
        // fresh entity with id 0 gets the rowid SQLite picks, and insertAndReturnId returns it.
        return "INSERT OR ABORT INTO `user_info_table` (`auto_id`,`server_id`,`type`,`name`,`email`,`pcc_enrollment_code`,`enrollment_string`,`network_name`,`ssp_enabled`,`trusted_access_enabled`,`trusted_access_device_limit`,`pending_email`,`resetting_password`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        // Parameter numbers are 1-based and must follow the column order in the INSERT text above;
        // adding a column means adding it in both places and shifting the later numbers.
        stmt.bindLong(1, value.getMAutoID());
        // Each nullable string column binds SQL NULL when the getter returns null, because
        // bindString does not accept null.
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        if (value.getMType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMType());
        }
        if (value.getMUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMUsername());
        }
        if (value.getMEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMEmail());
        }
        if (value.getMPccEnrollmentCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMPccEnrollmentCode());
        }
        if (value.getMEnrollmentString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMEnrollmentString());
        }
        if (value.getMNetworkName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMNetworkName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below treat any nonzero value as true.
        _tmp = value.getMIsSSPEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMIsTrustedAccessEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // The device limit is an int widened to long for binding; no range check is made, so a
        // negative value is stored as it is.
        stmt.bindLong(11, value.getMTrustedAccessDeviceLimit());
        if (value.getMPendingEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPendingEmail());
        }
        final int _tmp_2;
        _tmp_2 = value.getMResettingPassword() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
    this.__deletionAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Because the match is on auto_id alone, a record with no stored row deletes nothing and
        // raises no error.
        return "DELETE FROM `user_info_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    this.__updateAdapterOfUserInfoEntity = new EntityDeletionOrUpdateAdapter<UserInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list also writes auto_id, bound to the same value as the WHERE clause, so the
        // key never changes. OR ABORT throws on a constraint clash and leaves the row as it was.
        return "UPDATE OR ABORT `user_info_table` SET `auto_id` = ?,`server_id` = ?,`type` = ?,`name` = ?,`email` = ?,`pcc_enrollment_code` = ?,`enrollment_string` = ?,`network_name` = ?,`ssp_enabled` = ?,`trusted_access_enabled` = ?,`trusted_access_device_limit` = ?,`pending_email` = ?,`resetting_password` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoEntity value) {
        // Parameters 1 to 13 mirror the insert binding exactly; only the trailing WHERE parameter
        // differs.
        stmt.bindLong(1, value.getMAutoID());
        if (value.getMServerID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMServerID());
        }
        if (value.getMType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMType());
        }
        if (value.getMUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMUsername());
        }
        if (value.getMEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMEmail());
        }
        if (value.getMPccEnrollmentCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMPccEnrollmentCode());
        }
        if (value.getMEnrollmentString() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMEnrollmentString());
        }
        if (value.getMNetworkName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMNetworkName());
        }
        final int _tmp;
        _tmp = value.getMIsSSPEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMIsTrustedAccessEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        stmt.bindLong(11, value.getMTrustedAccessDeviceLimit());
        if (value.getMPendingEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPendingEmail());
        }
        final int _tmp_2;
        _tmp_2 = value.getMResettingPassword() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // Parameter 14 fills the WHERE clause; an entity whose id is 0 or is absent from the table
        // updates no rows.
        stmt.bindLong(14, value.getMAutoID());
      }
    };
  }

  @Override
  protected long insert(final UserInfoEntity record) {
    // Room's check against calling this blocking method from within a suspending transaction
    // context.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction in the finally block rolls the transaction back.
      long _result = __insertionAdapterOfUserInfoEntity.insertAndReturnId(record);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected List<Long> insert(final List<? extends UserInfoEntity> records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All records go in one transaction, so one failing row throws and also rolls back the rows
      // inserted before it; the ids come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfUserInfoEntity.insertAndReturnIdsList(records);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void delete(final UserInfoEntity record) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here.
      __deletionAdapterOfUserInfoEntity.handle(record);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends UserInfoEntity> records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deletes each record in turn inside the one transaction, so a failure partway through
      // leaves none of them deleted.
      __deletionAdapterOfUserInfoEntity.handleMultiple(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void update(final UserInfoEntity record) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Zero rows changed is not an error; the method returns normally when the id is not found.
      __updateAdapterOfUserInfoEntity.handle(record);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends UserInfoEntity> records) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The updates share one transaction; an abort on any record rolls back the earlier updates
      // too.
      __updateAdapterOfUserInfoEntity.handleMultiple(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<UserInfoEntity> getAllRecords() {
    // Beginning a transaction before the inherited method runs makes everything it does one unit.
    // If it calls another transactional method of this class, that inner transaction nests, and a
    // failure in either one rolls back both.
    db.beginTransaction();
    try {
      List<UserInfoEntity> _result = super.getAllRecords();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<UserInfoEntity> getAllRecordsByForeignKey(int mForeignKey) {
    db.beginTransaction();
    try {
      // Same wrapping as getAllRecords; the foreign key is passed through unchanged.
      List<UserInfoEntity> _result = super.getAllRecordsByForeignKey(mForeignKey);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public UserInfoEntity findRecordByAutoID(int mAutoID) {
    db.beginTransaction();
    try {
      // A null from the inherited lookup is returned as is, and the transaction still commits.
      UserInfoEntity _result = super.findRecordByAutoID(mAutoID);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public UserInfoEntity findRecordByForeignKey(int mForeignKey, String enrollmentCode) {
    db.beginTransaction();
    try {
      // Both arguments go to the inherited method unchanged; a throw there skips
      // setTransactionSuccessful and rolls back.
      UserInfoEntity _result = super.findRecordByForeignKey(mForeignKey, enrollmentCode);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(UserInfoEntity record) {
    db.beginTransaction();
    try {
      // beginTransaction opens an exclusive transaction, so read-then-write steps in the inherited
      // method cannot be interleaved with writes from other connections.
      super.insertOrUpdateRecord(record);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(List<? extends UserInfoEntity> records) {
    db.beginTransaction();
    try {
      // A failure on any record rolls back the whole list, including records the inherited method
      // already wrote.
      super.insertOrUpdateRecords(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(UserInfoEntity record, int mForeignKey) {
    db.beginTransaction();
    try {
      // Same wrapping as the single-argument overload; the foreign key is passed through
      // unchanged.
      super.insertOrUpdateRecord(record, mForeignKey);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(List<? extends UserInfoEntity> records, int mForeignKey) {
    db.beginTransaction();
    try {
      super.insertOrUpdateRecords(records, mForeignKey);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(UserInfoEntity user) {
    db.beginTransaction();
    try {
      // Any deletes made by the inherited method commit only if it returns without throwing.
      super.deleteRecord(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(List<? extends UserInfoEntity> records) {
    db.beginTransaction();
    try {
      // Either every deletion the inherited method makes commits, or none does.
      super.deleteRecords(records);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(UserInfoEntity record, String enrollmentCode) {
    db.beginTransaction();
    try {
      // The enrollment code is passed through unchanged; its work commits only on a normal return.
      super.insertOrUpdateRecord(record, enrollmentCode);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected List<UserInfoEntity> allRecords() {
    // Reads every row with no ORDER BY, so the order of the list is whatever SQLite returns and is
    // not guaranteed.
    final String _sql = "SELECT * FROM user_info_table";
    // acquire takes a statement from Room's shared pool, sized here for zero arguments; it must be
    // released in the finally block and not used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of returning -1.
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMPccEnrollmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_enrollment_code");
      final int _cursorIndexOfMEnrollmentString = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_string");
      final int _cursorIndexOfMNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfMIsSSPEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_enabled");
      final int _cursorIndexOfMIsTrustedAccessEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_enabled");
      final int _cursorIndexOfMTrustedAccessDeviceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_device_limit");
      final int _cursorIndexOfMPendingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_email");
      final int _cursorIndexOfMResettingPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "resetting_password");
      // Presizes the list to the row count; an empty table gives an empty list, never null.
      final List<UserInfoEntity> _result = new ArrayList<UserInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfoEntity _item;
        UserInfoEntity _tmp;
        _tmp = new UserInfoEntity();
        _tmp.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        // A NULL string column reads back as null; a NULL integer column reads as 0, which the
        // boolean checks below turn into false.
        _tmp.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _tmp.setMType(_cursor.getString(_cursorIndexOfMType));
        _tmp.setMUsername(_cursor.getString(_cursorIndexOfMUsername));
        _tmp.setMEmail(_cursor.getString(_cursorIndexOfMEmail));
        _tmp.setMPccEnrollmentCode(_cursor.getString(_cursorIndexOfMPccEnrollmentCode));
        _tmp.setMEnrollmentString(_cursor.getString(_cursorIndexOfMEnrollmentString));
        _tmp.setMNetworkName(_cursor.getString(_cursorIndexOfMNetworkName));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMIsSSPEnabled);
        // Any nonzero stored value becomes true and 0 becomes false, matching the 1/0 written by
        // the adapters.
        _tmp.setMIsSSPEnabled(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMIsTrustedAccessEnabled);
        _tmp.setMIsTrustedAccessEnabled(_tmp_2 != 0);
        _tmp.setMTrustedAccessDeviceLimit(_cursor.getInt(_cursorIndexOfMTrustedAccessDeviceLimit));
        _tmp.setMPendingEmail(_cursor.getString(_cursorIndexOfMPendingEmail));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMResettingPassword);
        _tmp.setMResettingPassword(_tmp_3 != 0);
        _item = _tmp;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so nothing still reads
      // from it once it is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected UserInfoEntity recordByAutoID(int autoID) {
    final String _sql = "SELECT * FROM user_info_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding into the first placeholder.
    _statement.bindLong(_argIndex, autoID);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMPccEnrollmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_enrollment_code");
      final int _cursorIndexOfMEnrollmentString = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_string");
      final int _cursorIndexOfMNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfMIsSSPEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_enabled");
      final int _cursorIndexOfMIsTrustedAccessEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_enabled");
      final int _cursorIndexOfMTrustedAccessDeviceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_device_limit");
      final int _cursorIndexOfMPendingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_email");
      final int _cursorIndexOfMResettingPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "resetting_password");
      final UserInfoEntity _result;
      // Only the first row is used; if no row matches, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        UserInfoEntity _tmp;
        _tmp = new UserInfoEntity();
        _tmp.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _tmp.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _tmp.setMType(_cursor.getString(_cursorIndexOfMType));
        _tmp.setMUsername(_cursor.getString(_cursorIndexOfMUsername));
        _tmp.setMEmail(_cursor.getString(_cursorIndexOfMEmail));
        _tmp.setMPccEnrollmentCode(_cursor.getString(_cursorIndexOfMPccEnrollmentCode));
        _tmp.setMEnrollmentString(_cursor.getString(_cursorIndexOfMEnrollmentString));
        _tmp.setMNetworkName(_cursor.getString(_cursorIndexOfMNetworkName));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMIsSSPEnabled);
        _tmp.setMIsSSPEnabled(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMIsTrustedAccessEnabled);
        _tmp.setMIsTrustedAccessEnabled(_tmp_2 != 0);
        _tmp.setMTrustedAccessDeviceLimit(_cursor.getInt(_cursorIndexOfMTrustedAccessDeviceLimit));
        _tmp.setMPendingEmail(_cursor.getString(_cursorIndexOfMPendingEmail));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMResettingPassword);
        _tmp.setMResettingPassword(_tmp_3 != 0);
        _result = _tmp;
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
  public UserInfoEntity findRecordByIDAndEnrollmentCode(String serverID, String enrollmentCode) {
    // Matches on both server_id and pcc_enrollment_code; only the first matching row is returned.
    final String _sql = "SELECT * FROM user_info_table WHERE server_id=? AND pcc_enrollment_code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and since NULL = NULL is never true in SQL, passing null for
    // either argument always gives a null result. Example: serverID "abc" with a null
    // enrollmentCode matches no row, even one whose code column is NULL.
    if (serverID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverID);
    }
    _argIndex = 2;
    if (enrollmentCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enrollmentCode);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfMAutoID = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
      final int _cursorIndexOfMServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfMType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfMPccEnrollmentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pcc_enrollment_code");
      final int _cursorIndexOfMEnrollmentString = CursorUtil.getColumnIndexOrThrow(_cursor, "enrollment_string");
      final int _cursorIndexOfMNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
      final int _cursorIndexOfMIsSSPEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_enabled");
      final int _cursorIndexOfMIsTrustedAccessEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_enabled");
      final int _cursorIndexOfMTrustedAccessDeviceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "trusted_access_device_limit");
      final int _cursorIndexOfMPendingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_email");
      final int _cursorIndexOfMResettingPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "resetting_password");
      final UserInfoEntity _result;
      // When several rows match, which one comes first is unspecified because the query has no
      // ORDER BY.
      if(_cursor.moveToFirst()) {
        UserInfoEntity _tmp;
        _tmp = new UserInfoEntity();
        _tmp.setMAutoID(_cursor.getInt(_cursorIndexOfMAutoID));
        _tmp.setMServerID(_cursor.getString(_cursorIndexOfMServerID));
        _tmp.setMType(_cursor.getString(_cursorIndexOfMType));
        _tmp.setMUsername(_cursor.getString(_cursorIndexOfMUsername));
        _tmp.setMEmail(_cursor.getString(_cursorIndexOfMEmail));
        _tmp.setMPccEnrollmentCode(_cursor.getString(_cursorIndexOfMPccEnrollmentCode));
        _tmp.setMEnrollmentString(_cursor.getString(_cursorIndexOfMEnrollmentString));
        _tmp.setMNetworkName(_cursor.getString(_cursorIndexOfMNetworkName));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMIsSSPEnabled);
        _tmp.setMIsSSPEnabled(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMIsTrustedAccessEnabled);
        _tmp.setMIsTrustedAccessEnabled(_tmp_2 != 0);
        _tmp.setMTrustedAccessDeviceLimit(_cursor.getInt(_cursorIndexOfMTrustedAccessDeviceLimit));
        _tmp.setMPendingEmail(_cursor.getString(_cursorIndexOfMPendingEmail));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMResettingPassword);
        _tmp.setMResettingPassword(_tmp_3 != 0);
        _result = _tmp;
      } else {
        // No match returns null, so callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a throw from getColumnIndexOrThrow, so the pooled statement
      // is always handed back.
      _cursor.close();
      _statement.release();
    }
  }
}
