// Stand-in for the measurement SDK's internal logger: a warning level (j) and an error level (g),
// each writing its message and arguments through android.util.Log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class b_2 {
    /** Warnings. */
    public final Level j;
    /** Errors. */
    public final Level g;

    public b_2(String tag) {
        this.j = new Level(Log.WARN, tag);
        this.g = new Level(Log.ERROR, tag);
    }

    /**
     * One log level; arguments follow the message, separated by ", ".
     */
    public static final class Level {
        private final int priority;
        private final String tag;

        Level(int priority, String tag) {
            this.priority = priority;
            this.tag = tag;
        }

        public void a(String message) {
            Log.println(priority, tag, message);
        }

        public void b(String message, Object arg) {
            Log.println(priority, tag, message + ": " + arg);
        }

        public void c(String message, Object arg1, Object arg2) {
            Log.println(priority, tag, message + ": " + arg1 + ", " + arg2);
        }
    }
}
