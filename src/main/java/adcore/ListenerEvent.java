/*
 * A single-method event that is applied to each registered listener object.
 */
package adcore;

/**
 * One event delivered to a listener.
 */
public interface ListenerEvent {
    void invoke(Object listener);
}
