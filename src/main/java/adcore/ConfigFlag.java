/*
 * Pairs a flag key with its fallback value, which ConfigRegistry.Values.read returns whenever
 * nothing is stored under the key.
 */
package adcore;

/**
 * One remote config flag: its key and the value used until one is set.
 */
public final class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
