/*
 * Copies a StreamFormatBuilder's fields into final fields, so later changes to the builder's
 * scalar fields do not reach a built format.
 */
package adcore;

import java.util.Collections;
import java.util.List;

/**
 * The immutable format of one track.
 */
public final class StreamFormat {
    public final String id;
    public final String mimeType;
    public final int flags;
    public final String language;
    public final int channel;
    public final List<byte[]> initData;

    public StreamFormat(StreamFormatBuilder builder) {
        this.id = builder.id;
        this.mimeType = builder.mimeType;
        this.flags = builder.flags;
        this.language = builder.language;
        this.channel = builder.channel;
        // A null list becomes an empty one, so initData is never null.
        this.initData = builder.initData == null ? Collections.<byte[]>emptyList() : builder.initData;
    }
}
