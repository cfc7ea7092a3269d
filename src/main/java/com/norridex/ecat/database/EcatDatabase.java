/*
 * Defines the app's Room database over eight entity tables at schema version 5 and hands out a
 * single shared instance. getDatabase builds that instance on first use with double-checked
 * locking and registers MigrationClass.MIGRATION_STRATEGY with the builder. Callers then reach
 * each table through one of the abstract DAO accessors, whose bodies Room supplies. exportSchema =
 * false tells Room not to write a schema file at build time.
 */
package com.norridex.ecat.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norridex.ecat.database.dao.AgentDao;
import com.norridex.ecat.database.dao.CategoryDao;
import com.norridex.ecat.database.dao.CustomerDao;
import com.norridex.ecat.database.dao.ImageDao;
import com.norridex.ecat.database.dao.LoginResponseDao;
import com.norridex.ecat.database.dao.ProductDao;
import com.norridex.ecat.database.dao.PromotionDao;
import com.norridex.ecat.database.dao.VideoDao;
import com.norridex.ecat.database.db_migration.MigrationClass;
import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;

@Database(entities = {ProductModel.class, CategoryModel.class, VideoModel.class, ImageModel.class, PromotionModel.class, AgentModel.class, CustomerModel.class, LoginResponseTable.class}, version = 5, exportSchema = false)
public abstract class EcatDatabase extends RoomDatabase {


    public abstract ProductDao productDao();
    public abstract CategoryDao categoryDao();
    public abstract VideoDao videoDao();
    public abstract PromotionDao promotionDao();
    public abstract ImageDao imageDao();
    public abstract AgentDao agentDao();
    public abstract CustomerDao customerDao();
    public abstract LoginResponseDao loginResponseDao();

    // volatile makes the write done inside the lock visible to threads that pass the unlocked null
    // check, so none of them sees a half-built database.
    private static volatile EcatDatabase INSTANCE;

    public static EcatDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases on the same file.
            synchronized (EcatDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not keep a passed
                    // Activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            EcatDatabase.class, "ecat_database")
                            .addMigrations( MigrationClass.MIGRATION_STRATEGY)
                            .build();

                }
            }
        }
        return INSTANCE;
    }
}
