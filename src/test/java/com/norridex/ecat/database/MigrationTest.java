package com.norridex.ecat.database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.norridex.ecat.database.db_migration.MigrationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @Test
    public void migrationFourToFiveAddsCodeAndNameToExistingPromotions() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(4) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE promotion_model (id INTEGER PRIMARY KEY, product_code TEXT)");
                                db.execSQL("INSERT INTO promotion_model (id, product_code) VALUES (1, 'P-1')");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        assertEquals(4, MigrationClass.MIGRATION_STRATEGY.startVersion);
        assertEquals(5, MigrationClass.MIGRATION_STRATEGY.endVersion);
        MigrationClass.MIGRATION_STRATEGY.migrate(db);

        try (Cursor c = db.query("SELECT product_code, code, name FROM promotion_model")) {
            assertTrue(c.moveToFirst());
            assertEquals("P-1", c.getString(0));
            assertNull(c.getString(1));
            assertNull(c.getString(2));
        }
        helper.close();
    }
}
