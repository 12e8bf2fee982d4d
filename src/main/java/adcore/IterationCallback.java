/*
 * A single callback that ListenerRegistry calls for each listener after batching its flags.
 */
package adcore;

/**
 * Receives, once per flush of a ListenerRegistry, one listener and the event flags queued for it
 * since the last flush.
 */
public interface IterationCallback {
    void onIterationFinished(Object listener, Flags flags);
}
