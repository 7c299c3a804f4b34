// Stand-in for DBFlow (com.raizlabs.android.dbflow): base of the generated <Model>_Table classes.
// The generated subclass gives the SQL and binds/loads the columns; save, insert, update and delete
// run through its ModelSaver. The one-model methods do not call the overridable two-argument ones,
// so a subclass that extends both runs its extra work once.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract Property getProperty(String name);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Tables with an auto-increment key take the id SQLite assigned on insert. */
    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * Throws IllegalStateException where DBFlow throws its InvalidDBConfiguration.
     */
    public Number getAutoIncrementingId(T model) {
        throw new IllegalStateException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new IllegalStateException(getTableName() + " has no auto-increment column");
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    private ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    /**
     * Each call compiles a fresh statement in ModelSaver, whereas DBFlow's adapter caches its
     * compiled statements per database.
     */
    public boolean save(T model) {
        return getModelSaver().save(model, getDatabase());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(T model) {
        return getModelSaver().insert(model, getDatabase());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(T model) {
        return getModelSaver().update(model, getDatabase());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(T model) {
        return getModelSaver().delete(model, getDatabase());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    /**
     * Saves models one by one, each compiling its own statement, whereas DBFlow's list saver
     * compiles its statements once for the whole collection.
     */
    public void saveAll(Collection<T> models) {
        for (T model : models) save(model);
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) save(model, wrapper);
    }

    public void insertAll(Collection<T> models) {
        for (T model : models) insert(model);
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) insert(model, wrapper);
    }

    public void updateAll(Collection<T> models) {
        for (T model : models) update(model);
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) update(model, wrapper);
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) delete(model);
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) delete(model, wrapper);
    }
}
