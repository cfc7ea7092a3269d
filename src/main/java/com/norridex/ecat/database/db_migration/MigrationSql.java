/*
 * Declares a public class with no fields, methods or state.
 */
package com.norridex.ecat.database.db_migration;

public class MigrationSql {
}
