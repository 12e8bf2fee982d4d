/*
 * Keeps one process-wide table of flag values, reached through instance.values, that maps keys to
 * values written at run time and falls back to each flag's default.
 */
package adcore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The config values in force, one registry for the process.
 */
public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();

    public final Values values = new Values();

    /**
     * Values by flag key; a flag never written reads as its default.
     */
    public static final class Values {
        private final ConcurrentHashMap<String, Object> byKey = new ConcurrentHashMap<>();

        public Object read(ConfigFlag flag) {
            Object value = byKey.get(flag.key);
            // ConcurrentHashMap rejects null values, so write(flag, null) throws, and a null here
            // always means the key was never written.
            return value != null ? value : flag.defaultValue;
        }

        public void write(ConfigFlag flag, Object value) {
            byKey.put(flag.key, value);
        }
    }
}
