// Stand-in for the ad SDK's measurement session mode value: passed through to a MeasurementBridge.
package com.google.android.gms.internal.ads;

public class a1_2 {
}
