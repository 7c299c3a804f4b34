// Stand-in for DBFlow (com.raizlabs.android.dbflow): finds a model's adapter as the class
// <Model>_Table (there is no generated database holder), its database from the model's @Table, and
// creates the table from the adapter's creation query when the adapter is first asked for.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {

    private static Context context;
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    public static synchronized void init(FlowConfig config) {
        context = config.context;
        databases.clear();
        modelAdapters.clear();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = databases.get(databaseClass);
        if (database == null) {
            database = new DatabaseDefinition(context, databaseClass);
            databases.put(databaseClass, database);
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(table);
        if (adapter == null) {
            DatabaseDefinition database = getDatabase(table.getAnnotation(Table.class).database());
            try {
                adapter = (ModelAdapter<T>) Class.forName(table.getName() + "_Table", true, table.getClassLoader())
                        .getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (ReflectiveOperationException e) {
                // A model without a <Model>_Table class fails with IllegalArgumentException here,
                // where DBFlow throws InvalidDBConfiguration.
                throw new IllegalArgumentException("No adapter for table " + table.getName(), e);
            }
            modelAdapters.put(table, adapter);
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
        }
        return adapter;
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        getModelAdapter(table);
        return getDatabase(table.getAnnotation(Table.class).database()).getWritableDatabase();
    }
}
