// Stand-in for the ad SDK's mediation load callback: told when a mediation ad failed to load.
package com.google.android.gms.ads.mediation;

import adsapi.AdFailure;

public interface b_2 {
    void k(AdFailure error);
}
