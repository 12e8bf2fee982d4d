/*
 * Writes every line under one fixed tag.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

/**
 * A tagged logger over android.util.Log.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Logs String.format(format, args) at info level. */
    public void info(String format, Object... args) {
        // Locale.US keeps numbers in ASCII digits whatever the device locale is.
        Log.i(tag, String.format(Locale.US, format, args));
    }

    /** Logs message at error level. */
    public void error(String message) {
        // There is no formatting here, so a % in message is logged as it is.
        Log.e(tag, message);
    }
}
