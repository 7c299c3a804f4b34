// Stand-in for DBFlow (com.raizlabs.android.dbflow): quotes SQL names with backticks.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
