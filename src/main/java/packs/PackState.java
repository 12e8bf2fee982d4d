/*
 * Holds one pack's name, version, byte total, slices and version tag. status is the only mutable
 * field, so it can change in place; SessionTask reads status and name.
 */
package packs;

import java.util.List;

/**
 * The state of one asset pack: status codes 1 pending, 2 downloading, 3 transferring,
 * 4 completed, 5 failed, 6 canceled, 7 waiting for Wi-Fi, 8 not installed.
 */
public class PackState {
    public final String name;
    public final long version;
    public int status;
    public final long totalBytes;
    public final List slices;
    public final String versionTag;

    public PackState(String name, long version, int status, long totalBytes, List slices, String versionTag) {
        this.name = name;
        this.version = version;
        this.status = status;
        this.totalBytes = totalBytes;
        this.slices = slices;
        this.versionTag = versionTag;
    }
}
