package com.norridex.ecat.database.db_migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationClass {
    /**
     * Room runs this only when a database at version 4 is opened with schema version 5. Any other
     * version jump needs its own Migration.
     */
    public static final Migration MIGRATION_STRATEGY = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Migrating from version 4 to 5 adds the code and name columns to promotion_model
            database.execSQL("ALTER TABLE promotion_model ADD COLUMN code TEXT");
            // Both columns are nullable TEXT with no default, so promotion rows that existed
            // before the upgrade read back null code and name.
            database.execSQL("ALTER TABLE promotion_model ADD COLUMN name TEXT");
        }
    };


}
