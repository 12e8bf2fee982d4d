/*
 * Holds listeners wrapped in d_2 holders in a copy-on-write set, so queueEvent, remove and a flush
 * can iterate while others change the set. Events are invoked at once; only the flag bookkeeping
 * waits for the flush that MessageCallback runs on the registry's looper.
 */
package adcore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.d_2;

import java.util.concurrent.CopyOnWriteArraySet;

import messenger.MessageCallback;

/**
 * Listeners that get their queued event flags in batches: queueEvent hands its event to every
 * registered listener and marks it, flushEvents posts message 0 to the registry's looper, and
 * MessageCallback then hands each pending listener its flags through callback.
 */
public class ListenerRegistry {
    /**
     * Iteration sees a snapshot, so an add or remove during a loop affects only later loops.
     */
    public final CopyOnWriteArraySet<d_2> holders = new CopyOnWriteArraySet<>();
    public final IterationCallback callback;
    public final HandlerHolder handlerHolder;

    public ListenerRegistry(Looper looper, IterationCallback callback) {
        this.callback = callback;
        this.handlerHolder = new HandlerHolder(new Handler(looper, new MessageCallback(this)));
    }

    public void add(Object listener) {
        holders.add(new d_2(listener));
    }

    /** Releases the listener, so a flush already running skips it. */
    public void remove(Object listener) {
        for (d_2 holder : holders) {
            if (holder.a.equals(listener)) {
                // Setting d before removal makes queueEvent skip this holder even in a loop that
                // began before the removal.
                holder.d = true;
                holders.remove(holder);
            }
        }
    }

    /** Invokes the event on every listener still registered and adds the flag to it. */
    public void queueEvent(int flag, ListenerEvent event) {
        for (d_2 holder : holders) {
            if (!holder.d) {
                event.invoke(holder.a);
                holder.b.add(flag);
                holder.c = true;
            }
        }
    }

    /** Posts one flush unless one is already waiting. */
    public void flushEvents() {
        Handler handler = handlerHolder.handler;
        // hasMessages(0) coalesces repeated calls: three flushEvents calls before the looper runs
        // post a single message.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }
}
