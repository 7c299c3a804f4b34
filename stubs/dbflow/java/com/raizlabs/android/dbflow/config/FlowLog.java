// Stand-in for DBFlow (com.raizlabs.android.dbflow): logs the SQL the stand-in runs when the
// minimum level is V.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {

    public enum Level { V, E }

    private static Level minimumLevel = Level.E;

    public static void setMinimumLoggingLevel(Level level) {
        minimumLevel = level;
    }

    public static void log(Level level, String message) {
        if (level.compareTo(minimumLevel) >= 0) {
            Log.println(level == Level.V ? Log.VERBOSE : Log.ERROR, "FlowLog", message);
        }
    }
}
