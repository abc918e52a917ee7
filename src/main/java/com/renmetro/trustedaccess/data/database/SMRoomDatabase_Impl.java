/*
 * Sets up and checks a nine-table SQLite schema through Room, and lazily hands out one DAO object
 * per table group. createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create, drop,
 * open and validate the tables; the library calls them according to the on-disk state and schema
 * version 1. onOpen stores the connection in mDatabase and starts invalidation tracking, and the
 * DAOs built by the getter methods share both. clearAllTables empties every table in one
 * transaction and then compacts the file. The DAO getters cache their objects in volatile fields,
 * using double-checked locking on this instance.
 */
package com.renmetro.trustedaccess.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renmetro.trustedaccess.data.dao.payload.ProfileDao;
import com.renmetro.trustedaccess.data.dao.payload.ProfileDao_Impl;
import com.renmetro.trustedaccess.data.dao.payload.ScepDao;
import com.renmetro.trustedaccess.data.dao.payload.ScepDao_Impl;
import com.renmetro.trustedaccess.data.dao.payload.WifiDao;
import com.renmetro.trustedaccess.data.dao.payload.WifiDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserAccessDeviceDao;
import com.renmetro.trustedaccess.data.dao.user.UserAccessDeviceDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserAccessTAConnectionDao;
import com.renmetro.trustedaccess.data.dao.user.UserAccessTAConnectionDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao;
import com.renmetro.trustedaccess.data.dao.user.UserInfoDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserPermissionDao;
import com.renmetro.trustedaccess.data.dao.user.UserPermissionDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao;
import com.renmetro.trustedaccess.data.dao.user.UserSessionDao_Impl;
import com.renmetro.trustedaccess.data.dao.user.UserTAConfigDao;
import com.renmetro.trustedaccess.data.dao.user.UserTAConfigDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind SMRoomDatabase. The unchecked suppression covers the raw generic use of
 * the inherited callback list and the TableInfo collections.
 */
@SuppressWarnings("unchecked")
public final class SMRoomDatabase_Impl extends SMRoomDatabase {
  /**
   * Each DAO field stays null until its getter first runs, then holds the same object for the life
   * of this database instance. Volatile makes the unsynchronized first read in the getter see a
   * fully constructed object that another thread published inside the synchronized block.
   */
  private volatile ProfileDao _profileDao;

  private volatile ScepDao _scepDao;

  private volatile WifiDao _wifiDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile UserAccessDeviceDao _userAccessDeviceDao;

  private volatile UserAccessTAConnectionDao _userAccessTAConnectionDao;

  private volatile UserPermissionDao _userPermissionDao;

  private volatile UserSessionDao _userSessionDao;

  /**
   * Same lazy caching as the other DAO fields; only userTAConfigDao() writes this field.
   */
  private volatile UserTAConfigDao _userTAConfigDao;

  /**
   * Builds the open helper that Room uses for every connection. The RoomOpenHelper callback
   * decides whether to create, migrate or validate when the file is first opened, and the factory
   * from the configuration supplies the actual SQLite helper. Nothing opens the database here;
   * opening happens on the first getWritableDatabase or getReadableDatabase call.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version that RoomOpenHelper compares with the version
    // stored in the file. The two strings passed after the delegate are the identity hash and the
    // legacy hash. The first must equal the value written into room_master_table by
    // createAllTables, or RoomOpenHelper rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only on an empty database, inside the helper's creation transaction. Every statement
      // uses IF NOT EXISTS, so a partly created file does not fail on tables that already exist.
      // The SQL text must stay identical in meaning to the TableInfo expectations in
      // onValidateSchema, because the next open compares the two.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Profile rows belong to a user and to a TA config. Both foreign keys use ON DELETE
        // CASCADE. With foreign keys enabled (see onOpen), deleting user_info_table row 5 also
        // deletes every profile_table row whose user_id is 5. AUTOINCREMENT means a deleted
        // auto_id is never handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_table` (`user_id` INTEGER NOT NULL, `ta_config_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payload_uuid` TEXT NOT NULL, `parent_auto_id` INTEGER NOT NULL, `parent_payload_uuid` TEXT NOT NULL, `payload_display_name` TEXT, `payload_organization` TEXT, `payload_description` TEXT, `payload_identifier` TEXT, `payload_type` TEXT, `payload_key` TEXT, `payload_version` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user_info_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ta_config_id`) REFERENCES `user_ta_config_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes on child foreign-key columns let SQLite find dependent rows during a parent
        // delete or cascade without scanning the whole child table. The user_id index on the next
        // line serves the same purpose.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_profile_table_ta_config_id` ON `profile_table` (`ta_config_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_profile_table_user_id` ON `profile_table` (`user_id`)");
        // A TA config points at its user with NO ACTION. While foreign keys are enforced, deleting
        // a user that still has config rows fails at the end of the statement. Those config rows
        // must be removed first, and removing them cascades into profile_table through
        // ta_config_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ta_config_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT NOT NULL, `access_end_date` TEXT, `access_start_date` TEXT, `ssid_name` TEXT, `payload_display_name` TEXT, `pcc_mobile_config_id` TEXT, `user_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user_info_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_ta_config_table_user_id` ON `user_ta_config_table` (`user_id`)");
        // Wi-Fi payload rows hang off a profile through parent_auto_id with NO ACTION. Because of
        // that, a profile delete, whether direct or by cascade from a user or config, fails while
        // matching wifi rows remain. The eap_client_config_* columns are nullable, so a row
        // without EAP settings stores NULL in all of them. The INTEGER NOT NULL flags such as
        // hidden_network must always receive a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_payload_table` (`ssid` TEXT, `encryption_type` TEXT, `proxy_type` TEXT, `password` TEXT, `proxy_server_port` INTEGER NOT NULL, `proxy_server` TEXT, `proxy_user_name` TEXT, `proxy_password` TEXT, `proxy_pac_url` TEXT, `payload_cert_uuid` TEXT, `ca_cert` TEXT, `ca_cert_hash` TEXT, `hidden_network` INTEGER NOT NULL, `auto_join` INTEGER NOT NULL, `is_applied` INTEGER NOT NULL, `android_wifi_id` INTEGER NOT NULL, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payload_uuid` TEXT NOT NULL, `parent_auto_id` INTEGER NOT NULL, `parent_payload_uuid` TEXT NOT NULL, `payload_display_name` TEXT, `payload_organization` TEXT, `payload_description` TEXT, `payload_identifier` TEXT, `payload_type` TEXT, `payload_key` TEXT, `payload_version` INTEGER NOT NULL, `eap_client_config_accept_eap_types` TEXT, `eap_client_config_payload_cert_anchor_uuid` TEXT, `eap_client_config_user_name` TEXT, `eap_client_config_user_password` TEXT, `eap_client_config_user_password_one_time` INTEGER, `eap_client_config_eap_fast_use_pac` INTEGER, `eap_client_config_eap_fast_provision_pac` INTEGER, `eap_client_config_eap_fast_provision_pac_anonymously` INTEGER, `eap_client_config_ttls_inner_authentication` TEXT, `eap_client_config_outer_identity` TEXT, `eap_client_config_tls_trusted_server_names` TEXT, FOREIGN KEY(`parent_auto_id`) REFERENCES `profile_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_wifi_payload_table_parent_auto_id` ON `wifi_payload_table` (`parent_auto_id`)");
        // SCEP payload rows use the same parent_auto_id link to profile_table with NO ACTION, so
        // they must also be deleted before their profile. key_extractable, key_usage and key_size
        // are nullable INTEGERs, so an absent value is NULL rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scep_payload_table` (`installed_alias` TEXT, `installed_payload_version` INTEGER NOT NULL, `auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `payload_uuid` TEXT NOT NULL, `parent_auto_id` INTEGER NOT NULL, `parent_payload_uuid` TEXT NOT NULL, `payload_display_name` TEXT, `payload_organization` TEXT, `payload_description` TEXT, `payload_identifier` TEXT, `payload_type` TEXT, `payload_key` TEXT, `payload_version` INTEGER NOT NULL, `url` TEXT, `subject` TEXT, `subject_alt_name` TEXT, `key_type` TEXT, `challenge` TEXT, `key_extractable` INTEGER, `key_usage` INTEGER, `key_size` INTEGER, FOREIGN KEY(`parent_auto_id`) REFERENCES `profile_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scep_payload_table_parent_auto_id` ON `scep_payload_table` (`parent_auto_id`)");
        // Root of the schema: it has no foreign keys and no extra indexes. Every other user-side
        // table refers to its auto_id, so its rows can only be deleted once the NO ACTION children
        // in the TA config, device, permission and session tables are gone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT NOT NULL, `type` TEXT, `name` TEXT, `email` TEXT, `pcc_enrollment_code` TEXT NOT NULL, `enrollment_string` TEXT, `network_name` TEXT, `ssp_enabled` INTEGER NOT NULL, `trusted_access_enabled` INTEGER NOT NULL, `trusted_access_device_limit` INTEGER NOT NULL, `pending_email` TEXT, `resetting_password` INTEGER NOT NULL)");
        // Devices belong to a user through user_id with NO ACTION. TA connection rows in turn
        // reference devices, so a delete has to run from connection to device to user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_access_device_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `name` TEXT, `system_type` TEXT, `mac` TEXT, FOREIGN KEY(`user_id`) REFERENCES `user_info_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_access_device_table_user_id` ON `user_access_device_table` (`user_id`)");
        // Connection rows reference a device row. Trusted_access_config_id is plain TEXT with no
        // foreign key, so nothing ties it to user_ta_config_table at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_access_ta_connection_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` TEXT NOT NULL, `user_access_device_id` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `downloaded_at` TEXT, `last_connected_at` TEXT, `scep_completed_at` TEXT, `trusted_access_config_id` TEXT, FOREIGN KEY(`user_access_device_id`) REFERENCES `user_access_device_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_access_ta_connection_table_user_access_device_id` ON `user_access_ta_connection_table` (`user_access_device_id`)");
        // Only user_auto_id is a foreign key to user_info_table. user_id here is a TEXT column
        // with no constraint, distinct from the integer key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_permission_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_auto_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_access_devices_limit` INTEGER, `user_access_devices_count` INTEGER, FOREIGN KEY(`user_auto_id`) REFERENCES `user_info_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_permission_table_user_auto_id` ON `user_permission_table` (`user_auto_id`)");
        // One or more session rows per user, linked with NO ACTION. logged_in and encrypted are
        // NOT NULL integers. The session_options_* and ssp_auth_cookie_* groups are all nullable,
        // so an absent group reads back as NULLs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_session_table` (`auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `base_url` TEXT, `logged_in` INTEGER NOT NULL, `csrf_token` TEXT, `encrypted` INTEGER NOT NULL, `session_options_path` TEXT, `session_options_domain` TEXT, `session_options_expire_after` TEXT, `session_options_shard_id` INTEGER, `session_options_secure` INTEGER, `session_options_httponly` INTEGER, `session_options_defer` INTEGER, `session_options_renew` INTEGER, `session_options_secret` TEXT, `session_options_id` TEXT, `ssp_auth_cookie_domain` TEXT, `ssp_auth_cookie_httponly` INTEGER, `ssp_auth_cookie_secure` INTEGER, `ssp_auth_cookie_value` TEXT, `ssp_auth_cookie_encrypted` INTEGER, FOREIGN KEY(`user_id`) REFERENCES `user_info_table`(`auto_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_session_table_user_id` ON `user_session_table` (`user_id`)");
        // Room keeps its bookkeeping table outside the entity list. It is neither dropped by
        // dropAllTables nor cleared by clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so re-running creation
        // overwrites rather than duplicates it. RoomOpenHelper reads this stored hash on later
        // opens and compares it with the identity hash passed to its constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea8a79f2a0debb6cbedd4e3740516c5c')");
      }

      // RoomOpenHelper calls this when it must rebuild the database instead of migrating it, which
      // happens only when the builder allowed destructive fallback. createAllTables runs
      // afterwards. Any data in these tables is lost, and room_master_table is left for the new
      // hash to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops run in list order with no foreign-key handling. This works because DROP TABLE on a
        // parent is only blocked by enforced constraints, and onOpen has not yet turned
        // enforcement on for a connection still being migrated.
        _db.execSQL("DROP TABLE IF EXISTS `profile_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_ta_config_table`");
        _db.execSQL("DROP TABLE IF EXISTS `wifi_payload_table`");
        _db.execSQL("DROP TABLE IF EXISTS `scep_payload_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_access_device_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_access_ta_connection_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_permission_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_session_table`");
        // Notifies every callback registered on the builder after the tables are gone, in
        // registration order, so that callbacks can react to the data loss. A null list means none
        // were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once, right after createAllTables on a brand-new file. It is not called on later
      // opens, so callback setup that must run every time belongs in onOpen.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation, migration or validation has finished. The order
      // matters: the connection is stored first, foreign keys are enabled next, and tracking is
      // set up before user callbacks run, so callbacks see a fully configured database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the inherited field that Room's query and transaction helpers use, so the
        // DAOs work only after this assignment.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Creates the temporary tracking table and triggers that the InvalidationTracker from
        // createInvalidationTracker uses to notice writes to the nine tables.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, so any queries they issue already get foreign-key checks
        // and change tracking.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS synchronization triggers before migrations run so that migrated tables do not
      // carry stale triggers. The schema created above declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the tables on disk match what this code expects, one table at a time, and
      // stops at the first mismatch. For each table it builds the expected columns, foreign keys
      // and indices, reads the real ones with TableInfo.read, and compares them. RoomOpenHelper
      // treats a false result as a fatal schema error, and the message text is what a developer
      // sees.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the number of columns put below, 14 for profile_table. It is only a
        // sizing hint; adding a column without changing it still works.
        final HashMap<String, TableInfo.Column> _columnsProfileTable = new HashMap<String, TableInfo.Column>(14);
        _columnsProfileTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("ta_config_id", new TableInfo.Column("ta_config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In each Column the fourth argument is the column's position in the primary key: 1 for
        // auto_id and 0 for columns outside the key. The third argument must match NOT NULL in the
        // CREATE statement; for example, payload_display_name is false because it has no NOT NULL.
        _columnsProfileTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_uuid", new TableInfo.Column("payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("parent_auto_id", new TableInfo.Column("parent_auto_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("parent_payload_uuid", new TableInfo.Column("parent_payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_display_name", new TableInfo.Column("payload_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_organization", new TableInfo.Column("payload_organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_description", new TableInfo.Column("payload_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_identifier", new TableInfo.Column("payload_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_type", new TableInfo.Column("payload_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_key", new TableInfo.Column("payload_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileTable.put("payload_version", new TableInfo.Column("payload_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TableInfo.ForeignKey takes the parent table, then the ON DELETE action, then the ON
        // UPDATE action, then the child columns and the parent columns. The strings must match the
        // SQL exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTable = new HashSet<TableInfo.ForeignKey>(2);
        // CASCADE here matches ON DELETE CASCADE on user_id in the CREATE statement. Changing
        // either side alone makes validation fail.
        _foreignKeysProfileTable.add(new TableInfo.ForeignKey("user_info_table", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("auto_id")));
        _foreignKeysProfileTable.add(new TableInfo.ForeignKey("user_ta_config_table", "CASCADE", "NO ACTION", Arrays.asList("ta_config_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesProfileTable = new HashSet<TableInfo.Index>(2);
        _indicesProfileTable.add(new TableInfo.Index("index_profile_table_ta_config_id", false, Arrays.asList("ta_config_id")));
        _indicesProfileTable.add(new TableInfo.Index("index_profile_table_user_id", false, Arrays.asList("user_id")));
        // Combines the expected columns, keys and indices into the single object compared below.
        final TableInfo _infoProfileTable = new TableInfo("profile_table", _columnsProfileTable, _foreignKeysProfileTable, _indicesProfileTable);
        // TableInfo.read queries SQLite's table, foreign-key and index metadata for the named
        // table. A missing table yields a TableInfo with no columns, and that also fails the
        // comparison.
        final TableInfo _existingProfileTable = TableInfo.read(_db, "profile_table");
        // Equality covers the table name, columns, foreign keys and indices. An index that exists
        // on disk but is absent here, or the reverse, fails the check.
        if (!_infoProfileTable.equals(_existingProfileTable)) {
          // The message names the table and its entity class, then prints both descriptions. An
          // example is profile_table with a nullable version column on disk against the NOT NULL
          // version expected here.
          return new RoomOpenHelper.ValidationResult(false, "profile_table(com.renmetro.trustedaccess.data.entity.payload.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfileTable + "\n"
                  + " Found:\n" + _existingProfileTable);
        }
        // user_ta_config_table has 9 columns, a single NO ACTION foreign key to user_info_table,
        // and one index on user_id.
        final HashMap<String, TableInfo.Column> _columnsUserTaConfigTable = new HashMap<String, TableInfo.Column>(9);
        _columnsUserTaConfigTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("access_end_date", new TableInfo.Column("access_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("access_start_date", new TableInfo.Column("access_start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("ssid_name", new TableInfo.Column("ssid_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("payload_display_name", new TableInfo.Column("payload_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("pcc_mobile_config_id", new TableInfo.Column("pcc_mobile_config_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTaConfigTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTaConfigTable = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are NO ACTION, matching the CREATE text, so this link never cascades.
        _foreignKeysUserTaConfigTable.add(new TableInfo.ForeignKey("user_info_table", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesUserTaConfigTable = new HashSet<TableInfo.Index>(1);
        _indicesUserTaConfigTable.add(new TableInfo.Index("index_user_ta_config_table_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoUserTaConfigTable = new TableInfo("user_ta_config_table", _columnsUserTaConfigTable, _foreignKeysUserTaConfigTable, _indicesUserTaConfigTable);
        final TableInfo _existingUserTaConfigTable = TableInfo.read(_db, "user_ta_config_table");
        if (!_infoUserTaConfigTable.equals(_existingUserTaConfigTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_ta_config_table(com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity).\n"
                  + " Expected:\n" + _infoUserTaConfigTable + "\n"
                  + " Found:\n" + _existingUserTaConfigTable);
        }
        // The largest table, at 38 columns. Eleven of them are the EAP client settings, all
        // nullable, with the TEXT or INTEGER types from the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWifiPayloadTable = new HashMap<String, TableInfo.Column>(38);
        _columnsWifiPayloadTable.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("encryption_type", new TableInfo.Column("encryption_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_type", new TableInfo.Column("proxy_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_server_port", new TableInfo.Column("proxy_server_port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_server", new TableInfo.Column("proxy_server", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_user_name", new TableInfo.Column("proxy_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_password", new TableInfo.Column("proxy_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("proxy_pac_url", new TableInfo.Column("proxy_pac_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_cert_uuid", new TableInfo.Column("payload_cert_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("ca_cert", new TableInfo.Column("ca_cert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("ca_cert_hash", new TableInfo.Column("ca_cert_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("hidden_network", new TableInfo.Column("hidden_network", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("auto_join", new TableInfo.Column("auto_join", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("is_applied", new TableInfo.Column("is_applied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("android_wifi_id", new TableInfo.Column("android_wifi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_uuid", new TableInfo.Column("payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("parent_auto_id", new TableInfo.Column("parent_auto_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("parent_payload_uuid", new TableInfo.Column("parent_payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_display_name", new TableInfo.Column("payload_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_organization", new TableInfo.Column("payload_organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_description", new TableInfo.Column("payload_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_identifier", new TableInfo.Column("payload_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_type", new TableInfo.Column("payload_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_key", new TableInfo.Column("payload_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("payload_version", new TableInfo.Column("payload_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_accept_eap_types", new TableInfo.Column("eap_client_config_accept_eap_types", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_payload_cert_anchor_uuid", new TableInfo.Column("eap_client_config_payload_cert_anchor_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_user_name", new TableInfo.Column("eap_client_config_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_user_password", new TableInfo.Column("eap_client_config_user_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER columns such as this one can hold NULL, 0 or 1, so readers must treat
        // NULL as a separate case from false.
        _columnsWifiPayloadTable.put("eap_client_config_user_password_one_time", new TableInfo.Column("eap_client_config_user_password_one_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_eap_fast_use_pac", new TableInfo.Column("eap_client_config_eap_fast_use_pac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_eap_fast_provision_pac", new TableInfo.Column("eap_client_config_eap_fast_provision_pac", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_eap_fast_provision_pac_anonymously", new TableInfo.Column("eap_client_config_eap_fast_provision_pac_anonymously", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_ttls_inner_authentication", new TableInfo.Column("eap_client_config_ttls_inner_authentication", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_outer_identity", new TableInfo.Column("eap_client_config_outer_identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiPayloadTable.put("eap_client_config_tls_trusted_server_names", new TableInfo.Column("eap_client_config_tls_trusted_server_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiPayloadTable = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key of the wifi table points at profile_table.auto_id through
        // parent_auto_id, matching the NO ACTION rule in the SQL.
        _foreignKeysWifiPayloadTable.add(new TableInfo.ForeignKey("profile_table", "NO ACTION", "NO ACTION", Arrays.asList("parent_auto_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesWifiPayloadTable = new HashSet<TableInfo.Index>(1);
        _indicesWifiPayloadTable.add(new TableInfo.Index("index_wifi_payload_table_parent_auto_id", false, Arrays.asList("parent_auto_id")));
        final TableInfo _infoWifiPayloadTable = new TableInfo("wifi_payload_table", _columnsWifiPayloadTable, _foreignKeysWifiPayloadTable, _indicesWifiPayloadTable);
        final TableInfo _existingWifiPayloadTable = TableInfo.read(_db, "wifi_payload_table");
        if (!_infoWifiPayloadTable.equals(_existingWifiPayloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wifi_payload_table(com.renmetro.trustedaccess.data.entity.payload.WifiEntity).\n"
                  + " Expected:\n" + _infoWifiPayloadTable + "\n"
                  + " Found:\n" + _existingWifiPayloadTable);
        }
        // scep_payload_table has 21 columns. installed_payload_version is NOT NULL while
        // installed_alias is not, so a payload that was never installed still needs a number in
        // the version column.
        final HashMap<String, TableInfo.Column> _columnsScepPayloadTable = new HashMap<String, TableInfo.Column>(21);
        _columnsScepPayloadTable.put("installed_alias", new TableInfo.Column("installed_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("installed_payload_version", new TableInfo.Column("installed_payload_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_uuid", new TableInfo.Column("payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("parent_auto_id", new TableInfo.Column("parent_auto_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("parent_payload_uuid", new TableInfo.Column("parent_payload_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_display_name", new TableInfo.Column("payload_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_organization", new TableInfo.Column("payload_organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_description", new TableInfo.Column("payload_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_identifier", new TableInfo.Column("payload_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_type", new TableInfo.Column("payload_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_key", new TableInfo.Column("payload_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("payload_version", new TableInfo.Column("payload_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("subject_alt_name", new TableInfo.Column("subject_alt_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("key_type", new TableInfo.Column("key_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("key_extractable", new TableInfo.Column("key_extractable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("key_usage", new TableInfo.Column("key_usage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScepPayloadTable.put("key_size", new TableInfo.Column("key_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScepPayloadTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysScepPayloadTable.add(new TableInfo.ForeignKey("profile_table", "NO ACTION", "NO ACTION", Arrays.asList("parent_auto_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesScepPayloadTable = new HashSet<TableInfo.Index>(1);
        _indicesScepPayloadTable.add(new TableInfo.Index("index_scep_payload_table_parent_auto_id", false, Arrays.asList("parent_auto_id")));
        final TableInfo _infoScepPayloadTable = new TableInfo("scep_payload_table", _columnsScepPayloadTable, _foreignKeysScepPayloadTable, _indicesScepPayloadTable);
        final TableInfo _existingScepPayloadTable = TableInfo.read(_db, "scep_payload_table");
        if (!_infoScepPayloadTable.equals(_existingScepPayloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "scep_payload_table(com.renmetro.trustedaccess.data.entity.payload.ScepEntity).\n"
                  + " Expected:\n" + _infoScepPayloadTable + "\n"
                  + " Found:\n" + _existingScepPayloadTable);
        }
        // user_info_table has 13 columns, and exactly two of its TEXT columns, server_id and
        // pcc_enrollment_code, are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserInfoTable = new HashMap<String, TableInfo.Column>(13);
        _columnsUserInfoTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("pcc_enrollment_code", new TableInfo.Column("pcc_enrollment_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("enrollment_string", new TableInfo.Column("enrollment_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("ssp_enabled", new TableInfo.Column("ssp_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("trusted_access_enabled", new TableInfo.Column("trusted_access_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("trusted_access_device_limit", new TableInfo.Column("trusted_access_device_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("pending_email", new TableInfo.Column("pending_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfoTable.put("resetting_password", new TableInfo.Column("resetting_password", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, because the root table declares no foreign keys or extra indices. Adding
        // either on disk would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoTable = new TableInfo("user_info_table", _columnsUserInfoTable, _foreignKeysUserInfoTable, _indicesUserInfoTable);
        final TableInfo _existingUserInfoTable = TableInfo.read(_db, "user_info_table");
        if (!_infoUserInfoTable.equals(_existingUserInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info_table(com.renmetro.trustedaccess.data.entity.user.UserInfoEntity).\n"
                  + " Expected:\n" + _infoUserInfoTable + "\n"
                  + " Found:\n" + _existingUserInfoTable);
        }
        // user_access_device_table has 6 columns; all except auto_id, server_id and user_id are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsUserAccessDeviceTable = new HashMap<String, TableInfo.Column>(6);
        _columnsUserAccessDeviceTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessDeviceTable.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessDeviceTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessDeviceTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessDeviceTable.put("system_type", new TableInfo.Column("system_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessDeviceTable.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccessDeviceTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserAccessDeviceTable.add(new TableInfo.ForeignKey("user_info_table", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesUserAccessDeviceTable = new HashSet<TableInfo.Index>(1);
        _indicesUserAccessDeviceTable.add(new TableInfo.Index("index_user_access_device_table_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoUserAccessDeviceTable = new TableInfo("user_access_device_table", _columnsUserAccessDeviceTable, _foreignKeysUserAccessDeviceTable, _indicesUserAccessDeviceTable);
        final TableInfo _existingUserAccessDeviceTable = TableInfo.read(_db, "user_access_device_table");
        if (!_infoUserAccessDeviceTable.equals(_existingUserAccessDeviceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_access_device_table(com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity).\n"
                  + " Expected:\n" + _infoUserAccessDeviceTable + "\n"
                  + " Found:\n" + _existingUserAccessDeviceTable);
        }
        // Nine columns. The timestamp-like fields are stored as nullable TEXT, not INTEGER, so
        // their format is whatever the writer supplies.
        final HashMap<String, TableInfo.Column> _columnsUserAccessTaConnectionTable = new HashMap<String, TableInfo.Column>(9);
        _columnsUserAccessTaConnectionTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("user_access_device_id", new TableInfo.Column("user_access_device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("downloaded_at", new TableInfo.Column("downloaded_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("last_connected_at", new TableInfo.Column("last_connected_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("scep_completed_at", new TableInfo.Column("scep_completed_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAccessTaConnectionTable.put("trusted_access_config_id", new TableInfo.Column("trusted_access_config_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAccessTaConnectionTable = new HashSet<TableInfo.ForeignKey>(1);
        // The only constrained link from connection rows goes to user_access_device_table through
        // user_access_device_id.
        _foreignKeysUserAccessTaConnectionTable.add(new TableInfo.ForeignKey("user_access_device_table", "NO ACTION", "NO ACTION", Arrays.asList("user_access_device_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesUserAccessTaConnectionTable = new HashSet<TableInfo.Index>(1);
        _indicesUserAccessTaConnectionTable.add(new TableInfo.Index("index_user_access_ta_connection_table_user_access_device_id", false, Arrays.asList("user_access_device_id")));
        final TableInfo _infoUserAccessTaConnectionTable = new TableInfo("user_access_ta_connection_table", _columnsUserAccessTaConnectionTable, _foreignKeysUserAccessTaConnectionTable, _indicesUserAccessTaConnectionTable);
        final TableInfo _existingUserAccessTaConnectionTable = TableInfo.read(_db, "user_access_ta_connection_table");
        if (!_infoUserAccessTaConnectionTable.equals(_existingUserAccessTaConnectionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_access_ta_connection_table(com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity).\n"
                  + " Expected:\n" + _infoUserAccessTaConnectionTable + "\n"
                  + " Found:\n" + _existingUserAccessTaConnectionTable);
        }
        // Five columns. The device limit and count are nullable, so a missing limit is stored as
        // NULL, not 0.
        final HashMap<String, TableInfo.Column> _columnsUserPermissionTable = new HashMap<String, TableInfo.Column>(5);
        _columnsUserPermissionTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissionTable.put("user_auto_id", new TableInfo.Column("user_auto_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This user_id is TEXT NOT NULL and unconstrained, unlike the integer user_id columns that
        // reference user_info_table elsewhere in the schema.
        _columnsUserPermissionTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissionTable.put("user_access_devices_limit", new TableInfo.Column("user_access_devices_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissionTable.put("user_access_devices_count", new TableInfo.Column("user_access_devices_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPermissionTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserPermissionTable.add(new TableInfo.ForeignKey("user_info_table", "NO ACTION", "NO ACTION", Arrays.asList("user_auto_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesUserPermissionTable = new HashSet<TableInfo.Index>(1);
        _indicesUserPermissionTable.add(new TableInfo.Index("index_user_permission_table_user_auto_id", false, Arrays.asList("user_auto_id")));
        final TableInfo _infoUserPermissionTable = new TableInfo("user_permission_table", _columnsUserPermissionTable, _foreignKeysUserPermissionTable, _indicesUserPermissionTable);
        final TableInfo _existingUserPermissionTable = TableInfo.read(_db, "user_permission_table");
        if (!_infoUserPermissionTable.equals(_existingUserPermissionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_permission_table(com.renmetro.trustedaccess.data.entity.user.UserPermissionEntity).\n"
                  + " Expected:\n" + _infoUserPermissionTable + "\n"
                  + " Found:\n" + _existingUserPermissionTable);
        }
        // user_session_table has 21 columns; only auto_id, user_id, logged_in and encrypted are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserSessionTable = new HashMap<String, TableInfo.Column>(21);
        _columnsUserSessionTable.put("auto_id", new TableInfo.Column("auto_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("logged_in", new TableInfo.Column("logged_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("csrf_token", new TableInfo.Column("csrf_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_path", new TableInfo.Column("session_options_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_domain", new TableInfo.Column("session_options_domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_expire_after", new TableInfo.Column("session_options_expire_after", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_shard_id", new TableInfo.Column("session_options_shard_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_secure", new TableInfo.Column("session_options_secure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_httponly", new TableInfo.Column("session_options_httponly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_defer", new TableInfo.Column("session_options_defer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_renew", new TableInfo.Column("session_options_renew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_secret", new TableInfo.Column("session_options_secret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("session_options_id", new TableInfo.Column("session_options_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("ssp_auth_cookie_domain", new TableInfo.Column("ssp_auth_cookie_domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("ssp_auth_cookie_httponly", new TableInfo.Column("ssp_auth_cookie_httponly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("ssp_auth_cookie_secure", new TableInfo.Column("ssp_auth_cookie_secure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("ssp_auth_cookie_value", new TableInfo.Column("ssp_auth_cookie_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSessionTable.put("ssp_auth_cookie_encrypted", new TableInfo.Column("ssp_auth_cookie_encrypted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSessionTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserSessionTable.add(new TableInfo.ForeignKey("user_info_table", "NO ACTION", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("auto_id")));
        final HashSet<TableInfo.Index> _indicesUserSessionTable = new HashSet<TableInfo.Index>(1);
        _indicesUserSessionTable.add(new TableInfo.Index("index_user_session_table_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoUserSessionTable = new TableInfo("user_session_table", _columnsUserSessionTable, _foreignKeysUserSessionTable, _indicesUserSessionTable);
        final TableInfo _existingUserSessionTable = TableInfo.read(_db, "user_session_table");
        if (!_infoUserSessionTable.equals(_existingUserSessionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_session_table(com.renmetro.trustedaccess.data.entity.user.UserSessionEntity).\n"
                  + " Expected:\n" + _infoUserSessionTable + "\n"
                  + " Found:\n" + _existingUserSessionTable);
        }
        // Reached only when all nine tables matched, in the order profile, TA config, wifi, SCEP,
        // user info, device, connection, permission and session.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after a migration, because onPreMigrate removed only FTS triggers and
      // this schema has no FTS tables to re-add them for.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ea8a79f2a0debb6cbedd4e3740516c5c", "2c44c0c185ee71b1e7f4ac0f632937e0");
    // The SQLite helper gets the application context, the database name from the builder and the
    // RoomOpenHelper callback above, which ties creation and migration to this delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder decides which SQLite implementation backs the helper. This
    // class works only through the SupportSQLite interfaces.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers and invalidate observable queries. A table
   * missing from this list would never trigger updates.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that map onto
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly. Each of the nine entity tables appears
    // once, and room_master_table is excluded.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile_table","user_ta_config_table","wifi_payload_table","scep_payload_table","user_info_table","user_access_device_table","user_access_ta_connection_table","user_permission_table","user_session_table");
  }

  /**
   * Deletes every row from all nine tables in one transaction, then checkpoints the log and
   * vacuums the file. It blocks on disk work, so it must run off the main thread. Because
   * AUTOINCREMENT sequences live in sqlite_sequence, which is not cleared here, new rows keep
   * counting up from the old highest ids.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Where foreign key checks can be deferred, they run at commit; otherwise they are switched off while deleting.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    // The finally block runs even if a DELETE throws, so the transaction is always closed and
    // foreign keys are restored on older platforms.
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Starting the transaction through the database object rather than the raw connection keeps
      // the invalidation tracker informed of the writes.
      super.beginTransaction();
      // defer_foreign_keys resets at the end of each transaction, so it is set after
      // beginTransaction, inside the transaction it applies to.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The delete order does not follow parent and child links. For example, profile_table is
      // emptied while wifi rows still reference it. This works because violations are either
      // checked only at commit, when every table is empty, or not checked at all.
      _db.execSQL("DELETE FROM `profile_table`");
      _db.execSQL("DELETE FROM `user_ta_config_table`");
      _db.execSQL("DELETE FROM `wifi_payload_table`");
      _db.execSQL("DELETE FROM `scep_payload_table`");
      _db.execSQL("DELETE FROM `user_access_device_table`");
      _db.execSQL("DELETE FROM `user_permission_table`");
      _db.execSQL("DELETE FROM `user_session_table`");
      // user_info_table is emptied before the connection table that references devices. The
      // deferred check still passes because all child tables are empty by commit.
      _db.execSQL("DELETE FROM `user_info_table`");
      _db.execSQL("DELETE FROM `user_access_ta_connection_table`");
      // Without this mark, endTransaction rolls back every DELETE.
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran, otherwise rolls back. Either way, the deferred
      // foreign-key checks are settled here.
      super.endTransaction();
      // Re-enables enforcement outside the transaction on older releases. Skipping this would
      // leave the connection without CASCADE and NO ACTION checks until the next open.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full write-ahead-log checkpoint copies logged pages into the main file so that VACUUM
      // can reclaim their space. The query cursor is closed at once because its result is not
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this method in an outer
      // transaction, the compaction step is skipped and only the deletes remain.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the same ProfileDao_Impl on every call. It is built on first use and bound to this
   * database, so it shares mDatabase and the invalidation tracker set up in onOpen.
   */
  @Override
  public ProfileDao profileDao() {
    // Fast path without locking: once the volatile field is set, later calls return it directly.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      // Locking on this database instance lets two threads that both saw null build only one DAO.
      // The same monitor guards every DAO getter.
      synchronized(this) {
        // Re-checking inside the lock stops a second construction when another thread filled the
        // field between the first check and acquiring the lock.
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  /**
   * Same double-checked lazy creation as profileDao(), caching a single ScepDao_Impl in _scepDao.
   */
  @Override
  public ScepDao scepDao() {
    if (_scepDao != null) {
      return _scepDao;
    } else {
      synchronized(this) {
        if(_scepDao == null) {
          _scepDao = new ScepDao_Impl(this);
        }
        return _scepDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for WifiDao_Impl.
   */
  @Override
  public WifiDao wifiDao() {
    if (_wifiDao != null) {
      return _wifiDao;
    } else {
      synchronized(this) {
        if(_wifiDao == null) {
          _wifiDao = new WifiDao_Impl(this);
        }
        return _wifiDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserInfoDao_Impl, shared by every caller on this
   * database.
   */
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserAccessDeviceDao_Impl.
   */
  @Override
  public UserAccessDeviceDao userAccessDeviceDao() {
    if (_userAccessDeviceDao != null) {
      return _userAccessDeviceDao;
    } else {
      synchronized(this) {
        if(_userAccessDeviceDao == null) {
          _userAccessDeviceDao = new UserAccessDeviceDao_Impl(this);
        }
        return _userAccessDeviceDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserAccessTAConnectionDao_Impl.
   */
  @Override
  public UserAccessTAConnectionDao userAccessTAConnectionDao() {
    if (_userAccessTAConnectionDao != null) {
      return _userAccessTAConnectionDao;
    } else {
      synchronized(this) {
        if(_userAccessTAConnectionDao == null) {
          _userAccessTAConnectionDao = new UserAccessTAConnectionDao_Impl(this);
        }
        return _userAccessTAConnectionDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserPermissionDao_Impl.
   */
  @Override
  public UserPermissionDao userPermissionDao() {
    if (_userPermissionDao != null) {
      return _userPermissionDao;
    } else {
      synchronized(this) {
        if(_userPermissionDao == null) {
          _userPermissionDao = new UserPermissionDao_Impl(this);
        }
        return _userPermissionDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserSessionDao_Impl.
   */
  @Override
  public UserSessionDao userSessionDao() {
    if (_userSessionDao != null) {
      return _userSessionDao;
    } else {
      synchronized(this) {
        if(_userSessionDao == null) {
          _userSessionDao = new UserSessionDao_Impl(this);
        }
        return _userSessionDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern for UserTAConfigDao_Impl, stored in the last DAO field.
   */
  @Override
  public UserTAConfigDao userTAConfigDao() {
    if (_userTAConfigDao != null) {
      return _userTAConfigDao;
    } else {
      synchronized(this) {
        if(_userTAConfigDao == null) {
          _userTAConfigDao = new UserTAConfigDao_Impl(this);
        }
        return _userTAConfigDao;
      }
    }
  }
}
