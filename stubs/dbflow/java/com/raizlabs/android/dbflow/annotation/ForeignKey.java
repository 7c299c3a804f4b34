// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks a field stored as a reference to another
// table's primary key. A stubbed relationship loads only the referenced key.
package com.raizlabs.android.dbflow.annotation;

public @interface ForeignKey {
    boolean stubbedRelationship() default false;
}
