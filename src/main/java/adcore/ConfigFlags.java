/*
 * Holds the project's flag constants as static fields, and the private constructor keeps the class
 * from being instantiated.
 */
package adcore;

/**
 * The config flags the project reads.
 */
public final class ConfigFlags {
    /** TRUE sends measurement calls to the first bridge, FALSE to the second. */
    public static final ConfigFlag bridgeSelection = new ConfigFlag("measurement_bridge_first", Boolean.FALSE);

    private ConfigFlags() {
    }
}
