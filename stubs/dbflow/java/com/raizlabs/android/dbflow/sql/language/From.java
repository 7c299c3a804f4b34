// Stand-in for DBFlow (com.raizlabs.android.dbflow): a SELECT or DELETE on one table with its WHERE
// and ORDER BY; runs it with the values bound as parameters. Rows become models through the table's
// ModelAdapter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final String action;
    private final Class<T> table;
    private final OperatorGroup where = OperatorGroup.clause();
    private String orderBy = "";

    From(String action, Class<T> table) {
        this.action = action;
        this.table = table;
    }

    /**
     * In DBFlow, where returns a Where object; this stub keeps the conditions on the From and
     * returns it.
     */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> or(SQLOperator condition) {
        where.or(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy += (orderBy.isEmpty() ? " ORDER BY " : ",") + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    private String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(action).append(" FROM ").append(FlowManager.getTableName(table));
        if (!where.isEmpty()) {
            query.append(" WHERE ");
            where.appendConditionToQuery(query, args);
        }
        return query.append(orderBy).toString();
    }

    private FlowCursor query(DatabaseWrapper database, String suffix) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args) + suffix;
        String[] stringArgs = new String[args.size()];
        for (int i = 0; i < stringArgs.length; i++) {
            stringArgs[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return database.rawQuery(query, stringArgs);
    }

    public List<T> queryList() {
        return load(query(FlowManager.getWritableDatabaseForTable(table), ""));
    }

    public T querySingle() {
        List<T> models = load(query(FlowManager.getWritableDatabaseForTable(table), " LIMIT 1"));
        return models.isEmpty() ? null : models.get(0);
    }

    private List<T> load(FlowCursor cursor) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor rows = cursor) {
            while (rows.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(rows, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first column of the first row as a number, e.g. the result of COUNT(*); 0 without rows. */
    public long count() {
        return count(FlowManager.getWritableDatabaseForTable(table));
    }

    private long count(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, "")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper database) {
        return count(database) > 0;
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        FlowManager.getWritableDatabaseForTable(table).execSQL(query, args.toArray());
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }
}
