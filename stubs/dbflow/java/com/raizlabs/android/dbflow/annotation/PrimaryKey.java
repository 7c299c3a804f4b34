// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks the primary key column of a model.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement() default false;
}
