/*
 * Declares the DBFlow database holding DownloadedPublicationIssue rows, with migrations DBFlow
 * runs when an installed database is older than VERSION. Each migration extends
 * AlterTableMigration and registers a column in onPreMigrate, which DBFlow applies as ALTER TABLE
 * on upgrade.
 */
package com.garbedor.pasalapagina.database

import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue
import com.raizlabs.android.dbflow.annotation.Database
import com.raizlabs.android.dbflow.annotation.Migration
import com.raizlabs.android.dbflow.sql.SQLiteType
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration

/**
 * Database version 3
 * <ul>
 *  <li>AlterTableMigration</li>
 *  <ol>
 *  <li>Add column _issueId_ in table DownloadedPublicationIssue</li>
 *  <li>Add column _publicationId_ in table DownloadedPublicationIssue</li>
 *  </ol>
 *  </ul>
 */
@Database(
        name = PublicationsDatabase.NAME,
        version = PublicationsDatabase.VERSION
)
object PublicationsDatabase {
    const val NAME = "PublicationsDatabase"
    /**
     * A migration marked version n runs when upgrading from below n. For example, a version 1
     * database runs Migration2 and then Migration3.
     */
    const val VERSION = 3

    @Migration(version = 2, database = PublicationsDatabase::class)
    class Migration2(table: Class<DownloadedPublicationIssue>) : AlterTableMigration<DownloadedPublicationIssue>(table) {
        override fun onPreMigrate() {
            // Adds a nullable integer column, so existing rows read NULL.
            addColumn(SQLiteType.INTEGER, "issueId")
        }
    }

    @Migration(version = 3, database = PublicationsDatabase::class)
    class Migration3(table: Class<DownloadedPublicationIssue>) : AlterTableMigration<DownloadedPublicationIssue>(table) {
        override fun onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "publicationId")
        }
    }
}
