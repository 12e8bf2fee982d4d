/*
 * Wraps AppOpsManager calls behind API-level checks, returning MODE_IGNORED instead of calling
 * when the API level or the manager is missing. Api29 groups the methods meant for callers on
 * newer releases.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * App-op checks over the platform AppOpsManager, safe to call on every release.
 */
public final class AppOpsHelper {

    private AppOpsHelper() {
    }

    /**
     * Notes the op on behalf of the given package. Before API 23 there is no proxy op, and the
     * result is MODE_IGNORED.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getSystemService(Class) itself exists only from API 23, which the check
            // above guarantees.
            AppOpsManager manager = context.getSystemService(AppOpsManager.class);
            // The NoThrow variant reports a denied op as a mode such as MODE_ERRORED instead of
            // throwing SecurityException.
            return manager.noteProxyOpNoThrow(op, proxiedPackageName);
        }
        return AppOpsManager.MODE_IGNORED;
    }

    /**
     * Calls that need API 29.
     */
    public static final class Api29 {

        private Api29() {
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * A missing manager counts as MODE_IGNORED.
         */
        public static int checkOpNoThrow(AppOpsManager manager, String op, int uid, String packageName) {
            if (manager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            // Returns the op's current mode for uid and packageName without noting the op, so no
            // usage is recorded.
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
