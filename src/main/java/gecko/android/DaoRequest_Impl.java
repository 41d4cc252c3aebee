/*
 * Stores the request half of a recorded call. The constructor builds an insertion adapter that
 * binds each PersistedRequest field to a positional parameter of its insert statement, and insert
 * runs that adapter in a transaction of its own. call_id is the row's primary key, so the caller
 * supplies the id of the call the request belongs to.
 */
package gecko.android;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import gecko.android.adapter.HeadersConverter;
import gecko.android.model.PersistedRequest;

import java.util.Collections;
import java.util.List;

/**
 * Data access for stored requests, one row per call in the requests table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoRequest_Impl implements DaoRequest {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersistedRequest> __insertionAdapterOfPersistedRequest;

  private final HeadersConverter __headersConverter = new HeadersConverter();

  public DaoRequest_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistedRequest = new EntityInsertionAdapter<PersistedRequest>(__db) {
      @Override
      public String createQuery() {
        // A second request for the same call aborts the statement.
        return "INSERT OR ABORT INTO `requests` (`call_id`,`method`,`url`,`headers`,`length`,`content_type`,`body`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistedRequest value) {
        stmt.bindLong(1, value.getCallId());
        stmt.bindString(2, value.getMethod());
        stmt.bindString(3, value.getUrl());
        // Headers go in as one string through HeadersConverter. An empty list gives an empty
        // string, which still meets the NOT NULL column.
        stmt.bindString(4, __headersConverter.toDatabase(value.getHeaders()));
        stmt.bindLong(5, value.getLength());
        if (value.getContentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentType());
        }
        stmt.bindString(7, value.getBody());
      }
    };
  }

  @Override
  public void insert(final PersistedRequest model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersistedRequest.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // When the insert throws, for example on a duplicate call_id, setTransactionSuccessful is
      // skipped. endTransaction then rolls back, and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
