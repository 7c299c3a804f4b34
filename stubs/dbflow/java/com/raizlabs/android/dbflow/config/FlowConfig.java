// Stand-in for DBFlow (com.raizlabs.android.dbflow): the settings FlowManager.init takes. There is no
// generated list of databases, so each database opens when one of its tables is first used.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {

    final Context context;

    private FlowConfig(Context context) {
        this.context = context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Databases open on the first use of one of their tables (see the class comment). */
        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
