/*
 * Stores and reads image records in the SQLite table image_model through a Room RoomDatabase.
 * Writes go through statement objects built once in the constructor, which bind each ImageModel
 * field to a fixed placeholder order; each write runs in its own transaction that commits only if
 * the statement returns normally. Reads acquire a pooled RoomSQLiteQuery, open a Cursor, look up
 * column indexes by name and copy each row into a new ImageModel. The copy turns nullable integer
 * columns into null Integers, 0/1 columns into booleans and timestamp text into Dates via
 * TimestampConverter. The one live query reruns that mapping whenever the table changes.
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

import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.TimestampConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types even though the anonymous classes assigned
 * to them are parameterised with ImageModel, and this annotation keeps the resulting unchecked
 * warnings quiet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDao_Impl implements ImageDao {
  // Database shared by every statement and query in this class; all transactions begin and end on
  // it, and the adapters below are bound to it at construction.
  private final RoomDatabase __db;

  // Holds the INSERT text and binding for ImageModel; used only by insert, which reads the new row
  // id back from it.
  private final EntityInsertionAdapter __insertionAdapterOfImageModel;

  // Holds the DELETE-by-key statement used by deleteImage; it looks only at the entity's id, not
  // at its other fields.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageModel;

  // Holds the full-row UPDATE used by updateImage; its binding writes all thirteen columns and
  // then the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImageModel;

  // Pooled statement for deleteImageById; callers must acquire it, use it and release it, as that
  // method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteImageById;

  // Builds the four write statements once so each call reuses them instead of assembling SQL per
  // call. Nothing is run against the database here; the anonymous classes only supply SQL text and
  // binding logic that the adapters apply later.
  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that pairs the INSERT text with a bind method; the placeholder order in
    // createQuery and the index numbers in bind must match exactly.
    this.__insertionAdapterOfImageModel = new EntityInsertionAdapter<ImageModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an ImageModel whose id is still 0 is
        // inserted without an explicit key, leaving SQLite to choose it when id is the integer
        // primary key. A model with id 12 is inserted with key 12 as given. OR ABORT means a clash
        // on a unique key fails this statement, and the exception ends the surrounding transaction
        // in insert without a commit.
        return "INSERT OR ABORT INTO `image_model`(`id`,`product_id`,`category_id`,`video_id`,`url`,`erp_image_date`,`image_path`,`downloaded`,`imageType`,`title`,`active`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageModel value) {
        // getId returns a value that bindLong accepts directly, so there is no null branch; a 0
        // here becomes NULL through the nullif in the SQL above.
        stmt.bindLong(1, value.getId());
        // Product, category and video ids are nullable objects; a missing link is stored as SQL
        // NULL rather than 0, which is what the "not NULL" filters in the download queries depend
        // on.
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategoryId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVideoId());
        }
        // The url is text; null becomes SQL NULL, and readers get null back from getString.
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        final String _tmp;
        // Dates are stored as text produced by TimestampConverter; whenever the converter yields
        // null (for example for a missing date), the column gets SQL NULL instead of a string.
        _tmp = TimestampConverter.dateToTimestamp(value.getErpImageDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePath());
        }
        final int _tmp_1;
        // Booleans have no SQL type here, so true is written as 1 and false as 0; the readers map
        // any nonzero value back to true.
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // imageType and title are read as public fields rather than through getters, so any change
        // to how those fields are exposed on ImageModel also affects this binding and the row
        // mapping below.
        if (value.imageType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageType);
        }
        if (value.title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.title);
        }
        final int _tmp_2;
        // The active flag uses the same 1/0 encoding as downloaded.
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        // created_at goes through the same converter as the other dates; getAllImagesLive sorts on
        // this stored text, so its order is the text order of whatever the converter writes.
        _tmp_3 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
      }
    };
    // Delete adapter keyed on id alone; a model whose id matches no row deletes nothing and raises
    // no error.
    this.__deletionAdapterOfImageModel = new EntityDeletionOrUpdateAdapter<ImageModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `image_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageModel value) {
        // Only the key is bound, so the other fields of the passed model may be stale or empty
        // without changing the outcome.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter that rewrites a whole row found by its key.
    this.__updateAdapterOfImageModel = new EntityDeletionOrUpdateAdapter<ImageModel>(__db) {
      @Override
      public String createQuery() {
        // Sets all thirteen columns, including id itself, and matches the row with WHERE id = ?.
        // Because both the SET id and the WHERE id are bound from the same getId value, the key is
        // rewritten to itself. A model whose id is not in the table updates 0 rows, and OR ABORT
        // makes a constraint failure throw rather than skip the row.
        return "UPDATE OR ABORT `image_model` SET `id` = ?,`product_id` = ?,`category_id` = ?,`video_id` = ?,`url` = ?,`erp_image_date` = ?,`image_path` = ?,`downloaded` = ?,`imageType` = ?,`title` = ?,`active` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageModel value) {
        // Placeholders 1 to 13 repeat the insert binding in the same order, so adding or moving a
        // column needs the same change in both bind methods and in both SQL strings.
        stmt.bindLong(1, value.getId());
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCategoryId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVideoId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        final String _tmp;
        // Same text conversion as on insert; a null result clears the stored date.
        _tmp = TimestampConverter.dateToTimestamp(value.getErpImageDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePath());
        }
        final int _tmp_1;
        // The same 1/0 encoding as on insert, so rows written by either path compare equal in the
        // downloaded = ? queries.
        _tmp_1 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.imageType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.imageType);
        }
        if (value.title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.title);
        }
        final int _tmp_2;
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = TimestampConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = TimestampConverter.dateToTimestamp(value.getModifiedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // Placeholder 14 is the WHERE key; it must hold the id of the row to change, which here is
        // the same id just written to placeholder 1.
        stmt.bindLong(14, value.getId());
      }
    };
    // Shared statement for a delete by a bare id, for callers that hold only a key and not a
    // model.
    this.__preparedStmtOfDeleteImageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same table and key as the delete adapter, written without quoted names; one int argument
        // at index 1.
        final String _query = "DELETE FROM image_model WHERE id=?";
        return _query;
      }
    };
  }

  // Inserts one image and returns the new row id as a boxed Long. With id 0 in the model, SQLite
  // chooses the key, and that chosen key (say 17) is the value returned. The method itself never
  // writes the key back into the model, so callers that need it must use the return value.
  @Override
  public Long insert(final ImageModel image) {
    // Opens a transaction before the insert; if insertAndReturnId throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfImageModel.insertAndReturnId(image);
      // Must come after the insert and before endTransaction; only a transaction marked successful
      // is committed when it ends.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the model's id; the row count that handle returns is not
  // passed on, so callers cannot tell whether a row was removed.
  @Override
  public void deleteImage(final ImageModel image) {
    // Same begin, mark successful, end sequence as insert; a failure inside handle leaves the
    // transaction unmarked and rolls it back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfImageModel.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row keyed by the model's id and returns how many rows changed. With one model and
  // id as the key this is 1 when the row exists and 0 when it does not.
  @Override
  public int updateImage(final ImageModel image) {
    // Starts at 0 and adds the count from handle; with a single entity the sum is just that one
    // count.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the model through the update adapter and runs it, returning the number of
      // rows SQLite reports as changed.
      _total +=__updateAdapterOfImageModel.handle(image);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by raw key and returns the number of rows removed. For id 5 the statement becomes
  // DELETE FROM image_model WHERE id=5 and returns 1 if that row existed, otherwise 0.
  @Override
  public int deleteImageById(final int id) {
    // The shared statement is acquired before the transaction so the finally block below can
    // release it on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int id is widened to long for binding; this statement has a single placeholder.
      _stmt.bindLong(_argIndex, id);
      // executeUpdateDelete returns the number of rows the DELETE affected, which becomes the
      // return value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends first, then the statement is released; releasing it lets the next
      // caller reuse the same statement.
      __db.endTransaction();
      __preparedStmtOfDeleteImageById.release(_stmt);
    }
  }

  // Returns every stored image as a new list; with no ORDER BY the order is whatever SQLite
  // yields. An empty table gives an empty list, not null. No transaction is opened for this read.
  @Override
  public List<ImageModel> getAll() {
    final String _sql = "SELECT * FROM image_model";
    // Takes a pooled query object sized for zero arguments; it goes back to the pool in the
    // finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once per query instead of once per row;
      // getColumnIndexOrThrow throws if a column is missing, so renaming a column breaks every
      // read here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // The list is pre-sized to the cursor's row count so filling it does not need to grow the
      // backing array.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // on an empty result.
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
        final int _tmpId;
        // The id column is read as int; setId receives it as is.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProductId;
        // Cursor.getInt cannot signal SQL NULL, so isNull is checked first to keep a missing link
        // as null instead of turning it into a product id of 0.
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        // getString returns null for a NULL column, so text columns need no separate null check.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        // The stored text is handed to TimestampConverter.fromTimestamp, which turns it back into
        // the Date that the insert and update bindings wrote.
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        // Any nonzero integer reads as true; this file writes only 0 or 1, so the round trip is
        // exact for rows it created.
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _item.setActive(_tmpActive);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool; both run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that recomputes the full list, newest created_at first, each time
  // image_model changes while the LiveData is observed. The sort compares stored text, so it
  // follows the text order of TimestampConverter output rather than any Date comparison.
  @Override
  public LiveData<List<ImageModel>> getAllImagesLive() {
    final String _sql = "SELECT * FROM image_model ORDER BY created_at desc";
    // The pooled query is kept for the life of the LiveData rather than released after one read,
    // because each recompute runs it again; finalize below gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor, so the cursor work stays
    // off the caller's thread, and getLiveData at the end returns the observable side.
    return new ComputableLiveData<List<ImageModel>>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and kept in a field, because the tracker holds it only
      // weakly; without this strong reference it could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ImageModel> compute() {
        // The null check makes the observer register once, on the first run; later recomputes skip
        // straight to the query.
        if (_observer == null) {
          // Watches only image_model; a commit that touches that table calls invalidate, which
          // schedules compute to run again with fresh rows.
          _observer = new InvalidationTracker.Observer("image_model") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered as a weak observer so a LiveData that is no longer referenced does not stay
          // alive through the invalidation tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query is run on every recompute; it has no arguments, so nothing needs
        // rebinding between runs.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up again on each recompute because each run opens a new cursor.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
          final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
          final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
          // A new list is built on every recompute, so observers receive a fresh list rather than
          // a changed earlier one.
          final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageModel _item;
            _item = new ImageModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Integer _tmpProductId;
            // Same NULL guard as in getAll; getInt alone would turn a missing product link into 0.
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final Integer _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            }
            _item.setVideoId(_tmpVideoId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final Date _tmpErpImageDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
            // Dates are rebuilt through the same converter that wrote them.
            _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
            _item.setErpImageDate(_tmpErpImageDate);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.setImagePath(_tmpImagePath);
            final boolean _tmpDownloaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
            // Nonzero means downloaded, matching the 1/0 encoding used on write.
            _tmpDownloaded = _tmp_1 != 0;
            _item.setDownloaded(_tmpDownloaded);
            final String _tmpImageType;
            _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
            _item.imageType = _tmpImageType;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item.setActive(_tmpActive);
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays open for the next recompute and
          // is released in finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query when the ComputableLiveData is garbage collected; until then the
      // query stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Looks up one image by category id and returns null when none matches. If several rows share
  // the category, only the first row the cursor returns is mapped and the rest are ignored, with
  // no ORDER BY deciding which.
  @Override
  public ImageModel getImageByCategoryId(final int id) {
    final String _sql = "SELECT * FROM image_model WHERE category_id = ?";
    // Pooled query sized for one argument; the category id is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final ImageModel _result;
      // moveToFirst is false on an empty result, which is what leads to the null return below
      // instead of an exception.
      if (_cursor.moveToFirst()) {
        _result = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          // category_id comes from the WHERE match, so it is never NULL in a returned row; the
          // guard is kept to match the other readers.
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _result.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _result.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.setActive(_tmpActive);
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
      } else {
        // No matching row gives null rather than an empty ImageModel, so callers must check before
        // use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, on both the found and not-found paths.
      _statement.release();
    }
  }

  // Looks up one image by its key and returns null when the key is absent; at most one row can
  // match when id is the table's primary key.
  @Override
  public ImageModel getImageById(final int id) {
    final String _sql = "SELECT * FROM image_model WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at index 1.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final ImageModel _result;
      // Only the first row is mapped; for a key lookup there is at most that one row.
      if (_cursor.moveToFirst()) {
        _result = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _result.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _result.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.setActive(_tmpActive);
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
      } else {
        // A missing key yields null; for example getImageById(99) on a table without id 99 returns
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one image by product id and returns the first match or null. Several images for the
  // same product return only one of them, chosen by cursor order.
  @Override
  public ImageModel getImageByProductId(final int id) {
    final String _sql = "SELECT * FROM image_model WHERE product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the product id; rows whose product_id is NULL never match an equality test, so they
    // are never returned here.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final ImageModel _result;
      // Same first-row-or-null rule as the other single-image lookups.
      if (_cursor.moveToFirst()) {
        _result = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _result.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _result.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.setActive(_tmpActive);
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
      } else {
        // Null when no image is linked to the product.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one image by title, comparing the upper-cased stored title with the argument exactly as
  // passed. The argument is not upper-cased here, so a stored title "Front" matches "FRONT" but
  // not "Front".
  @Override
  public ImageModel getImageByTitle(final String title) {
    // Only the stored column goes through UPPER; if the caller passes lower- or mixed-case text,
    // no row can match and the result is null.
    final String _sql = "SELECT * FROM image_model WHERE UPPER(title) = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title is bound as SQL NULL, and title = NULL is never true in SQL, so a null argument
    // always returns null.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final ImageModel _result;
      // Several titles that upper-case to the same text give only the first row the cursor
      // returns.
      if (_cursor.moveToFirst()) {
        _result = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _result.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _result.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _result.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.setActive(_tmpActive);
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
      } else {
        // No title match yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every image whose downloaded flag equals the argument, as a new and possibly empty
  // list.
  @Override
  public List<ImageModel> getImagesByDownloadStatus(final boolean downloaded) {
    final String _sql = "SELECT * FROM image_model WHERE downloaded = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is encoded as 1 or 0 to match the stored values; true finds rows written with 1.
    // A row holding another nonzero value would read back as downloaded yet not match true here.
    _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // Pre-sized list as in getAll; no ORDER BY, so the order is unspecified.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        // The temporary names are shifted by one because _tmp already holds the bound argument;
        // the conversion steps are the same as in getAll.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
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
      // An empty list, not null, when no row has the requested flag.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every image whose imageType equals the argument exactly, with case mattering since no
  // UPPER is applied.
  @Override
  public List<ImageModel> getImagesByType(final String imageType) {
    final String _sql = "SELECT * FROM image_model WHERE imageType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL, and imageType = NULL matches nothing, so passing null gives an
    // empty list rather than the rows whose type is NULL.
    if (imageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // List sized from the cursor count and filled in cursor order.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _item.setActive(_tmpActive);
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
        _result.add(_item);
      }
      // Empty when no row has that type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns images with the given downloaded flag that are linked to a category. Passing false
  // gives the category images not yet marked downloaded; images linked only to a product or video
  // are left out.
  @Override
  public List<ImageModel> getCategoryImagesToDownload(final boolean downloaded) {
    // category_id not NULL is SQLite's postfix form of IS NOT NULL; it keeps only rows with a
    // category link, which depends on the writers storing a missing link as NULL rather than 0.
    final String _sql = "SELECT * FROM image_model WHERE downloaded = ? AND category_id not NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Same 1/0 encoding as the stored downloaded column.
    _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // A new list per call; order is unspecified without ORDER BY.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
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
      // An empty list when no category image has the requested flag.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getCategoryImagesToDownload but on product_id, so it returns product-linked
  // images with the given downloaded flag; an image linked to both a product and a category
  // appears in both lists.
  @Override
  public List<ImageModel> getProductImagesToDownload(final boolean downloaded) {
    // product_id not NULL drops images that have no product link.
    final String _sql = "SELECT * FROM image_model WHERE downloaded = ? AND product_id not NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 for true and 0 for false.
    _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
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
      // Empty when no product image matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns images that match both the downloaded flag and the exact imageType, for example
  // downloaded = false and type "banner" gives only undownloaded images of that type.
  @Override
  public List<ImageModel> getImagesToDownloadByType(final boolean downloaded,
      final String imageType) {
    // Two placeholders: index 1 is the encoded flag and index 2 is the type; the binding below
    // fills them in that order.
    final String _sql = "SELECT * FROM image_model WHERE downloaded = ? AND imageType =?";
    // Pooled query sized for two arguments, matching the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = downloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Moves to the second placeholder before the type is bound.
    _argIndex = 2;
    // A null type binds SQL NULL, which makes the imageType test false for every row and the
    // result empty whatever the flag is.
    if (imageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("video_id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfErpImageDate = _cursor.getColumnIndexOrThrow("erp_image_date");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modified_at");
      // Rows are mapped with the same per-column rules as in getAll.
      final List<ImageModel> _result = new ArrayList<ImageModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageModel _item;
        _item = new ImageModel();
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
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        _item.setVideoId(_tmpVideoId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final Date _tmpErpImageDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfErpImageDate);
        _tmpErpImageDate = TimestampConverter.fromTimestamp(_tmp_1);
        _item.setErpImageDate(_tmpErpImageDate);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final boolean _tmpDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_2 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpImageType;
        _tmpImageType = _cursor.getString(_cursorIndexOfImageType);
        _item.imageType = _tmpImageType;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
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
      // An empty list when no row satisfies both conditions; the cursor and query are still closed
      // and released in the finally block below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
