/*
 * Carries out LogFrameDao on a RoomDatabase. The constructor builds four reusable statements: an
 * insert of all twenty columns, a delete and a full-row update that both find the row by id, and a
 * delete of every row with a given log_id. Each write method checks that no suspending transaction
 * is open, then runs its statement between beginTransaction and endTransaction, so a throw skips
 * setTransactionSuccessful and nothing is kept. getPointList binds one argument, runs the SELECT
 * and copies each cursor row into a new LogFrame by column name.
 */
package com.telrolio.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrolio.database.entity.LogFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogFrameDao_Impl implements LogFrameDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertLogFrame call.
  private final EntityInsertionAdapter<LogFrame> __insertionAdapterOfLogFrame;

  // Deletes by id alone, so the other fields of the frame passed in do not matter; an id that is
  // not in the table deletes no row.
  private final EntityDeletionOrUpdateAdapter<LogFrame> __deletionAdapterOfLogFrame;

  // Rewrites every column of the row whose id matches; the id is bound both as the new value and
  // as the WHERE key, so it stays the same.
  private final EntityDeletionOrUpdateAdapter<LogFrame> __updateAdapterOfLogFrame;

  // One compiled DELETE shared across calls; each acquire in delLogFrameByLogId is paired with a
  // release in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelLogFrameByLogId;

  public LogFrameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogFrame = new EntityInsertionAdapter<LogFrame>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new frame with id 0 leaves the key to the
        // database when id is an integer primary key, while id 57 is stored as 57; OR ABORT makes
        // a conflicting row throw instead of replacing it.
        return "INSERT OR ABORT INTO `LogFrame` (`id`,`log_id`,`latitude`,`longitude`,`fc_mode`,`fc_voltage`,`electric`,`distance`,`height`,`h_speed`,`v_speed`,`direction`,`arrive`,`hook_cast_cabin`,`x`,`y`,`z`,`roll`,`pitch`,`weight`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogFrame value) {
        // Bind positions follow the column list of the query above, id first and weight twentieth;
        // a column added there must be bound here at the same place.
        stmt.bindLong(1, value.id);
        // A null logId goes in as SQL NULL through bindNull, since bindString is not given null.
        if (value.logId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.logId);
        }
        stmt.bindDouble(3, value.latitude);
        stmt.bindDouble(4, value.longitude);
        stmt.bindLong(5, value.fcMode);
        // Fields read back with getFloat are written through bindDouble, which widens them: 12.6f
        // goes in as 12.600000381469727, and getFloat in getPointList narrows it back to 12.6f.
        stmt.bindDouble(6, value.fcVoltage);
        stmt.bindDouble(7, value.electric);
        stmt.bindDouble(8, value.distance);
        stmt.bindDouble(9, value.height);
        stmt.bindDouble(10, value.hSpeed);
        stmt.bindDouble(11, value.vSpeed);
        stmt.bindDouble(12, value.direction);
        stmt.bindLong(13, value.arrive);
        stmt.bindLong(14, value.hookCastCabin);
        stmt.bindDouble(15, value.x);
        stmt.bindDouble(16, value.y);
        stmt.bindDouble(17, value.z);
        stmt.bindDouble(18, value.roll);
        stmt.bindDouble(19, value.pitch);
        stmt.bindDouble(20, value.weight);
      }
    };
    this.__deletionAdapterOfLogFrame = new EntityDeletionOrUpdateAdapter<LogFrame>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LogFrame` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogFrame value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLogFrame = new EntityDeletionOrUpdateAdapter<LogFrame>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LogFrame` SET `id` = ?,`log_id` = ?,`latitude` = ?,`longitude` = ?,`fc_mode` = ?,`fc_voltage` = ?,`electric` = ?,`distance` = ?,`height` = ?,`h_speed` = ?,`v_speed` = ?,`direction` = ?,`arrive` = ?,`hook_cast_cabin` = ?,`x` = ?,`y` = ?,`z` = ?,`roll` = ?,`pitch` = ?,`weight` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogFrame value) {
        stmt.bindLong(1, value.id);
        if (value.logId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.logId);
        }
        stmt.bindDouble(3, value.latitude);
        stmt.bindDouble(4, value.longitude);
        stmt.bindLong(5, value.fcMode);
        stmt.bindDouble(6, value.fcVoltage);
        stmt.bindDouble(7, value.electric);
        stmt.bindDouble(8, value.distance);
        stmt.bindDouble(9, value.height);
        stmt.bindDouble(10, value.hSpeed);
        stmt.bindDouble(11, value.vSpeed);
        stmt.bindDouble(12, value.direction);
        stmt.bindLong(13, value.arrive);
        stmt.bindLong(14, value.hookCastCabin);
        stmt.bindDouble(15, value.x);
        stmt.bindDouble(16, value.y);
        stmt.bindDouble(17, value.z);
        stmt.bindDouble(18, value.roll);
        stmt.bindDouble(19, value.pitch);
        stmt.bindDouble(20, value.weight);
        stmt.bindLong(21, value.id);
      }
    };
    this.__preparedStmtOfDelLogFrameByLogId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LogFrame WHERE log_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLogFrame(final LogFrame logFrame) {
    // Fails fast if a suspending transaction is open, before any transaction is started here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogFrame.insert(logFrame);
      // Marked successful only after the insert returns; if it throws, this is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogFrame(final LogFrame logFrame) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped, so deleting a frame that is
      // not stored raises no error.
      __deletionAdapterOfLogFrame.handle(logFrame);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogFrame(final LogFrame logFrame) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLogFrame.handle(logFrame);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delLogFrameByLogId(final String logId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, or a fresh one when it is already in use; the
    // finally block gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelLogFrameByLogId.acquire();
    int _argIndex = 1;
    // A null logId binds NULL, and log_id = NULL is never true in SQL, so the call then deletes
    // nothing.
    if (logId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, logId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free for the next call even when the
      // delete throws.
      __preparedStmtOfDelLogFrameByLogId.release(_stmt);
    }
  }

  @Override
  public List<LogFrame> getPointList(final String logId) {
    final String _sql = "SELECT * FROM LogFrame WHERE log_id = ?";
    // Takes a pooled query sized for one argument; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (logId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, logId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor and null gives no cancellation signal, so the cursor
    // must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if a
      // column such as weight is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFcMode = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_mode");
      final int _cursorIndexOfFcVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "fc_voltage");
      final int _cursorIndexOfElectric = CursorUtil.getColumnIndexOrThrow(_cursor, "electric");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "h_speed");
      final int _cursorIndexOfVSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "v_speed");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfArrive = CursorUtil.getColumnIndexOrThrow(_cursor, "arrive");
      final int _cursorIndexOfHookCastCabin = CursorUtil.getColumnIndexOrThrow(_cursor, "hook_cast_cabin");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
      final int _cursorIndexOfRoll = CursorUtil.getColumnIndexOrThrow(_cursor, "roll");
      final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // With no matching rows the loop never runs and an empty list, not null, is returned.
      final List<LogFrame> _result = new ArrayList<LogFrame>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogFrame _item;
        _item = new LogFrame();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfLogId)) {
          _item.logId = null;
        } else {
          _item.logId = _cursor.getString(_cursorIndexOfLogId);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.fcMode = _cursor.getInt(_cursorIndexOfFcMode);
        _item.fcVoltage = _cursor.getFloat(_cursorIndexOfFcVoltage);
        _item.electric = _cursor.getFloat(_cursorIndexOfElectric);
        _item.distance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.hSpeed = _cursor.getFloat(_cursorIndexOfHSpeed);
        _item.vSpeed = _cursor.getFloat(_cursorIndexOfVSpeed);
        _item.direction = _cursor.getDouble(_cursorIndexOfDirection);
        _item.arrive = _cursor.getInt(_cursorIndexOfArrive);
        final int _tmpHookCastCabin;
        _tmpHookCastCabin = _cursor.getInt(_cursorIndexOfHookCastCabin);
        _item.hookCastCabin = _tmpHookCastCabin;
        _item.x = _cursor.getDouble(_cursorIndexOfX);
        _item.y = _cursor.getDouble(_cursorIndexOfY);
        _item.z = _cursor.getDouble(_cursorIndexOfZ);
        _item.roll = _cursor.getDouble(_cursorIndexOfRoll);
        _item.pitch = _cursor.getDouble(_cursorIndexOfPitch);
        _item.weight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.add(_item);
      }
      // The SELECT has no ORDER BY, so rows come in whatever order SQLite returns.
      return _result;
    } finally {
      // Runs even if a row fails to map, so the cursor is closed and the query returned to its
      // pool every time.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every LogFrame field maps straight to a SQLite type: String, int, float or
  // double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
