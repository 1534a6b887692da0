package com.syravel.chat.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syravel.chat.common.db.model.AreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CountryAreaDao over AreaDatabase, in the form Room's compiler (2.3) gives a DAO.
 */
public final class CountryAreaDao_Impl implements CountryAreaDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<AreaCode> __updateAdapterOfAreaCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArea;

  public CountryAreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfAreaCode = new EntityDeletionOrUpdateAdapter<AreaCode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AreaCode` SET `NAME` = ?,`tel` = ?,`en` = ?,`locale` = ?,`pinyin` = ? WHERE `NAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaCode value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getTel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTel());
        }
        if (value.getEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEn());
        }
        if (value.getLocale() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocale());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPinyin());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteArea = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AreaCode where tel=?";
        return _query;
      }
    };
  }

  @Override
  public void update(final AreaCode area) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAreaCode.handle(area);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArea(final String tel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArea.acquire();
    int _argIndex = 1;
    if (tel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tel);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArea.release(_stmt);
    }
  }

  @Override
  public AreaCode getSingleArea(final String tel) {
    final String _sql = "select * from AreaCode where tel=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tel == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tel);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final AreaCode _result;
      if(_cursor.moveToFirst()) {
        _result = new AreaCode();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _result.setEn(_tmpEn);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _result.setLocale(_tmpLocale);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.setPinyin(_tmpPinyin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AreaCode queryAreaByCode(final String code) {
    final String _sql = "select * from AreaCode where locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final AreaCode _result;
      if(_cursor.moveToFirst()) {
        _result = new AreaCode();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _result.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _result.setEn(_tmpEn);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _result.setLocale(_tmpLocale);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _result.setPinyin(_tmpPinyin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaCode> getArea(final int order) {
    final String _sql = "SELECT * FROM AreaCode ORDER BY CASE WHEN ? = 1 THEN en END ASC, CASE WHEN ? = 0 THEN pinyin END ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
      final int _cursorIndexOfEn = CursorUtil.getColumnIndexOrThrow(_cursor, "en");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final List<AreaCode> _result = new ArrayList<AreaCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaCode _item;
        _item = new AreaCode();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpTel;
        if (_cursor.isNull(_cursorIndexOfTel)) {
          _tmpTel = null;
        } else {
          _tmpTel = _cursor.getString(_cursorIndexOfTel);
        }
        _item.setTel(_tmpTel);
        final String _tmpEn;
        if (_cursor.isNull(_cursorIndexOfEn)) {
          _tmpEn = null;
        } else {
          _tmpEn = _cursor.getString(_cursorIndexOfEn);
        }
        _item.setEn(_tmpEn);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item.setLocale(_tmpLocale);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
