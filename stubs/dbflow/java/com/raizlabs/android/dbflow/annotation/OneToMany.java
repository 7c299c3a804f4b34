// Stand-in for DBFlow (com.raizlabs.android.dbflow): marks the getter of a model's child rows, which
// the model's _Table adapter loads, saves and deletes with the model.
package com.raizlabs.android.dbflow.annotation;

public @interface OneToMany {
    enum Method { ALL }

    Method[] methods();

    String variableName();
}
