// Stand-in for DBFlow (com.raizlabs.android.dbflow): something that can be selected or ordered by.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
