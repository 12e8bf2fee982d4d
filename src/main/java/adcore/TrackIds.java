/*
 * Steps through an arithmetic sequence of ids, using Integer.MIN_VALUE to mark that no advance has
 * happened yet.
 */
package adcore;

/**
 * Generates track ids: first, then first + step, and so on. currentId is valid only after the
 * first advance.
 */
public final class TrackIds {
    private final int first;
    private final int step;
    private int id = Integer.MIN_VALUE;

    public TrackIds(int first, int step) {
        this.first = first;
        this.step = step;
    }

    public void advance() {
        // With first 1 and step 2, successive advances give 1, 3, 5.
        id = (id == Integer.MIN_VALUE) ? first : id + step;
    }

    public int currentId() {
        if (id == Integer.MIN_VALUE) {
            throw new IllegalStateException("advance() must be called first");
        }
        return id;
    }

    /** The current id as a format id. */
    public String formatId() {
        // Throws like currentId before the first advance.
        return String.valueOf(currentId());
    }
}
