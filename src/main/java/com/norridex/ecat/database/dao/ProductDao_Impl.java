/*
 * Maps ProductModel objects to and from rows of the product_model table. The constructor prepares
 * fixed SQL for the insert, update and delete paths. Each query method builds its statement on
 * every call. Every write wraps a single adapter or shared-statement call in a transaction on the
 * shared RoomDatabase: it commits only if that call returns and rolls back if it throws. Every
 * read binds its arguments to a pooled RoomSQLiteQuery and looks up all seventeen column indexes
 * once. It then walks the cursor, copying each row into a new ProductModel, turning 0/1 integers
 * into booleans and text into Date through TimestampConverter.
 */
package com.norridex.ecat.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room's implementation of ProductDao over product_model. Every write runs in its own
 * transaction; every read closes its cursor and releases its statement in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // The single database handle shared by all methods. Writes open and end transactions on it, and
  // reads run their cursor queries through it, so the methods are only as independent as its
  // transaction state allows.
  private final RoomDatabase __db;

  // Writes all seventeen product_model columns for one product. Because the SQL says OR ABORT, a
  // constraint conflict throws rather than replacing or silently skipping the row.
  private final EntityInsertionAdapter<ProductModel> __insertionAdapterOfProductModel;

  // Removes a row by the id column alone, so only getId() of the product passed in decides which
  // row goes; every other field is ignored.
  private final EntityDeletionOrUpdateAdapter<ProductModel> __deletionAdapterOfProductModel;

  // Rewrites every column of the row whose id equals the product's id, id included, using the same
  // binding order as the insert adapter plus one trailing key.
  private final EntityDeletionOrUpdateAdapter<ProductModel> __updateAdapterOfProductModel;

  // Compiled DELETE keyed on erp_id, bound fresh on each call of deleteByErpId and handed back
  // through release after every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByErpId;

  // Compiled unconditional DELETE with no placeholders, shared across calls of deleteAll in the
  // same acquire and release pattern.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and shared-statement objects and ties each to __db. This constructor
  // runs no SQL itself; statements are executed later by the methods that use them.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductModel = new EntityInsertionAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a product whose id field is still 0 is
        // inserted with a NULL id rather than 0. The seventeen placeholders follow the column list
        // exactly: position 1 is id, 9 is category_id, 17 is modified_at.
        return "INSERT OR ABORT INTO `product_model`(`id`,`erp_id`,`name`,`description`,`code`,`price`,`saving`,`public_price`,`category_id`,`favorite`,`featured`,`promotion`,`priority`,`parent_id`,`status`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders of the SQL above in column order. Adding, removing or reordering a
      // column means changing both the query text and these positions together.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        // id is a primitive int and is always bound as a number. A value of 0 is the case the
        // nullif in the SQL handles.
        stmt.bindLong(1, value.getId());
        // Boxed fields such as erpId may be null. Each is tested first and bound as SQL NULL,
        // because unboxing a null Integer for bindLong would throw NullPointerException.
        if (value.getErpId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getErpId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        // price and public_price are primitive doubles, so they have no null case and are bound
        // directly; saving, a boxed Double, is the only nullable money column.
        stmt.bindDouble(6, value.getPrice());
        if (value.getSaving() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getSaving());
        }
        stmt.bindDouble(8, value.getPublicPrice());
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCategoryId());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The readers below turn any nonzero
        // value back into true, so the 1 written here is also what the promotion = 1 filters look
        // for.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPromotion() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // priority is a primitive int; every list query except getAllProducts sorts on this column
        // in ascending order.
        stmt.bindLong(13, value.getPriority());
        if (value.getParentId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getParentId());
        }
        final int _tmp_3;
        // status follows the same 0/1 boolean encoding as favorite, featured and promotion.
        _tmp_3 = value.isStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final String _tmp_4;
        // Dates are stored as the String that TimestampConverter.dateToTimestamp returns. A null
        // result is bound as SQL NULL, and the readers hand the stored text back to
        // TimestampConverter.fromTimestamp.
        _tmp_4 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
      }
    };
    // A one-placeholder statement, so the bind step only needs the key and a partly filled product
    // still deletes the right row.
    this.__deletionAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        // Position 1 is the WHERE key; if no row has this id, the delete changes nothing and
        // raises nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: the first seventeen set the columns in the same order as the
        // insert, and the eighteenth picks the row. UPDATE OR ABORT throws on a constraint
        // violation and leaves the row as it was.
        return "UPDATE OR ABORT `product_model` SET `id` = ?,`erp_id` = ?,`name` = ?,`description` = ?,`code` = ?,`price` = ?,`saving` = ?,`public_price` = ?,`category_id` = ?,`favorite` = ?,`featured` = ?,`promotion` = ?,`priority` = ?,`parent_id` = ?,`status` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductModel value) {
        // Unlike the insert there is no nullif here, so id is written as bound; an id of 0 only
        // ever matches a row whose stored id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getErpId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getErpId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        // Positions 1 to 17 mirror the insert binder field for field, including the null checks on
        // boxed values and the 0/1 booleans.
        stmt.bindDouble(6, value.getPrice());
        if (value.getSaving() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getSaving());
        }
        stmt.bindDouble(8, value.getPublicPrice());
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCategoryId());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPromotion() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getPriority());
        if (value.getParentId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getParentId());
        }
        final int _tmp_3;
        _tmp_3 = value.isStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final String _tmp_4;
        _tmp_4 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        // modified_at is converted and bound exactly as on insert; this adapter sets nothing
        // itself, so the product must already carry the value to store.
        _tmp_5 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        // Position 18 is the WHERE key and reuses getId(), the same value bound to position 1. The
        // statement is therefore SET id = X WHERE id = X and cannot move a row to a new id.
        stmt.bindLong(18, value.getId());
      }
    };
    // The single placeholder is bound in deleteByErpId, either to the number or to NULL.
    this.__preparedStmtOfDeleteByErpId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_model WHERE erp_id=?";
        return _query;
      }
    };
    // No placeholders, so the statement can run as soon as it is acquired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_model";
        return _query;
      }
    };
  }

  // Returns the row id SQLite assigns to the new row, boxed into a Long. When the product's id was
  // 0, this is the key the database chose, and the product object itself is not updated with it.
  // An aborted insert throws, so nothing is returned.
  @Override
  public Long insert(final ProductModel product) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProductModel.insertAndReturnId(product);
      // Reached only after the insert returns normally. A thrown conflict skips it, and
      // endTransaction then rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction wraps the whole loop over the list, and products are inserted in list order
  // through one compiled statement. For a list of five where the fourth conflicts, the first three
  // are written, the exception escapes, and endTransaction undoes all three. An empty list inserts
  // nothing and commits.
  @Override
  public void insertList(final List<ProductModel> products) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductModel.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The number of rows deleted that handle reports is dropped here. Deleting a product whose id
  // matches no row completes normally with no sign of the miss.
  @Override
  public void deleteProduct(final ProductModel product) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductModel.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // _total starts at 0 and adds the rows handle reports as changed: 1 when a row has the product's
  // id, 0 when none does. The return value is how callers can tell an update from a missing row.
  @Override
  public int updateProduct(final ProductModel product) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfProductModel.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were removed, and several rows sharing one erp_id are all removed. A
  // null erpId binds NULL, and erp_id = NULL is never true in SQL, so that call deletes nothing
  // and returns 0.
  @Override
  public int deleteByErpId(final Integer erpId) {
    // Every acquire is matched by the release in the finally block below, so the shared statement
    // is handed back on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByErpId.acquire();
    int _argIndex = 1;
    if (erpId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, erpId);
    }
    // Binding happens before the transaction opens. Only the execution runs inside it, so a
    // failing delete is rolled back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // release follows endTransaction, and both sit in finally, so the statement is returned
      // whether the delete committed or threw.
      __preparedStmtOfDeleteByErpId.release(_stmt);
    }
  }

  // Empties product_model in one statement. No count is returned, and an already empty table is
  // not an error.
  @Override
  public void deleteAll() {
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

  // The SQL has no ORDER BY, so unlike the other list queries the rows come back in whatever order
  // SQLite yields, not by priority. Reads open no transaction.
  @Override
  public List<ProductModel> getAllProducts() {
    final String _sql = "SELECT * FROM product_model";
    // 0 is the number of arguments the pooled query object must hold. The release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once per call rather than once per row. A column
      // missing from the result throws IllegalArgumentException before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // Presized to the cursor's row count; an empty table yields an empty list, never null.
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        // Nullable integer columns are checked with isNull first, because getInt on a NULL cell
        // yields 0 and the null would turn into a real-looking zero.
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        // getString returns null for a NULL cell, so text columns need no separate check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        // price is read with getDouble and no null check; a NULL stored here would come back as
        // 0.0.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Any nonzero value counts as true: a stored 1 gives true, 0 gives false, and a stray 2
        // would also give true.
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        // The stored text, possibly null, goes straight to TimestampConverter.fromTimestamp, and
        // whatever it returns is set on the item unchecked.
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        // Items are appended in cursor order, so the list order is the SQL order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when mapping a row throws, so a missing column or a failed conversion
      // does not leave the cursor open or the pooled query checked out.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first matching row, or null when none match. If several rows share one erp_id,
  // which one comes first is not fixed, since the SQL has no ORDER BY. erpId is a primitive, so a
  // NULL lookup cannot be expressed here.
  @Override
  public ProductModel getProductByErpID(final int erpId) {
    final String _sql = "SELECT * FROM product_model WHERE erp_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; placeholder positions count from 1.
    _statement.bindLong(_argIndex, erpId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final ProductModel _result;
      // moveToFirst is false on an empty result. Only the first row is ever read, and any further
      // matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _result.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _result.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _result.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _result.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _result.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _result.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _result.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _result.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _result.setModifiedAt(_tmpModifiedAt);
      } else {
        // The no-match case; callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the category's products sorted by priority: rows in category 4 with priorities 3, 1
  // and 2 come back as 1, 2, 3. Equal priorities have no fixed order, and rows whose category_id
  // is NULL never match.
  @Override
  public List<ProductModel> getProductsByCategoryId(final int categoryId) {
    final String _sql = "SELECT * FROM product_model WHERE category_id = ? ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId is a primitive int, so there is no NULL branch here, unlike the string arguments
    // in the search methods.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // An unknown category gives an empty list, not null.
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        // Appended in priority order as the cursor yields them.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The pattern is built inside SQL: a query of tea becomes %tea%, which also matches a name such
  // as Green Tea because LIKE ignores ASCII case. An empty query becomes %% and matches every
  // non-null name in the category. Any % or _ inside query acts as a wildcard.
  @Override
  public List<ProductModel> getProducts(final int categoryId, final String query) {
    final String _sql = "SELECT * FROM product_model WHERE category_id = ? AND name LIKE '%' || ? || '%' ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the category and placeholder 2 the search text, in the order they appear in
    // the SQL.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // A null query is bound as NULL. Concatenating with NULL gives NULL, and LIKE NULL matches
    // nothing, so the result is an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // Only rows passing both the category and the name test reach this list.
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      // Sorted by priority within the one category, like getProductsByCategoryId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // favorite is bound as 1 or 0, matching how the adapters store it. Passing false returns every
  // product not marked as a favorite, in priority order.
  @Override
  public List<ProductModel> getProductsByFavorite(final boolean favorite) {
    final String _sql = "SELECT * FROM product_model WHERE favorite = ? ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The same 0/1 encoding the adapters write. A row holding any other nonzero value would read
    // back as true but match neither call.
    _tmp = favorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        // Local names shift by one here because _tmp holds the bound argument. The row mapping
        // itself is the same as in the other readers.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_2 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_3 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_4 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_6);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      // Either flag value can give an empty list when no row carries it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The one query string is bound to both placeholders. A name matches when its upper-cased form
  // contains query; a code matches only when its upper-cased form equals query exactly. For AB1, a
  // product named pack ab12 matches by name, and code ab1 matches, but code ab12 matches by name
  // only if its name also qualifies. DISTINCT compares whole rows.
  @Override
  public List<ProductModel> getProductsByCodeOrName(final String query) {
    final String _sql = "SELECT DISTINCT * FROM product_model WHERE UPPER(name) LIKE '%' || ? || '%' or UPPER(code)=? ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 feeds the LIKE test on the name.
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Placeholder 2 feeds the equality test on the code and receives the same value.
    _argIndex = 2;
    // When query is null, both tests evaluate to NULL, so no row qualifies and the list is empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // A product matching on both name and code appears once, since it is a single row.
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches rows whose promotion column holds exactly 1, which is what the adapters write for
  // true. No arguments are bound.
  @Override
  public List<ProductModel> getPromotionalProducts() {
    final String _sql = "SELECT * FROM product_model WHERE promotion = 1 ORDER BY priority asc";
    // 0 arguments again, so the pooled query carries only the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      // Sorted by priority, so the promotions come back in the same relative order as in the
      // category lists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the promotion = 1 filter with the same %query% name pattern as getProducts, but
  // across all categories. An empty query returns every promotional product with a non-null name;
  // a null query returns none.
  @Override
  public List<ProductModel> getPromotionalProducts(final String query) {
    final String _sql = "SELECT * FROM product_model WHERE promotion = 1 AND name LIKE '%' || ? || '%' ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch binds NULL, which makes the LIKE test fail for every row.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      // Priority order, with ties in no fixed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Compares prices for exact equality. A bound 9.5 matches a stored 9.5, but a price computed as
  // 0.1 + 0.2 differs from a stored 0.3 in its last bits and finds nothing.
  @Override
  public List<ProductModel> getProductPriceList(final double price) {
    final String _sql = "SELECT * FROM product_model WHERE price = ? ORDER BY priority asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a double with no rounding, so the stored value must be bit-for-bit equal.
    _statement.bindDouble(_argIndex, price);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfSaving = _cursor.getColumnIndexOrThrow("saving");
      final int _cursorIndexOfPublicPrice = _cursor.getColumnIndexOrThrow("public_price");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
      final int _cursorIndexOfFeatured = _cursor.getColumnIndexOrThrow("featured");
      final int _cursorIndexOfPromotion = _cursor.getColumnIndexOrThrow("promotion");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // A price held by no product gives an empty list.
      final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductModel _item;
        _item = new ProductModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpErpId;
        if (_cursor.isNull(_cursorIndexOfErpId)) {
          _tmpErpId = null;
        } else {
          _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
        }
        _item.setErpId(_tmpErpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final Double _tmpSaving;
        if (_cursor.isNull(_cursorIndexOfSaving)) {
          _tmpSaving = null;
        } else {
          _tmpSaving = _cursor.getDouble(_cursorIndexOfSaving);
        }
        _item.setSaving(_tmpSaving);
        final double _tmpPublicPrice;
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice);
        _item.setPublicPrice(_tmpPublicPrice);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpFeatured;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_1 != 0;
        _item.setFeatured(_tmpFeatured);
        final boolean _tmpPromotion;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPromotion);
        _tmpPromotion = _tmp_2 != 0;
        _item.setPromotion(_tmpPromotion);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.setPriority(_tmpPriority);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final boolean _tmpStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_3 != 0;
        _item.setStatus(_tmpStatus);
        final Date _tmpCreatedAt;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final Date _tmpModifiedAt;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_5);
        _item.setModifiedAt(_tmpModifiedAt);
        _result.add(_item);
      }
      // Rows sharing the price, sorted by priority.
      return _result;
    } finally {
      // Closed and released in finally like every other reader, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
