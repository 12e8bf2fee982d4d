/*
 * A mutable set of fields for the StreamFormat constructor; unset strings and initData stay null
 * and flags stays 0.
 */
package adcore;

import java.util.List;

/**
 * The values a StreamFormat is built from, set field by field.
 */
public final class StreamFormatBuilder {
    public String id;
    public String mimeType;
    public int flags;
    public String language;
    /** Caption channel, or -1 when unknown. */
    public int channel = -1;
    public List<byte[]> initData;
}
