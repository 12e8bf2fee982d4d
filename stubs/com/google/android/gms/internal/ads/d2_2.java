// Stand-in for the ad SDK's web view client of an ad view: s() re-applies its settings, logged on
// the owning view.
package com.google.android.gms.internal.ads;

public class d2_2 {
    private final c2_2 view;

    public d2_2(c2_2 view) {
        this.view = view;
    }

    public void s() {
        view.calls.add("s");
    }
}
