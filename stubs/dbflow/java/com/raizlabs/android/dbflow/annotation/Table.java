// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks a model class as a table of the given
// @Database class. Kept at runtime: FlowManager reads it to find the table's database.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    Class<?> database();
}
