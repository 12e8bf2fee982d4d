/*
 * Accumulates flags as SparseBooleanArray keys and hands Flags a copy, so later add calls never
 * change an already built Flags.
 */
package adcore;

import android.util.SparseBooleanArray;

/**
 * Collects event flags; a flag added twice is kept once.
 */
public final class FlagsBuilder {
    private final SparseBooleanArray flags;

    /** capacity is the number of flags expected. */
    public FlagsBuilder(int capacity) {
        this.flags = new SparseBooleanArray(capacity);
    }

    public FlagsBuilder add(int flag) {
        // append falls back to put for out-of-order keys, so flags may be added in any order and
        // still come out sorted.
        flags.append(flag, true);
        return this;
    }

    public Flags build() {
        return new Flags(flags.clone());
    }
}
