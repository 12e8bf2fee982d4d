/*
 * A plain wrapper around one Handler, set once at construction.
 */
package adcore;

import android.os.Handler;

/**
 * Holds the handler a ListenerRegistry posts its flush messages to.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
