// Stand-in for the ad SDK's measurement session options value: passed through to a MeasurementBridge.
package com.google.android.gms.internal.ads;

public class b1_2 {
}
