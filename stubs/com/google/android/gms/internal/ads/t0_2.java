// Stand-in for the ad SDK's JS engine loader: f is the engine in use, g the load state (0 loaded),
// a the lock guarding both.
package com.google.android.gms.internal.ads;

import adcore.JsEngine;

public class t0_2 {
    public final Object a = new Object();
    public JsEngine f;
    public int g = -1;
}
