// Stand-in for DBFlow (com.raizlabs.android.dbflow): names a database and its version; the file is
// <name>.db. Kept at runtime: DatabaseDefinition reads it.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Database {
    String name();

    int version();
}
