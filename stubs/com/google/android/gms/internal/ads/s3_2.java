// Stand-in for an ad SDK player event payload: only stored.
package com.google.android.gms.internal.ads;

public class s3_2 {
}
