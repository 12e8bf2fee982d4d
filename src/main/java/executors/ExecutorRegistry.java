/*
 * Keeps one static volatile ExecutorSource, so a registration made on one thread is seen by
 * readers on others.
 */
package executors;

import adcore.ExecutorSource;

/**
 * Holds the process-wide executor source; null until one is registered.
 */
public final class ExecutorRegistry {
    public static volatile ExecutorSource source;

    private ExecutorRegistry() {
    }
}
