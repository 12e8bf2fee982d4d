/*
 * Holds one listener and its per-listener state. The constructor gives every new entry a fresh
 * FlagsBuilder and leaves c and d false.
 */
package com.google.android.gms.internal.ads;

import adcore.FlagsBuilder;

/**
 * One listener of an adcore.ListenerRegistry: a the listener, b the flags queued since its last
 * flush, c whether a flush is due, d whether the listener was released.
 */
public final class d_2 {
    public final Object a;
    public FlagsBuilder b;
    public boolean c;
    public boolean d;

    public d_2(Object listener) {
        this.a = listener;
        this.b = new FlagsBuilder(1);
    }
}
