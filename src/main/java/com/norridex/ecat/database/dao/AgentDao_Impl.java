/*
 * Carries out AgentDao on the agent_model table by binding SQL parameters from AgentModel getters
 * and rebuilding AgentModel objects from cursor rows. The constructor prepares reusable insert,
 * delete, update and delete-all statements on the shared RoomDatabase. Each write method runs one
 * of them inside a transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. Each read acquires a pooled RoomSQLiteQuery, binds its argument and maps the
 * cursor, then closes the cursor and releases the query in finally. Nullable integer columns and
 * the is_sales flag pass through null checks, so SQL NULL and Java null map to each other.
 */
package com.norridex.ecat.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norridex.ecat.database.entities.AgentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps its statement adapters for its whole life, so all calls on one instance
 * reuse the same prepared SQL.
 */
public final class AgentDao_Impl implements AgentDao {
  private final RoomDatabase __db;

  /**
   * Binds every column of an AgentModel into the INSERT OR ABORT statement; it is used for both
   * single and list inserts.
   */
  private final EntityInsertionAdapter<AgentModel> __insertionAdapterOfAgentModel;

  private final EntityDeletionOrUpdateAdapter<AgentModel> __deletionAdapterOfAgentModel;

  /**
   * Binds all eight columns plus the id again for the WHERE clause, nine parameters in all.
   */
  private final EntityDeletionOrUpdateAdapter<AgentModel> __updateAdapterOfAgentModel;

  /**
   * One shared DELETE statement is lent out by acquire and returned by release, so each acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * All four statements are set up here against the passed database, so later calls only bind
   * values and execute.
   */
  public AgentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgentModel = new EntityInsertionAdapter<AgentModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts an id of 0 as NULL, leaving the key column to supply a value, while
        // a nonzero id is stored as given; OR ABORT makes a constraint clash throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `agent_model`(`id`,`first_name`,`last_name`,`erp_id`,`associate_id`,`user_name`,`phone_number`,`is_sales`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgentModel value) {
        // Parameter positions start at 1 and follow the column order of the statement above.
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL because bindString does not accept null.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        // erp_id is a nullable Integer and is unboxed only after the null check.
        if (value.getErpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getErpId());
        }
        if (value.getAssociateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAssociateId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUsername());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        // The Boolean flag is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL rather than defaulting to either.
        final Integer _tmp;
        if (value.getSalesAssociate() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSalesAssociate() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    // The delete adapter binds a single id parameter, and handle runs it for one agent.
    this.__deletionAdapterOfAgentModel = new EntityDeletionOrUpdateAdapter<AgentModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; the other fields of the passed agent are ignored.
        return "DELETE FROM `agent_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgentModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAgentModel = new EntityDeletionOrUpdateAdapter<AgentModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten on the row whose id matches; OR ABORT throws
        // if the new values break a constraint.
        return "UPDATE OR ABORT `agent_model` SET `id` = ?,`first_name` = ?,`last_name` = ?,`erp_id` = ?,`associate_id` = ?,`user_name` = ?,`phone_number` = ?,`is_sales` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AgentModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getErpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getErpId());
        }
        if (value.getAssociateId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAssociateId());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUsername());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        final Integer _tmp;
        if (value.getSalesAssociate() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSalesAssociate() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // The ninth parameter feeds WHERE id = ?, so an agent whose id is not in the table updates
        // nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    // Holds the DELETE with no WHERE clause, which clears every agent row when run.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM agent_model";
        return _query;
      }
    };
  }

  @Override
  public void deleteAgent(final AgentModel agent) {
    // Because the delete runs in a transaction, a failure in handle skips
    // setTransactionSuccessful, and endTransaction then rolls it back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfAgentModel.handle(agent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays held for the whole write even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AgentModel getAgentByAssociateId(final int associateId) {
    // Returns at most one agent, even if several rows share the associate id.
    final String _sql = "SELECT * FROM agent_model WHERE associate_id= ?";
    // Takes a query object from Room's pool sized for one argument; release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, associateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfSalesAssociate = _cursor.getColumnIndexOrThrow("is_sales");
      final AgentModel _result;
      // moveToFirst takes the first matching row only; with no ORDER BY, which row comes first
      // when several match is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new AgentModel();
        // id is read with getInt directly with no null check, while the nullable columns below are
        // checked.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        final Integer _tmpErpId;
        // isNull is checked first so a NULL erp_id stays null in the model instead of being read
        // as a number.
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _result.setErpId(_tmpErpId);
        final Integer _tmpAssociateId;
        if (_cursor.isNull(_cursorIndexOfAssociateId)) {
          _tmpAssociateId = null;
        } else {
          _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        }
        _result.setAssociateId(_tmpAssociateId);
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final Integer _tmpSalesAssociate;
        if (_cursor.isNull(_cursorIndexOfSalesAssociate)) {
          _tmpSalesAssociate = null;
        } else {
          _tmpSalesAssociate = _cursor.getInt(_cursorIndexOfSalesAssociate);
        }
        final Boolean _tmpSalesAssociate_1;
        if(_tmpSalesAssociate == null) {
          _tmpSalesAssociate_1 = null;
        } else {
          // Any nonzero stored value reads back as true, so 2 gives true and 0 gives false.
          _tmpSalesAssociate_1 = _tmpSalesAssociate != 0;
        }
        _result.setSalesAssociate(_tmpSalesAssociate_1);
      } else {
        // No matching row yields null rather than an empty model, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AgentModel getAgentByErpId(final int erpId) {
    // Uses the same single-row mapping as getAgentByAssociateId, keyed on erp_id.
    final String _sql = "SELECT * FROM agent_model WHERE erp_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, erpId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfSalesAssociate = _cursor.getColumnIndexOrThrow("is_sales");
      final AgentModel _result;
      if(_cursor.moveToFirst()) {
        _result = new AgentModel();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _result.setErpId(_tmpErpId);
        final Integer _tmpAssociateId;
        if (_cursor.isNull(_cursorIndexOfAssociateId)) {
          _tmpAssociateId = null;
        } else {
          _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        }
        _result.setAssociateId(_tmpAssociateId);
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final Integer _tmpSalesAssociate;
        if (_cursor.isNull(_cursorIndexOfSalesAssociate)) {
          _tmpSalesAssociate = null;
        } else {
          _tmpSalesAssociate = _cursor.getInt(_cursorIndexOfSalesAssociate);
        }
        final Boolean _tmpSalesAssociate_1;
        if(_tmpSalesAssociate == null) {
          _tmpSalesAssociate_1 = null;
        } else {
          _tmpSalesAssociate_1 = _tmpSalesAssociate != 0;
        }
        _result.setSalesAssociate(_tmpSalesAssociate_1);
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
   * Builds one AgentModel per matching row, mapping columns the same way as the single-row
   * lookups.
   */
  @Override
  public List<AgentModel> getAgentsByAssociateId(final int associateId) {
    // is_sales = 0 filters out agents whose flag is 1 and also those where it is NULL, since NULL
    // = 0 is not true in SQL.
    final String _sql = "SELECT * FROM agent_model WHERE associate_id = ? AND is_sales = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, associateId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfSalesAssociate = _cursor.getColumnIndexOrThrow("is_sales");
      // The list is pre-sized to the row count; with no matches the method returns this empty
      // list, never null.
      final List<AgentModel> _result = new ArrayList<AgentModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether
      // another row exists.
      while(_cursor.moveToNext()) {
        final AgentModel _item;
        _item = new AgentModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final Integer _tmpAssociateId;
        if (_cursor.isNull(_cursorIndexOfAssociateId)) {
          _tmpAssociateId = null;
        } else {
          _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        }
        _item.setAssociateId(_tmpAssociateId);
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final Integer _tmpSalesAssociate;
        if (_cursor.isNull(_cursorIndexOfSalesAssociate)) {
          _tmpSalesAssociate = null;
        } else {
          _tmpSalesAssociate = _cursor.getInt(_cursorIndexOfSalesAssociate);
        }
        final Boolean _tmpSalesAssociate_1;
        if(_tmpSalesAssociate == null) {
          _tmpSalesAssociate_1 = null;
        } else {
          _tmpSalesAssociate_1 = _tmpSalesAssociate != 0;
        }
        _item.setSalesAssociate(_tmpSalesAssociate_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AgentModel> getAllAgents() {
    // Reads every row with no filter or ordering, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM agent_model";
    // Zero bound arguments, as the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfAssociateId = _cursor.getColumnIndexOrThrow("associate_id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfSalesAssociate = _cursor.getColumnIndexOrThrow("is_sales");
      final List<AgentModel> _result = new ArrayList<AgentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AgentModel _item;
        _item = new AgentModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final Integer _tmpAssociateId;
        if (_cursor.isNull(_cursorIndexOfAssociateId)) {
          _tmpAssociateId = null;
        } else {
          _tmpAssociateId = _cursor.getInt(_cursorIndexOfAssociateId);
        }
        _item.setAssociateId(_tmpAssociateId);
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        final Integer _tmpSalesAssociate;
        if (_cursor.isNull(_cursorIndexOfSalesAssociate)) {
          _tmpSalesAssociate = null;
        } else {
          _tmpSalesAssociate = _cursor.getInt(_cursorIndexOfSalesAssociate);
        }
        final Boolean _tmpSalesAssociate_1;
        if(_tmpSalesAssociate == null) {
          _tmpSalesAssociate_1 = null;
        } else {
          _tmpSalesAssociate_1 = _tmpSalesAssociate != 0;
        }
        _item.setSalesAssociate(_tmpSalesAssociate_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the single insert in its own transaction and returns its boxed row id.
   */
  @Override
  public Long insert(final AgentModel agent) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id; on a conflict the insert throws before
      // setTransactionSuccessful, so nothing commits.
      final Long _result = __insertionAdapterOfAgentModel.insertAndReturnId(agent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<AgentModel> agents) {
    __db.beginTransaction();
    try {
      // All agents go in one transaction: if the third of five conflicts, the exception skips
      // setTransactionSuccessful and the first two are rolled back too.
      __insertionAdapterOfAgentModel.insert(agents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like the other writes, the update is wrapped in a transaction that is committed only after
   * handle returns.
   */
  @Override
  public void updateAgent(final AgentModel agent) {
    __db.beginTransaction();
    try {
      // handle applies the update by id, and its changed-row count is not returned, so callers
      // cannot tell whether a row matched.
      __updateAdapterOfAgentModel.handle(agent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
