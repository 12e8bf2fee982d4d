package adcore;

/**
 * A source of executors that can be registered in ExecutorRegistry; it declares no members of
 * its own.
 */
public interface ExecutorSource {
}
