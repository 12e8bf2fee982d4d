// Stand-in for the ad SDK's player analytics collector: p holds the EventInfo recorded per event flag.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

import adcore.EventInfo;

public class o2_2 {
    public final SparseArray<EventInfo> p = new SparseArray<>();
}
