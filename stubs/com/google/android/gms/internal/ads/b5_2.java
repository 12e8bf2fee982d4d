// Stand-in for the ad SDK's ad work queue: c the tasks waiting, d the one in flight, e the state
// (1 running); a() starts the next task when none is in flight.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

import adcore.PendingTask;

public class b5_2 {
    public final ArrayDeque<PendingTask> c = new ArrayDeque<>();
    public PendingTask d;
    public int e;

    public synchronized void a() {
        if (d == null && !c.isEmpty()) {
            d = c.pollFirst();
            d.run();
        }
    }
}
