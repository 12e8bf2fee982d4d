package adcore;

/**
 * Hands out one sample sink per track.
 */
public interface OutputSink {
    /** Returns the sink for track id; type 3 is a text track. */
    SampleSink track(int id, int type);
}
