// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks a model field as a column. The column
// itself is described by the model's _Table adapter.
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
