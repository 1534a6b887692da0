/*
 * Stores and reads Relation rows through the RoomDatabase passed to the constructor. saveRelation
 * writes one Relation with a prepared INSERT OR REPLACE inside a transaction. getRelation runs a
 * two-argument select and maps at most the first row back into a Relation. Both use one
 * ShipConverter, which turns ship into a string column on write and back on read, so the two
 * directions must stay in step.
 */
package com.syravel.chat.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syravel.chat.common.db.model.Relation;

import app.db.converter.ShipConverter;

import java.util.Collections;
import java.util.List;

public final class RelationDao_Impl implements RelationDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; it compiles the statement from createQuery and fills it through
   * bind for each entity.
   */
  private final EntityInsertionAdapter<Relation> __insertionAdapterOfRelation;

  private final ShipConverter __conversationShipConverter = new ShipConverter();

  public RelationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelation = new EntityInsertionAdapter<Relation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts with a uniqueness constraint instead of
        // failing. The five placeholders are bound by position 1 to 5 in bind, so the column order
        // here and the bind order must match.
        return "INSERT OR REPLACE INTO `Relation` (`userId`,`rongMessageId`,`targetId`,`ship`,`notifyToServer`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Relation value) {
        // Null fields are bound as SQL NULL rather than passed to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getRongMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRongMessageId());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTargetId());
        }
        final String _tmp = __conversationShipConverter.shipToString(value.getShip());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The boolean is stored as 1 or 0, and getRelation reads any non-zero value back as true.
        final int _tmp_1 = value.getNotifyToServer() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
  }

  @Override
  public long saveRelation(Relation relation) {
    // Throws if the calling thread is inside a suspending transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. setTransactionSuccessful runs only if the insert
      // returns normally, so an exception lets endTransaction roll back.
      long _result = __insertionAdapterOfRelation.insertAndReturnId(relation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Relation getRelation(String actionUserId, String targetId) {
    final String _sql = "select * from Relation where targetId=? and userId=?";
    // Pooled statement with two bind slots; the finally block releases it even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (actionUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionUserId);
    }
    _argIndex = 2;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, and a missing column throws rather than reading
      // the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfRongMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "rongMessageId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfShip = CursorUtil.getColumnIndexOrThrow(_cursor, "ship");
      final int _cursorIndexOfNotifyToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyToServer");
      final Relation _result;
      // Only the first row is mapped, any further rows are ignored, and with no match the result
      // is null.
      if(_cursor.moveToFirst()) {
        _result = new Relation();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpRongMessageId;
        if (_cursor.isNull(_cursorIndexOfRongMessageId)) {
          _tmpRongMessageId = null;
        } else {
          _tmpRongMessageId = _cursor.getString(_cursorIndexOfRongMessageId);
        }
        _result.setRongMessageId(_tmpRongMessageId);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfShip)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfShip);
        }
        _result.setShip(__conversationShipConverter.stringToShip(_tmp));
        final boolean _tmpNotifyToServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotifyToServer);
        _tmpNotifyToServer = _tmp_1 != 0;
        _result.setNotifyToServer(_tmpNotifyToServer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The database supplies no type converters because this class creates its ShipConverter itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
