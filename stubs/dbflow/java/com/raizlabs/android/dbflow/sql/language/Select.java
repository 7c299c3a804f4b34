// Stand-in for DBFlow (com.raizlabs.android.dbflow): SELECT of the given columns, or of all columns.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final String query;

    public Select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        query = "SELECT " + (properties.length == 0 ? "*" : columns);
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(query, table);
    }
}
