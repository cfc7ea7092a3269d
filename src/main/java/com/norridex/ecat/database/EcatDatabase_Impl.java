/*
 * Defines the SQLite schema behind a Room database of products, categories, videos, images,
 * promotions, agents, customers and login responses, and hands out one DAO object per type. Room
 * calls createOpenHelper, whose RoomOpenHelper delegate creates every table on a fresh file,
 * checks the tables against the expected shape after a migration, and turns on foreign keys each
 * time a connection opens. Foreign keys chain the catalog tables: products hang off categories,
 * and videos, images and promotions hang off products, with cascading deletes. The invalidation
 * tracker watches the same eight tables that clearAllTables empties. Each DAO getter builds its
 * implementation once, lazily, passing this database as its shared connection source.
 */
package com.norridex.ecat.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norridex.ecat.database.dao.AgentDao;
import com.norridex.ecat.database.dao.AgentDao_Impl;
import com.norridex.ecat.database.dao.CategoryDao;
import com.norridex.ecat.database.dao.CategoryDao_Impl;
import com.norridex.ecat.database.dao.CustomerDao;
import com.norridex.ecat.database.dao.CustomerDao_Impl;
import com.norridex.ecat.database.dao.ImageDao;
import com.norridex.ecat.database.dao.ImageDao_Impl;
import com.norridex.ecat.database.dao.LoginResponseDao;
import com.norridex.ecat.database.dao.LoginResponseDao_Impl;
import com.norridex.ecat.database.dao.ProductDao;
import com.norridex.ecat.database.dao.ProductDao_Impl;
import com.norridex.ecat.database.dao.PromotionDao;
import com.norridex.ecat.database.dao.PromotionDao_Impl;
import com.norridex.ecat.database.dao.VideoDao;
import com.norridex.ecat.database.dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database subclass whose DAO fields are filled on first request and whose schema, validation
 * and clearing all name the same eight tables, so adding a table means touching createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables together.
 */
@SuppressWarnings("unchecked")
public final class EcatDatabase_Impl extends EcatDatabase {
  /**
   * Each DAO field is volatile because the getters read it outside the lock; without volatile a
   * thread could see a reference to a DAO whose construction another thread has not fully
   * published.
   */
  private volatile ProductDao _productDao;

  private volatile CategoryDao _categoryDao;

  private volatile VideoDao _videoDao;

  private volatile ImageDao _imageDao;

  private volatile PromotionDao _promotionDao;

  private volatile AgentDao _agentDao;

  private volatile CustomerDao _customerDao;

  private volatile LoginResponseDao _loginResponseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets schema version 5 and the two hash strings passed after this delegate. On
    // open it compares the hash stored in room_master_table with the first string, and on a
    // version change it runs the configured migrations and then validateMigration. The first
    // string must stay identical to the value inserted in createAllTables, or a freshly created
    // file would fail that comparison.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // category_id points at category_model.category_id, not at category_model.id, so products
        // are linked by that key rather than by the local row id; with foreign keys on, deleting a
        // category deletes its products.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `erp_id` INTEGER, `name` TEXT, `description` TEXT, `code` TEXT, `price` REAL NOT NULL, `saving` REAL, `public_price` REAL NOT NULL, `category_id` INTEGER, `favorite` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `promotion` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `parent_id` INTEGER, `status` INTEGER NOT NULL, `created_at` TEXT, `modified_at` TEXT, FOREIGN KEY(`category_id`) REFERENCES `category_model`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index on erp_id is what allows video_model, image_model and promotion_model
        // to use erp_id as a foreign-key parent, since SQLite requires a parent key to be unique.
        // Rows with NULL erp_id may still repeat, because SQLite treats NULLs as distinct in a
        // unique index.
        _db.execSQL("CREATE UNIQUE INDEX `index_product_model_erp_id` ON `product_model` (`erp_id`)");
        _db.execSQL("CREATE  INDEX `index_product_model_category_id` ON `product_model` (`category_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `category_id` INTEGER, `parent_id` INTEGER, `color` TEXT, `priority` INTEGER NOT NULL, `created_at` TEXT, `modified_at` TEXT)");
        // Same reason as the erp_id index: product_model, video_model and image_model all
        // reference category_id, so it must be unique for those foreign keys to resolve.
        _db.execSQL("CREATE UNIQUE INDEX `index_category_model_category_id` ON `category_model` (`category_id`)");
        // Example cascade: deleting category 7 removes products with category_id 7, which removes
        // videos whose product_id equals those products' erp_id, and also removes videos whose own
        // category_id is 7.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER, `category_id` INTEGER, `video_id` INTEGER, `title` TEXT, `url` TEXT, `type` TEXT, `video_path` TEXT, `downloaded` INTEGER NOT NULL, `active` INTEGER NOT NULL, `created_at` TEXT, `modified_at` TEXT, FOREIGN KEY(`product_id`) REFERENCES `product_model`(`erp_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `category_model`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // video_id must be unique because image_model.video_id references it as a parent key.
        _db.execSQL("CREATE UNIQUE INDEX `index_video_model_video_id` ON `video_model` (`video_id`)");
        _db.execSQL("CREATE  INDEX `index_video_model_product_id` ON `video_model` (`product_id`)");
        _db.execSQL("CREATE  INDEX `index_video_model_category_id` ON `video_model` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_video_model_video_path` ON `video_model` (`video_path`)");
        // An image row can belong to a product, a category or a video; any non-null reference must
        // match an existing parent while foreign keys are enforced, and deleting that parent
        // deletes the image.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER, `category_id` INTEGER, `video_id` INTEGER, `url` TEXT, `erp_image_date` TEXT, `image_path` TEXT, `downloaded` INTEGER NOT NULL, `imageType` TEXT, `title` TEXT, `active` INTEGER NOT NULL, `created_at` TEXT, `modified_at` TEXT, FOREIGN KEY(`product_id`) REFERENCES `product_model`(`erp_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`category_id`) REFERENCES `category_model`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`video_id`) REFERENCES `video_model`(`video_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_image_model_product_id` ON `image_model` (`product_id`)");
        _db.execSQL("CREATE  INDEX `index_image_model_category_id` ON `image_model` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_image_model_video_id` ON `image_model` (`video_id`)");
        // Promotions reference products by erp_id only; unlike product_model, this table's own
        // erp_id has no index and no uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotion_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER, `start_date` TEXT, `end_date` TEXT, `savings` REAL NOT NULL, `priority` INTEGER NOT NULL, `active` INTEGER NOT NULL, `erp_id` INTEGER, `created_at` TEXT, `modified_at` TEXT, `name` TEXT, `code` TEXT, FOREIGN KEY(`product_id`) REFERENCES `product_model`(`erp_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_promotion_model_product_id` ON `promotion_model` (`product_id`)");
        // No indexes or foreign keys, so duplicate erp_id or user_name values are accepted here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agent_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `erp_id` INTEGER, `associate_id` INTEGER, `user_name` TEXT, `phone_number` TEXT, `is_sales` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `phone_number` TEXT, `gender` TEXT, `ageGroup` TEXT, `registered` INTEGER NOT NULL)");
        // A second customer with the same phone_number violates this index; how that is resolved
        // depends on the conflict strategy of the DAO doing the insert. NULL phone numbers may
        // repeat.
        _db.execSQL("CREATE UNIQUE INDEX `index_customer_model_phone_number` ON `customer_model` (`phone_number`)");
        // _id is the only primary key and, unlike every other table, has no AUTOINCREMENT; the
        // column named id here is an ordinary NOT NULL value, so writing an _id already present
        // collides with the stored row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `response_table` (`_id` INTEGER NOT NULL, `phone_number` TEXT, `id` INTEGER NOT NULL, `erp_sales_id` INTEGER NOT NULL, `erp_id` INTEGER NOT NULL, `associate_id` INTEGER NOT NULL, `access_token` TEXT, `is_sales` INTEGER, `username` TEXT, `firstname` TEXT, `lastname` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table holds the schema hash RoomOpenHelper reads on later opens to confirm
        // the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running createAllTables again after
        // dropAllTables overwrites the hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9efa2387f76bddc0f75ad47bd2be793b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this before createAllTables when a destructive rebuild is allowed;
        // room_master_table is left in place because createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `product_model`");
        _db.execSQL("DROP TABLE IF EXISTS `category_model`");
        _db.execSQL("DROP TABLE IF EXISTS `video_model`");
        _db.execSQL("DROP TABLE IF EXISTS `image_model`");
        _db.execSQL("DROP TABLE IF EXISTS `promotion_model`");
        _db.execSQL("DROP TABLE IF EXISTS `agent_model`");
        _db.execSQL("DROP TABLE IF EXISTS `customer_model`");
        _db.execSQL("DROP TABLE IF EXISTS `response_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added; onCreate runs only for a brand-new file, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that the tracker setup and user callbacks below already see
        // the open connection through the base class.
        mDatabase = _db;
        // SQLite keeps foreign-key enforcement off per connection and does not store the setting
        // in the file, so it is switched on at every open; without it none of the CASCADE rules
        // fire and dangling product_id or category_id values are accepted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking for the tables named in createInvalidationTracker, so observers
        // of DAO queries are told when those tables are written.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo of columns, foreign
      // keys and indices, reads the real one from the database, and throws IllegalStateException
      // with both descriptions at the first table that differs, leaving later tables unchecked.
      // Column arguments are name, declared type, NOT NULL flag and position in the primary key,
      // where 0 means not a key column.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The 17 entries mirror the 17 columns of the CREATE statement; a migration that added
        // saving as REAL NOT NULL would fail here because saving is expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsProductModel = new HashMap<String, TableInfo.Column>(17);
        _columnsProductModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProductModel.put("erp_id", new TableInfo.Column("erp_id", "INTEGER", false, 0));
        _columnsProductModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProductModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProductModel.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsProductModel.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsProductModel.put("saving", new TableInfo.Column("saving", "REAL", false, 0));
        _columnsProductModel.put("public_price", new TableInfo.Column("public_price", "REAL", true, 0));
        _columnsProductModel.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0));
        _columnsProductModel.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        _columnsProductModel.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0));
        _columnsProductModel.put("promotion", new TableInfo.Column("promotion", "INTEGER", true, 0));
        _columnsProductModel.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsProductModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0));
        _columnsProductModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsProductModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsProductModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductModel = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, matching the clause in the CREATE statement for product_model.
        _foreignKeysProductModel.add(new TableInfo.ForeignKey("category_model", "CASCADE", "NO ACTION",Arrays.asList("category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesProductModel = new HashSet<TableInfo.Index>(2);
        // The boolean marks a unique index and must agree with CREATE UNIQUE INDEX versus CREATE
        // INDEX in createAllTables.
        _indicesProductModel.add(new TableInfo.Index("index_product_model_erp_id", true, Arrays.asList("erp_id")));
        _indicesProductModel.add(new TableInfo.Index("index_product_model_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoProductModel = new TableInfo("product_model", _columnsProductModel, _foreignKeysProductModel, _indicesProductModel);
        final TableInfo _existingProductModel = TableInfo.read(_db, "product_model");
        // Any difference in a column's type, nullability or key position, or in the foreign keys
        // or indices, makes the two TableInfo objects unequal and stops the open with this
        // exception.
        if (! _infoProductModel.equals(_existingProductModel)) {
          throw new IllegalStateException("Migration didn't properly handle product_model(com.norridex.ecat.database.entities.ProductModel).\n"
                  + " Expected:\n" + _infoProductModel + "\n"
                  + " Found:\n" + _existingProductModel);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryModel = new HashMap<String, TableInfo.Column>(8);
        _columnsCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategoryModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategoryModel.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0));
        _columnsCategoryModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0));
        _columnsCategoryModel.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsCategoryModel.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsCategoryModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsCategoryModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        // An empty set means category_model is expected to declare no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryModel = new HashSet<TableInfo.Index>(1);
        _indicesCategoryModel.add(new TableInfo.Index("index_category_model_category_id", true, Arrays.asList("category_id")));
        final TableInfo _infoCategoryModel = new TableInfo("category_model", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
        final TableInfo _existingCategoryModel = TableInfo.read(_db, "category_model");
        if (! _infoCategoryModel.equals(_existingCategoryModel)) {
          throw new IllegalStateException("Migration didn't properly handle category_model(com.norridex.ecat.database.entities.CategoryModel).\n"
                  + " Expected:\n" + _infoCategoryModel + "\n"
                  + " Found:\n" + _existingCategoryModel);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoModel = new HashMap<String, TableInfo.Column>(12);
        _columnsVideoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoModel.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0));
        _columnsVideoModel.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0));
        _columnsVideoModel.put("video_id", new TableInfo.Column("video_id", "INTEGER", false, 0));
        _columnsVideoModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVideoModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsVideoModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsVideoModel.put("video_path", new TableInfo.Column("video_path", "TEXT", false, 0));
        _columnsVideoModel.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0));
        _columnsVideoModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsVideoModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsVideoModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoModel = new HashSet<TableInfo.ForeignKey>(2);
        // Child product_id maps to parent erp_id, not to product_model.id; this must stay in step
        // with the video_model CREATE statement.
        _foreignKeysVideoModel.add(new TableInfo.ForeignKey("product_model", "CASCADE", "NO ACTION",Arrays.asList("product_id"), Arrays.asList("erp_id")));
        _foreignKeysVideoModel.add(new TableInfo.ForeignKey("category_model", "CASCADE", "NO ACTION",Arrays.asList("category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesVideoModel = new HashSet<TableInfo.Index>(4);
        _indicesVideoModel.add(new TableInfo.Index("index_video_model_video_id", true, Arrays.asList("video_id")));
        _indicesVideoModel.add(new TableInfo.Index("index_video_model_product_id", false, Arrays.asList("product_id")));
        _indicesVideoModel.add(new TableInfo.Index("index_video_model_category_id", false, Arrays.asList("category_id")));
        _indicesVideoModel.add(new TableInfo.Index("index_video_model_video_path", false, Arrays.asList("video_path")));
        final TableInfo _infoVideoModel = new TableInfo("video_model", _columnsVideoModel, _foreignKeysVideoModel, _indicesVideoModel);
        final TableInfo _existingVideoModel = TableInfo.read(_db, "video_model");
        if (! _infoVideoModel.equals(_existingVideoModel)) {
          throw new IllegalStateException("Migration didn't properly handle video_model(com.norridex.ecat.database.entities.VideoModel).\n"
                  + " Expected:\n" + _infoVideoModel + "\n"
                  + " Found:\n" + _existingVideoModel);
        }
        final HashMap<String, TableInfo.Column> _columnsImageModel = new HashMap<String, TableInfo.Column>(13);
        _columnsImageModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImageModel.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0));
        _columnsImageModel.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0));
        _columnsImageModel.put("video_id", new TableInfo.Column("video_id", "INTEGER", false, 0));
        _columnsImageModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsImageModel.put("erp_image_date", new TableInfo.Column("erp_image_date", "TEXT", false, 0));
        _columnsImageModel.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0));
        _columnsImageModel.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0));
        _columnsImageModel.put("imageType", new TableInfo.Column("imageType", "TEXT", false, 0));
        _columnsImageModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsImageModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsImageModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsImageModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageModel = new HashSet<TableInfo.ForeignKey>(3);
        // The three foreign keys here must match the three in the image_model CREATE statement,
        // including which parent column each one targets.
        _foreignKeysImageModel.add(new TableInfo.ForeignKey("product_model", "CASCADE", "NO ACTION",Arrays.asList("product_id"), Arrays.asList("erp_id")));
        _foreignKeysImageModel.add(new TableInfo.ForeignKey("category_model", "CASCADE", "NO ACTION",Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysImageModel.add(new TableInfo.ForeignKey("video_model", "CASCADE", "NO ACTION",Arrays.asList("video_id"), Arrays.asList("video_id")));
        final HashSet<TableInfo.Index> _indicesImageModel = new HashSet<TableInfo.Index>(3);
        _indicesImageModel.add(new TableInfo.Index("index_image_model_product_id", false, Arrays.asList("product_id")));
        _indicesImageModel.add(new TableInfo.Index("index_image_model_category_id", false, Arrays.asList("category_id")));
        _indicesImageModel.add(new TableInfo.Index("index_image_model_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoImageModel = new TableInfo("image_model", _columnsImageModel, _foreignKeysImageModel, _indicesImageModel);
        final TableInfo _existingImageModel = TableInfo.read(_db, "image_model");
        if (! _infoImageModel.equals(_existingImageModel)) {
          throw new IllegalStateException("Migration didn't properly handle image_model(com.norridex.ecat.database.entities.ImageModel).\n"
                  + " Expected:\n" + _infoImageModel + "\n"
                  + " Found:\n" + _existingImageModel);
        }
        final HashMap<String, TableInfo.Column> _columnsPromotionModel = new HashMap<String, TableInfo.Column>(12);
        _columnsPromotionModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPromotionModel.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0));
        _columnsPromotionModel.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsPromotionModel.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
        _columnsPromotionModel.put("savings", new TableInfo.Column("savings", "REAL", true, 0));
        _columnsPromotionModel.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsPromotionModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsPromotionModel.put("erp_id", new TableInfo.Column("erp_id", "INTEGER", false, 0));
        _columnsPromotionModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsPromotionModel.put("modified_at", new TableInfo.Column("modified_at", "TEXT", false, 0));
        _columnsPromotionModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPromotionModel.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionModel = new HashSet<TableInfo.ForeignKey>(1);
        // Only the product link is expected; promotion_model has no category foreign key.
        _foreignKeysPromotionModel.add(new TableInfo.ForeignKey("product_model", "CASCADE", "NO ACTION",Arrays.asList("product_id"), Arrays.asList("erp_id")));
        final HashSet<TableInfo.Index> _indicesPromotionModel = new HashSet<TableInfo.Index>(1);
        _indicesPromotionModel.add(new TableInfo.Index("index_promotion_model_product_id", false, Arrays.asList("product_id")));
        final TableInfo _infoPromotionModel = new TableInfo("promotion_model", _columnsPromotionModel, _foreignKeysPromotionModel, _indicesPromotionModel);
        final TableInfo _existingPromotionModel = TableInfo.read(_db, "promotion_model");
        if (! _infoPromotionModel.equals(_existingPromotionModel)) {
          throw new IllegalStateException("Migration didn't properly handle promotion_model(com.norridex.ecat.database.entities.PromotionModel).\n"
                  + " Expected:\n" + _infoPromotionModel + "\n"
                  + " Found:\n" + _existingPromotionModel);
        }
        final HashMap<String, TableInfo.Column> _columnsAgentModel = new HashMap<String, TableInfo.Column>(8);
        _columnsAgentModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAgentModel.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsAgentModel.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsAgentModel.put("erp_id", new TableInfo.Column("erp_id", "INTEGER", false, 0));
        _columnsAgentModel.put("associate_id", new TableInfo.Column("associate_id", "INTEGER", false, 0));
        _columnsAgentModel.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsAgentModel.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsAgentModel.put("is_sales", new TableInfo.Column("is_sales", "INTEGER", false, 0));
        // agent_model is expected to declare no foreign keys and, on the next line, no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgentModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgentModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgentModel = new TableInfo("agent_model", _columnsAgentModel, _foreignKeysAgentModel, _indicesAgentModel);
        final TableInfo _existingAgentModel = TableInfo.read(_db, "agent_model");
        if (! _infoAgentModel.equals(_existingAgentModel)) {
          throw new IllegalStateException("Migration didn't properly handle agent_model(com.norridex.ecat.database.entities.AgentModel).\n"
                  + " Expected:\n" + _infoAgentModel + "\n"
                  + " Found:\n" + _existingAgentModel);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerModel = new HashMap<String, TableInfo.Column>(7);
        _columnsCustomerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCustomerModel.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsCustomerModel.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsCustomerModel.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsCustomerModel.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsCustomerModel.put("ageGroup", new TableInfo.Column("ageGroup", "TEXT", false, 0));
        _columnsCustomerModel.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerModel = new HashSet<TableInfo.Index>(1);
        // Must mirror the unique phone_number index created for customer_model.
        _indicesCustomerModel.add(new TableInfo.Index("index_customer_model_phone_number", true, Arrays.asList("phone_number")));
        final TableInfo _infoCustomerModel = new TableInfo("customer_model", _columnsCustomerModel, _foreignKeysCustomerModel, _indicesCustomerModel);
        final TableInfo _existingCustomerModel = TableInfo.read(_db, "customer_model");
        if (! _infoCustomerModel.equals(_existingCustomerModel)) {
          throw new IllegalStateException("Migration didn't properly handle customer_model(com.norridex.ecat.database.entities.CustomerModel).\n"
                  + " Expected:\n" + _infoCustomerModel + "\n"
                  + " Found:\n" + _existingCustomerModel);
        }
        final HashMap<String, TableInfo.Column> _columnsResponseTable = new HashMap<String, TableInfo.Column>(11);
        // _id is primary-key column 1 here, while id on the next line but one has position 0,
        // matching PRIMARY KEY(`_id`) in the CREATE statement.
        _columnsResponseTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsResponseTable.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0));
        _columnsResponseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsResponseTable.put("erp_sales_id", new TableInfo.Column("erp_sales_id", "INTEGER", true, 0));
        _columnsResponseTable.put("erp_id", new TableInfo.Column("erp_id", "INTEGER", true, 0));
        _columnsResponseTable.put("associate_id", new TableInfo.Column("associate_id", "INTEGER", true, 0));
        _columnsResponseTable.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0));
        _columnsResponseTable.put("is_sales", new TableInfo.Column("is_sales", "INTEGER", false, 0));
        _columnsResponseTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsResponseTable.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsResponseTable.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseTable = new TableInfo("response_table", _columnsResponseTable, _foreignKeysResponseTable, _indicesResponseTable);
        final TableInfo _existingResponseTable = TableInfo.read(_db, "response_table");
        if (! _infoResponseTable.equals(_existingResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle response_table(com.norridex.ecat.database.entities.LoginResponseTable).\n"
                  + " Expected:\n" + _infoResponseTable + "\n"
                  + " Found:\n" + _existingResponseTable);
        }
      }
    }, "9efa2387f76bddc0f75ad47bd2be793b", "ed51302794db374b4ec7dccb0aa7b87d");
    // The helper configuration carries the context, the database name from the builder
    // configuration and the callback built above; the factory chosen on the builder produces the
    // actual open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables in createAllTables; a table missing from this list would
    // never notify observers when it changes.
    return new InvalidationTracker(this, "product_model","category_model","video_model","image_model","promotion_model","agent_model","customer_model","response_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // clearing ends with a checkpoint and a VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above foreign-key checks are deferred inside the transaction; below that,
    // enforcement is switched off around it instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting products and categories already cascades into videos,
      // images and promotions; the later deletes remove rows whose references were NULL and so
      // were not cascaded, and with enforcement off they do all the work.
      _db.execSQL("DELETE FROM `product_model`");
      _db.execSQL("DELETE FROM `category_model`");
      _db.execSQL("DELETE FROM `video_model`");
      _db.execSQL("DELETE FROM `image_model`");
      _db.execSQL("DELETE FROM `promotion_model`");
      _db.execSQL("DELETE FROM `agent_model`");
      _db.execSQL("DELETE FROM `customer_model`");
      _db.execSQL("DELETE FROM `response_table`");
      // Without this call endTransaction rolls back, so an exception from any DELETE leaves all
      // eight tables unchanged.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Runs in finally so enforcement is restored even when clearing fails, keeping the
        // connection in the state onOpen set up.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies write-ahead-log content into the main database file; the returned
      // cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already held an outer transaction,
      // the database is still in one after endTransaction and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the re-check
   * inside the lock ensures two racing threads create only one ProductDao_Impl, which receives
   * this database.
   */
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation as productDao, holding CategoryDao_Impl in _categoryDao.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding VideoDao_Impl in _videoDao.
   */
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding ImageDao_Impl in _imageDao.
   */
  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding PromotionDao_Impl in _promotionDao.
   */
  @Override
  public PromotionDao promotionDao() {
    if (_promotionDao != null) {
      return _promotionDao;
    } else {
      synchronized(this) {
        if(_promotionDao == null) {
          _promotionDao = new PromotionDao_Impl(this);
        }
        return _promotionDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding AgentDao_Impl in _agentDao.
   */
  @Override
  public AgentDao agentDao() {
    if (_agentDao != null) {
      return _agentDao;
    } else {
      synchronized(this) {
        if(_agentDao == null) {
          _agentDao = new AgentDao_Impl(this);
        }
        return _agentDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding CustomerDao_Impl in _customerDao.
   */
  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  /**
   * Same lazy, single-instance creation, holding LoginResponseDao_Impl in _loginResponseDao.
   */
  @Override
  public LoginResponseDao loginResponseDao() {
    if (_loginResponseDao != null) {
      return _loginResponseDao;
    } else {
      synchronized(this) {
        if(_loginResponseDao == null) {
          _loginResponseDao = new LoginResponseDao_Impl(this);
        }
        return _loginResponseDao;
      }
    }
  }
}
