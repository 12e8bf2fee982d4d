/*
 * A callback with a single no-argument method, called when some step fails.
 */
package adcore;

/**
 * Told that a step failed; the cause is not passed on.
 */
public interface FailureHandler {
    void handleFailure();
}
