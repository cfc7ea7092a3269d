/*
 * Writes and reads the saved login in response_table through one RoomDatabase. insertResponse
 * stores every field of a LoginResponseTable in a single transaction, and nukeResponseTable
 * empties the table with a reused DELETE statement. Each getter binds its id argument into a
 * pooled query and reads the first matching row. When no row matches, the String and Boolean
 * getters return null and the int getters return 0. getLoginResponse and getAllData rebuild whole
 * objects column by column, and every cursor is closed and every query released in a finally
 * block.
 */
package com.norridex.ecat.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norridex.ecat.database.entities.LoginResponseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of LoginResponseDao over response_table. The key _id is bound as it is
 * (no nullif), so a second row under the same _id aborts the insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginResponseDao_Impl implements LoginResponseDao {
  // Database that every statement, query and transaction below runs on.
  private final RoomDatabase __db;

  // Compiled INSERT OR ABORT used by insertResponse; a clash on the key throws instead of
  // overwriting the saved login.
  private final EntityInsertionAdapter<LoginResponseTable> __insertionAdapterOfLoginResponseTable;

  // Shared DELETE that nukeResponseTable acquires and releases on each call, so it is compiled
  // only once.
  private final SharedSQLiteStatement __preparedStmtOfNukeResponseTable;

  public LoginResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginResponseTable = new EntityInsertionAdapter<LoginResponseTable>(__db) {
      @Override
      public String createQuery() {
        // The 11 placeholders follow this column list. The object's id goes to _id, while its
        // agent id goes to the column named id.
        return "INSERT OR ABORT INTO `response_table`(`_id`,`phone_number`,`id`,`erp_sales_id`,`erp_id`,`associate_id`,`access_token`,`is_sales`,`username`,`firstname`,`lastname`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginResponseTable value) {
        // The int fields are bound with bindLong and can never be NULL, so an unset int field is
        // stored as 0.
        stmt.bindLong(1, value.getId());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        // Agent id, ERP sales id, ERP id and associate id fill placeholders 3 to 6 in that order.
        stmt.bindLong(3, value.getAgentId());
        stmt.bindLong(4, value.getErpSalesId());
        stmt.bindLong(5, value.getErpId());
        stmt.bindLong(6, value.getAssociateId());
        if (value.getToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToken());
        }
        final Integer _tmp;
        // is_sales keeps three states: a null Boolean is stored as NULL, true as 1 and false as 0.
        // The readers below map them back the same way.
        _tmp = value.getSales() == null ? null : (value.getSales() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUsername());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastname());
        }
      }
    };
    this.__preparedStmtOfNukeResponseTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM response_table";
        return _query;
      }
    };
  }

  @Override
  public long insertResponse(final LoginResponseTable loginResponse) {
    // When the key clashes, the exception passes through, endTransaction rolls back without
    // setTransactionSuccessful, and no id is returned.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just inserted.
      long _result = __insertionAdapterOfLoginResponseTable.insertAndReturnId(loginResponse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeResponseTable() {
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the statement goes back to the slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeResponseTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, so until insertResponse runs again the getters return null or 0 and
      // getAllData returns an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeResponseTable.release(_stmt);
    }
  }

  @Override
  public String getAccessToken(final String id) {
    final String _sql = "SELECT access_token FROM response_table WHERE _id = ?";
    // Pooled query with room for one argument; it is released in the finally block, so it must not
    // be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, which matches no row, so the getter then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column selected. A stored NULL token also comes back as null, so
        // callers can't tell it from a missing login.
        _result = _cursor.getString(0);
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
  public int getErpIdFromDb(final String id) {
    final String _sql = "SELECT erp_id FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the first row's erp_id. With no row the result is 0, so a stored 0 looks the same
        // as no saved login.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getErpSalesIdFromDb(final String id) {
    final String _sql = "SELECT erp_sales_id FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Falls back to 0 in the same way as getErpIdFromDb when no row matches.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getfirstNameFromDb(final String id) {
    final String _sql = "SELECT firstname FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // First row's firstname, or null when no login is saved.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public String getLastNameFromDb(final String id) {
    final String _sql = "SELECT lastname FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // First row's lastname, or null when no login is saved.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public String getPhoneFromDb(final String id) {
    final String _sql = "SELECT phone_number FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // First row's phone number, or null when no login is saved.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public String getUsernameFromResponse(final String id) {
    final String _sql = "SELECT username FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // First row's username, or null when no login is saved.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public Boolean getIsSalesFromResponse(final String id) {
    final String _sql = "SELECT is_sales FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked first because getInt has no way to express NULL; this keeps a stored
        // NULL as a null Boolean instead of false.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // For example, 1 gives TRUE, 0 gives FALSE, and NULL or no row gives null, so a caller
        // that unboxes the result must handle null.
        _result = _tmp == null ? null : _tmp != 0;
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
  public LoginResponseTable getLoginResponse(final String id) {
    final String _sql = "SELECT * FROM response_table WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name once per call, and a missing column throws before any
      // row is read. _id feeds setId and id feeds setAgentId.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpSalesId = _cursor.getColumnIndexOrThrow("erp_sales_id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("access_token");
      final int _cursorIndexOfIsSales = _cursor.getColumnIndexOrThrow("is_sales");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final LoginResponseTable _result;
      // Only the first matching row becomes an object; when nothing matches, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new LoginResponseTable();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmp_id);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _result.setAgentId(_tmpAgentId);
        final int _tmpErpSalesId;
        _tmpErpSalesId = _cursor.getInt(_cursorIndexOfErpSalesId);
        _result.setErpSalesId(_tmpErpSalesId);
        final int _tmpErpId;
        _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        _result.setErpId(_tmpErpId);
        final int _tmpAssociateId;
        _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        _result.setAssociateId(_tmpAssociateId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
        final Boolean _tmpIsSales;
        final Integer _tmp;
        // Same three-state reading as getIsSalesFromResponse, so a NULL is_sales is stored on the
        // object as null.
        if (_cursor.isNull(_cursorIndexOfIsSales)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSales);
        }
        _tmpIsSales = _tmp == null ? null : _tmp != 0;
        _result.setSales(_tmpIsSales);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _result.setLastname(_tmpLastname);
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
  public List<LoginResponseTable> getAllData() {
    final String _sql = "SELECT * FROM response_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfAgentId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpSalesId = _cursor.getColumnIndexOrThrow("erp_sales_id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("access_token");
      final int _cursorIndexOfIsSales = _cursor.getColumnIndexOrThrow("is_sales");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      // Sized to the row count in advance; an empty table gives an empty list, not null.
      final List<LoginResponseTable> _result = new ArrayList<LoginResponseTable>(_cursor.getCount());
      // One LoginResponseTable is built per row. The SQL has no ORDER BY, so the order is whatever
      // the cursor returns.
      while(_cursor.moveToNext()) {
        final LoginResponseTable _item;
        _item = new LoginResponseTable();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmp_id);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final int _tmpAgentId;
        _tmpAgentId = _cursor.getInt(_cursorIndexOfAgentId);
        _item.setAgentId(_tmpAgentId);
        final int _tmpErpSalesId;
        _tmpErpSalesId = _cursor.getInt(_cursorIndexOfErpSalesId);
        _item.setErpSalesId(_tmpErpSalesId);
        final int _tmpErpId;
        _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        _item.setErpId(_tmpErpId);
        final int _tmpAssociateId;
        _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        _item.setAssociateId(_tmpAssociateId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        final Boolean _tmpIsSales;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSales)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSales);
        }
        _tmpIsSales = _tmp == null ? null : _tmp != 0;
        _item.setSales(_tmpIsSales);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _item.setLastname(_tmpLastname);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
