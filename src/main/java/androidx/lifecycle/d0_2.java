/*
 * Builds colon-joined keys: d("size", "p") is "size:p" and e("size", "p", "s1") is "size:p:s1".
 */
package androidx.lifecycle;

/**
 * Keys of the asset-pack extras: per pack "key:pack", per slice "key:pack:slice".
 */
public final class d0_2 {
    private d0_2() {
    }

    public static String d(String key, String packName) {
        return key + ":" + packName;
    }

    public static String e(String key, String packName, String sliceId) {
        return d(key, packName) + ":" + sliceId;
    }
}
