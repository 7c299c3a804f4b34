// Stand-in for DBFlow (com.raizlabs.android.dbflow): writes one model with its adapter's statements:
// save updates an existing row and inserts otherwise.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {

    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    protected ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public boolean save(T model, DatabaseWrapper database) {
        // An existing row whose update changes nothing gives false with no insert, whereas DBFlow
        // then tries an insert and also sends model-change notifications.
        return modelAdapter.exists(model, database) ? update(model, database) : insert(model, database) > -1;
    }

    public long insert(T model, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(modelAdapter.getCompiledStatementQuery())) {
            modelAdapter.bindToStatement(statement, model);
            return insert(model, statement);
        }
    }

    /** Runs a bound insert and gives the new row id to the model. */
    protected long insert(T model, DatabaseStatement statement) {
        long id = statement.executeInsert();
        if (id > -1) {
            modelAdapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    public boolean update(T model, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(modelAdapter.getUpdateStatementQuery())) {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        }
    }

    public boolean delete(T model, DatabaseWrapper database) {
        try (DatabaseStatement statement = database.compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        }
    }
}
