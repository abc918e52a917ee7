/*
 * Stores Wi-Fi payload records in the SQLite table wifi_payload_table through Room. Each
 * WifiEntity, together with its optional nested EAPClientConfig, is flattened into one row of 38
 * columns. The constructor builds three write adapters (insert, delete by auto_id, full-row update
 * by auto_id) and two shared single-column UPDATE statements, all of which bind parameters by
 * position against the column lists in their SQL text. Four read methods run SELECT queries, look
 * up column indexes by name and rebuild entities field by field, turning 0/1 integers back into
 * booleans and the two list columns back into lists through the converters. Each write method and
 * each override that defers to the base class runs inside its own transaction, which commits only
 * when the body returns normally.
 */
package com.renmetro.trustedaccess.data.dao.payload;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renmetro.trustedaccess.data.converter.IntListConverter;
import com.renmetro.trustedaccess.data.converter.StringListConverter;
import com.renmetro.trustedaccess.data.entity.base.IBaseEntity;
import com.renmetro.trustedaccess.data.entity.payload.EAPClientConfig;
import com.renmetro.trustedaccess.data.entity.payload.WifiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for WifiEntity. It overrides the protected hooks of WifiDao with
 * concrete SQL and wraps the base class's public record operations in transactions. The
 * unchecked-warning suppression applies to the whole class.
 */
@SuppressWarnings("unchecked")
public final class WifiDao_Impl extends WifiDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. Each
   * transaction begun in this class is opened and closed through this field.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT for a whole entity; used only by the two insert overloads, which
   * return the new row ids.
   */
  private final EntityInsertionAdapter<WifiEntity> __insertionAdapterOfWifiEntity;

  /**
   * Converts the accepted-EAP-types list to and from its single text column: fromArrayList is used
   * when binding for insert and update, and fromInt when reading rows back. Both directions must
   * agree on the stored format.
   */
  private final IntListConverter __intListConverter = new IntListConverter();

  /**
   * Converts the certificate-anchor UUID list to and from its single text column: fromArrayList
   * when binding, fromString when reading.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * DELETE adapter that looks only at an entity's auto_id; every other field of the entity passed
   * in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WifiEntity> __deletionAdapterOfWifiEntity;

  /**
   * UPDATE adapter that rewrites every column of the row whose auto_id equals the entity's
   * auto_id.
   */
  private final EntityDeletionOrUpdateAdapter<WifiEntity> __updateAdapterOfWifiEntity;

  /**
   * Reusable one-column UPDATE for is_applied, acquired and released around each call to
   * updateIsPayloadApplied.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsPayloadApplied;

  /**
   * Reusable one-column UPDATE for android_wifi_id, acquired and released around each call to
   * updateAndroidWifiId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAndroidWifiId;

  /**
   * The constructor only creates the adapter and statement objects and hands each the SQL text it
   * will use; no rows are read or written here.
   */
  public WifiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Its bind method fills all 38 placeholders, in the same order as the column list in
    // createQuery.
    this.__insertionAdapterOfWifiEntity = new EntityInsertionAdapter<WifiEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: if a constraint such as a duplicate key fails, SQLite cancels this
        // statement and throws, so the caller's transaction never reaches
        // setTransactionSuccessful. The 17th placeholder, for auto_id, is wrapped in nullif(?, 0).
        // A bound 0 becomes NULL, while 5 stays 5. If auto_id is an INTEGER PRIMARY KEY, SQLite
        // then assigns the next row id for new entities left at 0.
        return "INSERT OR ABORT INTO `wifi_payload_table` (`ssid`,`encryption_type`,`proxy_type`,`password`,`proxy_server_port`,`proxy_server`,`proxy_user_name`,`proxy_password`,`proxy_pac_url`,`payload_cert_uuid`,`ca_cert`,`ca_cert_hash`,`hidden_network`,`auto_join`,`is_applied`,`android_wifi_id`,`auto_id`,`payload_uuid`,`parent_auto_id`,`parent_payload_uuid`,`payload_display_name`,`payload_organization`,`payload_description`,`payload_identifier`,`payload_type`,`payload_key`,`payload_version`,`eap_client_config_accept_eap_types`,`eap_client_config_payload_cert_anchor_uuid`,`eap_client_config_user_name`,`eap_client_config_user_password`,`eap_client_config_user_password_one_time`,`eap_client_config_eap_fast_use_pac`,`eap_client_config_eap_fast_provision_pac`,`eap_client_config_eap_fast_provision_pac_anonymously`,`eap_client_config_ttls_inner_authentication`,`eap_client_config_outer_identity`,`eap_client_config_tls_trusted_server_names`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiEntity value) {
        // Placeholder indexes are 1-based and must match the column order in the INSERT text: 1
        // ssid, 2 encryption_type, and so on up to 38. A null String is bound as SQL NULL rather
        // than passed to bindString.
        if (value.getMSSID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMSSID());
        }
        if (value.getMEncryptionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMEncryptionType());
        }
        if (value.getMProxyType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMProxyType());
        }
        if (value.getMPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMPassword());
        }
        // The proxy port is a primitive int, so it is bound as-is with no null case; an unset port
        // is stored as 0, not NULL.
        stmt.bindLong(5, value.getMProxyServerPort());
        if (value.getMProxyServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMProxyServer());
        }
        if (value.getMProxyUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMProxyUsername());
        }
        if (value.getMProxyPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMProxyPassword());
        }
        if (value.getMProxyPACURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMProxyPACURL());
        }
        if (value.getMPayloadCertificateUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadCertificateUUID());
        }
        if (value.getMCACert() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMCACert());
        }
        if (value.getMCACertHash() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMCACertHash());
        }
        final int _tmp;
        // Booleans have no SQLite type, so true is stored as 1 and false as 0. The readers turn
        // any non-zero value back into true.
        _tmp = value.getMIsHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMIsAutoJoin() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getMIsApplied() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        // android_wifi_id is also a primitive, so a record that never received a value is stored
        // as 0 here; updateAndroidWifiId can change only this column later.
        stmt.bindLong(16, value.getMAndroidWifiId());
        // The raw auto_id is bound here, and the nullif in the SQL decides whether it reaches the
        // table as NULL. An entity with auto_id 0 is stored with NULL in this position, and one
        // with 12 is stored with 12.
        stmt.bindLong(17, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMPayloadUUID());
        }
        // parent_auto_id links this row to its owning record. allRecordsByForeignKey and
        // recordByForeignKey filter on this column.
        stmt.bindLong(19, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMPayloadKey());
        }
        stmt.bindLong(27, value.getMPayloadVersion());
        // The nested EAP config is embedded, not stored in a separate table: its eleven fields
        // occupy placeholders 28 to 38 of this same row. It is read once into a local so both
        // branches below see the same object.
        final EAPClientConfig _tmpMEAPClientConfig = value.getMEAPClientConfig();
        if (_tmpMEAPClientConfig != null) {
          final String _tmp_3;
          // The accepted-EAP-types list is turned into a single string first. A null result from
          // the converter is bound as NULL, just like a null field.
          _tmp_3 = __intListConverter.fromArrayList(_tmpMEAPClientConfig.getMAcceptEapTypes());
          if (_tmp_3 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_3);
          }
          final String _tmp_4;
          // Same treatment for the certificate-anchor UUID list, stored in column 29.
          _tmp_4 = __stringListConverter.fromArrayList(_tmpMEAPClientConfig.getMPayloadCertificateAnchorUUIDs());
          if (_tmp_4 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_4);
          }
          if (_tmpMEAPClientConfig.getMUserName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMEAPClientConfig.getMUserName());
          }
          if (_tmpMEAPClientConfig.getMUserPassword() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMEAPClientConfig.getMUserPassword());
          }
          final int _tmp_5;
          // The four EAP flags are stored as 1/0 whenever a config object exists. Columns 32 to 35
          // are therefore never NULL for a row written with a config, and the readers rely on that
          // to tell whether a config was present.
          _tmp_5 = _tmpMEAPClientConfig.getMUserPasswordOneTime() ? 1 : 0;
          stmt.bindLong(32, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpMEAPClientConfig.getMEAPFastUsePac() ? 1 : 0;
          stmt.bindLong(33, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpMEAPClientConfig.getMEAPFastProvisionPac() ? 1 : 0;
          stmt.bindLong(34, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpMEAPClientConfig.getMEAPFastProvisionPacAnonymously() ? 1 : 0;
          stmt.bindLong(35, _tmp_8);
          if (_tmpMEAPClientConfig.getMTTLSInnerAuthentication() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpMEAPClientConfig.getMTTLSInnerAuthentication());
          }
          if (_tmpMEAPClientConfig.getMOuterIdentity() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpMEAPClientConfig.getMOuterIdentity());
          }
          if (_tmpMEAPClientConfig.getMTLSTrustedServerNames() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpMEAPClientConfig.getMTLSTrustedServerNames());
          }
        } else {
          // With no config, all eleven embedded columns, booleans included, get NULL. On reading,
          // a row with all eleven NULL produces a null config, so a null config round-trips as
          // null.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // Delete matches on auto_id alone. An entity whose auto_id matches no row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfWifiEntity = new EntityDeletionOrUpdateAdapter<WifiEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `wifi_payload_table` WHERE `auto_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiEntity value) {
        // Only one placeholder exists, so only the key is bound; changing the WHERE clause means
        // changing this binding too.
        stmt.bindLong(1, value.getMAutoID());
      }
    };
    // Full-row update adapter: placeholders 1 to 38 set the columns, and placeholder 39 selects
    // the row.
    this.__updateAdapterOfWifiEntity = new EntityDeletionOrUpdateAdapter<WifiEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT aborts the statement and throws on a constraint conflict, for example a
        // unique column clashing with another row. auto_id appears both in SET (17th) and in WHERE
        // (39th). Because both take the same value, the row keeps its key. Unlike the insert, no
        // nullif is applied, so an entity with auto_id 0 only matches a row whose stored auto_id
        // is 0.
        return "UPDATE OR ABORT `wifi_payload_table` SET `ssid` = ?,`encryption_type` = ?,`proxy_type` = ?,`password` = ?,`proxy_server_port` = ?,`proxy_server` = ?,`proxy_user_name` = ?,`proxy_password` = ?,`proxy_pac_url` = ?,`payload_cert_uuid` = ?,`ca_cert` = ?,`ca_cert_hash` = ?,`hidden_network` = ?,`auto_join` = ?,`is_applied` = ?,`android_wifi_id` = ?,`auto_id` = ?,`payload_uuid` = ?,`parent_auto_id` = ?,`parent_payload_uuid` = ?,`payload_display_name` = ?,`payload_organization` = ?,`payload_description` = ?,`payload_identifier` = ?,`payload_type` = ?,`payload_key` = ?,`payload_version` = ?,`eap_client_config_accept_eap_types` = ?,`eap_client_config_payload_cert_anchor_uuid` = ?,`eap_client_config_user_name` = ?,`eap_client_config_user_password` = ?,`eap_client_config_user_password_one_time` = ?,`eap_client_config_eap_fast_use_pac` = ?,`eap_client_config_eap_fast_provision_pac` = ?,`eap_client_config_eap_fast_provision_pac_anonymously` = ?,`eap_client_config_ttls_inner_authentication` = ?,`eap_client_config_outer_identity` = ?,`eap_client_config_tls_trusted_server_names` = ? WHERE `auto_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiEntity value) {
        // Positions 1 to 38 are bound exactly as in the insertion adapter's bind. Any column added
        // to or reordered in one SQL string must be changed in both bind methods, or values land
        // in the wrong columns.
        if (value.getMSSID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMSSID());
        }
        if (value.getMEncryptionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMEncryptionType());
        }
        if (value.getMProxyType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMProxyType());
        }
        if (value.getMPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMPassword());
        }
        stmt.bindLong(5, value.getMProxyServerPort());
        if (value.getMProxyServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMProxyServer());
        }
        if (value.getMProxyUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMProxyUsername());
        }
        if (value.getMProxyPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMProxyPassword());
        }
        if (value.getMProxyPACURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMProxyPACURL());
        }
        if (value.getMPayloadCertificateUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMPayloadCertificateUUID());
        }
        if (value.getMCACert() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMCACert());
        }
        if (value.getMCACertHash() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMCACertHash());
        }
        final int _tmp;
        _tmp = value.getMIsHidden() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMIsAutoJoin() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getMIsApplied() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        stmt.bindLong(16, value.getMAndroidWifiId());
        // The entity's own auto_id is written back into auto_id, so the SET clause leaves the key
        // unchanged.
        stmt.bindLong(17, value.getMAutoID());
        if (value.getMPayloadUUID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMPayloadUUID());
        }
        stmt.bindLong(19, value.getMParentAutoID());
        if (value.getMParentPayloadUUID() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMParentPayloadUUID());
        }
        if (value.getMPayloadDisplayName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMPayloadDisplayName());
        }
        if (value.getMPayloadOrganization() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMPayloadOrganization());
        }
        if (value.getMPayloadDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMPayloadDescription());
        }
        if (value.getMPayloadIdentifier() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMPayloadIdentifier());
        }
        if (value.getMPayloadType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMPayloadType());
        }
        if (value.getMPayloadKey() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMPayloadKey());
        }
        stmt.bindLong(27, value.getMPayloadVersion());
        final EAPClientConfig _tmpMEAPClientConfig = value.getMEAPClientConfig();
        if (_tmpMEAPClientConfig != null) {
          final String _tmp_3;
          // The same converter output as for inserts is written here, so an updated row reads back
          // in the same format as an inserted one.
          _tmp_3 = __intListConverter.fromArrayList(_tmpMEAPClientConfig.getMAcceptEapTypes());
          if (_tmp_3 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_3);
          }
          final String _tmp_4;
          _tmp_4 = __stringListConverter.fromArrayList(_tmpMEAPClientConfig.getMPayloadCertificateAnchorUUIDs());
          if (_tmp_4 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_4);
          }
          if (_tmpMEAPClientConfig.getMUserName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMEAPClientConfig.getMUserName());
          }
          if (_tmpMEAPClientConfig.getMUserPassword() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMEAPClientConfig.getMUserPassword());
          }
          final int _tmp_5;
          _tmp_5 = _tmpMEAPClientConfig.getMUserPasswordOneTime() ? 1 : 0;
          stmt.bindLong(32, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpMEAPClientConfig.getMEAPFastUsePac() ? 1 : 0;
          stmt.bindLong(33, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpMEAPClientConfig.getMEAPFastProvisionPac() ? 1 : 0;
          stmt.bindLong(34, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpMEAPClientConfig.getMEAPFastProvisionPacAnonymously() ? 1 : 0;
          stmt.bindLong(35, _tmp_8);
          if (_tmpMEAPClientConfig.getMTTLSInnerAuthentication() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpMEAPClientConfig.getMTTLSInnerAuthentication());
          }
          if (_tmpMEAPClientConfig.getMOuterIdentity() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpMEAPClientConfig.getMOuterIdentity());
          }
          if (_tmpMEAPClientConfig.getMTLSTrustedServerNames() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpMEAPClientConfig.getMTLSTrustedServerNames());
          }
        } else {
          // Updating an entity whose config is null clears every embedded EAP column of the
          // existing row. Afterwards that row reads back with a null config.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // The 39th placeholder is the WHERE key. It repeats the auto_id already bound at position
        // 17.
        stmt.bindLong(39, value.getMAutoID());
      }
    };
    // Sets only is_applied. Parameter 1 is the flag and parameter 2 is the row's auto_id, matching
    // the bind order in updateIsPayloadApplied.
    this.__preparedStmtOfUpdateIsPayloadApplied = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE wifi_payload_table SET is_applied=? WHERE auto_id=?";
        return _query;
      }
    };
    // Sets only android_wifi_id. Parameter 1 is the new id and parameter 2 is the row's auto_id,
    // matching the bind order in updateAndroidWifiId.
    this.__preparedStmtOfUpdateAndroidWifiId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE wifi_payload_table SET android_wifi_id=? WHERE auto_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity and returns the row id SQLite assigned. With nullif, an entity at auto_id 0
   * gets a fresh id, while one with a non-zero auto_id gets exactly that id if it is free.
   */
  @Override
  protected long insert(final WifiEntity wifiSettings) {
    // Rejects calls made inside a coroutine-based Room transaction on this thread, where blocking
    // transaction calls like the ones below must not be mixed in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint failure this throws before setTransactionSuccessful, and endTransaction in
      // the finally block then rolls the insert back.
      final long _result = __insertionAdapterOfWifiEntity.insertAndReturnId(wifiSettings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list in one transaction and returns the new row ids in the same order as the input.
   * If any element fails, the exception propagates and none of the list is committed.
   */
  @Override
  protected List<Long> insert(final List<? extends WifiEntity> wifiSettingsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWifiEntity.insertAndReturnIdsList(wifiSettingsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching this entity's auto_id inside a short transaction. The number of rows
   * removed, zero or one, is not returned.
   */
  @Override
  protected void delete(final WifiEntity wifiSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's auto_id into the DELETE and runs it once.
      __deletionAdapterOfWifiEntity.handle(wifiSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row in one transaction, so a failure part-way leaves all of them in
   * place.
   */
  @Override
  protected void delete(final List<? extends WifiEntity> wifiSettingsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reruns the same compiled DELETE once per element; an empty list runs
      // nothing and just commits.
      __deletionAdapterOfWifiEntity.handleMultiple(wifiSettingsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row matching the entity's auto_id. If no row matches, nothing
   * changes and nothing is reported.
   */
  @Override
  protected void update(final WifiEntity wifiSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 39 parameters from the entity and runs the UPDATE once.
      __updateAdapterOfWifiEntity.handle(wifiSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed entity's row. Because they share one transaction, either all updates
   * commit or none do.
   */
  @Override
  protected void update(final List<? extends WifiEntity> wifiSettingsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWifiEntity.handleMultiple(wifiSettingsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's implementation inside a transaction so every statement it issues sees
   * one consistent view and commits together. If it throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back.
   */
  @Override
  public List<WifiEntity> getAllRecords() {
    __db.beginTransaction();
    try {
      // The base result is captured before marking success, so it is returned only when the
      // transaction commits.
      List<WifiEntity> _result = super.getAllRecords();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction wrapping, applied to the base class's lookup by parent id; the list it
   * returns is passed through unchanged.
   */
  @Override
  public List<WifiEntity> getAllRecordsByForeignKey(final int parentID) {
    __db.beginTransaction();
    try {
      List<WifiEntity> _result = super.getAllRecordsByForeignKey(parentID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's single-record lookup by auto_id in a transaction; whatever it returns,
   * null included, is passed back as-is.
   */
  @Override
  public WifiEntity findRecordByAutoID(final int objectID) {
    __db.beginTransaction();
    try {
      WifiEntity _result = super.findRecordByAutoID(objectID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's lookup by parent id plus a string key in a transaction. The string is
   * forwarded unchanged, null included.
   */
  @Override
  public WifiEntity findRecordByForeignKey(final int parentID, final String objectID) {
    __db.beginTransaction();
    try {
      WifiEntity _result = super.findRecordByForeignKey(parentID, objectID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's insert-or-update of one entity in a transaction, so whatever reads and
   * writes it performs either all commit or all roll back.
   */
  @Override
  public void insertOrUpdateRecord(final WifiEntity wifiEntity) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(wifiEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the insert-or-update: the work for every entity in the list commits as a single
   * unit.
   */
  @Override
  public void insertOrUpdateRecords(final List<? extends WifiEntity> wifiEntities) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(wifiEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Insert-or-update of one entity with an explicit parent id. The parent id is forwarded
   * untouched and the base class's work is wrapped in a transaction.
   */
  @Override
  public void insertOrUpdateRecord(final WifiEntity wifiEntity, final int parentID) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecord(wifiEntity, parentID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form with a parent id: the base class's handling of the whole list shares one
   * transaction.
   */
  @Override
  public void insertOrUpdateRecords(final List<? extends WifiEntity> wifiEntities, final int parentID) {
    __db.beginTransaction();
    try {
      super.insertOrUpdateRecords(wifiEntities, parentID);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's single-record delete in a transaction; any exception it throws reaches
   * the caller after rollback.
   */
  @Override
  public void deleteRecord(final WifiEntity wifiEntity) {
    __db.beginTransaction();
    try {
      super.deleteRecord(wifiEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's multi-record delete so a failure on any element leaves the table
   * unchanged.
   */
  @Override
  public void deleteRecords(final List<? extends WifiEntity> wifiEntities) {
    __db.beginTransaction();
    try {
      super.deleteRecords(wifiEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's payload insert-or-update for a profile id. The list of longs it returns
   * is handed back only after commit.
   */
  @Override
  public List<Long> insertOrUpdatePayloads(final int profileID,
      final List<? extends WifiEntity> wifiList) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.insertOrUpdatePayloads(profileID, wifiList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for the base class's in-profile variant. Its returned list is passed through
   * after the transaction commits.
   */
  @Override
  public List<Long> insertOrUpdatePayloadsInProfile(final int profileID,
      final List<? extends WifiEntity> wifiList) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.insertOrUpdatePayloadsInProfile(profileID, wifiList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's removal of payloads missing from the current list. Deletions and any
   * lookups it does run in one transaction, so a concurrent writer cannot interleave.
   */
  @Override
  public List<Long> deleteObsoletedPayloads(final int profileID,
      final List<? extends WifiEntity> currentPayloadEntities) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.deleteObsoletedPayloads(profileID, currentPayloadEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Void variant of the obsolete-payload removal: the base class's work commits as a unit or not
   * at all.
   */
  @Override
  public void deleteObsoletedPayloadsInProfile(final int profileID,
      final List<? extends WifiEntity> currentPayloadEntities) {
    __db.beginTransaction();
    try {
      super.deleteObsoletedPayloadsInProfile(profileID, currentPayloadEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's removal of every payload for a profile id and returns its list of longs
   * after commit.
   */
  @Override
  public List<Long> deleteAllPayloads(final int profileID) {
    __db.beginTransaction();
    try {
      List<Long> _result = super.deleteAllPayloads(profileID);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets only the is_applied flag of one row and leaves all other columns untouched. For example,
   * isApplied true with autoID 7 runs SET is_applied=1 WHERE auto_id=7. An autoID with no row
   * changes nothing and raises no error.
   */
  @Override
  public void updateIsPayloadApplied(final int autoID, final boolean isApplied) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so it must be returned with release once
    // the update has run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsPayloadApplied.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isApplied ? 1 : 0;
    // Parameters are bound before the transaction opens. The flag goes to index 1 and the key to
    // index 2, matching the placeholder order in the SQL.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, autoID);
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell a missing row
      // from an updated one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the finally block after endTransaction, so the shared statement goes
      // back even when the update throws.
      __preparedStmtOfUpdateIsPayloadApplied.release(_stmt);
    }
  }

  /**
   * Stores a new android_wifi_id for one row. For example, autoID 3 with wifiId 42 runs SET
   * android_wifi_id=42 WHERE auto_id=3. The argument order is the reverse of the SQL placeholders,
   * so wifiId is bound first.
   */
  @Override
  public void updateAndroidWifiId(final int autoID, final int wifiId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire/release discipline as updateIsPayloadApplied, using this method's own shared
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAndroidWifiId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, wifiId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, autoID);
    __db.beginTransaction();
    try {
      // Runs inside a transaction so the single-column write commits atomically. The number of
      // rows changed is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement in every outcome, because it runs after endTransaction inside
      // the finally block.
      __preparedStmtOfUpdateAndroidWifiId.release(_stmt);
    }
  }

  /**
   * Reads every row of the table into a new list. This method opens no transaction of its own; it
   * only checks that no coroutine transaction is active.
   */
  @Override
  protected List<WifiEntity> allRecords() {
    final String _sql = "SELECT * FROM wifi_payload_table";
    // Takes a pooled query object sized for zero arguments. It is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT and returns a cursor over all rows; the cursor is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name once, before the loop. SELECT * column order
      // therefore does not matter, but a missing column throws here before any row is read.
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfMEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMProxyType = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_type");
      final int _cursorIndexOfMPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMProxyServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server_port");
      final int _cursorIndexOfMProxyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server");
      final int _cursorIndexOfMProxyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_user_name");
      final int _cursorIndexOfMProxyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_password");
      final int _cursorIndexOfMProxyPACURL = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_pac_url");
      final int _cursorIndexOfMPayloadCertificateUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_cert_uuid");
      final int _cursorIndexOfMCACert = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert");
      final int _cursorIndexOfMCACertHash = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert_hash");
      final int _cursorIndexOfMIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_network");
      final int _cursorIndexOfMIsAutoJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_join");
      final int _cursorIndexOfMIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfMAndroidWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "android_wifi_id");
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
      final int _cursorIndexOfMAcceptEapTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_accept_eap_types");
      final int _cursorIndexOfMPayloadCertificateAnchorUUIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_payload_cert_anchor_uuid");
      final int _cursorIndexOfMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_name");
      final int _cursorIndexOfMUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password");
      final int _cursorIndexOfMUserPasswordOneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password_one_time");
      final int _cursorIndexOfMEAPFastUsePac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_use_pac");
      final int _cursorIndexOfMEAPFastProvisionPac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac");
      final int _cursorIndexOfMEAPFastProvisionPacAnonymously = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac_anonymously");
      final int _cursorIndexOfMTTLSInnerAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_ttls_inner_authentication");
      final int _cursorIndexOfMOuterIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_outer_identity");
      final int _cursorIndexOfMTLSTrustedServerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_tls_trusted_server_names");
      // The list is pre-sized to the row count. An empty table yields an empty list, not null.
      final List<WifiEntity> _result = new ArrayList<WifiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EAPClientConfig _tmpMEAPClientConfig;
        // A config is rebuilt only if at least one of the eleven embedded columns is non-NULL. A
        // row inserted with a null config has all eleven NULL, so it comes back null. A row
        // written with any config has 0 or 1 in the four flag columns, so it comes back non-null
        // even when every string and list inside it was null.
        if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes) && _cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs) && _cursor.isNull(_cursorIndexOfMUserName) && _cursor.isNull(_cursorIndexOfMUserPassword) && _cursor.isNull(_cursorIndexOfMUserPasswordOneTime) && _cursor.isNull(_cursorIndexOfMEAPFastUsePac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPacAnonymously) && _cursor.isNull(_cursorIndexOfMTTLSInnerAuthentication) && _cursor.isNull(_cursorIndexOfMOuterIdentity) && _cursor.isNull(_cursorIndexOfMTLSTrustedServerNames)) {
          _tmpMEAPClientConfig = null;
        } else {
          _tmpMEAPClientConfig = new EAPClientConfig();
          final String _tmp;
          // The list columns are tested for NULL explicitly so the converter receives a real null
          // rather than whatever the cursor yields for a NULL value.
          if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMAcceptEapTypes);
          }
          // The converter turns the stored text back into the list of accepted EAP types,
          // mirroring fromArrayList on the write side.
          _tmpMEAPClientConfig.setMAcceptEapTypes(__intListConverter.fromInt(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMPayloadCertificateAnchorUUIDs);
          }
          // The anchor UUID text is rebuilt into a list by the string-list converter, the reverse
          // of what bind wrote to column 29.
          _tmpMEAPClientConfig.setMPayloadCertificateAnchorUUIDs(__stringListConverter.fromString(_tmp_1));
          _tmpMEAPClientConfig.setMUserName(_cursor.getString(_cursorIndexOfMUserName));
          _tmpMEAPClientConfig.setMUserPassword(_cursor.getString(_cursorIndexOfMUserPassword));
          final boolean _tmp_2;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMUserPasswordOneTime);
          // Any non-zero value reads as true: 1 gives true, and so would 2; only 0 gives false.
          _tmp_2 = _tmp_3 != 0;
          _tmpMEAPClientConfig.setMUserPasswordOneTime(_tmp_2);
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMEAPFastUsePac);
          _tmp_4 = _tmp_5 != 0;
          _tmpMEAPClientConfig.setMEAPFastUsePac(_tmp_4);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPac);
          _tmp_6 = _tmp_7 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPac(_tmp_6);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPacAnonymously);
          _tmp_8 = _tmp_9 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPacAnonymously(_tmp_8);
          _tmpMEAPClientConfig.setMTTLSInnerAuthentication(_cursor.getString(_cursorIndexOfMTTLSInnerAuthentication));
          _tmpMEAPClientConfig.setMOuterIdentity(_cursor.getString(_cursorIndexOfMOuterIdentity));
          _tmpMEAPClientConfig.setMTLSTrustedServerNames(_cursor.getString(_cursorIndexOfMTLSTrustedServerNames));
        }
        final WifiEntity _item;
        // A fresh entity is built for every row, so entities in the returned list share no state.
        _item = new WifiEntity();
        _item.setMSSID(_cursor.getString(_cursorIndexOfMSSID));
        _item.setMEncryptionType(_cursor.getString(_cursorIndexOfMEncryptionType));
        _item.setMProxyType(_cursor.getString(_cursorIndexOfMProxyType));
        _item.setMPassword(_cursor.getString(_cursorIndexOfMPassword));
        // Integer columns are read with getInt; the port, the ids and the version are restored as
        // they were bound.
        _item.setMProxyServerPort(_cursor.getInt(_cursorIndexOfMProxyServerPort));
        _item.setMProxyServer(_cursor.getString(_cursorIndexOfMProxyServer));
        _item.setMProxyUsername(_cursor.getString(_cursorIndexOfMProxyUsername));
        _item.setMProxyPassword(_cursor.getString(_cursorIndexOfMProxyPassword));
        _item.setMProxyPACURL(_cursor.getString(_cursorIndexOfMProxyPACURL));
        _item.setMPayloadCertificateUUID(_cursor.getString(_cursorIndexOfMPayloadCertificateUUID));
        _item.setMCACert(_cursor.getString(_cursorIndexOfMCACert));
        _item.setMCACertHash(_cursor.getString(_cursorIndexOfMCACertHash));
        final boolean _tmpMIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMIsHidden);
        // Stored 1/0 flags become booleans by comparison with zero, the reverse of the ternaries
        // in the bind methods.
        _tmpMIsHidden = _tmp_10 != 0;
        _item.setMIsHidden(_tmpMIsHidden);
        final boolean _tmpMIsAutoJoin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMIsAutoJoin);
        _tmpMIsAutoJoin = _tmp_11 != 0;
        _item.setMIsAutoJoin(_tmpMIsAutoJoin);
        final boolean _tmpMIsApplied;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMIsApplied);
        _tmpMIsApplied = _tmp_12 != 0;
        _item.setMIsApplied(_tmpMIsApplied);
        _item.setMAndroidWifiId(_cursor.getInt(_cursorIndexOfMAndroidWifiId));
        // The stored auto_id is set on the entity, so passing it back to update or delete targets
        // this same row.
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
        // The config rebuilt above is attached last; it is null when all eleven embedded columns
        // were NULL.
        _item.setMEAPClientConfig(_tmpMEAPClientConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose parent_auto_id equals parentID, mapped the same way as in allRecords;
   * no match gives an empty list.
   */
  @Override
  protected List<WifiEntity> allRecordsByForeignKey(final int parentID) {
    final String _sql = "SELECT * FROM wifi_payload_table WHERE parent_auto_id=?";
    // Acquires a pooled query with room for one argument, the parent id bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int parent id is widened to long for binding; it is compared with parent_auto_id as an
    // integer.
    _statement.bindLong(_argIndex, parentID);
    __db.assertNotSuspendingTransaction();
    // No transaction is opened here either; the result reflects whatever is committed when the
    // query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfMEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMProxyType = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_type");
      final int _cursorIndexOfMPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMProxyServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server_port");
      final int _cursorIndexOfMProxyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server");
      final int _cursorIndexOfMProxyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_user_name");
      final int _cursorIndexOfMProxyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_password");
      final int _cursorIndexOfMProxyPACURL = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_pac_url");
      final int _cursorIndexOfMPayloadCertificateUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_cert_uuid");
      final int _cursorIndexOfMCACert = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert");
      final int _cursorIndexOfMCACertHash = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert_hash");
      final int _cursorIndexOfMIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_network");
      final int _cursorIndexOfMIsAutoJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_join");
      final int _cursorIndexOfMIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfMAndroidWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "android_wifi_id");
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
      final int _cursorIndexOfMAcceptEapTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_accept_eap_types");
      final int _cursorIndexOfMPayloadCertificateAnchorUUIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_payload_cert_anchor_uuid");
      final int _cursorIndexOfMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_name");
      final int _cursorIndexOfMUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password");
      final int _cursorIndexOfMUserPasswordOneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password_one_time");
      final int _cursorIndexOfMEAPFastUsePac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_use_pac");
      final int _cursorIndexOfMEAPFastProvisionPac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac");
      final int _cursorIndexOfMEAPFastProvisionPacAnonymously = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac_anonymously");
      final int _cursorIndexOfMTTLSInnerAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_ttls_inner_authentication");
      final int _cursorIndexOfMOuterIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_outer_identity");
      final int _cursorIndexOfMTLSTrustedServerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_tls_trusted_server_names");
      // The list holds one entity per matching row, in the order SQLite returns them, which this
      // SQL does not fix.
      final List<WifiEntity> _result = new ArrayList<WifiEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EAPClientConfig _tmpMEAPClientConfig;
        // Same all-NULL test as in allRecords: only a row whose eleven embedded columns are all
        // NULL gets a null config.
        if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes) && _cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs) && _cursor.isNull(_cursorIndexOfMUserName) && _cursor.isNull(_cursorIndexOfMUserPassword) && _cursor.isNull(_cursorIndexOfMUserPasswordOneTime) && _cursor.isNull(_cursorIndexOfMEAPFastUsePac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPacAnonymously) && _cursor.isNull(_cursorIndexOfMTTLSInnerAuthentication) && _cursor.isNull(_cursorIndexOfMOuterIdentity) && _cursor.isNull(_cursorIndexOfMTLSTrustedServerNames)) {
          _tmpMEAPClientConfig = null;
        } else {
          _tmpMEAPClientConfig = new EAPClientConfig();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMAcceptEapTypes);
          }
          // Accepted EAP types are decoded with the same converter and method as in allRecords, so
          // both readers produce the same lists from the same text.
          _tmpMEAPClientConfig.setMAcceptEapTypes(__intListConverter.fromInt(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMPayloadCertificateAnchorUUIDs);
          }
          _tmpMEAPClientConfig.setMPayloadCertificateAnchorUUIDs(__stringListConverter.fromString(_tmp_1));
          _tmpMEAPClientConfig.setMUserName(_cursor.getString(_cursorIndexOfMUserName));
          _tmpMEAPClientConfig.setMUserPassword(_cursor.getString(_cursorIndexOfMUserPassword));
          final boolean _tmp_2;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMUserPasswordOneTime);
          _tmp_2 = _tmp_3 != 0;
          _tmpMEAPClientConfig.setMUserPasswordOneTime(_tmp_2);
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMEAPFastUsePac);
          _tmp_4 = _tmp_5 != 0;
          _tmpMEAPClientConfig.setMEAPFastUsePac(_tmp_4);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPac);
          _tmp_6 = _tmp_7 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPac(_tmp_6);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPacAnonymously);
          _tmp_8 = _tmp_9 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPacAnonymously(_tmp_8);
          _tmpMEAPClientConfig.setMTTLSInnerAuthentication(_cursor.getString(_cursorIndexOfMTTLSInnerAuthentication));
          _tmpMEAPClientConfig.setMOuterIdentity(_cursor.getString(_cursorIndexOfMOuterIdentity));
          _tmpMEAPClientConfig.setMTLSTrustedServerNames(_cursor.getString(_cursorIndexOfMTLSTrustedServerNames));
        }
        final WifiEntity _item;
        _item = new WifiEntity();
        _item.setMSSID(_cursor.getString(_cursorIndexOfMSSID));
        _item.setMEncryptionType(_cursor.getString(_cursorIndexOfMEncryptionType));
        _item.setMProxyType(_cursor.getString(_cursorIndexOfMProxyType));
        _item.setMPassword(_cursor.getString(_cursorIndexOfMPassword));
        _item.setMProxyServerPort(_cursor.getInt(_cursorIndexOfMProxyServerPort));
        _item.setMProxyServer(_cursor.getString(_cursorIndexOfMProxyServer));
        _item.setMProxyUsername(_cursor.getString(_cursorIndexOfMProxyUsername));
        _item.setMProxyPassword(_cursor.getString(_cursorIndexOfMProxyPassword));
        _item.setMProxyPACURL(_cursor.getString(_cursorIndexOfMProxyPACURL));
        _item.setMPayloadCertificateUUID(_cursor.getString(_cursorIndexOfMPayloadCertificateUUID));
        _item.setMCACert(_cursor.getString(_cursorIndexOfMCACert));
        _item.setMCACertHash(_cursor.getString(_cursorIndexOfMCACertHash));
        final boolean _tmpMIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMIsHidden);
        _tmpMIsHidden = _tmp_10 != 0;
        _item.setMIsHidden(_tmpMIsHidden);
        final boolean _tmpMIsAutoJoin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMIsAutoJoin);
        _tmpMIsAutoJoin = _tmp_11 != 0;
        _item.setMIsAutoJoin(_tmpMIsAutoJoin);
        final boolean _tmpMIsApplied;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMIsApplied);
        _tmpMIsApplied = _tmp_12 != 0;
        _item.setMIsApplied(_tmpMIsApplied);
        _item.setMAndroidWifiId(_cursor.getInt(_cursorIndexOfMAndroidWifiId));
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
        _item.setMEAPClientConfig(_tmpMEAPClientConfig);
        // Each mapped entity is added in cursor order; none is skipped or filtered after the SQL
        // WHERE clause.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the entity whose auto_id equals the argument, or null when there is no such row.
   */
  @Override
  protected WifiEntity recordByAutoID(final int autoID) {
    final String _sql = "SELECT * FROM wifi_payload_table WHERE auto_id=?";
    // One bind argument: the auto_id compared in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfMEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMProxyType = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_type");
      final int _cursorIndexOfMPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMProxyServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server_port");
      final int _cursorIndexOfMProxyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server");
      final int _cursorIndexOfMProxyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_user_name");
      final int _cursorIndexOfMProxyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_password");
      final int _cursorIndexOfMProxyPACURL = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_pac_url");
      final int _cursorIndexOfMPayloadCertificateUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_cert_uuid");
      final int _cursorIndexOfMCACert = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert");
      final int _cursorIndexOfMCACertHash = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert_hash");
      final int _cursorIndexOfMIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_network");
      final int _cursorIndexOfMIsAutoJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_join");
      final int _cursorIndexOfMIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfMAndroidWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "android_wifi_id");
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
      final int _cursorIndexOfMAcceptEapTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_accept_eap_types");
      final int _cursorIndexOfMPayloadCertificateAnchorUUIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_payload_cert_anchor_uuid");
      final int _cursorIndexOfMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_name");
      final int _cursorIndexOfMUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password");
      final int _cursorIndexOfMUserPasswordOneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password_one_time");
      final int _cursorIndexOfMEAPFastUsePac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_use_pac");
      final int _cursorIndexOfMEAPFastProvisionPac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac");
      final int _cursorIndexOfMEAPFastProvisionPacAnonymously = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac_anonymously");
      final int _cursorIndexOfMTTLSInnerAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_ttls_inner_authentication");
      final int _cursorIndexOfMOuterIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_outer_identity");
      final int _cursorIndexOfMTLSTrustedServerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_tls_trusted_server_names");
      final WifiEntity _result;
      // Only the first row is mapped; moveToFirst returns false on an empty result, which leads to
      // the null branch.
      if(_cursor.moveToFirst()) {
        final EAPClientConfig _tmpMEAPClientConfig;
        // The embedded config is rebuilt under the same rule as in the list readers, so single and
        // list lookups agree on when it is null.
        if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes) && _cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs) && _cursor.isNull(_cursorIndexOfMUserName) && _cursor.isNull(_cursorIndexOfMUserPassword) && _cursor.isNull(_cursorIndexOfMUserPasswordOneTime) && _cursor.isNull(_cursorIndexOfMEAPFastUsePac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPacAnonymously) && _cursor.isNull(_cursorIndexOfMTTLSInnerAuthentication) && _cursor.isNull(_cursorIndexOfMOuterIdentity) && _cursor.isNull(_cursorIndexOfMTLSTrustedServerNames)) {
          _tmpMEAPClientConfig = null;
        } else {
          _tmpMEAPClientConfig = new EAPClientConfig();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMAcceptEapTypes);
          }
          _tmpMEAPClientConfig.setMAcceptEapTypes(__intListConverter.fromInt(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMPayloadCertificateAnchorUUIDs);
          }
          _tmpMEAPClientConfig.setMPayloadCertificateAnchorUUIDs(__stringListConverter.fromString(_tmp_1));
          _tmpMEAPClientConfig.setMUserName(_cursor.getString(_cursorIndexOfMUserName));
          _tmpMEAPClientConfig.setMUserPassword(_cursor.getString(_cursorIndexOfMUserPassword));
          final boolean _tmp_2;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMUserPasswordOneTime);
          _tmp_2 = _tmp_3 != 0;
          _tmpMEAPClientConfig.setMUserPasswordOneTime(_tmp_2);
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMEAPFastUsePac);
          _tmp_4 = _tmp_5 != 0;
          _tmpMEAPClientConfig.setMEAPFastUsePac(_tmp_4);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPac);
          _tmp_6 = _tmp_7 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPac(_tmp_6);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPacAnonymously);
          _tmp_8 = _tmp_9 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPacAnonymously(_tmp_8);
          _tmpMEAPClientConfig.setMTTLSInnerAuthentication(_cursor.getString(_cursorIndexOfMTTLSInnerAuthentication));
          _tmpMEAPClientConfig.setMOuterIdentity(_cursor.getString(_cursorIndexOfMOuterIdentity));
          _tmpMEAPClientConfig.setMTLSTrustedServerNames(_cursor.getString(_cursorIndexOfMTLSTrustedServerNames));
        }
        // Here the entity is assigned directly to _result instead of being added to a list, since
        // at most one row is returned.
        _result = new WifiEntity();
        _result.setMSSID(_cursor.getString(_cursorIndexOfMSSID));
        _result.setMEncryptionType(_cursor.getString(_cursorIndexOfMEncryptionType));
        _result.setMProxyType(_cursor.getString(_cursorIndexOfMProxyType));
        _result.setMPassword(_cursor.getString(_cursorIndexOfMPassword));
        _result.setMProxyServerPort(_cursor.getInt(_cursorIndexOfMProxyServerPort));
        _result.setMProxyServer(_cursor.getString(_cursorIndexOfMProxyServer));
        _result.setMProxyUsername(_cursor.getString(_cursorIndexOfMProxyUsername));
        _result.setMProxyPassword(_cursor.getString(_cursorIndexOfMProxyPassword));
        _result.setMProxyPACURL(_cursor.getString(_cursorIndexOfMProxyPACURL));
        _result.setMPayloadCertificateUUID(_cursor.getString(_cursorIndexOfMPayloadCertificateUUID));
        _result.setMCACert(_cursor.getString(_cursorIndexOfMCACert));
        _result.setMCACertHash(_cursor.getString(_cursorIndexOfMCACertHash));
        final boolean _tmpMIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMIsHidden);
        _tmpMIsHidden = _tmp_10 != 0;
        _result.setMIsHidden(_tmpMIsHidden);
        final boolean _tmpMIsAutoJoin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMIsAutoJoin);
        _tmpMIsAutoJoin = _tmp_11 != 0;
        _result.setMIsAutoJoin(_tmpMIsAutoJoin);
        final boolean _tmpMIsApplied;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMIsApplied);
        _tmpMIsApplied = _tmp_12 != 0;
        _result.setMIsApplied(_tmpMIsApplied);
        _result.setMAndroidWifiId(_cursor.getInt(_cursorIndexOfMAndroidWifiId));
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
        _result.setMEAPClientConfig(_tmpMEAPClientConfig);
      } else {
        // No row has this auto_id, so the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled query are freed even when no row was found or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by parent_auto_id and payload_uuid together, returning the first match or
   * null.
   */
  @Override
  protected WifiEntity recordByForeignKey(final int parentAutoID, final String payloadUUID) {
    final String _sql = "SELECT * FROM wifi_payload_table WHERE parent_auto_id=? AND payload_uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentAutoID);
    _argIndex = 2;
    // A null payloadUUID is bound as NULL. In SQL, payload_uuid=NULL is never true, so a null
    // argument always returns null even for rows whose payload_uuid is NULL.
    if (payloadUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, payloadUUID);
    }
    __db.assertNotSuspendingTransaction();
    // As with the other readers, the query runs outside any transaction opened by this class.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMSSID = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfMEncryptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "encryption_type");
      final int _cursorIndexOfMProxyType = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_type");
      final int _cursorIndexOfMPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMProxyServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server_port");
      final int _cursorIndexOfMProxyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_server");
      final int _cursorIndexOfMProxyUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_user_name");
      final int _cursorIndexOfMProxyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_password");
      final int _cursorIndexOfMProxyPACURL = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_pac_url");
      final int _cursorIndexOfMPayloadCertificateUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_cert_uuid");
      final int _cursorIndexOfMCACert = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert");
      final int _cursorIndexOfMCACertHash = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_cert_hash");
      final int _cursorIndexOfMIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_network");
      final int _cursorIndexOfMIsAutoJoin = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_join");
      final int _cursorIndexOfMIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfMAndroidWifiId = CursorUtil.getColumnIndexOrThrow(_cursor, "android_wifi_id");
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
      final int _cursorIndexOfMAcceptEapTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_accept_eap_types");
      final int _cursorIndexOfMPayloadCertificateAnchorUUIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_payload_cert_anchor_uuid");
      final int _cursorIndexOfMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_name");
      final int _cursorIndexOfMUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password");
      final int _cursorIndexOfMUserPasswordOneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_user_password_one_time");
      final int _cursorIndexOfMEAPFastUsePac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_use_pac");
      final int _cursorIndexOfMEAPFastProvisionPac = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac");
      final int _cursorIndexOfMEAPFastProvisionPacAnonymously = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_eap_fast_provision_pac_anonymously");
      final int _cursorIndexOfMTTLSInnerAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_ttls_inner_authentication");
      final int _cursorIndexOfMOuterIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_outer_identity");
      final int _cursorIndexOfMTLSTrustedServerNames = CursorUtil.getColumnIndexOrThrow(_cursor, "eap_client_config_tls_trusted_server_names");
      final WifiEntity _result;
      // If several rows share this parent and UUID, only the first one SQLite returns is mapped,
      // and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final EAPClientConfig _tmpMEAPClientConfig;
        // Same all-eleven-NULL rule decides whether the returned entity carries an EAP config.
        if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes) && _cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs) && _cursor.isNull(_cursorIndexOfMUserName) && _cursor.isNull(_cursorIndexOfMUserPassword) && _cursor.isNull(_cursorIndexOfMUserPasswordOneTime) && _cursor.isNull(_cursorIndexOfMEAPFastUsePac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPac) && _cursor.isNull(_cursorIndexOfMEAPFastProvisionPacAnonymously) && _cursor.isNull(_cursorIndexOfMTTLSInnerAuthentication) && _cursor.isNull(_cursorIndexOfMOuterIdentity) && _cursor.isNull(_cursorIndexOfMTLSTrustedServerNames)) {
          _tmpMEAPClientConfig = null;
        } else {
          _tmpMEAPClientConfig = new EAPClientConfig();
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMAcceptEapTypes)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMAcceptEapTypes);
          }
          _tmpMEAPClientConfig.setMAcceptEapTypes(__intListConverter.fromInt(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMPayloadCertificateAnchorUUIDs)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfMPayloadCertificateAnchorUUIDs);
          }
          _tmpMEAPClientConfig.setMPayloadCertificateAnchorUUIDs(__stringListConverter.fromString(_tmp_1));
          _tmpMEAPClientConfig.setMUserName(_cursor.getString(_cursorIndexOfMUserName));
          _tmpMEAPClientConfig.setMUserPassword(_cursor.getString(_cursorIndexOfMUserPassword));
          final boolean _tmp_2;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMUserPasswordOneTime);
          _tmp_2 = _tmp_3 != 0;
          _tmpMEAPClientConfig.setMUserPasswordOneTime(_tmp_2);
          final boolean _tmp_4;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMEAPFastUsePac);
          _tmp_4 = _tmp_5 != 0;
          _tmpMEAPClientConfig.setMEAPFastUsePac(_tmp_4);
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPac);
          _tmp_6 = _tmp_7 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPac(_tmp_6);
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfMEAPFastProvisionPacAnonymously);
          _tmp_8 = _tmp_9 != 0;
          _tmpMEAPClientConfig.setMEAPFastProvisionPacAnonymously(_tmp_8);
          _tmpMEAPClientConfig.setMTTLSInnerAuthentication(_cursor.getString(_cursorIndexOfMTTLSInnerAuthentication));
          _tmpMEAPClientConfig.setMOuterIdentity(_cursor.getString(_cursorIndexOfMOuterIdentity));
          _tmpMEAPClientConfig.setMTLSTrustedServerNames(_cursor.getString(_cursorIndexOfMTLSTrustedServerNames));
        }
        _result = new WifiEntity();
        _result.setMSSID(_cursor.getString(_cursorIndexOfMSSID));
        _result.setMEncryptionType(_cursor.getString(_cursorIndexOfMEncryptionType));
        _result.setMProxyType(_cursor.getString(_cursorIndexOfMProxyType));
        _result.setMPassword(_cursor.getString(_cursorIndexOfMPassword));
        _result.setMProxyServerPort(_cursor.getInt(_cursorIndexOfMProxyServerPort));
        _result.setMProxyServer(_cursor.getString(_cursorIndexOfMProxyServer));
        _result.setMProxyUsername(_cursor.getString(_cursorIndexOfMProxyUsername));
        _result.setMProxyPassword(_cursor.getString(_cursorIndexOfMProxyPassword));
        _result.setMProxyPACURL(_cursor.getString(_cursorIndexOfMProxyPACURL));
        _result.setMPayloadCertificateUUID(_cursor.getString(_cursorIndexOfMPayloadCertificateUUID));
        _result.setMCACert(_cursor.getString(_cursorIndexOfMCACert));
        _result.setMCACertHash(_cursor.getString(_cursorIndexOfMCACertHash));
        final boolean _tmpMIsHidden;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfMIsHidden);
        _tmpMIsHidden = _tmp_10 != 0;
        _result.setMIsHidden(_tmpMIsHidden);
        final boolean _tmpMIsAutoJoin;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfMIsAutoJoin);
        _tmpMIsAutoJoin = _tmp_11 != 0;
        _result.setMIsAutoJoin(_tmpMIsAutoJoin);
        final boolean _tmpMIsApplied;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfMIsApplied);
        _tmpMIsApplied = _tmp_12 != 0;
        _result.setMIsApplied(_tmpMIsApplied);
        _result.setMAndroidWifiId(_cursor.getInt(_cursorIndexOfMAndroidWifiId));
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
        // The config is attached last; it is null for rows written without a config.
        _result.setMEAPClientConfig(_tmpMEAPClientConfig);
      } else {
        // No row matched both keys, so null is returned.
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are released before the result leaves the method, whether or not a row was
      // found.
      _cursor.close();
      _statement.release();
    }
  }
}
