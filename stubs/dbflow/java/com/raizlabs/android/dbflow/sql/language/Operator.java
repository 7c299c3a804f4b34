// Stand-in for DBFlow (com.raizlabs.android.dbflow): "column = ?" with its value; an enum value is
// bound by its name.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final Object value;

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value instanceof Enum ? ((Enum<?>) value).name() : value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(operation).append('?');
        args.add(value);
    }
}
