/*
 * Describes one slice: its id, SHA-256 digest string, size, format codes and a raw list of chunks.
 * The list reference is final, but its ChunkState elements keep a mutable received flag.
 */
package packs;

import java.util.List;

/**
 * One slice of an asset pack with its chunks (ChunkState).
 */
public class SliceState {
    public final String id;
    public final String sha256;
    public final long size;
    public final List chunks;
    public final int compressionFormat;
    public final int patchFormat;

    public SliceState(String id, String sha256, long size, List chunks, int compressionFormat, int patchFormat) {
        this.id = id;
        this.sha256 = sha256;
        this.size = size;
        this.chunks = chunks;
        this.compressionFormat = compressionFormat;
        this.patchFormat = patchFormat;
    }
}
