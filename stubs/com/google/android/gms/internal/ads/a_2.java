// Stand-in for the ad SDK's media player object: only passed along with its analytics collector.
package com.google.android.gms.internal.ads;

public class a_2 {
}
