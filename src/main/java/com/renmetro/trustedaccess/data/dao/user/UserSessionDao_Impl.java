/*
 * Stores and loads user session records in the SQLite table user_session_table through the
 * RoomDatabase given to the constructor, which every method shares. The constructor builds three
 * statement adapters. One flattens a UserSessionEntity, with its nested SessionOptions and
 * AuthCookieContent, into 21 columns for insert; the other two match a row by auto_id for delete
 * and update. The protected insert, delete and update overloads run those adapters inside a
 * transaction, and the public methods wrap the superclass's versions in one. Three protected
 * queries map rows back into entities.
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

import com.renmetro.trustedaccess.data.entity.user.AuthCookieContent;
import com.renmetro.trustedaccess.data.entity.user.SessionOptions;
import com.renmetro.trustedaccess.data.entity.user.UserSessionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserSessionDao_Impl extends UserSessionDao {
    /**
     * Database used by every adapter and query, and the owner of each transaction that the methods
     * below begin and end. All work in this class therefore joins whatever transaction that
     * database currently has open on the calling thread.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter. createQuery supplies the SQL and bind fills it from one entity per call;
     * insertAndReturnId and insertAndReturnIdsList return the row IDs SQLite reports.
     */
    private final EntityInsertionAdapter<UserSessionEntity> __insertionAdapterOfUserSessionEntity;

    /**
     * Delete adapter that uses nothing but the entity's auto ID. Every other field of the passed
     * entity plays no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __deletionAdapterOfUserSessionEntity;

    /**
     * Update adapter that rewrites all 21 columns of the row whose auto_id equals the entity's
     * auto ID.
     */
    private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __updateAdapterOfUserSessionEntity;

    /**
     * Only stores the database and builds the three adapters; no SQL runs here. The adapters
     * compile their statements when first used, so an error in one of the query strings only
     * surfaces at the first insert, delete or update.
     */
    public UserSessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserSessionEntity = new EntityInsertionAdapter<UserSessionEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the parameter indexes used by bind. Index 1 is auto_id
                // and 2 is user_id, 3 to 6 are the other top-level fields, 7 to 16 the
                // session_options_ columns and 17 to 21 the ssp_auth_cookie_ columns. nullif(?, 0)
                // turns an auto ID of 0 into NULL, letting SQLite choose the key when auto_id is
                // an integer primary key; a nonzero ID is written as given. OR ABORT makes a
                // constraint conflict fail the statement with an exception instead of replacing
                // the existing row.
                return "INSERT OR ABORT INTO `user_session_table` (`auto_id`,`user_id`,`base_url`,`logged_in`,`csrf_token`,`encrypted`,`session_options_path`,`session_options_domain`,`session_options_expire_after`,`session_options_shard_id`,`session_options_secure`,`session_options_httponly`,`session_options_defer`,`session_options_renew`,`session_options_secret`,`session_options_id`,`ssp_auth_cookie_domain`,`ssp_auth_cookie_httponly`,`ssp_auth_cookie_secure`,`ssp_auth_cookie_value`,`ssp_auth_cookie_encrypted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserSessionEntity value) {
                // Bound raw; the nullif in the SQL, not this line, is what maps an auto ID of 0 to
                // NULL.
                stmt.bindLong(1, value.getMAutoID());
                stmt.bindLong(2, value.getMUserID());
                // Each nullable string is bound as NULL when absent, because Android's bindString
                // rejects a null argument.
                if (value.getMBaseURL() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMBaseURL());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0 in integer columns; the readers below treat any
                // nonzero value as true, so the two sides round-trip exactly.
                _tmp = value.getMIsLoggedIn() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getMCsrfToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMCsrfToken());
                }
                final int _tmp_1;
                // Same 1/0 encoding for the top-level encrypted flag, bound to parameter 6.
                _tmp_1 = value.getMIsEncrypted() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // The nested SessionOptions spans parameters 7 to 16. A present object always
                // writes 0 or 1 into its four flag columns 11 to 14, so at least those columns are
                // non-NULL. That lets the readers tell a stored object apart from a missing one.
                SessionOptions _tmpMSessionOptions = value.getMSessionOptions();
                if (_tmpMSessionOptions != null) {
                    if (_tmpMSessionOptions.getMPath() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpMSessionOptions.getMPath());
                    }
                    if (_tmpMSessionOptions.getMDomain() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpMSessionOptions.getMDomain());
                    }
                    if (_tmpMSessionOptions.getMExpireAfter() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpMSessionOptions.getMExpireAfter());
                    }
                    // The shard ID is a nullable Integer. It is unboxed into a long only when
                    // present, so a missing shard is stored as NULL rather than 0.
                    if (_tmpMSessionOptions.getMShardID() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpMSessionOptions.getMShardID());
                    }
                    final int _tmp_2;
                    // The four option flags fill parameters 11 to 14 in the order secure,
                    // httponly, defer, renew, matching the column list above.
                    _tmp_2 = _tmpMSessionOptions.getMIsSecure() ? 1 : 0;
                    stmt.bindLong(11, _tmp_2);
                    final int _tmp_3;
                    _tmp_3 = _tmpMSessionOptions.getMIsHttpOnly() ? 1 : 0;
                    stmt.bindLong(12, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpMSessionOptions.getMIsDeferred() ? 1 : 0;
                    stmt.bindLong(13, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _tmpMSessionOptions.getMIsRenewed() ? 1 : 0;
                    stmt.bindLong(14, _tmp_5);
                    if (_tmpMSessionOptions.getMSecret() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpMSessionOptions.getMSecret());
                    }
                    // The mContent value goes into the session_options_id column. The readers load
                    // that same column back through setMContent, so both sides must keep this
                    // pairing.
                    if (_tmpMSessionOptions.getMContent() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpMSessionOptions.getMContent());
                    }
                } else {
                    // A null options object binds NULL to all ten of its columns, flags included,
                    // which is the exact pattern the readers turn back into null. Every index must
                    // be bound on each call, because a batch insert reuses one statement and would
                    // otherwise keep the previous entity's values.
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                // The auth cookie fills parameters 17 to 21 under the same rule. A present object
                // always writes 0 or 1 to its three flag columns; a null one writes NULL to all
                // five.
                AuthCookieContent _tmpMAuthCookieContent = value.getMAuthCookieContent();
                if (_tmpMAuthCookieContent != null) {
                    if (_tmpMAuthCookieContent.getMDomain() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpMAuthCookieContent.getMDomain());
                    }
                    final int _tmp_6;
                    // Cookie flags go to parameters 18, 19 and 21 (httponly, secure, encrypted),
                    // with the cookie value between them at 20.
                    _tmp_6 = _tmpMAuthCookieContent.getMIsHttpOnly() ? 1 : 0;
                    stmt.bindLong(18, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = _tmpMAuthCookieContent.getMIsSecure() ? 1 : 0;
                    stmt.bindLong(19, _tmp_7);
                    if (_tmpMAuthCookieContent.getMCookieValue() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpMAuthCookieContent.getMCookieValue());
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpMAuthCookieContent.getMIsEncrypted() ? 1 : 0;
                    stmt.bindLong(21, _tmp_8);
                } else {
                    // A null cookie clears all five cookie parameters for the same reasons as the
                    // options block above.
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
            }
        };
        // Binds only auto_id. An entity whose ID matches no row deletes nothing and raises no
        // error.
        this.__deletionAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user_session_table` WHERE `auto_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserSessionEntity value) {
                // The single placeholder in the WHERE clause is filled from the entity's auto ID;
                // nullif is not applied here.
                stmt.bindLong(1, value.getMAutoID());
            }
        };
        // Update adapter. Its bind fills 22 parameters, one more than the insert, because the
        // WHERE key is bound separately at the end.
        this.__updateAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
            @Override
            public String createQuery() {
                // SET lists the same 21 columns in the same order as the insert, so parameters 1
                // to 21 line up with the insert's bind; parameter 22 is the WHERE key. auto_id is
                // set to the value it is matched on, so a row's key stays the same. There is no
                // nullif, so an entity with auto ID 0 only updates a row whose auto_id is 0. OR
                // ABORT turns a constraint conflict into an exception.
                return "UPDATE OR ABORT `user_session_table` SET `auto_id` = ?,`user_id` = ?,`base_url` = ?,`logged_in` = ?,`csrf_token` = ?,`encrypted` = ?,`session_options_path` = ?,`session_options_domain` = ?,`session_options_expire_after` = ?,`session_options_shard_id` = ?,`session_options_secure` = ?,`session_options_httponly` = ?,`session_options_defer` = ?,`session_options_renew` = ?,`session_options_secret` = ?,`session_options_id` = ?,`ssp_auth_cookie_domain` = ?,`ssp_auth_cookie_httponly` = ?,`ssp_auth_cookie_secure` = ?,`ssp_auth_cookie_value` = ?,`ssp_auth_cookie_encrypted` = ? WHERE `auto_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserSessionEntity value) {
                // Parameters 1 to 21 are bound exactly as in the insert adapter. A change to one
                // bind method must be mirrored in the other, or updates and inserts will write
                // different columns.
                stmt.bindLong(1, value.getMAutoID());
                stmt.bindLong(2, value.getMUserID());
                if (value.getMBaseURL() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMBaseURL());
                }
                final int _tmp;
                _tmp = value.getMIsLoggedIn() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getMCsrfToken() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMCsrfToken());
                }
                final int _tmp_1;
                _tmp_1 = value.getMIsEncrypted() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                // SessionOptions is flattened into parameters 7 to 16 by the same null and 1/0
                // rules as the insert.
                SessionOptions _tmpMSessionOptions = value.getMSessionOptions();
                if (_tmpMSessionOptions != null) {
                    if (_tmpMSessionOptions.getMPath() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpMSessionOptions.getMPath());
                    }
                    if (_tmpMSessionOptions.getMDomain() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpMSessionOptions.getMDomain());
                    }
                    if (_tmpMSessionOptions.getMExpireAfter() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpMSessionOptions.getMExpireAfter());
                    }
                    if (_tmpMSessionOptions.getMShardID() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpMSessionOptions.getMShardID());
                    }
                    final int _tmp_2;
                    _tmp_2 = _tmpMSessionOptions.getMIsSecure() ? 1 : 0;
                    stmt.bindLong(11, _tmp_2);
                    final int _tmp_3;
                    _tmp_3 = _tmpMSessionOptions.getMIsHttpOnly() ? 1 : 0;
                    stmt.bindLong(12, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpMSessionOptions.getMIsDeferred() ? 1 : 0;
                    stmt.bindLong(13, _tmp_4);
                    final int _tmp_5;
                    _tmp_5 = _tmpMSessionOptions.getMIsRenewed() ? 1 : 0;
                    stmt.bindLong(14, _tmp_5);
                    if (_tmpMSessionOptions.getMSecret() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpMSessionOptions.getMSecret());
                    }
                    if (_tmpMSessionOptions.getMContent() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpMSessionOptions.getMContent());
                    }
                } else {
                    // A null options object again writes NULL to all ten columns, so an update can
                    // turn existing options back into null on the next read.
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                // The cookie fills parameters 17 to 21 as in the insert. A null cookie clears all
                // five columns of the existing row.
                AuthCookieContent _tmpMAuthCookieContent = value.getMAuthCookieContent();
                if (_tmpMAuthCookieContent != null) {
                    if (_tmpMAuthCookieContent.getMDomain() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpMAuthCookieContent.getMDomain());
                    }
                    final int _tmp_6;
                    _tmp_6 = _tmpMAuthCookieContent.getMIsHttpOnly() ? 1 : 0;
                    stmt.bindLong(18, _tmp_6);
                    final int _tmp_7;
                    _tmp_7 = _tmpMAuthCookieContent.getMIsSecure() ? 1 : 0;
                    stmt.bindLong(19, _tmp_7);
                    if (_tmpMAuthCookieContent.getMCookieValue() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpMAuthCookieContent.getMCookieValue());
                    }
                    final int _tmp_8;
                    _tmp_8 = _tmpMAuthCookieContent.getMIsEncrypted() ? 1 : 0;
                    stmt.bindLong(21, _tmp_8);
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                }
                // Parameter 22 fills the WHERE clause with the same auto ID as parameter 1. A row
                // is updated only when its key equals the entity's, and zero matches is not an
                // error.
                stmt.bindLong(22, value.getMAutoID());
            }
        };
    }

    @Override
    protected long insert(final UserSessionEntity record) {
        // Room check that throws when this blocking call runs on a coroutine context inherited
        // from a suspending transaction but not on that transaction's connection.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfUserSessionEntity.insertAndReturnId(record);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected List<Long> insert(final List<? extends UserSessionEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfUserSessionEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void delete(final UserSessionEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserSessionEntity.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void delete(final List<? extends UserSessionEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserSessionEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void update(final UserSessionEntity record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserSessionEntity.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected void update(final List<? extends UserSessionEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserSessionEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<UserSessionEntity> getAllRecords() {
        __db.beginTransaction();
        try {
            List<UserSessionEntity> _result = super.getAllRecords();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<UserSessionEntity> getAllRecordsByForeignKey(final int foreignKey) {
        __db.beginTransaction();
        try {
            List<UserSessionEntity> _result = super.getAllRecordsByForeignKey(foreignKey);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public UserSessionEntity findRecordByAutoID(final int autoID) {
        __db.beginTransaction();
        try {
            UserSessionEntity _result = super.findRecordByAutoID(autoID);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public UserSessionEntity findRecordByForeignKey(final int foreignKey, final String primaryKey) {
        __db.beginTransaction();
        try {
            UserSessionEntity _result = super.findRecordByForeignKey(foreignKey, primaryKey);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateRecord(final UserSessionEntity record) {
        __db.beginTransaction();
        try {
            super.insertOrUpdateRecord(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateRecords(final List<? extends UserSessionEntity> records) {
        __db.beginTransaction();
        try {
            super.insertOrUpdateRecords(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateRecord(final UserSessionEntity record, final int foreignKey) {
        __db.beginTransaction();
        try {
            super.insertOrUpdateRecord(record, foreignKey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertOrUpdateRecords(final List<? extends UserSessionEntity> records,
            final int foreignKey) {
        __db.beginTransaction();
        try {
            super.insertOrUpdateRecords(records, foreignKey);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(final UserSessionEntity record) {
        __db.beginTransaction();
        try {
            super.deleteRecord(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecords(final List<? extends UserSessionEntity> records) {
        __db.beginTransaction();
        try {
            super.deleteRecords(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected List<UserSessionEntity> allRecords() {
        final String _sql = "SELECT * FROM user_session_table";
        // Takes a pooled query object for zero arguments. The finally block releases it so the
        // pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal. The cursor stays open on the database until closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. A missing column throws
            // here before any row is mapped, and the column order of SELECT * does not matter.
            final int _cursorIndexOfMAutoID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfMUserID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfMBaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
            final int _cursorIndexOfMIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfMCsrfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "csrf_token");
            final int _cursorIndexOfMIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_path");
            final int _cursorIndexOfMDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_domain");
            final int _cursorIndexOfMExpireAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_expire_after");
            final int _cursorIndexOfMShardID = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_shard_id");
            final int _cursorIndexOfMIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secure");
            final int _cursorIndexOfMIsHttpOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_httponly");
            final int _cursorIndexOfMIsDeferred = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_defer");
            final int _cursorIndexOfMIsRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_renew");
            final int _cursorIndexOfMSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secret");
            // The session_options_id column feeds the mContent field, mirroring the writers.
            final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_id");
            final int _cursorIndexOfMDomain_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_domain");
            final int _cursorIndexOfMIsHttpOnly_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_httponly");
            final int _cursorIndexOfMIsSecure_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_secure");
            final int _cursorIndexOfMCookieValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_value");
            final int _cursorIndexOfMIsEncrypted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_encrypted");
            // Pre-sized to the row count so the list does not grow while rows are added.
            final List<UserSessionEntity> _result = new ArrayList<UserSessionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SessionOptions _tmpMSessionOptions;
                // SessionOptions is rebuilt only when at least one of its ten columns is non-NULL,
                // matching writers that bind all ten NULL for a null object. For example, options
                // stored with every string null and every flag false still hold 0 in columns 11 to
                // 14. Such a row comes back as a non-null object with those same values, not as
                // null.
                if (! (_cursor.isNull(_cursorIndexOfMPath) && _cursor.isNull(_cursorIndexOfMDomain) && _cursor.isNull(_cursorIndexOfMExpireAfter) && _cursor.isNull(_cursorIndexOfMShardID) && _cursor.isNull(_cursorIndexOfMIsSecure) && _cursor.isNull(_cursorIndexOfMIsHttpOnly) && _cursor.isNull(_cursorIndexOfMIsDeferred) && _cursor.isNull(_cursorIndexOfMIsRenewed) && _cursor.isNull(_cursorIndexOfMSecret) && _cursor.isNull(_cursorIndexOfMContent))) {
                    _tmpMSessionOptions = new SessionOptions();
                    _tmpMSessionOptions.setMPath(_cursor.getString(_cursorIndexOfMPath));
                    _tmpMSessionOptions.setMDomain(_cursor.getString(_cursorIndexOfMDomain));
                    _tmpMSessionOptions.setMExpireAfter(_cursor.getString(_cursorIndexOfMExpireAfter));
                    final Integer _tmpMShardID;
                    // The shard column is tested for NULL first so a missing shard returns as a
                    // null Integer instead of going through getInt.
                    if (_cursor.isNull(_cursorIndexOfMShardID)) {
                        _tmpMShardID = null;
                    } else {
                        _tmpMShardID = _cursor.getInt(_cursorIndexOfMShardID);
                    }
                    _tmpMSessionOptions.setMShardID(_tmpMShardID);
                    final boolean _tmpMIsSecure;
                    final int _tmp;
                    // Nonzero means true, undoing the 1/0 encoding used by the adapters.
                    _tmp = _cursor.getInt(_cursorIndexOfMIsSecure);
                    _tmpMIsSecure = _tmp != 0;
                    _tmpMSessionOptions.setMIsSecure(_tmpMIsSecure);
                    final boolean _tmpMIsHttpOnly;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMIsHttpOnly);
                    _tmpMIsHttpOnly = _tmp_1 != 0;
                    _tmpMSessionOptions.setMIsHttpOnly(_tmpMIsHttpOnly);
                    final boolean _tmpMIsDeferred;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMIsDeferred);
                    _tmpMIsDeferred = _tmp_2 != 0;
                    _tmpMSessionOptions.setMIsDeferred(_tmpMIsDeferred);
                    final boolean _tmpMIsRenewed;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMIsRenewed);
                    _tmpMIsRenewed = _tmp_3 != 0;
                    _tmpMSessionOptions.setMIsRenewed(_tmpMIsRenewed);
                    // The secret and the session_options_id value are read as strings and may be
                    // null.
                    _tmpMSessionOptions.setMSecret(_cursor.getString(_cursorIndexOfMSecret));
                    _tmpMSessionOptions.setMContent(_cursor.getString(_cursorIndexOfMContent));
                }  else  {
                    _tmpMSessionOptions = null;
                }
                final AuthCookieContent _tmpMAuthCookieContent;
                // The same all-NULL rule applies to the five cookie columns. A present cookie
                // always stored 0 or 1 in its three flag columns, so it never reads back as null.
                if (! (_cursor.isNull(_cursorIndexOfMDomain_1) && _cursor.isNull(_cursorIndexOfMIsHttpOnly_1) && _cursor.isNull(_cursorIndexOfMIsSecure_1) && _cursor.isNull(_cursorIndexOfMCookieValue) && _cursor.isNull(_cursorIndexOfMIsEncrypted_1))) {
                    _tmpMAuthCookieContent = new AuthCookieContent();
                    _tmpMAuthCookieContent.setMDomain(_cursor.getString(_cursorIndexOfMDomain_1));
                    final boolean _tmpMIsHttpOnly_1;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfMIsHttpOnly_1);
                    _tmpMIsHttpOnly_1 = _tmp_4 != 0;
                    _tmpMAuthCookieContent.setMIsHttpOnly(_tmpMIsHttpOnly_1);
                    final boolean _tmpMIsSecure_1;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfMIsSecure_1);
                    _tmpMIsSecure_1 = _tmp_5 != 0;
                    _tmpMAuthCookieContent.setMIsSecure(_tmpMIsSecure_1);
                    _tmpMAuthCookieContent.setMCookieValue(_cursor.getString(_cursorIndexOfMCookieValue));
                    final boolean _tmpMIsEncrypted;
                    final int _tmp_6;
                    // The cookie's encrypted flag comes from ssp_auth_cookie_encrypted, a separate
                    // column from the top-level encrypted read further down.
                    _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEncrypted_1);
                    _tmpMIsEncrypted = _tmp_6 != 0;
                    _tmpMAuthCookieContent.setMIsEncrypted(_tmpMIsEncrypted);
                }  else  {
                    _tmpMAuthCookieContent = null;
                }
                final UserSessionEntity _item;
                // Top-level fields are set after both nested objects are built. auto_id and
                // user_id are read with getInt.
                _item = new UserSessionEntity();
                final int _tmpMAutoID1;
                _tmpMAutoID1 = _cursor.getInt(_cursorIndexOfMAutoID1);
                _item.setMAutoID(_tmpMAutoID1);
                final int _tmpMUserID1;
                _tmpMUserID1 = _cursor.getInt(_cursorIndexOfMUserID1);
                _item.setMUserID(_tmpMUserID1);
                _item.setMBaseURL(_cursor.getString(_cursorIndexOfMBaseURL));
                final boolean _tmpMIsLoggedIn;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfMIsLoggedIn);
                _tmpMIsLoggedIn = _tmp_7 != 0;
                _item.setMIsLoggedIn(_tmpMIsLoggedIn);
                _item.setMCsrfToken(_cursor.getString(_cursorIndexOfMCsrfToken));
                final boolean _tmpMIsEncrypted_1;
                final int _tmp_8;
                // Top-level encrypted column, distinct from the cookie's flag read above.
                _tmp_8 = _cursor.getInt(_cursorIndexOfMIsEncrypted);
                _tmpMIsEncrypted_1 = _tmp_8 != 0;
                _item.setMIsEncrypted(_tmpMIsEncrypted_1);
                // Attaches the nested objects, which are null exactly when all of their columns
                // were NULL.
                _item.setMSessionOptions(_tmpMSessionOptions);
                _item.setMAuthCookieContent(_tmpMAuthCookieContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and when mapping throws, closing the cursor and returning the query
            // object to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected List<UserSessionEntity> allRecordsByForeignKey(final int foreignKey) {
        final String _sql = "SELECT * FROM user_session_table WHERE user_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameters are numbered from 1, so the one placeholder in the query is index 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, foreignKey);
        // Same coroutine-context check as the writers, made before the query touches the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once by name, as in allRecords, and throw if the table
            // lacks one.
            final int _cursorIndexOfMAutoID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfMUserID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfMBaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
            final int _cursorIndexOfMIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfMCsrfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "csrf_token");
            final int _cursorIndexOfMIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_path");
            final int _cursorIndexOfMDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_domain");
            final int _cursorIndexOfMExpireAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_expire_after");
            final int _cursorIndexOfMShardID = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_shard_id");
            final int _cursorIndexOfMIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secure");
            final int _cursorIndexOfMIsHttpOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_httponly");
            final int _cursorIndexOfMIsDeferred = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_defer");
            final int _cursorIndexOfMIsRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_renew");
            final int _cursorIndexOfMSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secret");
            final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_id");
            final int _cursorIndexOfMDomain_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_domain");
            final int _cursorIndexOfMIsHttpOnly_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_httponly");
            final int _cursorIndexOfMIsSecure_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_secure");
            final int _cursorIndexOfMCookieValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_value");
            final int _cursorIndexOfMIsEncrypted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_encrypted");
            final List<UserSessionEntity> _result = new ArrayList<UserSessionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SessionOptions _tmpMSessionOptions;
                // SessionOptions is rebuilt only if one of its ten columns holds a value, so rows
                // written with null options read back as null.
                if (! (_cursor.isNull(_cursorIndexOfMPath) && _cursor.isNull(_cursorIndexOfMDomain) && _cursor.isNull(_cursorIndexOfMExpireAfter) && _cursor.isNull(_cursorIndexOfMShardID) && _cursor.isNull(_cursorIndexOfMIsSecure) && _cursor.isNull(_cursorIndexOfMIsHttpOnly) && _cursor.isNull(_cursorIndexOfMIsDeferred) && _cursor.isNull(_cursorIndexOfMIsRenewed) && _cursor.isNull(_cursorIndexOfMSecret) && _cursor.isNull(_cursorIndexOfMContent))) {
                    _tmpMSessionOptions = new SessionOptions();
                    _tmpMSessionOptions.setMPath(_cursor.getString(_cursorIndexOfMPath));
                    _tmpMSessionOptions.setMDomain(_cursor.getString(_cursorIndexOfMDomain));
                    _tmpMSessionOptions.setMExpireAfter(_cursor.getString(_cursorIndexOfMExpireAfter));
                    final Integer _tmpMShardID;
                    if (_cursor.isNull(_cursorIndexOfMShardID)) {
                        _tmpMShardID = null;
                    } else {
                        _tmpMShardID = _cursor.getInt(_cursorIndexOfMShardID);
                    }
                    _tmpMSessionOptions.setMShardID(_tmpMShardID);
                    final boolean _tmpMIsSecure;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfMIsSecure);
                    _tmpMIsSecure = _tmp != 0;
                    _tmpMSessionOptions.setMIsSecure(_tmpMIsSecure);
                    final boolean _tmpMIsHttpOnly;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMIsHttpOnly);
                    _tmpMIsHttpOnly = _tmp_1 != 0;
                    _tmpMSessionOptions.setMIsHttpOnly(_tmpMIsHttpOnly);
                    final boolean _tmpMIsDeferred;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMIsDeferred);
                    _tmpMIsDeferred = _tmp_2 != 0;
                    _tmpMSessionOptions.setMIsDeferred(_tmpMIsDeferred);
                    final boolean _tmpMIsRenewed;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMIsRenewed);
                    _tmpMIsRenewed = _tmp_3 != 0;
                    _tmpMSessionOptions.setMIsRenewed(_tmpMIsRenewed);
                    _tmpMSessionOptions.setMSecret(_cursor.getString(_cursorIndexOfMSecret));
                    _tmpMSessionOptions.setMContent(_cursor.getString(_cursorIndexOfMContent));
                }  else  {
                    _tmpMSessionOptions = null;
                }
                final AuthCookieContent _tmpMAuthCookieContent;
                // The cookie uses the same rule over its five columns.
                if (! (_cursor.isNull(_cursorIndexOfMDomain_1) && _cursor.isNull(_cursorIndexOfMIsHttpOnly_1) && _cursor.isNull(_cursorIndexOfMIsSecure_1) && _cursor.isNull(_cursorIndexOfMCookieValue) && _cursor.isNull(_cursorIndexOfMIsEncrypted_1))) {
                    _tmpMAuthCookieContent = new AuthCookieContent();
                    _tmpMAuthCookieContent.setMDomain(_cursor.getString(_cursorIndexOfMDomain_1));
                    final boolean _tmpMIsHttpOnly_1;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfMIsHttpOnly_1);
                    _tmpMIsHttpOnly_1 = _tmp_4 != 0;
                    _tmpMAuthCookieContent.setMIsHttpOnly(_tmpMIsHttpOnly_1);
                    final boolean _tmpMIsSecure_1;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfMIsSecure_1);
                    _tmpMIsSecure_1 = _tmp_5 != 0;
                    _tmpMAuthCookieContent.setMIsSecure(_tmpMIsSecure_1);
                    _tmpMAuthCookieContent.setMCookieValue(_cursor.getString(_cursorIndexOfMCookieValue));
                    final boolean _tmpMIsEncrypted;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEncrypted_1);
                    _tmpMIsEncrypted = _tmp_6 != 0;
                    _tmpMAuthCookieContent.setMIsEncrypted(_tmpMIsEncrypted);
                }  else  {
                    _tmpMAuthCookieContent = null;
                }
                final UserSessionEntity _item;
                // Each matching row becomes a fresh entity; nothing is cached between rows or
                // calls.
                _item = new UserSessionEntity();
                final int _tmpMAutoID1;
                _tmpMAutoID1 = _cursor.getInt(_cursorIndexOfMAutoID1);
                _item.setMAutoID(_tmpMAutoID1);
                final int _tmpMUserID1;
                _tmpMUserID1 = _cursor.getInt(_cursorIndexOfMUserID1);
                _item.setMUserID(_tmpMUserID1);
                _item.setMBaseURL(_cursor.getString(_cursorIndexOfMBaseURL));
                final boolean _tmpMIsLoggedIn;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfMIsLoggedIn);
                _tmpMIsLoggedIn = _tmp_7 != 0;
                _item.setMIsLoggedIn(_tmpMIsLoggedIn);
                _item.setMCsrfToken(_cursor.getString(_cursorIndexOfMCsrfToken));
                final boolean _tmpMIsEncrypted_1;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfMIsEncrypted);
                _tmpMIsEncrypted_1 = _tmp_8 != 0;
                _item.setMIsEncrypted(_tmpMIsEncrypted_1);
                _item.setMSessionOptions(_tmpMSessionOptions);
                _item.setMAuthCookieContent(_tmpMAuthCookieContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected UserSessionEntity recordByAutoID(final int autoID) {
        final String _sql = "SELECT * FROM user_session_table WHERE auto_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // autoID fills the single 1-based placeholder.
        _statement.bindLong(_argIndex, autoID);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved as in the list queries; a missing column throws before
            // the row is read.
            final int _cursorIndexOfMAutoID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_id");
            final int _cursorIndexOfMUserID1 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfMBaseURL = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
            final int _cursorIndexOfMIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfMCsrfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "csrf_token");
            final int _cursorIndexOfMIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_path");
            final int _cursorIndexOfMDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_domain");
            final int _cursorIndexOfMExpireAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_expire_after");
            final int _cursorIndexOfMShardID = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_shard_id");
            final int _cursorIndexOfMIsSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secure");
            final int _cursorIndexOfMIsHttpOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_httponly");
            final int _cursorIndexOfMIsDeferred = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_defer");
            final int _cursorIndexOfMIsRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_renew");
            final int _cursorIndexOfMSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_secret");
            final int _cursorIndexOfMContent = CursorUtil.getColumnIndexOrThrow(_cursor, "session_options_id");
            final int _cursorIndexOfMDomain_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_domain");
            final int _cursorIndexOfMIsHttpOnly_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_httponly");
            final int _cursorIndexOfMIsSecure_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_secure");
            final int _cursorIndexOfMCookieValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_value");
            final int _cursorIndexOfMIsEncrypted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ssp_auth_cookie_encrypted");
            final UserSessionEntity _result;
            // moveToFirst returns false when no row matched, which leads to the null result below.
            if(_cursor.moveToFirst()) {
                final SessionOptions _tmpMSessionOptions;
                // The nested options follow the same all-NULL rule as the list readers.
                if (! (_cursor.isNull(_cursorIndexOfMPath) && _cursor.isNull(_cursorIndexOfMDomain) && _cursor.isNull(_cursorIndexOfMExpireAfter) && _cursor.isNull(_cursorIndexOfMShardID) && _cursor.isNull(_cursorIndexOfMIsSecure) && _cursor.isNull(_cursorIndexOfMIsHttpOnly) && _cursor.isNull(_cursorIndexOfMIsDeferred) && _cursor.isNull(_cursorIndexOfMIsRenewed) && _cursor.isNull(_cursorIndexOfMSecret) && _cursor.isNull(_cursorIndexOfMContent))) {
                    _tmpMSessionOptions = new SessionOptions();
                    _tmpMSessionOptions.setMPath(_cursor.getString(_cursorIndexOfMPath));
                    _tmpMSessionOptions.setMDomain(_cursor.getString(_cursorIndexOfMDomain));
                    _tmpMSessionOptions.setMExpireAfter(_cursor.getString(_cursorIndexOfMExpireAfter));
                    final Integer _tmpMShardID;
                    if (_cursor.isNull(_cursorIndexOfMShardID)) {
                        _tmpMShardID = null;
                    } else {
                        _tmpMShardID = _cursor.getInt(_cursorIndexOfMShardID);
                    }
                    _tmpMSessionOptions.setMShardID(_tmpMShardID);
                    final boolean _tmpMIsSecure;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfMIsSecure);
                    _tmpMIsSecure = _tmp != 0;
                    _tmpMSessionOptions.setMIsSecure(_tmpMIsSecure);
                    final boolean _tmpMIsHttpOnly;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMIsHttpOnly);
                    _tmpMIsHttpOnly = _tmp_1 != 0;
                    _tmpMSessionOptions.setMIsHttpOnly(_tmpMIsHttpOnly);
                    final boolean _tmpMIsDeferred;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMIsDeferred);
                    _tmpMIsDeferred = _tmp_2 != 0;
                    _tmpMSessionOptions.setMIsDeferred(_tmpMIsDeferred);
                    final boolean _tmpMIsRenewed;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMIsRenewed);
                    _tmpMIsRenewed = _tmp_3 != 0;
                    _tmpMSessionOptions.setMIsRenewed(_tmpMIsRenewed);
                    _tmpMSessionOptions.setMSecret(_cursor.getString(_cursorIndexOfMSecret));
                    _tmpMSessionOptions.setMContent(_cursor.getString(_cursorIndexOfMContent));
                }  else  {
                    _tmpMSessionOptions = null;
                }
                final AuthCookieContent _tmpMAuthCookieContent;
                // The cookie follows the same all-NULL rule over its five columns.
                if (! (_cursor.isNull(_cursorIndexOfMDomain_1) && _cursor.isNull(_cursorIndexOfMIsHttpOnly_1) && _cursor.isNull(_cursorIndexOfMIsSecure_1) && _cursor.isNull(_cursorIndexOfMCookieValue) && _cursor.isNull(_cursorIndexOfMIsEncrypted_1))) {
                    _tmpMAuthCookieContent = new AuthCookieContent();
                    _tmpMAuthCookieContent.setMDomain(_cursor.getString(_cursorIndexOfMDomain_1));
                    final boolean _tmpMIsHttpOnly_1;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfMIsHttpOnly_1);
                    _tmpMIsHttpOnly_1 = _tmp_4 != 0;
                    _tmpMAuthCookieContent.setMIsHttpOnly(_tmpMIsHttpOnly_1);
                    final boolean _tmpMIsSecure_1;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfMIsSecure_1);
                    _tmpMIsSecure_1 = _tmp_5 != 0;
                    _tmpMAuthCookieContent.setMIsSecure(_tmpMIsSecure_1);
                    _tmpMAuthCookieContent.setMCookieValue(_cursor.getString(_cursorIndexOfMCookieValue));
                    final boolean _tmpMIsEncrypted;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEncrypted_1);
                    _tmpMIsEncrypted = _tmp_6 != 0;
                    _tmpMAuthCookieContent.setMIsEncrypted(_tmpMIsEncrypted);
                }  else  {
                    _tmpMAuthCookieContent = null;
                }
                // The single result is filled in the same field order as the list readers.
                _result = new UserSessionEntity();
                final int _tmpMAutoID1;
                _tmpMAutoID1 = _cursor.getInt(_cursorIndexOfMAutoID1);
                _result.setMAutoID(_tmpMAutoID1);
                final int _tmpMUserID1;
                _tmpMUserID1 = _cursor.getInt(_cursorIndexOfMUserID1);
                _result.setMUserID(_tmpMUserID1);
                _result.setMBaseURL(_cursor.getString(_cursorIndexOfMBaseURL));
                final boolean _tmpMIsLoggedIn;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfMIsLoggedIn);
                _tmpMIsLoggedIn = _tmp_7 != 0;
                _result.setMIsLoggedIn(_tmpMIsLoggedIn);
                _result.setMCsrfToken(_cursor.getString(_cursorIndexOfMCsrfToken));
                final boolean _tmpMIsEncrypted_1;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfMIsEncrypted);
                _tmpMIsEncrypted_1 = _tmp_8 != 0;
                _result.setMIsEncrypted(_tmpMIsEncrypted_1);
                _result.setMSessionOptions(_tmpMSessionOptions);
                _result.setMAuthCookieContent(_tmpMAuthCookieContent);
            } else {
                // No matching row: callers receive null rather than an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether or not a row was found, and also when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
