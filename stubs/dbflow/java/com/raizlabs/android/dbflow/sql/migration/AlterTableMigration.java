// Stand-in for DBFlow (com.raizlabs.android.dbflow): a migration that adds columns to a table.
// onPreMigrate collects the columns; migrate runs one ALTER TABLE ... ADD COLUMN per column.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<T> {

    private final Class<T> table;
    private final List<String> columns = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public void addColumn(SQLiteType type, String name) {
        columns.add(QueryBuilder.quoteIfNeeded(name) + " " + type.name());
    }

    public void migrate(DatabaseWrapper database) {
        for (String column : columns) {
            database.execSQL("ALTER TABLE " + FlowManager.getTableName(table) + " ADD COLUMN " + column);
        }
    }
}
