// Stand-in for DBFlow (com.raizlabs.android.dbflow): a column of a table, used to build conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String name;

    public Property(Class<?> table, String name) {
        this.name = QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String getQuery() {
        return name;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(name, "=", value);
    }
}
