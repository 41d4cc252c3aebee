/*
 * Builds the SQLite schema for recorded calls and hands out one lazily made data access object of
 * each kind. createOpenHelper wires a RoomOpenHelper delegate that creates three tables and two
 * views on first creation. On each open, the delegate keeps the connection and starts invalidation
 * tracking. createInvalidationTracker records that both views rest on all three tables, so a write
 * to any table marks queries on either view stale. The call, request and response accessors share
 * this object's lock.
 */
package gecko.android;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database that Room's builder loads by name: the calls, requests and responses tables, and
 * the call and call_metadata views over them that DaoCall_Impl reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeckoDatabase_Impl extends GeckoDatabase {
  private volatile DaoCall _daoCall;

  private volatile DaoRequest _daoRequest;

  private volatile DaoResponse _daoResponse;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares the schema version 2 and the identity hash "gecko-2" with the values it stored
    // in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`link` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // requests and responses use call_id as their whole primary key, so a call has at most one
        // of each. The schema declares no foreign key to calls.
        db.execSQL("CREATE TABLE IF NOT EXISTS `requests` (`call_id` INTEGER NOT NULL, `method` TEXT NOT NULL, `url` TEXT NOT NULL, `headers` TEXT NOT NULL, `length` INTEGER NOT NULL, `content_type` TEXT, `body` TEXT NOT NULL, PRIMARY KEY(`call_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`call_id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `message` TEXT NOT NULL, `protocol` TEXT NOT NULL, `headers` TEXT NOT NULL, `length` INTEGER NOT NULL, `content_type` TEXT, `body` TEXT NOT NULL, PRIMARY KEY(`call_id`))");
        // The views as CallView and CallMetadataView declare them; call_metadata reads call.
        db.execSQL("CREATE VIEW `call` AS select calls.id as id, calls.link as cl, calls.created_at as cc, requests.method as qm, requests.url as qu, requests.headers as qh, requests.length as ql, requests.content_type as qt, requests.body as qb, responses.code as sc, responses.message as sm, responses.protocol as sp, responses.headers as sh, responses.length as sl, responses.content_type as st, responses.body as sb from calls join requests on requests.call_id = calls.id join responses on responses.call_id = calls.id");
        // This view is created after call because its query names call. It keeps only the columns
        // of a list row.
        db.execSQL("CREATE VIEW `call_metadata` AS select id, cc, qm, qu, ql, sc, sl from call");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops in the reverse order of creation, with the dependent view first.
        db.execSQL("DROP VIEW IF EXISTS `call_metadata`");
        db.execSQL("DROP VIEW IF EXISTS `call`");
        db.execSQL("DROP TABLE IF EXISTS `calls`");
        db.execSQL("DROP TABLE IF EXISTS `requests`");
        db.execSQL("DROP TABLE IF EXISTS `responses`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Keeps the opened connection for RoomDatabase before the invalidation tracker sets up its
        // tracking on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "gecko-2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Both views map to all three tables: call joins them, and call_metadata reads call.
    final Set<String> _tables = new HashSet<String>(Arrays.asList("calls", "requests", "responses"));
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    _viewTables.put("call", _tables);
    _viewTables.put("call_metadata", _tables);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "calls", "requests", "responses");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The three deletes share one transaction, so a failure leaves every table as it was.
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `requests`");
      _db.execSQL("DELETE FROM `responses`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended. SQLite refuses VACUUM
      // inside a transaction, which is why the check skips it while a caller's outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoCall.class, DaoCall_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoRequest.class, DaoRequest_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoResponse.class, DaoResponse_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DaoCall call() {
    // Double-checked creation: the volatile read skips the lock once the object exists, and the
    // second check inside the lock keeps two threads from each making one.
    if (_daoCall != null) {
      return _daoCall;
    }
    synchronized (this) {
      if (_daoCall == null) {
        _daoCall = new DaoCall_Impl(this);
      }
      return _daoCall;
    }
  }

  @Override
  public DaoRequest request() {
    // Same double-checked creation as call().
    if (_daoRequest != null) {
      return _daoRequest;
    }
    synchronized (this) {
      if (_daoRequest == null) {
        _daoRequest = new DaoRequest_Impl(this);
      }
      return _daoRequest;
    }
  }

  @Override
  public DaoResponse response() {
    // Same double-checked creation as call().
    if (_daoResponse != null) {
      return _daoResponse;
    }
    synchronized (this) {
      if (_daoResponse == null) {
        _daoResponse = new DaoResponse_Impl(this);
      }
      return _daoResponse;
    }
  }
}
