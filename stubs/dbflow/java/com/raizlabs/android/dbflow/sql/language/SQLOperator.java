// Stand-in for DBFlow (com.raizlabs.android.dbflow): a condition that writes its SQL with ?
// placeholders and adds the values to bind.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
