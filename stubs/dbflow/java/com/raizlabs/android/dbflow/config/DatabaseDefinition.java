// Stand-in for DBFlow (com.raizlabs.android.dbflow): one @Database class opened through
// SQLiteOpenHelper as <name>.db. Tables are created by FlowManager on first use; on an upgrade the
// @Migration classes nested in the database class run in version order for versions above the old one.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DatabaseDefinition {

    private final SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    DatabaseDefinition(Context context, Class<?> databaseClass) {
        Database definition = databaseClass.getAnnotation(Database.class);
        helper = new SQLiteOpenHelper(context, definition.name() + ".db", null, definition.version()) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // Set before onCreate/onUpgrade, so migrations reach the database being opened.
                database = new DatabaseWrapper(db);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                migrate(databaseClass, oldVersion, newVersion);
            }
        };
    }

    public DatabaseWrapper getWritableDatabase() {
        synchronized (FlowManager.class) {
            if (database == null) {
                helper.getWritableDatabase();
            }
            return database;
        }
    }

    private void migrate(Class<?> databaseClass, int oldVersion, int newVersion) {
        List<Class<?>> migrations = new ArrayList<>();
        for (Class<?> candidate : databaseClass.getDeclaredClasses()) {
            Migration migration = candidate.getAnnotation(Migration.class);
            if (migration != null && migration.database() == databaseClass
                    && migration.version() > oldVersion && migration.version() <= newVersion) {
                migrations.add(candidate);
            }
        }
        migrations.sort(Comparator.comparingInt(c -> c.getAnnotation(Migration.class).version()));
        for (Class<?> migrationClass : migrations) {
            // The table is the type argument of AlterTableMigration<T>.
            Class<?> table = (Class<?>) ((ParameterizedType) migrationClass.getGenericSuperclass()).getActualTypeArguments()[0];
            try {
                AlterTableMigration<?> migration = (AlterTableMigration<?>) migrationClass.getConstructor(Class.class).newInstance(table);
                migration.onPreMigrate();
                // DBFlow calls onPostMigrate after migrate; this stub stops at migrate.
                migration.migrate(database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run migration " + migrationClass.getName(), e);
            }
        }
    }
}
