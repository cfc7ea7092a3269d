/*
 * Maps CustomerModel objects to and from rows of customer_model using statements that run on one
 * RoomDatabase. The constructor builds an insert adapter, an update adapter, a delete adapter and
 * a shared DELETE-all statement. Each write method wraps its statement in a transaction that
 * commits only after setTransactionSuccessful, so a thrown exception leaves the table as it was.
 * The two read methods bind their argument into a pooled query and read every column by name into
 * new CustomerModel objects. They close the cursor and hand the query back to the pool in finally
 * blocks, and no rows are kept between calls.
 */
package com.norridex.ecat.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norridex.ecat.database.entities.CustomerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of CustomerDao over customer_model. insert is INSERT OR REPLACE, so a
 * phone number already stored replaces its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  // Database that every statement and query below runs on; it also owns the transactions that the
  // write methods begin and end.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE statement used by insert; the adapter binds one CustomerModel per
  // call.
  private final EntityInsertionAdapter<CustomerModel> __insertionAdapterOfCustomerModel;

  // Matches on id alone, so the other fields of the passed model play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<CustomerModel> __deletionAdapterOfCustomerModel;

  // Rewrites every column of the row whose id equals the model's id.
  private final EntityDeletionOrUpdateAdapter<CustomerModel> __updateAdapterOfCustomerModel;

  // One compiled DELETE that deleteAll reuses through acquire and release instead of compiling it
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerModel = new EntityInsertionAdapter<CustomerModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model whose id was never set gets a NULL
        // key for SQLite to fill. Any other id is written as given, and OR REPLACE then replaces a
        // row already holding it.
        return "INSERT OR REPLACE INTO `customer_model`(`id`,`first_name`,`last_name`,`phone_number`,`gender`,`ageGroup`,`registered`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerModel value) {
        // Placeholders are bound in column order from 1 to 7, and a null string is bound as SQL
        // NULL rather than skipped, so all seven slots are always filled.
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
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getAgeGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgeGroup());
        }
        final int _tmp;
        // registered is stored as an integer, 1 for true and 0 for false, which is the value
        // getUnregisteredCustomers filters on.
        _tmp = value.isRegistered() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfCustomerModel = new EntityDeletionOrUpdateAdapter<CustomerModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `customer_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerModel value) {
        // Only the id is bound; a model whose id is not in the table deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCustomerModel = new EntityDeletionOrUpdateAdapter<CustomerModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `customer_model` SET `id` = ?,`first_name` = ?,`last_name` = ?,`phone_number` = ?,`gender` = ?,`ageGroup` = ?,`registered` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerModel value) {
        // Parameters 1 to 7 carry the new values and parameter 8 repeats the id for the WHERE
        // clause, so the row is found by its id. When no row has that id, nothing changes and no
        // error is raised.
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
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getAgeGroup() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAgeGroup());
        }
        final int _tmp;
        _tmp = value.isRegistered() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer_model";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final CustomerModel customer) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. When OR REPLACE removes a clashing row
      // first, the id returned is the id of the row just written.
      long _result = __insertionAdapterOfCustomerModel.insertAndReturnId(customer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws; without the earlier setTransactionSuccessful call it
      // rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomer(final CustomerModel customer) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; the count of removed rows is dropped because the
      // method returns void.
      __deletionAdapterOfCustomerModel.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomer(final CustomerModel customer) {
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped here too, so a caller can't tell whether any row
      // matched.
      __updateAdapterOfCustomerModel.handle(customer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken from the shared slot before the transaction starts. It is released
    // only after endTransaction, so it is never handed back while it is still running.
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
  public CustomerModel getCustomerByPhone(final String phone) {
    final String _sql = "SELECT * FROM customer_model WHERE phone_number = ?";
    // Takes a pooled query with room for one argument; the finally block releases it, so
    // _statement must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone is bound as SQL NULL, and phone_number = NULL is never true, so a null phone
    // always returns null.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAgeGroup = _cursor.getColumnIndexOrThrow("ageGroup");
      final int _cursorIndexOfRegistered = _cursor.getColumnIndexOrThrow("registered");
      final CustomerModel _result;
      // Only the first matching row is read; when nothing matches, the method returns null rather
      // than an empty model.
      if(_cursor.moveToFirst()) {
        _result = new CustomerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        _result.setAgeGroup(_tmpAgeGroup);
        final boolean _tmpRegistered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRegistered);
        // Any non-zero value reads as registered: 1 gives true and 0 gives false.
        _tmpRegistered = _tmp != 0;
        _result.setRegistered(_tmpRegistered);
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
  public List<CustomerModel> getUnregisteredCustomers() {
    final String _sql = "SELECT * FROM customer_model WHERE registered = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAgeGroup = _cursor.getColumnIndexOrThrow("ageGroup");
      final int _cursorIndexOfRegistered = _cursor.getColumnIndexOrThrow("registered");
      // The list is sized to the row count in advance; when every customer is registered, the
      // method returns an empty list, not null.
      final List<CustomerModel> _result = new ArrayList<CustomerModel>(_cursor.getCount());
      // The cursor starts before the first row, so each row, the first included, becomes one new
      // CustomerModel in the order the cursor returns them.
      while(_cursor.moveToNext()) {
        final CustomerModel _item;
        _item = new CustomerModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpGender;
        _tmpGender = _cursor.getString(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpAgeGroup;
        _tmpAgeGroup = _cursor.getString(_cursorIndexOfAgeGroup);
        _item.setAgeGroup(_tmpAgeGroup);
        final boolean _tmpRegistered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRegistered);
        _tmpRegistered = _tmp != 0;
        _item.setRegistered(_tmpRegistered);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
