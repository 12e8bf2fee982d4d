/*
 * Thin wrappers over android.util.Log that fix the tag to TAG at debug, warn and error levels;
 * error also logs the throwable.
 */
package logging;

import android.util.Log;

/**
 * Ad-side log lines, all under one tag.
 */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
