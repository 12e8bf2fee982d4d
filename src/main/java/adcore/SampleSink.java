/*
 * A per-track receiver called in order: setFormat once, then for each sample sampleData with its
 * bytes followed by sampleMetadata closing it.
 */
package adcore;

/**
 * Receives the format of one track, then its samples: the bytes first, then their timing.
 */
public interface SampleSink {
    void setFormat(StreamFormat format);

    /** Reads length bytes from data, advancing its position. */
    void sampleData(SampleData data, int length);

    /** Closes the sample of size bytes written since the last call. */
    void sampleMetadata(long timeUs, int size);
}
