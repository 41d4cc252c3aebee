/*
 * Stores the response half of a recorded call in the same way as the request half: an insertion
 * adapter binds each PersistedResponse field to its positional parameter, and insert wraps one
 * adapter call in a transaction. The row is keyed by call_id, so it pairs with the calls row and
 * the request row of that id in the call view.
 */
package gecko.android;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import gecko.android.adapter.HeadersConverter;
import gecko.android.model.PersistedResponse;

import java.util.Collections;
import java.util.List;

/**
 * Data access for stored responses, one row per call in the responses table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoResponse_Impl implements DaoResponse {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersistedResponse> __insertionAdapterOfPersistedResponse;

  private final HeadersConverter __headersConverter = new HeadersConverter();

  public DaoResponse_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistedResponse = new EntityInsertionAdapter<PersistedResponse>(__db) {
      @Override
      public String createQuery() {
        // A second response for the same call aborts the statement.
        return "INSERT OR ABORT INTO `responses` (`call_id`,`code`,`message`,`protocol`,`headers`,`length`,`content_type`,`body`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistedResponse value) {
        stmt.bindLong(1, value.getCallId());
        stmt.bindLong(2, value.getCode());
        stmt.bindString(3, value.getMessage());
        stmt.bindString(4, value.getProtocol());
        stmt.bindString(5, __headersConverter.toDatabase(value.getHeaders()));
        stmt.bindLong(6, value.getLength());
        // contentType is the only nullable field, matching the table's only nullable column.
        // Android's bindString rejects null, so a null value goes through bindNull.
        if (value.getContentType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentType());
        }
        stmt.bindString(8, value.getBody());
      }
    };
  }

  @Override
  public void insert(final PersistedResponse model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersistedResponse.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. When a duplicate call_id
      // aborts the insert, the transaction rolls back.
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
