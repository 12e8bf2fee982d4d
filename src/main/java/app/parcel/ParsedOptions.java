/*
 * Holds an immutable snapshot of option values copied once from a Builder, whose public fields are
 * set directly and then passed to the constructor. Before any assignment, the Builder holds false
 * flags, an invocationCount of -1, a consent of 0, a quotaLimit of 1 and a null frequency.
 */
package app.parcel;

import x2.n_2;

@Deprecated
public final class ParsedOptions {
    public final boolean enabled;
    public final int invocationCount;
    public final int consent;
    public final boolean enabledTimerStrategy;
    public final int quotaLimit;
    public final n_2 frequency;
    public final boolean maxLimit;

    /**
     * Later changes to the builder don't reach an object already built, though frequency is shared
     * by reference.
     */
    public ParsedOptions(Builder builder) {
        this.enabled = builder.enabled;
        this.invocationCount = builder.invocationCount;
        this.consent = builder.consent;
        this.enabledTimerStrategy = builder.enabledTimerStrategy;
        this.quotaLimit = builder.quotaLimit;
        this.frequency = builder.frequency;
        this.maxLimit = builder.maxLimit;
    }

    public static final class Builder {
        public boolean enabled = false;
        public int invocationCount = -1;
        public int consent = 0;
        public boolean enabledTimerStrategy = false;
        public int quotaLimit = 1;
        public n_2 frequency;
        public boolean maxLimit = false;

    }
}
