// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks a migration class, nested in its @Database
// class, that runs when the database rises to the given version. Kept at runtime.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Migration {
    int version();

    Class<?> database();
}
