// Stand-in for DBFlow (com.raizlabs.android.dbflow): an open SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowLog;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Accepts bind arguments, where DBFlow's execSQL takes only the SQL string.
     */
    public void execSQL(String query, Object... args) {
        FlowLog.log(FlowLog.Level.V, query);
        database.execSQL(query, args);
    }

    public FlowCursor rawQuery(String query, String[] args) {
        FlowLog.log(FlowLog.Level.V, query);
        return new FlowCursor(database.rawQuery(query, args));
    }

    public DatabaseStatement compileStatement(String query) {
        FlowLog.log(FlowLog.Level.V, query);
        return new DatabaseStatement(database.compileStatement(query));
    }
}
