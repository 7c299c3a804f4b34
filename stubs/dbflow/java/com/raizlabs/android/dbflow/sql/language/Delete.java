// Stand-in for DBFlow (com.raizlabs.android.dbflow): DELETE of a table's rows.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", table);
    }
}
