/*
 * Maps ScepEntity records to and from rows of scep_payload_table using Room's adapters, cursors
 * and shared statements, on behalf of the abstract ScepDao. The constructor builds three adapters
 * once: an insert, a delete that matches on auto_id alone, and a full-row update keyed on auto_id.
 * Each of those runs inside its own transaction. Reads run SELECT queries and rebuild each entity
 * column by column, turning the eight content columns back into a nested ScepContent, or into null
 * when all eight are NULL. The public overrides wrap the inherited ScepDao logic in one
 * transaction each, and the protected lookups by id and by parent key route to the _2 queries at
 * the end.
 */
package com.renmetro.trustedaccess.data.dao.payload;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.converter.NestedStringListConverter;
import com.renmetro.trustedaccess.data.converter.StringToListMapConverter;
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity;
import com.renmetro.trustedaccess.data.entity.payload.ScepContent;
import com.renmetro.trustedaccess.data.entity.payload.ScepEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Concrete DAO for ScepEntity. One RoomDatabase is shared by every adapter, shared statement and
 * query here, and every transaction in this class is begun and ended on it inside try/finally. The
 * annotation silences unchecked and deprecation warnings for the whole class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScepDao_Impl extends ScepDao {
  // Database every statement is compiled against. Each method pairs beginTransaction with
  // endTransaction in a finally block on the calling thread, so an exception never leaves a
  // transaction open.
  private final RoomDatabase __db;

  // Reusable INSERT statement. Its bind method must set exactly the 21 placeholders in the same
  // order as the column list in createQuery.
  private final EntityInsertionAdapter<ScepEntity> __insertionAdapterOfScepEntity;

  // Reusable DELETE statement whose only input is the record's auto_id.
  private final EntityDeletionOrUpdateAdapter<ScepEntity> __deletionAdapterOfScepEntity;

  // Reusable full-row UPDATE statement: 21 SET values followed by the auto_id used in the WHERE
  // clause, 22 placeholders in all.
  private final EntityDeletionOrUpdateAdapter<ScepEntity> __updateAdapterOfScepEntity;

  // Compiled once and handed out through acquire/release, so updateForInstalledPayload reuses one
  // statement instead of compiling the SQL on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateForInstalledPayload;

  // One converter instance serves every bind and every read in this DAO. The subject column holds
  // the string this converter produces from the nested list, and the read side passes that column
  // back through fromString.
  private final NestedStringListConverter __nestedStringListConverter = new NestedStringListConverter();

  // Turns the subject-alt-name map into the string stored in subject_alt_name on write, and back
  // into a map on read.
  private final StringToListMapConverter __stringToListMapConverter = new StringToListMapConverter();

  // Builds each adapter and statement against the same database. Each one supplies its SQL through
  // createQuery and reuses the compiled statement across calls instead of preparing it per record.
  public ScepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScepEntity = new EntityInsertionAdapter<ScepEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation end the statement with an exception. That
        // skips setTransactionSuccessful in insert, so the surrounding transaction rolls back.
        // nullif(?, 0) turns a bound auto_id of 0 into NULL, so an entity whose id has never been
        // set does not write an explicit 0. For example, auto_id 0 is stored as NULL in the
        // statement, while auto_id 7 is stored as 7.
        return "INSERT OR ABORT INTO `scep_payload_table` (`installed_alias`,`installed_payload_version`,`auto_id`,`payload_uuid`,`parent_auto_id`,`parent_payload_uuid`,`payload_display_name`,`payload_organization`,`payload_description`,`payload_identifier`,`payload_type`,`payload_key`,`payload_version`,`url`,`subject`,`subject_alt_name`,`key_type`,`challenge`,`key_extractable`,`key_usage`,`key_size`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScepEntity value) {
        // String fields are bound as NULL when absent, because bindString does not take a null
        // value.
        if (value.getMInstalledAlias() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMInstalledAlias());
        }
        // Int fields are primitives, so they are always bound as numbers and can never be stored
        // as NULL from this path.
        stmt.bindLong(2, value.getMInstalledPayloadVersion());
        // A zero here reaches the nullif in the SQL and becomes NULL, while any other value is
        // inserted as the row's auto_id.
        stmt.bindLong(3, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMPayloadUUID());
        }
        // The parent's auto_id is bound as a plain number. A parent id of 0 is stored as 0,
        // because nullif applies only to placeholder 3.
        stmt.bindLong(5, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPayloadKey());
        }
        stmt.bindLong(13, value.getMPayloadVersion());
        // The embedded content is read once into a local so that the null check and all eight
        // binds use the same object.
        final ScepContent _tmpMScepContent = value.getMScepContent();
        if (_tmpMScepContent != null) {
          if (_tmpMScepContent.getMURL() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMScepContent.getMURL());
          }
          // The nested subject list is stored as the converter's string. A null string from the
          // converter becomes a NULL column rather than an empty string.
          final String _tmp = __nestedStringListConverter.fromArrayList(_tmpMScepContent.getMSubject());
          if (_tmp == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp);
          }
          // The subject-alt-name map goes through the second converter. The same null rule
          // applies: a null result is stored as NULL.
          final String _tmp_1 = __stringToListMapConverter.fromArrayList(_tmpMScepContent.getMSubjectAltName());
          if (_tmp_1 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1);
          }
          if (_tmpMScepContent.getMKeyType() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMScepContent.getMKeyType());
          }
          if (_tmpMScepContent.getMChallenge() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpMScepContent.getMChallenge());
          }
          // SQLite has no boolean type, so true is stored as 1 and false as 0. The read side turns
          // any non-zero value back into true.
          final int _tmp_2 = _tmpMScepContent.getMIsKeyExtractable() ? 1 : 0;
          stmt.bindLong(19, _tmp_2);
          // Key usage and key size are bound as numbers whenever content exists. A non-null
          // ScepContent therefore always writes at least these three non-NULL columns, which keeps
          // it non-null when read back.
          stmt.bindLong(20, _tmpMScepContent.getMKeyUsage());
          stmt.bindLong(21, _tmpMScepContent.getMKeySize());
        } else {
          // A null ScepContent writes NULL into all eight content columns 14 through 21. The
          // readers detect exactly this all-NULL pattern and restore content as null, so null
          // round-trips as null.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfScepEntity = new EntityDeletionOrUpdateAdapter<ScepEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on auto_id only. Every other field of the entity passed in is
        // ignored, and an id that matches no row deletes nothing without raising an error.
        return "DELETE FROM `scep_payload_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScepEntity value) {
        // auto_id is the single placeholder, so only this getter's value decides which row goes.
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    this.__updateAdapterOfScepEntity = new EntityDeletionOrUpdateAdapter<ScepEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose auto_id matches. OR ABORT turns a constraint
        // violation into an exception. An id that matches no row changes zero rows and does not
        // raise anything.
        return "UPDATE OR ABORT `scep_payload_table` SET `installed_alias` = ?,`installed_payload_version` = ?,`auto_id` = ?,`payload_uuid` = ?,`parent_auto_id` = ?,`parent_payload_uuid` = ?,`payload_display_name` = ?,`payload_organization` = ?,`payload_description` = ?,`payload_identifier` = ?,`payload_type` = ?,`payload_key` = ?,`payload_version` = ?,`url` = ?,`subject` = ?,`subject_alt_name` = ?,`key_type` = ?,`challenge` = ?,`key_extractable` = ?,`key_usage` = ?,`key_size` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScepEntity value) {
        if (value.getMInstalledAlias() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMInstalledAlias());
        }
        stmt.bindLong(2, value.getMInstalledPayloadVersion());
        // auto_id is set to the same value used in the WHERE clause at placeholder 22, so the row
        // keeps its key. For example, auto_id 12 is bound at both 3 and 22.
        stmt.bindLong(3, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMPayloadUUID());
        }
        stmt.bindLong(5, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMPayloadKey());
        }
        stmt.bindLong(13, value.getMPayloadVersion());
        // The content columns follow the same rule as on insert: a null ScepContent clears all
        // eight columns to NULL.
        final ScepContent _tmpMScepContent = value.getMScepContent();
        if (_tmpMScepContent != null) {
          if (_tmpMScepContent.getMURL() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMScepContent.getMURL());
          }
          final String _tmp = __nestedStringListConverter.fromArrayList(_tmpMScepContent.getMSubject());
          if (_tmp == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp);
          }
          final String _tmp_1 = __stringToListMapConverter.fromArrayList(_tmpMScepContent.getMSubjectAltName());
          if (_tmp_1 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1);
          }
          if (_tmpMScepContent.getMKeyType() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMScepContent.getMKeyType());
          }
          if (_tmpMScepContent.getMChallenge() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpMScepContent.getMChallenge());
          }
          final int _tmp_2 = _tmpMScepContent.getMIsKeyExtractable() ? 1 : 0;
          stmt.bindLong(19, _tmp_2);
          stmt.bindLong(20, _tmpMScepContent.getMKeyUsage());
          stmt.bindLong(21, _tmpMScepContent.getMKeySize());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Placeholder 22 feeds the WHERE clause and must carry the same id as placeholder 3, or
        // the statement would also move the row to a new key.
        stmt.bindLong(22, value.getMAutoID());
      }
    };
    this.__preparedStmtOfUpdateForInstalledPayload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the two installed_* columns of the row with the given auto_id and leaves
        // every other column untouched. Placeholders are version, alias, id, in that order.
        final String _query = "UPDATE scep_payload_table SET installed_payload_version=?, installed_alias=? WHERE auto_id=?";
        return _query;
      }
    };
  }

  @Override
  protected long insert(final ScepEntity record) {
    // Room's guard against running this blocking call on a thread that carries a suspending
    // transaction's context it is not part of. It runs before the transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported by SQLite for the insert. The value is captured before
      // setTransactionSuccessful, so an exception there discards it along with the rollback.
      final long _result = __insertionAdapterOfScepEntity.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> insert(final List<? extends ScepEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per record, in the same order as the list. All inserts share the one transaction,
      // so a failure on any record rolls back the whole batch.
      final List<Long> _result = __insertionAdapterOfScepEntity.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final ScepEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the count is dropped here, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfScepEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void delete(final List<? extends ScepEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every record's row within the single transaction. A record with an unknown id is
      // skipped silently, while an exception undoes the deletions already made.
      __deletionAdapterOfScepEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final ScepEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a record whose auto_id is not stored
      // leaves the table unchanged without any error.
      __updateAdapterOfScepEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final List<? extends ScepEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates commit together or not at all, because the transaction is only marked
      // successful after the last record.
      __updateAdapterOfScepEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScepEntity> getAllRecords() {
    // Runs the inherited ScepDao logic inside one transaction. Whatever statements it issues
    // either commit together or, if it throws, roll back when endTransaction runs without the
    // success mark.
    __db.beginTransaction();
    try {
      List<ScepEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScepEntity> getAllRecordsByForeignKey(final int parentKey) {
    __db.beginTransaction();
    try {
      // The inherited filtering by parent key runs inside one transaction, and the list is
      // returned only after the success mark is set.
      List<ScepEntity> _result = super.getAllRecordsByForeignKey(parentKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScepEntity findRecordByAutoID(final int autoID) {
    __db.beginTransaction();
    try {
      // Wraps the inherited lookup. The result may be null, and that null is passed through
      // unchanged.
      ScepEntity _result = super.findRecordByAutoID(autoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScepEntity findRecordByForeignKey(final int parentAutoID, final String parentPayloadUUID) {
    __db.beginTransaction();
    try {
      // Same transaction wrapping for the lookup by parent id and UUID. The inherited method
      // receives both arguments exactly as given.
      ScepEntity _result = super.findRecordByForeignKey(parentAutoID, parentPayloadUUID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final ScepEntity record) {
    __db.beginTransaction();
    try {
      // Android SQLite treats transactions started inside this one as nested. If any inner step
      // ends without success, this outer endTransaction rolls back everything the inherited method
      // wrote.
      super.insertOrUpdateRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends ScepEntity> records) {
    __db.beginTransaction();
    try {
      // The whole list is handled by the inherited method under one transaction, so a failure on
      // any record undoes the changes made for the earlier ones.
      super.insertOrUpdateRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecord(final ScepEntity record, final int parentAutoID) {
    __db.beginTransaction();
    try {
      // The parent id is passed straight to the inherited method. This override adds only the
      // transaction boundary around it.
      super.insertOrUpdateRecord(record, parentAutoID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateRecords(final List<? extends ScepEntity> records,
      final int parentAutoID) {
    __db.beginTransaction();
    try {
      // Batch form of the parent-keyed call. The single transaction spans all records, so a
      // partial result is never committed.
      super.insertOrUpdateRecords(records, parentAutoID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final ScepEntity record) {
    __db.beginTransaction();
    try {
      // Transaction wrapper around the inherited delete. An exception inside it leaves the table
      // as it was before the call.
      super.deleteRecord(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecords(final List<? extends ScepEntity> records) {
    __db.beginTransaction();
    try {
      // Deletes through the inherited method and commits once after the whole list has been
      // handled.
      super.deleteRecords(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrUpdatePayloads(final int parentAutoID,
      final List<? extends ScepEntity> payloads) {
    __db.beginTransaction();
    try {
      // The id list produced by the inherited method is returned as-is. It is captured before the
      // commit mark, so a throw discards it with the rollback.
      List<Long> _result = super.insertOrUpdatePayloads(parentAutoID, payloads);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrUpdatePayloadsInProfile(final int parentAutoID,
      final List<? extends ScepEntity> payloads) {
    __db.beginTransaction();
    try {
      // Same wrapping as the previous method for the profile-scoped variant. The returned list
      // comes straight from the superclass.
      List<Long> _result = super.insertOrUpdatePayloadsInProfile(parentAutoID, payloads);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> deleteObsoletedPayloads(final int parentAutoID,
      final List<? extends ScepEntity> newPayloads) {
    __db.beginTransaction();
    try {
      // Removing obsolete payloads runs atomically: either every deletion made by the inherited
      // logic commits, or none does.
      List<Long> _result = super.deleteObsoletedPayloads(parentAutoID, newPayloads);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteObsoletedPayloadsInProfile(final int parentAutoID,
      final List<? extends ScepEntity> newPayloads) {
    __db.beginTransaction();
    try {
      // No result is returned. This override only makes the inherited cleanup a single
      // all-or-nothing step.
      super.deleteObsoletedPayloadsInProfile(parentAutoID, newPayloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> deleteAllPayloads(final int parentAutoID) {
    __db.beginTransaction();
    try {
      // Deletes under one transaction and returns whatever id list the inherited method builds.
      List<Long> _result = super.deleteAllPayloads(parentAutoID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Only payload version and alias change; all other columns of the row stay as they are. An
  // autoID that matches no row updates nothing and raises no error.
  @Override
  public void updateForInstalledPayload(final int autoID, final int payloadVersion,
      final String installedAlias) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released after use. The release sits in the finally block so it
    // happens even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateForInstalledPayload.acquire();
    int _argIndex = 1;
    // The bind order follows the SQL (version, alias, id), not the method's parameter order
    // (autoID, payloadVersion, installedAlias). Swapping the indices would write the id into
    // installed_payload_version.
    _stmt.bindLong(_argIndex, payloadVersion);
    _argIndex = 2;
    // A null alias stores NULL and clears any alias previously recorded for the row.
    if (installedAlias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, installedAlias);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, autoID);
    // Binding happens before the transaction begins, so only the execution itself is covered by
    // commit or rollback.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Ends the transaction first, then returns the statement to the shared slot for the next
      // caller.
      __preparedStmtOfUpdateForInstalledPayload.release(_stmt);
    }
  }

  @Override
  protected ScepEntity recordByAutoID(final int autoID) {
    // The protected lookup delegates to the _2 query, which performs the actual SELECT.
    return recordByAutoID_2(autoID);
  }

  @Override
  protected ScepEntity recordByForeignKey(final int parentAutoID,
      final String parentPayloadUUID) {
    // Delegates with both arguments unchanged. The _2 query matches the UUID argument against the
    // payload_uuid column.
    return recordByForeignKey_2(parentAutoID, parentPayloadUUID);
  }

  @Override
  protected List<ScepEntity> allRecords() {
    // Reads every row without ordering, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM scep_payload_table";
    // The pooled query object takes zero arguments here and is released in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal and without copying the
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A missing column throws
      // immediately instead of returning partial entities.
      final int _cursorIndexOfInstalledAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_alias");
      final int _cursorIndexOfMInstalledPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_payload_version");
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
      final int _cursorIndexOfMURL = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMSubjectAltName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_alt_name");
      final int _cursorIndexOfMKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "key_type");
      final int _cursorIndexOfMChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfMIsKeyExtractable = CursorUtil.getColumnIndexOrThrow(_cursor, "key_extractable");
      final int _cursorIndexOfMKeyUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "key_usage");
      final int _cursorIndexOfMKeySize = CursorUtil.getColumnIndexOrThrow(_cursor, "key_size");
      // Capacity is taken from the cursor's row count, so the list does not grow while rows are
      // added. An empty table returns an empty list, never null.
      final List<ScepEntity> _result = new ArrayList<ScepEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScepEntity _item;
        final String _tmpMInstalledAlias;
        _tmpMInstalledAlias = _cursor.getString(_cursorIndexOfInstalledAlias);
        final int _tmpMInstalledPayloadVersion;
        _tmpMInstalledPayloadVersion = _cursor.getInt(_cursorIndexOfMInstalledPayloadVersion);
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        final String _tmpMPayloadUUID;
        _tmpMPayloadUUID = _cursor.getString(_cursorIndexOfMPayloadUUID);
        final int _tmpMParentAutoID;
        _tmpMParentAutoID = _cursor.getInt(_cursorIndexOfMParentAutoID);
        final String _tmpMParentPayloadUUID;
        _tmpMParentPayloadUUID = _cursor.getString(_cursorIndexOfMParentPayloadUUID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        final String _tmpMPayloadOrganization;
        _tmpMPayloadOrganization = _cursor.getString(_cursorIndexOfMPayloadOrganization);
        final String _tmpMPayloadDescription;
        _tmpMPayloadDescription = _cursor.getString(_cursorIndexOfMPayloadDescription);
        final String _tmpMPayloadIdentifier;
        _tmpMPayloadIdentifier = _cursor.getString(_cursorIndexOfMPayloadIdentifier);
        final String _tmpMPayloadType;
        _tmpMPayloadType = _cursor.getString(_cursorIndexOfMPayloadType);
        final String _tmpMPayloadKey;
        _tmpMPayloadKey = _cursor.getString(_cursorIndexOfMPayloadKey);
        final int _tmpMPayloadVersion;
        _tmpMPayloadVersion = _cursor.getInt(_cursorIndexOfMPayloadVersion);
        final ScepContent _tmpMScepContent;
        // Content is treated as absent only when all eight content columns are NULL, the exact
        // pattern written for a null ScepContent. Because the write side always stores numbers for
        // key_extractable, key_usage and key_size, a stored non-null content always takes the else
        // branch.
        if (_cursor.isNull(_cursorIndexOfMURL) && _cursor.isNull(_cursorIndexOfMSubject) && _cursor.isNull(_cursorIndexOfMSubjectAltName) && _cursor.isNull(_cursorIndexOfMKeyType) && _cursor.isNull(_cursorIndexOfMChallenge) && _cursor.isNull(_cursorIndexOfMIsKeyExtractable) && _cursor.isNull(_cursorIndexOfMKeyUsage) && _cursor.isNull(_cursorIndexOfMKeySize)) {
          _tmpMScepContent = null;
        } else {
          _tmpMScepContent = new ScepContent();
          final String _tmpMURL;
          // Inside a non-null content, a single NULL string column still yields a null field
          // rather than skipping the object.
          _tmpMURL = _cursor.getString(_cursorIndexOfMURL);
          _tmpMScepContent.setMURL(_tmpMURL);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMSubject);
          final ArrayList<List<List<String>>> _tmpMSubject;
          // The stored subject string is turned back into the nested list by the same converter
          // used on write.
          _tmpMSubject = __nestedStringListConverter.fromString(_tmp);
          _tmpMScepContent.setMSubject(_tmpMSubject);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfMSubjectAltName);
          final Map<String, List<String>> _tmpMSubjectAltName;
          // The subject-alt-name string is decoded by the second converter into the map that
          // ScepContent holds.
          _tmpMSubjectAltName = __stringToListMapConverter.fromString(_tmp_1);
          _tmpMScepContent.setMSubjectAltName(_tmpMSubjectAltName);
          final String _tmpMKeyType;
          _tmpMKeyType = _cursor.getString(_cursorIndexOfMKeyType);
          _tmpMScepContent.setMKeyType(_tmpMKeyType);
          final String _tmpMChallenge;
          _tmpMChallenge = _cursor.getString(_cursorIndexOfMChallenge);
          _tmpMScepContent.setMChallenge(_tmpMChallenge);
          final boolean _tmpMIsKeyExtractable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfMIsKeyExtractable);
          // Any non-zero integer reads as true. For example 1 gives true and 0 gives false.
          // Android's SQLite cursor returns 0 for a NULL here, so NULL reads as false.
          _tmpMIsKeyExtractable = _tmp_2 != 0;
          _tmpMScepContent.setMIsKeyExtractable(_tmpMIsKeyExtractable);
          final long _tmpMKeyUsage;
          // Key usage and key size are read as longs, matching the bindLong calls used on write.
          _tmpMKeyUsage = _cursor.getLong(_cursorIndexOfMKeyUsage);
          _tmpMScepContent.setMKeyUsage(_tmpMKeyUsage);
          final long _tmpMKeySize;
          _tmpMKeySize = _cursor.getLong(_cursorIndexOfMKeySize);
          _tmpMScepContent.setMKeySize(_tmpMKeySize);
        }
        // The entity is filled through setters after all columns are read. auto_id comes back as
        // the stored value even when the insert bound NULL for it.
        _item = new ScepEntity();
        _item.setMInstalledAlias(_tmpMInstalledAlias);
        _item.setMInstalledPayloadVersion(_tmpMInstalledPayloadVersion);
        _item.setMAutoID(_tmpMAutoID);
        _item.setMPayloadUUID(_tmpMPayloadUUID);
        _item.setMParentAutoID(_tmpMParentAutoID);
        _item.setMParentPayloadUUID(_tmpMParentPayloadUUID);
        _item.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        _item.setMPayloadOrganization(_tmpMPayloadOrganization);
        _item.setMPayloadDescription(_tmpMPayloadDescription);
        _item.setMPayloadIdentifier(_tmpMPayloadIdentifier);
        _item.setMPayloadType(_tmpMPayloadType);
        _item.setMPayloadKey(_tmpMPayloadKey);
        _item.setMPayloadVersion(_tmpMPayloadVersion);
        _item.setMScepContent(_tmpMScepContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled query, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<ScepEntity> allRecordsByForeignKey(final int parentKey) {
    // Matches rows whose parent_auto_id equals the given key. A key with no children yields an
    // empty list.
    final String _sql = "SELECT * FROM scep_payload_table WHERE parent_auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parent key is bound as a number at the single placeholder.
    _statement.bindLong(_argIndex, parentKey);
    __db.assertNotSuspendingTransaction();
    // Runs the bound query on the calling thread. The cursor is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstalledAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_alias");
      final int _cursorIndexOfMInstalledPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_payload_version");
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
      final int _cursorIndexOfMURL = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMSubjectAltName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_alt_name");
      final int _cursorIndexOfMKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "key_type");
      final int _cursorIndexOfMChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfMIsKeyExtractable = CursorUtil.getColumnIndexOrThrow(_cursor, "key_extractable");
      final int _cursorIndexOfMKeyUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "key_usage");
      final int _cursorIndexOfMKeySize = CursorUtil.getColumnIndexOrThrow(_cursor, "key_size");
      // Presized to the matching row count, so a parent with three payloads gets a list of exactly
      // three entries.
      final List<ScepEntity> _result = new ArrayList<ScepEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScepEntity _item;
        final String _tmpMInstalledAlias;
        _tmpMInstalledAlias = _cursor.getString(_cursorIndexOfInstalledAlias);
        final int _tmpMInstalledPayloadVersion;
        _tmpMInstalledPayloadVersion = _cursor.getInt(_cursorIndexOfMInstalledPayloadVersion);
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        final String _tmpMPayloadUUID;
        _tmpMPayloadUUID = _cursor.getString(_cursorIndexOfMPayloadUUID);
        final int _tmpMParentAutoID;
        _tmpMParentAutoID = _cursor.getInt(_cursorIndexOfMParentAutoID);
        final String _tmpMParentPayloadUUID;
        _tmpMParentPayloadUUID = _cursor.getString(_cursorIndexOfMParentPayloadUUID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        final String _tmpMPayloadOrganization;
        _tmpMPayloadOrganization = _cursor.getString(_cursorIndexOfMPayloadOrganization);
        final String _tmpMPayloadDescription;
        _tmpMPayloadDescription = _cursor.getString(_cursorIndexOfMPayloadDescription);
        final String _tmpMPayloadIdentifier;
        _tmpMPayloadIdentifier = _cursor.getString(_cursorIndexOfMPayloadIdentifier);
        final String _tmpMPayloadType;
        _tmpMPayloadType = _cursor.getString(_cursorIndexOfMPayloadType);
        final String _tmpMPayloadKey;
        _tmpMPayloadKey = _cursor.getString(_cursorIndexOfMPayloadKey);
        final int _tmpMPayloadVersion;
        _tmpMPayloadVersion = _cursor.getInt(_cursorIndexOfMPayloadVersion);
        final ScepContent _tmpMScepContent;
        // The same all-eight-NULL test as in allRecords decides whether each child gets a
        // ScepContent or null.
        if (_cursor.isNull(_cursorIndexOfMURL) && _cursor.isNull(_cursorIndexOfMSubject) && _cursor.isNull(_cursorIndexOfMSubjectAltName) && _cursor.isNull(_cursorIndexOfMKeyType) && _cursor.isNull(_cursorIndexOfMChallenge) && _cursor.isNull(_cursorIndexOfMIsKeyExtractable) && _cursor.isNull(_cursorIndexOfMKeyUsage) && _cursor.isNull(_cursorIndexOfMKeySize)) {
          _tmpMScepContent = null;
        } else {
          _tmpMScepContent = new ScepContent();
          final String _tmpMURL;
          _tmpMURL = _cursor.getString(_cursorIndexOfMURL);
          _tmpMScepContent.setMURL(_tmpMURL);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMSubject);
          final ArrayList<List<List<String>>> _tmpMSubject;
          _tmpMSubject = __nestedStringListConverter.fromString(_tmp);
          _tmpMScepContent.setMSubject(_tmpMSubject);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfMSubjectAltName);
          final Map<String, List<String>> _tmpMSubjectAltName;
          _tmpMSubjectAltName = __stringToListMapConverter.fromString(_tmp_1);
          _tmpMScepContent.setMSubjectAltName(_tmpMSubjectAltName);
          final String _tmpMKeyType;
          _tmpMKeyType = _cursor.getString(_cursorIndexOfMKeyType);
          _tmpMScepContent.setMKeyType(_tmpMKeyType);
          final String _tmpMChallenge;
          _tmpMChallenge = _cursor.getString(_cursorIndexOfMChallenge);
          _tmpMScepContent.setMChallenge(_tmpMChallenge);
          final boolean _tmpMIsKeyExtractable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfMIsKeyExtractable);
          // Non-zero means extractable, and 0 or NULL means not extractable, as in the other
          // readers.
          _tmpMIsKeyExtractable = _tmp_2 != 0;
          _tmpMScepContent.setMIsKeyExtractable(_tmpMIsKeyExtractable);
          final long _tmpMKeyUsage;
          _tmpMKeyUsage = _cursor.getLong(_cursorIndexOfMKeyUsage);
          _tmpMScepContent.setMKeyUsage(_tmpMKeyUsage);
          final long _tmpMKeySize;
          _tmpMKeySize = _cursor.getLong(_cursorIndexOfMKeySize);
          _tmpMScepContent.setMKeySize(_tmpMKeySize);
        }
        _item = new ScepEntity();
        _item.setMInstalledAlias(_tmpMInstalledAlias);
        _item.setMInstalledPayloadVersion(_tmpMInstalledPayloadVersion);
        _item.setMAutoID(_tmpMAutoID);
        _item.setMPayloadUUID(_tmpMPayloadUUID);
        _item.setMParentAutoID(_tmpMParentAutoID);
        _item.setMParentPayloadUUID(_tmpMParentPayloadUUID);
        _item.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        _item.setMPayloadOrganization(_tmpMPayloadOrganization);
        _item.setMPayloadDescription(_tmpMPayloadDescription);
        _item.setMPayloadIdentifier(_tmpMPayloadIdentifier);
        _item.setMPayloadType(_tmpMPayloadType);
        _item.setMPayloadKey(_tmpMPayloadKey);
        _item.setMPayloadVersion(_tmpMPayloadVersion);
        _item.setMScepContent(_tmpMScepContent);
        _result.add(_item);
      }
      // The list is returned in the order the cursor produced, since the SQL has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected ScepEntity recordByAutoID_2(final int autoID) {
    // Selects by auto_id. At most one row is read, because only the first cursor row is used.
    final String _sql = "SELECT * FROM scep_payload_table WHERE auto_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a number. An id that matches nothing leads to the null branch below.
    _statement.bindLong(_argIndex, autoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstalledAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_alias");
      final int _cursorIndexOfMInstalledPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_payload_version");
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
      final int _cursorIndexOfMURL = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMSubjectAltName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_alt_name");
      final int _cursorIndexOfMKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "key_type");
      final int _cursorIndexOfMChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfMIsKeyExtractable = CursorUtil.getColumnIndexOrThrow(_cursor, "key_extractable");
      final int _cursorIndexOfMKeyUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "key_usage");
      final int _cursorIndexOfMKeySize = CursorUtil.getColumnIndexOrThrow(_cursor, "key_size");
      final ScepEntity _result;
      // moveToFirst returns false on an empty cursor. That is the only path that gives a null
      // result.
      if(_cursor.moveToFirst()) {
        final String _tmpMInstalledAlias;
        _tmpMInstalledAlias = _cursor.getString(_cursorIndexOfInstalledAlias);
        final int _tmpMInstalledPayloadVersion;
        _tmpMInstalledPayloadVersion = _cursor.getInt(_cursorIndexOfMInstalledPayloadVersion);
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        final String _tmpMPayloadUUID;
        _tmpMPayloadUUID = _cursor.getString(_cursorIndexOfMPayloadUUID);
        final int _tmpMParentAutoID;
        _tmpMParentAutoID = _cursor.getInt(_cursorIndexOfMParentAutoID);
        final String _tmpMParentPayloadUUID;
        _tmpMParentPayloadUUID = _cursor.getString(_cursorIndexOfMParentPayloadUUID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        final String _tmpMPayloadOrganization;
        _tmpMPayloadOrganization = _cursor.getString(_cursorIndexOfMPayloadOrganization);
        final String _tmpMPayloadDescription;
        _tmpMPayloadDescription = _cursor.getString(_cursorIndexOfMPayloadDescription);
        final String _tmpMPayloadIdentifier;
        _tmpMPayloadIdentifier = _cursor.getString(_cursorIndexOfMPayloadIdentifier);
        final String _tmpMPayloadType;
        _tmpMPayloadType = _cursor.getString(_cursorIndexOfMPayloadType);
        final String _tmpMPayloadKey;
        _tmpMPayloadKey = _cursor.getString(_cursorIndexOfMPayloadKey);
        final int _tmpMPayloadVersion;
        _tmpMPayloadVersion = _cursor.getInt(_cursorIndexOfMPayloadVersion);
        final ScepContent _tmpMScepContent;
        // The content column rule holds here too: a row written with null content is read back
        // with null content.
        if (_cursor.isNull(_cursorIndexOfMURL) && _cursor.isNull(_cursorIndexOfMSubject) && _cursor.isNull(_cursorIndexOfMSubjectAltName) && _cursor.isNull(_cursorIndexOfMKeyType) && _cursor.isNull(_cursorIndexOfMChallenge) && _cursor.isNull(_cursorIndexOfMIsKeyExtractable) && _cursor.isNull(_cursorIndexOfMKeyUsage) && _cursor.isNull(_cursorIndexOfMKeySize)) {
          _tmpMScepContent = null;
        } else {
          _tmpMScepContent = new ScepContent();
          final String _tmpMURL;
          _tmpMURL = _cursor.getString(_cursorIndexOfMURL);
          _tmpMScepContent.setMURL(_tmpMURL);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMSubject);
          final ArrayList<List<List<String>>> _tmpMSubject;
          _tmpMSubject = __nestedStringListConverter.fromString(_tmp);
          _tmpMScepContent.setMSubject(_tmpMSubject);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfMSubjectAltName);
          final Map<String, List<String>> _tmpMSubjectAltName;
          _tmpMSubjectAltName = __stringToListMapConverter.fromString(_tmp_1);
          _tmpMScepContent.setMSubjectAltName(_tmpMSubjectAltName);
          final String _tmpMKeyType;
          _tmpMKeyType = _cursor.getString(_cursorIndexOfMKeyType);
          _tmpMScepContent.setMKeyType(_tmpMKeyType);
          final String _tmpMChallenge;
          _tmpMChallenge = _cursor.getString(_cursorIndexOfMChallenge);
          _tmpMScepContent.setMChallenge(_tmpMChallenge);
          final boolean _tmpMIsKeyExtractable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfMIsKeyExtractable);
          // Stored 1 becomes true and stored 0 becomes false.
          _tmpMIsKeyExtractable = _tmp_2 != 0;
          _tmpMScepContent.setMIsKeyExtractable(_tmpMIsKeyExtractable);
          final long _tmpMKeyUsage;
          _tmpMKeyUsage = _cursor.getLong(_cursorIndexOfMKeyUsage);
          _tmpMScepContent.setMKeyUsage(_tmpMKeyUsage);
          final long _tmpMKeySize;
          _tmpMKeySize = _cursor.getLong(_cursorIndexOfMKeySize);
          _tmpMScepContent.setMKeySize(_tmpMKeySize);
        }
        _result = new ScepEntity();
        _result.setMInstalledAlias(_tmpMInstalledAlias);
        _result.setMInstalledPayloadVersion(_tmpMInstalledPayloadVersion);
        _result.setMAutoID(_tmpMAutoID);
        _result.setMPayloadUUID(_tmpMPayloadUUID);
        _result.setMParentAutoID(_tmpMParentAutoID);
        _result.setMParentPayloadUUID(_tmpMParentPayloadUUID);
        _result.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        _result.setMPayloadOrganization(_tmpMPayloadOrganization);
        _result.setMPayloadDescription(_tmpMPayloadDescription);
        _result.setMPayloadIdentifier(_tmpMPayloadIdentifier);
        _result.setMPayloadType(_tmpMPayloadType);
        _result.setMPayloadKey(_tmpMPayloadKey);
        _result.setMPayloadVersion(_tmpMPayloadVersion);
        _result.setMScepContent(_tmpMScepContent);
      } else {
        // No matching row gives null rather than an exception, so callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected ScepEntity recordByForeignKey_2(final int parentAutoID,
      final String parentPayloadUUID) {
    // The second condition compares against payload_uuid, not parent_payload_uuid, so the UUID
    // argument must be the child payload's own UUID. With no ORDER BY, if several rows match,
    // which one comes first is not defined.
    final String _sql = "SELECT * FROM scep_payload_table WHERE parent_auto_id=? AND payload_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentAutoID);
    _argIndex = 2;
    // A null UUID binds NULL, and payload_uuid = NULL is never true in SQL. A null argument
    // therefore always returns null.
    if (parentPayloadUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentPayloadUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInstalledAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_alias");
      final int _cursorIndexOfMInstalledPayloadVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "installed_payload_version");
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
      final int _cursorIndexOfMURL = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfMSubjectAltName = CursorUtil.getColumnIndexOrThrow(_cursor, "subject_alt_name");
      final int _cursorIndexOfMKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "key_type");
      final int _cursorIndexOfMChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfMIsKeyExtractable = CursorUtil.getColumnIndexOrThrow(_cursor, "key_extractable");
      final int _cursorIndexOfMKeyUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "key_usage");
      final int _cursorIndexOfMKeySize = CursorUtil.getColumnIndexOrThrow(_cursor, "key_size");
      final ScepEntity _result;
      // Only the first matching row is mapped. Any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpMInstalledAlias;
        _tmpMInstalledAlias = _cursor.getString(_cursorIndexOfInstalledAlias);
        final int _tmpMInstalledPayloadVersion;
        _tmpMInstalledPayloadVersion = _cursor.getInt(_cursorIndexOfMInstalledPayloadVersion);
        final int _tmpMAutoID;
        _tmpMAutoID = _cursor.getInt(_cursorIndexOfMAutoID);
        final String _tmpMPayloadUUID;
        _tmpMPayloadUUID = _cursor.getString(_cursorIndexOfMPayloadUUID);
        final int _tmpMParentAutoID;
        _tmpMParentAutoID = _cursor.getInt(_cursorIndexOfMParentAutoID);
        final String _tmpMParentPayloadUUID;
        _tmpMParentPayloadUUID = _cursor.getString(_cursorIndexOfMParentPayloadUUID);
        final String _tmpMPayloadDisplayName;
        _tmpMPayloadDisplayName = _cursor.getString(_cursorIndexOfMPayloadDisplayName);
        final String _tmpMPayloadOrganization;
        _tmpMPayloadOrganization = _cursor.getString(_cursorIndexOfMPayloadOrganization);
        final String _tmpMPayloadDescription;
        _tmpMPayloadDescription = _cursor.getString(_cursorIndexOfMPayloadDescription);
        final String _tmpMPayloadIdentifier;
        _tmpMPayloadIdentifier = _cursor.getString(_cursorIndexOfMPayloadIdentifier);
        final String _tmpMPayloadType;
        _tmpMPayloadType = _cursor.getString(_cursorIndexOfMPayloadType);
        final String _tmpMPayloadKey;
        _tmpMPayloadKey = _cursor.getString(_cursorIndexOfMPayloadKey);
        final int _tmpMPayloadVersion;
        _tmpMPayloadVersion = _cursor.getInt(_cursorIndexOfMPayloadVersion);
        final ScepContent _tmpMScepContent;
        // The eight content columns are checked together, so a row holding only a URL still
        // produces a ScepContent with the other fields null or zero.
        if (_cursor.isNull(_cursorIndexOfMURL) && _cursor.isNull(_cursorIndexOfMSubject) && _cursor.isNull(_cursorIndexOfMSubjectAltName) && _cursor.isNull(_cursorIndexOfMKeyType) && _cursor.isNull(_cursorIndexOfMChallenge) && _cursor.isNull(_cursorIndexOfMIsKeyExtractable) && _cursor.isNull(_cursorIndexOfMKeyUsage) && _cursor.isNull(_cursorIndexOfMKeySize)) {
          _tmpMScepContent = null;
        } else {
          _tmpMScepContent = new ScepContent();
          final String _tmpMURL;
          _tmpMURL = _cursor.getString(_cursorIndexOfMURL);
          _tmpMScepContent.setMURL(_tmpMURL);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMSubject);
          final ArrayList<List<List<String>>> _tmpMSubject;
          _tmpMSubject = __nestedStringListConverter.fromString(_tmp);
          _tmpMScepContent.setMSubject(_tmpMSubject);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfMSubjectAltName);
          final Map<String, List<String>> _tmpMSubjectAltName;
          _tmpMSubjectAltName = __stringToListMapConverter.fromString(_tmp_1);
          _tmpMScepContent.setMSubjectAltName(_tmpMSubjectAltName);
          final String _tmpMKeyType;
          _tmpMKeyType = _cursor.getString(_cursorIndexOfMKeyType);
          _tmpMScepContent.setMKeyType(_tmpMKeyType);
          final String _tmpMChallenge;
          _tmpMChallenge = _cursor.getString(_cursorIndexOfMChallenge);
          _tmpMScepContent.setMChallenge(_tmpMChallenge);
          final boolean _tmpMIsKeyExtractable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfMIsKeyExtractable);
          // The integer-to-boolean rule is the same as in the other readers: non-zero means true.
          _tmpMIsKeyExtractable = _tmp_2 != 0;
          _tmpMScepContent.setMIsKeyExtractable(_tmpMIsKeyExtractable);
          final long _tmpMKeyUsage;
          _tmpMKeyUsage = _cursor.getLong(_cursorIndexOfMKeyUsage);
          _tmpMScepContent.setMKeyUsage(_tmpMKeyUsage);
          final long _tmpMKeySize;
          _tmpMKeySize = _cursor.getLong(_cursorIndexOfMKeySize);
          _tmpMScepContent.setMKeySize(_tmpMKeySize);
        }
        _result = new ScepEntity();
        _result.setMInstalledAlias(_tmpMInstalledAlias);
        _result.setMInstalledPayloadVersion(_tmpMInstalledPayloadVersion);
        _result.setMAutoID(_tmpMAutoID);
        _result.setMPayloadUUID(_tmpMPayloadUUID);
        _result.setMParentAutoID(_tmpMParentAutoID);
        _result.setMParentPayloadUUID(_tmpMParentPayloadUUID);
        _result.setMPayloadDisplayName(_tmpMPayloadDisplayName);
        _result.setMPayloadOrganization(_tmpMPayloadOrganization);
        _result.setMPayloadDescription(_tmpMPayloadDescription);
        _result.setMPayloadIdentifier(_tmpMPayloadIdentifier);
        _result.setMPayloadType(_tmpMPayloadType);
        _result.setMPayloadKey(_tmpMPayloadKey);
        _result.setMPayloadVersion(_tmpMPayloadVersion);
        _result.setMScepContent(_tmpMScepContent);
      } else {
        // Returned when no row has both the parent id and the UUID.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed even if mapping a column throws partway through the
      // row.
      _cursor.close();
      _statement.release();
    }
  }
}
