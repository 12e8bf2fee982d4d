/*
 * Carries two immutable timestamps for one event; PlayerListener gets one EventInfo per flag,
 * keyed by flag in a SparseArray.
 */
package adcore;

/**
 * When an event happened: the elapsed real time in milliseconds and the media position.
 */
public class EventInfo {
    public final long realtimeMs;
    public final long positionMs;

    public EventInfo(long realtimeMs, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.positionMs = positionMs;
    }
}
