/*
 * Reads flags stored as SparseBooleanArray keys; the boolean values are never read.
 */
package adcore;

import android.util.SparseBooleanArray;

/**
 * An immutable set of int event flags, read by index in ascending flag order.
 */
public final class Flags {
    private final SparseBooleanArray flags;

    Flags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }

    /** Returns the flag at the given index. */
    public int get(int index) {
        if (index < 0 || index >= flags.size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + flags.size());
        }
        // keyAt returns the index-th smallest key, so for flags {3, 7} get(0) is 3 and get(1) is
        // 7.
        return flags.keyAt(index);
    }
}
