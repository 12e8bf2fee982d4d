/*
 * Lists candidate folders: the fixed ones first in their order, then $PATH entries in order, with
 * duplicates skipped.
 */
package r7;

import java.util.ArrayList;
import java.util.List;

/**
 * Folders searched for an su binary: the usual system and data folders plus every entry of $PATH.
 * Each entry ends in "/", so a file name can be appended directly.
 */
public final class a_2 {

    private static final String[] FIXED = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    };

    private a_2() {
    }

    public static String[] a() {
        List<String> paths = new ArrayList<>();
        for (String fixed : FIXED) {
            paths.add(fixed);
        }
        // A null or empty PATH leaves only the fixed folders.
        String env = System.getenv("PATH");
        if (env != null && !env.isEmpty()) {
            for (String entry : env.split(":")) {
                // Empty entries, from "::" or a leading or trailing ":", are skipped.
                if (entry.isEmpty()) {
                    continue;
                }
                // Entries are normalized to end in "/" before the duplicate check. PATH
                // "/sbin:/vendor/bin" adds only "/vendor/bin/", since "/sbin/" is already fixed.
                String folder = entry.endsWith("/") ? entry : entry + "/";
                if (!paths.contains(folder)) {
                    paths.add(folder);
                }
            }
        }
        return paths.toArray(new String[0]);
    }
}
