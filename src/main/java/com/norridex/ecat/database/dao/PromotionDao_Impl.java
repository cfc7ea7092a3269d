/*
 * Stores and reads PromotionModel rows in the promotion_model table through Room's RoomDatabase,
 * mapping each model field to one column by position when writing and by column name when reading.
 * The constructor builds three adapters and one shared DELETE statement; insert, insertList,
 * deletePromotion, updatePromotion and deleteAll each run one of them inside a transaction on the
 * same database. The query methods bind their arguments, convert each cursor row back into a model
 * and always close the cursor and release the statement. Date columns pass through
 * TimestampConverter in both directions, and active is stored as 1 or 0. getPromotionsLive reruns
 * its query whenever Room reports a change to promotion_model.
 */
package com.norridex.ecat.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PromotionDao_Impl implements PromotionDao {
    // Database shared by every adapter and query here; all transactions and cursors go through it.
    private final RoomDatabase __db;

    // Builds the INSERT statement once and rebinds it for every model passed to insert or
    // insertList.
    private final EntityInsertionAdapter __insertionAdapterOfPromotionModel;

    // Deletes a row by the model's id; only the id is bound, so every other field of the passed
    // model is ignored.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPromotionModel;

    // Rewrites all twelve columns of the row whose id matches the model's id.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPromotionModel;

    // DELETE with no WHERE clause, shared so repeated deleteAll calls can reuse one compiled
    // statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only wires adapters to the given database; no SQL runs until a DAO method is called.
    public PromotionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPromotionModel = new EntityInsertionAdapter<PromotionModel>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a model whose id was never set does
                // not insert the literal key 0; any other id is inserted as given. OR ABORT makes
                // a constraint conflict, such as a duplicate id, throw and abandon the statement.
                return "INSERT OR ABORT INTO `promotion_model`(`id`,`product_id`,`start_date`,`end_date`,`savings`,`priority`,`active`,`erp_id`,`created_at`,`modified_at`,`name`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 12 must follow the column order in the INSERT text above; adding a
            // column means adding it to both the SQL and this bind sequence at the same index.
            public void bind(SupportSQLiteStatement stmt, PromotionModel value) {
                stmt.bindLong(1, value.getId());
                // Nullable Integer fields are checked first because bindLong takes a primitive;
                // unboxing a null productId would throw instead of storing NULL.
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getProductId());
                }

                final String _tmp;
                // Dates are stored as whatever string TimestampConverter.dateToTimestamp returns;
                // a null result is stored as SQL NULL rather than passed to bindString.
                _tmp = TimestampConverter.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = TimestampConverter.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }

                // savings and priority are primitives in the getters' use here, so they are bound
                // directly with no null branch.
                stmt.bindDouble(5, value.getSavings());

                stmt.bindLong(6, value.getPriority());

                final int _tmp_2;
                // The boolean is stored as an integer, 1 for true and 0 for false; the readers
                // below turn any nonzero value back into true.
                _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);

                // Same null handling as productId, for the erp_id column at position 8.
                if (value.getErpId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getErpId());
                }

                final String _tmp_3;
                _tmp_3 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }

                final String _tmp_4;
                _tmp_4 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }

                // name and code are bound as text, or NULL when absent, at positions 11 and 12.
                if (value.getName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getName());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCode());
                }
            }
        };
        // Used by deletePromotion; if no row has the model's id the statement simply changes
        // nothing.
        this.__deletionAdapterOfPromotionModel = new EntityDeletionOrUpdateAdapter<PromotionModel>(__db) {
            public String createQuery() {
                return "DELETE FROM `promotion_model` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, PromotionModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Used by updatePromotion; binds the same twelve values as the insert adapter plus the id
        // again for the WHERE clause.
        this.__updateAdapterOfPromotionModel = new EntityDeletionOrUpdateAdapter<PromotionModel>(__db) {
            public String createQuery() {
                // The id appears both in SET and in WHERE; since both are bound from the same
                // getId, the update never moves a row to a new key. OR ABORT throws on a
                // constraint conflict.
                return "UPDATE OR ABORT `promotion_model` SET `id` = ?,`product_id` = ?,`start_date` = ?,`end_date` = ?,`savings` = ?,`priority` = ?,`active` = ?,`erp_id` = ?,`created_at` = ?,`modified_at` = ?,`name` = ?,`code` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, PromotionModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getProductId());
                }

                final String _tmp;
                _tmp = TimestampConverter.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = TimestampConverter.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }

                stmt.bindDouble(5, value.getSavings());

                stmt.bindLong(6, value.getPriority());

                final int _tmp_2;
                _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);

                if (value.getErpId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getErpId());
                }

                final String _tmp_3;
                _tmp_3 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_3);
                }

                final String _tmp_4;
                _tmp_4 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }

                if (value.getName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getName());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCode());
                }

                // Parameter 13 is the WHERE id; it must stay last to match the placeholder order
                // in the UPDATE text.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM promotion_model";
                return _query;
            }
        };
    }

    // Returns the new row id reported by the insertion adapter, boxed into a Long.
    @Override
    public Long insert(final PromotionModel promotionModel) {
        // The insert runs in its own transaction; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfPromotionModel.insertAndReturnId(promotionModel);
            // Marks the transaction for commit before returning; the actual commit happens in
            // endTransaction in the finally block.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure, so the transaction is always closed even when the
            // insert throws.
            __db.endTransaction();
        }
    }

    // Removes at most the one row whose id matches the model; the count returned by handle is
    // discarded.
    @Override
    public void deletePromotion(final PromotionModel promotionModel) {
        __db.beginTransaction();
        try {
            // handle binds the model's id and executes the DELETE inside the transaction opened
            // above.
            __deletionAdapterOfPromotionModel.handle(promotionModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites every column of the matching row with the model's current values, including
    // nulls; a model with an id not in the table updates nothing.
    @Override
    public void updatePromotion(final PromotionModel promotionModel) {
        __db.beginTransaction();
        try {
            // The number of updated rows is discarded, so a missing row is not reported to the
            // caller.
            __updateAdapterOfPromotionModel.handle(promotionModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the row with the given id, or null when none exists.
    @Override
    public PromotionModel getPromotionById(final int id) {
        final String _sql = "SELECT * FROM promotion_model WHERE id =?";
        // Acquires a pooled query object with one argument slot; it must be released in the
        // finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before reading; getColumnIndexOrThrow
            // throws if the table lacks any of these columns, so a schema rename must be mirrored
            // here.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final PromotionModel _result;
            // Only the first row is read; moveToFirst returns false for an empty result, which
            // leads to the null return below.
            if(_cursor.moveToFirst()) {
                _result = new PromotionModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpProductId;
                // getInt returns a primitive, so a NULL product_id could not be told apart from a
                // number; the isNull check keeps it as a null Integer.
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                _result.setProductId(_tmpProductId);
                final Date _tmpStartDate;
                final String _tmp;
                // The stored text, possibly null, is handed to TimestampConverter.fromTimestamp to
                // rebuild the Date.
                _tmp = _cursor.getString(_cursorIndexOfStartDate);
                _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                _result.setStartDate(_tmpStartDate);
                final Date _tmpEndDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                _result.setEndDate(_tmpEndDate);
                final double _tmpSavings;
                _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                _result.setSavings(_tmpSavings);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(_tmpPriority);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                // Any nonzero stored value reads as true; for example 1 or 2 gives true and 0
                // gives false.
                _tmpActive = _tmp_2 != 0;
                _result.setActive(_tmpActive);
                final Integer _tmpErpId;
                if (_cursor.isNull(_cursorIndexOfErpId)) {
                    _tmpErpId = null;
                } else {
                    _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
                }
                _result.setErpId(_tmpErpId);
                final Date _tmpCreatedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                _result.setCreatedAt(_tmpCreatedAt);
                final Date _tmpModifiedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                _result.setModifiedAt(_tmpModifiedAt);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _result.setCode(_tmpCode);
            } else {
                // No matching row yields null rather than an empty model, so callers must check
                // for it.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are released in finally so an exception while mapping columns
            // does not leak either.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one promotion for the given erp_id, or null when none matches.
    @Override
    public PromotionModel getPromotionByErpId(final int erpId) {
        // Several rows can share an erp_id; the ascending priority sort combined with reading only
        // the first row picks the smallest priority. For example, rows with priority 3 and 1
        // return the one with 1; ties come back in whatever order SQLite yields.
        final String _sql = "SELECT * FROM promotion_model WHERE erp_id = ? ORDER BY priority asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, erpId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final PromotionModel _result;
            // Same mapping as getPromotionById, applied to the first row of the sorted result.
            if(_cursor.moveToFirst()) {
                _result = new PromotionModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                _result.setProductId(_tmpProductId);
                final Date _tmpStartDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartDate);
                _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                _result.setStartDate(_tmpStartDate);
                final Date _tmpEndDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                _result.setEndDate(_tmpEndDate);
                final double _tmpSavings;
                _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                _result.setSavings(_tmpSavings);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(_tmpPriority);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_2 != 0;
                _result.setActive(_tmpActive);
                final Integer _tmpErpId;
                if (_cursor.isNull(_cursorIndexOfErpId)) {
                    _tmpErpId = null;
                } else {
                    _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
                }
                _result.setErpId(_tmpErpId);
                final Date _tmpCreatedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                _result.setCreatedAt(_tmpCreatedAt);
                final Date _tmpModifiedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                _result.setModifiedAt(_tmpModifiedAt);
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setCode(_cursor.getString(_cursorIndexOfCode));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the promotion for a product with the smallest priority value, or null when the
    // product has none.
    @Override
    public PromotionModel getPromotionByProductId(final int productId) {
        // Same selection rule as getPromotionByErpId, filtered on product_id instead: for
        // priorities 5 and 2 on one product, the priority 2 row is returned.
        final String _sql = "SELECT * FROM promotion_model WHERE product_id = ? ORDER BY priority asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, productId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final PromotionModel _result;
            // Only the first row after sorting is mapped; later rows for the same product are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new PromotionModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                _result.setProductId(_tmpProductId);
                final Date _tmpStartDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartDate);
                _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                _result.setStartDate(_tmpStartDate);
                final Date _tmpEndDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                _result.setEndDate(_tmpEndDate);
                final double _tmpSavings;
                _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                _result.setSavings(_tmpSavings);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(_tmpPriority);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_2 != 0;
                _result.setActive(_tmpActive);
                final Integer _tmpErpId;
                if (_cursor.isNull(_cursorIndexOfErpId)) {
                    _tmpErpId = null;
                } else {
                    _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
                }
                _result.setErpId(_tmpErpId);
                final Date _tmpCreatedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                _result.setCreatedAt(_tmpCreatedAt);
                final Date _tmpModifiedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                _result.setModifiedAt(_tmpModifiedAt);
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setCode(_cursor.getString(_cursorIndexOfCode));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Loads every promotion into a new list, newest created_at first; an empty table yields an
    // empty list, never null.
    @Override
    public List<PromotionModel> getPromotions() {
        // Sorting is on the stored created_at values exactly as TimestampConverter wrote them,
        // with rows whose created_at is NULL placed last by SQLite's descending order.
        final String _sql = "SELECT * FROM promotion_model ORDER BY created_at desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            // The list is sized from the cursor's row count so adding each mapped row does not
            // need to grow it.
            final List<PromotionModel> _result = new ArrayList<PromotionModel>(_cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is
            // visited exactly once.
            while(_cursor.moveToNext()) {
                final PromotionModel _item;
                _item = new PromotionModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                _item.setProductId(_tmpProductId);
                final Date _tmpStartDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartDate);
                _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                _item.setStartDate(_tmpStartDate);
                final Date _tmpEndDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                _item.setEndDate(_tmpEndDate);
                final double _tmpSavings;
                _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                _item.setSavings(_tmpSavings);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_2 != 0;
                _item.setActive(_tmpActive);
                final Integer _tmpErpId;
                if (_cursor.isNull(_cursorIndexOfErpId)) {
                    _tmpErpId = null;
                } else {
                    _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
                }
                _item.setErpId(_tmpErpId);
                final Date _tmpCreatedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                _item.setCreatedAt(_tmpCreatedAt);
                final Date _tmpModifiedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                _item.setModifiedAt(_tmpModifiedAt);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                // Each row gets its own new model object; rows are added in cursor order, keeping
                // the created_at sort.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Searches promotions whose name contains q or whose code equals q, sorted by ascending
    // priority; returns an empty list when nothing matches.
    @Override
    public List<PromotionModel> getPromoByCodeOrName(final String q) {
        // The name test is a substring LIKE on UPPER(name), while the code test is exact equality
        // with UPPER(code), so a code only matches when q is already upper case: code sale10
        // matches q SALE10 but not sale10. Percent and underscore inside q act as LIKE wildcards,
        // and an empty q matches every non-null name.
        final String _sql = "SELECT DISTINCT * FROM promotion_model WHERE UPPER(name) LIKE  '%' || ? || '%'  or UPPER(code)=? ORDER BY priority asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null q is bound as NULL; both '%' || NULL || '%' and UPPER(code) = NULL evaluate to
        // NULL, so no row matches and the result is empty.
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        // The same q is bound a second time because the SQL has two separate placeholders, one for
        // the name pattern and one for the code comparison.
        _argIndex = 2;
        if (q == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, q);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
            final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            // Rows are mapped with the same column handling as getPromotions and kept in priority
            // order.
            final List<PromotionModel> _result = new ArrayList<PromotionModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PromotionModel _item;
                _item = new PromotionModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                _item.setProductId(_tmpProductId);
                final Date _tmpStartDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartDate);
                _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                _item.setStartDate(_tmpStartDate);
                final Date _tmpEndDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                _item.setEndDate(_tmpEndDate);
                final double _tmpSavings;
                _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                _item.setSavings(_tmpSavings);
                final int _tmpPriority;
                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(_tmpPriority);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_2 != 0;
                _item.setActive(_tmpActive);
                final Integer _tmpErpId;
                if (_cursor.isNull(_cursorIndexOfErpId)) {
                    _tmpErpId = null;
                } else {
                    _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);
                }
                _item.setErpId(_tmpErpId);
                final Date _tmpCreatedAt;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                _item.setCreatedAt(_tmpCreatedAt);
                final Date _tmpModifiedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                _item.setModifiedAt(_tmpModifiedAt);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Inserts the whole list in one transaction, so if any element hits a conflict the exception
    // rolls back every element inserted before it; an empty list commits nothing.
    @Override
    public void insertList(final List<PromotionModel> promotionList) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes its INSERT once per element, reusing one compiled
            // statement; generated ids are not returned to the caller.
            __insertionAdapterOfPromotionModel.insert(promotionList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties promotion_model in one transaction; the number of deleted rows is not returned.
    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and must be handed back
        // with release, which the finally block guarantees.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is returned to the shared slot on
            // both success and failure.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns LiveData holding all promotions, newest created_at first, recomputed whenever
    // promotion_model changes.
    @Override
    public LiveData<List<PromotionModel>> getPromotionsLive() {
        final String _sql = "SELECT * FROM promotion_model ORDER BY created_at desc";
        // The query object is kept for the life of the returned LiveData rather than released
        // after each run, because compute may run it many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData runs compute on the database's query executor, so the query does not
        // run on the caller's thread.
        return new ComputableLiveData<List<PromotionModel>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PromotionModel> compute() {
                // The observer is created only on the first compute and then reused, so each
                // LiveData registers exactly one observer.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("promotion_model") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to promotion_model marks the data stale, which makes
                            // ComputableLiveData call compute again and publish a fresh list.
                            invalidate();
                        }
                    };
                    // The tracker holds the observer weakly; the _observer field is what keeps it
                    // alive for as long as this LiveData object exists.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recomputation opens a fresh cursor over the retained statement and builds a
                // brand new list.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
                    final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
                    final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
                    final int _cursorIndexOfSavings = _cursor.getColumnIndexOrThrow("savings");
                    final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
                    final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
                    final int _cursorIndexOfErpId = _cursor.getColumnIndexOrThrow("erp_id");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                    final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
                    final List<PromotionModel> _result = new ArrayList<PromotionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PromotionModel _item;
                        _item = new PromotionModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final Integer _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        }
                        _item.setProductId(_tmpProductId);
                        final Date _tmpStartDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStartDate);
                        _tmpStartDate = TimestampConverter.fromTimestamp(_tmp);
                        _item.setStartDate(_tmpStartDate);
                        final Date _tmpEndDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
                        _tmpEndDate = TimestampConverter.fromTimestamp(_tmp_1);
                        _item.setEndDate(_tmpEndDate);
                        final double _tmpSavings;
                        _tmpSavings = _cursor.getDouble(_cursorIndexOfSavings);
                        _item.setSavings(_tmpSavings);
                        final int _tmpPriority;
                        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        _item.setPriority(_tmpPriority);
                        final boolean _tmpActive;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp_2 != 0;
                        _item.setActive(_tmpActive);
                        final Integer _tmpErpId;
                        if (_cursor.isNull(_cursorIndexOfErpId)) {
                            _tmpErpId = null;
                        } else {
                            _tmpErpId = _cursor.getInt(_cursorIndexOfErpId);

                        }
                        _item.setErpId(_tmpErpId);
                        final Date _tmpCreatedAt;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
                        _tmpCreatedAt = TimestampConverter.fromTimestamp(_tmp_3);
                        _item.setCreatedAt(_tmpCreatedAt);
                        final Date _tmpModifiedAt;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfModifiedAt);
                        _tmpModifiedAt = TimestampConverter.fromTimestamp(_tmp_4);
                        _item.setModifiedAt(_tmpModifiedAt);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        _item.setCode(_tmpCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired so the next
                    // invalidation can rerun it.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this LiveData object is garbage collected,
            // which ties its lifetime to the LiveData's.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
