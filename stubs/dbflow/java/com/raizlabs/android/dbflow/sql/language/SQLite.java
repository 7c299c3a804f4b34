// Stand-in for DBFlow (com.raizlabs.android.dbflow): entry points of the query builder.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {

    public static Select selectCountOf() {
        return new Select(Method.count());
    }
}
