/*
 * Implements DaoCall on a Room database by inserting PersistedCall rows into the calls table,
 * paging through the call_metadata view, and loading one full row of the call view by id. The
 * constructor builds one insertion adapter that binds a PersistedCall's link, creation date and id
 * to a prepared INSERT, and insert runs it inside a transaction. Each select acquires a pooled
 * RoomSQLiteQuery, binds its arguments in placeholder order, maps cursor columns by name into view
 * objects, and closes the cursor and releases the statement in a finally block. Dates pass through
 * one shared DateConverter and header columns through one HeadersConverter, both held per
 * instance.
 */
package gecko.android;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gecko.android.adapter.DateConverter;
import gecko.android.adapter.HeadersConverter;
import gecko.android.model.CallMetadataView;
import gecko.android.model.CallView;
import gecko.android.model.PersistedCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoCall_Impl implements DaoCall {
  // Database handle shared by the insertion adapter and both queries; every method runs against
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersistedCall> __insertionAdapterOfPersistedCall;

  // One converter serves both bind on writes and both selects on reads, so created_at is stored
  // and read back through the same mapping.
  private final DateConverter __dateConverter = new DateConverter();

  private final HeadersConverter __headersConverter = new HeadersConverter();

  public DaoCall_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistedCall = new EntityInsertionAdapter<PersistedCall>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop the statement and throw. nullif turns an id of
        // 0 into NULL, so a PersistedCall with id 0 is inserted with a NULL id, while id 5 is
        // inserted as 5.
        return "INSERT OR ABORT INTO `calls` (`link`,`created_at`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistedCall value) {
        // Link is the only field checked for null here; created_at and id are always bound as
        // longs.
        if (value.getLink() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLink());
        }
        final long _tmp = __dateConverter.toDatabase(value.getCreatedAt());
        stmt.bindLong(2, _tmp);
        // Fills the third placeholder, the one wrapped in nullif.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final PersistedCall model) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported by the adapter; if the insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfPersistedCall.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallMetadataView> select(final int offset, final int limit) {
    // Rows come back in descending cc order; with offset 20 and limit 10 the result is the 21st
    // through 30th rows of that order.
    final String _sql = "select * from call_metadata order by call_metadata.cc desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Limit is bound to index 1 and offset to index 2 because "limit ?" precedes "offset ?" in the
    // SQL; swapping these would swap page size and start position.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name and throws if the view lacks it, so renaming a view
      // column breaks this mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "qm");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qu");
      final int _cursorIndexOfRequestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "ql");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sc");
      final int _cursorIndexOfResponseLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sl");
      // Capacity is preset from the row count; with no rows the loop is skipped and an empty list
      // is returned, never null.
      final List<CallMetadataView> _result = new ArrayList<CallMetadataView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallMetadataView _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        // The stored long becomes a Date through the same converter used when inserting.
        _tmpCreatedAt = __dateConverter.fromDatabase(_tmp);
        final String _tmpRequestMethod;
        if (_cursor.isNull(_cursorIndexOfRequestMethod)) {
          _tmpRequestMethod = null;
        } else {
          _tmpRequestMethod = _cursor.getString(_cursorIndexOfRequestMethod);
        }
        final String _tmpRequestUrl;
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _tmpRequestUrl = null;
        } else {
          _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        final long _tmpRequestLength;
        // Numeric columns are read without the null check applied to the string columns.
        _tmpRequestLength = _cursor.getLong(_cursorIndexOfRequestLength);
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final long _tmpResponseLength;
        _tmpResponseLength = _cursor.getLong(_cursorIndexOfResponseLength);
        _item = new CallMetadataView(_tmpId,_tmpCreatedAt,_tmpRequestMethod,_tmpRequestUrl,_tmpRequestLength,_tmpResponseCode,_tmpResponseLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool; neither may be
      // used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CallView select(final long id) {
    // At most one row is read, even if several rows were to share this id.
    final String _sql = "select * from call where call.id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "cl");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfRequestMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "qm");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qu");
      final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "qh");
      final int _cursorIndexOfRequestLength = CursorUtil.getColumnIndexOrThrow(_cursor, "ql");
      final int _cursorIndexOfRequestContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "qt");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "qb");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sc");
      final int _cursorIndexOfResponseMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
      final int _cursorIndexOfResponseProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "sh");
      final int _cursorIndexOfResponseLength = CursorUtil.getColumnIndexOrThrow(_cursor, "sl");
      final int _cursorIndexOfResponseContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "sb");
      final CallView _result;
      // moveToFirst is false when no row matches, which makes the method return null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateConverter.fromDatabase(_tmp);
        final String _tmpRequestMethod;
        if (_cursor.isNull(_cursorIndexOfRequestMethod)) {
          _tmpRequestMethod = null;
        } else {
          _tmpRequestMethod = _cursor.getString(_cursorIndexOfRequestMethod);
        }
        final String _tmpRequestUrl;
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _tmpRequestUrl = null;
        } else {
          _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        // Headers are stored as one string column; the nullable string, null included, is passed
        // to HeadersConverter, which produces the iterable of name and value pairs.
        final Iterable<Pair<String, String>> _tmpRequestHeaders;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRequestHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRequestHeaders);
        }
        _tmpRequestHeaders = __headersConverter.fromDatabase(_tmp_1);
        final long _tmpRequestLength;
        _tmpRequestLength = _cursor.getLong(_cursorIndexOfRequestLength);
        final String _tmpRequestContentType;
        if (_cursor.isNull(_cursorIndexOfRequestContentType)) {
          _tmpRequestContentType = null;
        } else {
          _tmpRequestContentType = _cursor.getString(_cursorIndexOfRequestContentType);
        }
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        final int _tmpResponseCode;
        _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
        final String _tmpResponseMessage;
        if (_cursor.isNull(_cursorIndexOfResponseMessage)) {
          _tmpResponseMessage = null;
        } else {
          _tmpResponseMessage = _cursor.getString(_cursorIndexOfResponseMessage);
        }
        final String _tmpResponseProtocol;
        if (_cursor.isNull(_cursorIndexOfResponseProtocol)) {
          _tmpResponseProtocol = null;
        } else {
          _tmpResponseProtocol = _cursor.getString(_cursorIndexOfResponseProtocol);
        }
        final Iterable<Pair<String, String>> _tmpResponseHeaders;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        // Response headers go through the same converter as request headers.
        _tmpResponseHeaders = __headersConverter.fromDatabase(_tmp_2);
        final long _tmpResponseLength;
        _tmpResponseLength = _cursor.getLong(_cursorIndexOfResponseLength);
        final String _tmpResponseContentType;
        if (_cursor.isNull(_cursorIndexOfResponseContentType)) {
          _tmpResponseContentType = null;
        } else {
          _tmpResponseContentType = _cursor.getString(_cursorIndexOfResponseContentType);
        }
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        // Arguments are positional and must follow CallView's constructor order; two adjacent
        // String or long fields swapped here would compile but store values in the wrong fields.
        _result = new CallView(_tmpId,_tmpLink,_tmpCreatedAt,_tmpRequestMethod,_tmpRequestUrl,_tmpRequestHeaders,_tmpRequestLength,_tmpRequestContentType,_tmpRequestBody,_tmpResponseCode,_tmpResponseMessage,_tmpResponseProtocol,_tmpResponseHeaders,_tmpResponseLength,_tmpResponseContentType,_tmpResponseBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this class creates its own converter instances as fields instead
  // of having them supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
