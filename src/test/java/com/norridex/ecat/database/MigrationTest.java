/*
 * Checks that a database at schema version 4, with the older promotion_model table, opens only
 * through the migration that EcatDatabase.getDatabase installs. The file is made by building the
 * version 5 schema and putting the old promotion table back. The promotion is read through a
 * repository that goes through the singleton, so the singleton is closed and cleared after the
 * test.
 */
package com.norridex.ecat.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.repositories.PromotionRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        // The singleton lives in the private static INSTANCE; reflection closes it and sets it to
        // null, so the next test opens the file afresh.
        Field instance = EcatDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        EcatDatabase db = (EcatDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    @Test
    public void versionFourDatabaseOpensOnlyThroughTheMigrationAndKeepsItsPromotions() throws Exception {
        writeVersionFourDatabase("ecat_database");

        // Without the migration Room refuses the upgrade (no destructive fallback).
        EcatDatabase unmigrated = Room.databaseBuilder(app, EcatDatabase.class, "ecat_database").build();
        try {
            unmigrated.getOpenHelper().getWritableDatabase();
            fail("opened a version 4 database without a migration");
        } catch (IllegalStateException expected) {
            // Room's message names the missing step from 4 to 5.
            assertTrue(expected.getMessage().contains("migration from 4 to 5 was required"));
        } finally {
            unmigrated.close();
        }

        // getDatabase adds the migration; Room then validates every table against version 5.
        EcatDatabase.getDatabase(app);
        PromotionModel promotion = new PromotionRepository(app).getPromotionByErpId(300);

        // The old row keeps its savings and product id, and the two added columns come back null.
        assertEquals(12.5, promotion.getSavings(), 0);
        assertEquals(Integer.valueOf(100), promotion.getProductId());
        assertNull(promotion.getCode());
        assertNull(promotion.getName());
    }

    /**
     * The version 5 schema as EcatDatabase creates it, with promotion_model as it was before the
     * code and name columns, and one promotion in it.
     */
    private void writeVersionFourDatabase(String name) {
        // Opening the writable database once makes Room create every version 5 table and record
        // the version, which the raw edits below then change.
        EcatDatabase current = Room.databaseBuilder(app, EcatDatabase.class, name).build();
        current.getOpenHelper().getWritableDatabase();
        current.close();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // promotion_model is replaced by its older definition under the same index name, so only
        // this table differs from version 5.
        db.execSQL("DROP TABLE promotion_model");
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotion_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` INTEGER, `start_date` TEXT, `end_date` TEXT, `savings` REAL NOT NULL, `priority` INTEGER NOT NULL, `active` INTEGER NOT NULL, `erp_id` INTEGER, `created_at` TEXT, `modified_at` TEXT, FOREIGN KEY(`product_id`) REFERENCES `product_model`(`erp_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE  INDEX `index_promotion_model_product_id` ON `promotion_model` (`product_id`)");
        // The category row backs the product's category_id, and product 100 satisfies the
        // promotion's foreign key on product_model.erp_id.
        db.execSQL("INSERT INTO category_model (category_id, priority) VALUES (?, ?)", new Object[]{10, 1});
        db.execSQL("INSERT INTO product_model (erp_id, price, public_price, category_id, favorite, featured, promotion, priority, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{100, 5, 6, 10, 0, 0, 1, 1, 1});
        db.execSQL("INSERT INTO promotion_model (product_id, savings, priority, active, erp_id) VALUES (?, ?, ?, ?, ?)",
                new Object[]{100, 12.5, 1, 1, 300});
        // Sets SQLite's user_version, which Room reads as the schema version, so the next open
        // sees 4.
        db.setVersion(4);
        db.close();
    }
}
