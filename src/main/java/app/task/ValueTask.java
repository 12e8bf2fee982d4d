package app.task;

/**
 * A task that yields a value of type V.
 */
public interface ValueTask<V> {
}
