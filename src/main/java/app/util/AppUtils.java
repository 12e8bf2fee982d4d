/*
 * Static helpers with no shared state. hasPermission combines a runtime permission check with its
 * app op. verifyTable and restrictDatabaseFile create, check and lock down a SQLite table and its
 * file, reporting through the given logger. The Set helpers hash sets and remove elements, the
 * Base64 pair uses fixed flags, and the int predicates test fixed groups of codes.
 */
package app.util;

import app.compat.AppOpsHelper;
import app.shared.Bag;
import app.shared.ByteSource;
import app.shared.SampleOutput;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class AppUtils {
    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or -2 when the permission is held but its app
     * op is not allowed. Below API 23, or for a permission with no app op, the runtime check alone
     * decides.
     */
    static public int hasPermission(final Context context, final String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        final String packageName = context.getPackageName();

        final int permission_status = context.checkPermission(permission, pid, uid);
        if (permission_status == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        final String system_op_name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            system_op_name = AppOpsManager.permissionToOp(permission);
        } else {
            system_op_name = null;
        }

        if (system_op_name == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        final String package_name;
        if (packageName == null) {
            // Falls back to the first package sharing this uid; a uid with no packages counts as
            // denied.
            final String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages != null && packages.length > 0) {
                package_name = packages[0];
            } else {
                return PackageManager.PERMISSION_DENIED;
            }
        } else {
            package_name = packageName;
        }
        final int current_uid = android.os.Process.myUid();
        final String current_package_name = context.getPackageName();
        int mode;
        if (current_uid == uid && Objects.equals(current_package_name, package_name)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final AppOpsManager mng = AppOpsHelper.Api29.getAppOpsManager(context);
                // Checks the op for the binder caller first; outside an incoming binder call,
                // getCallingUid() returns this process's own uid.
                mode = AppOpsHelper.Api29.checkOpNoThrow(mng, system_op_name, Binder.getCallingUid(), package_name);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // The caller is allowed; the op must also be allowed for this process itself.
                    mode = AppOpsHelper.Api29.checkOpNoThrow(mng, system_op_name, uid,
                            AppOpsHelper.Api29.getOpPackageName(context));
                }
            } else {
                mode = AppOpsHelper.noteProxyOpNoThrow(context, system_op_name, package_name);
            }
        } else {
            mode = AppOpsHelper.noteProxyOpNoThrow(context, system_op_name, package_name);
        }
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // Denied by the app op.
        return -2;
    }

    /**
     * Creates table str from the SQL in str2 when SQLITE_MASTER has no row for it or the lookup
     * fails, then checks its columns. Each name in the comma-separated str3 must exist or an
     * SQLiteException is thrown, strArr adds optional columns, and leftover columns are only
     * logged.
     */
    public static void verifyTable(com.google.android.gms.measurement.internal.b_2 logger, SQLiteDatabase sQLiteDatabase, String str, String str2, String str3, String[] strArr) {
        if (logger == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        Cursor cursor = null;
        boolean moveToFirst = false;
        try {
            cursor = sQLiteDatabase.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{str}, (String) null, (String) null, (String) null);
            moveToFirst = cursor.moveToFirst();
        }
        catch (SQLiteException e10) {
            logger.j.c("Error querying for table", str, e10);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Create the table when it does not exist yet (or could not be looked up).
        if (!moveToFirst) {
            sQLiteDatabase.execSQL(str2);
        }
        try {
            HashSet hashSet = new HashSet();
            // LIMIT 0 returns no rows but still exposes the column names; the capacity 22 is
            // "SELECT * FROM " (14) plus " LIMIT 0" (8).
            Cursor rawQuery = sQLiteDatabase.rawQuery(new StringBuilder(str.length() + 22).append("SELECT * FROM ").append(str).append(" LIMIT 0").toString(), null);
            try {
                Collections.addAll(hashSet, rawQuery.getColumnNames());
            }
            finally {
                rawQuery.close();
            }
            // Names are not trimmed, so "a, b" would look for a column named " b" with a leading
            // space.
            String[] split = str3.split(",");
            for (String str4 : split) {
                if (!hashSet.remove(str4)) {
                    StringBuilder sb2 = new StringBuilder(str.length() + 35 + String.valueOf(str4).length());
                    sb2.append("Table ");
                    sb2.append(str);
                    sb2.append(" is missing required column: ");
                    sb2.append(str4);
                    throw new SQLiteException(sb2.toString());
                }
            }

            // Pairs of (column name, SQL that adds the column).
            if (strArr != null) {
                // Steps by two: strArr[i6] is the column name and strArr[i6 + 1] its statement,
                // which runs only when the column is absent. For example, {"x", "ALTER TABLE t ADD
                // COLUMN x"} adds x once and is skipped on later calls.
                for (int i6 = 0; i6 < strArr.length; i6 += 2) {
                    if (!hashSet.remove(strArr[i6])) {
                        sQLiteDatabase.execSQL(strArr[i6 + 1]);
                    }
                }
            }
            if (!hashSet.isEmpty()) {
                logger.j.c("Table has extra columns. table, columns", str, TextUtils.join(", ", hashSet));
            }
        }
        catch (SQLiteException e11) {
            logger.g.b("Failed to verify columns on table that was just created", str);
            throw e11;
        }
    }

    /**
     * Leaves the database file readable and writable by its owner only; a failed change is logged
     * and the method carries on.
     */
    public static void restrictDatabaseFile(com.google.android.gms.measurement.internal.b_2 logger, SQLiteDatabase sQLiteDatabase) {
        if (logger == null) {
            throw new IllegalArgumentException("Monitor must not be null");
        }
        File file = new File(sQLiteDatabase.getPath());
        // Clearing access for everyone must come first; doing it after the owner-only grants would
        // remove the owner's access too.
        if (!file.setReadable(false, false)) {
            logger.j.a("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            logger.j.a("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            logger.j.a("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            logger.j.a("Failed to turn on database write permission for owner");
        }
    }

    public static int invokeWithFlags(SampleOutput di, ByteSource host, int flags, boolean injected) {
        return di.sampleData(host, flags, injected, 0);
    }

    /**
     * Sums element hash codes with int overflow wrapping and counts null as 0, matching the
     * Set.hashCode contract. For example, a set of Integers 1 and 2 gives 3, and an empty set
     * gives 0.
     */
    public static int setHashCode(Set<?> set) {
        Iterator<?> it = set.iterator();
        int sum = 0;
        while (it.hasNext()) {
            Object next = it.next();
            sum += next != null ? next.hashCode() : 0;
        }

        return sum;
    }

    public static String encodeBase64(byte[] bytes, boolean urlSafe) {
        // Flag 2 is Base64.NO_WRAP; 11 adds URL_SAFE and NO_PADDING, so the URL-safe form uses -
        // and _ and drops trailing =.
        return Base64.encodeToString(bytes, !urlSafe ? 2 : 11);
    }

    public static boolean isKnownCode(int code) {
        return code == 2 || code == 7 || code == 3;
    }

    public static boolean removeAllFrom(Set<?> set, Iterator<?> it) {
        boolean changed = false;
        while (it.hasNext()) {
            // |= keeps set.remove running for every element even after the set has already
            // changed.
            changed |= set.remove(it.next());
        }

        return changed;
    }

    public static byte[] decodeBase64(String str, boolean urlSafe) {
        byte[] decoded = Base64.decode(str, !urlSafe ? 2 : 11);
        // Base64.decode throws IllegalArgumentException on malformed input; this also rejects
        // non-empty input that decodes to nothing, while empty input returns an empty array.
        if (decoded.length == 0 && str.length() > 0) {
            throw new IllegalArgumentException(str.length() != 0 ? "Unable to decode ".concat(str) : new String("Unable to decode "));
        }

        return decoded;
    }

    /**
     * True when a is 5 and b is not 5; a is 6 and b is neither 6 nor 5; a is 4 and b is not 4; a
     * is 3 and b is 2, 7, 1 or 8; or a is 2 and b is 1 or 8. Any other a gives false. For example,
     * (6, 5) is false and (3, 7) is true.
     */
    public static boolean isIncompatible(int a, int b) {
        if (a == 5) {
            if (b != 5) {
                return true;
            }
            a = 5;
        }
        if (a == 6) {
            if (b != 6 && b != 5) {
                return true;
            }
            a = 6;
        }
        if (a == 4 && b != 4) {
            return true;
        }
        if (a == 3 && (b == 2 || b == 7 || b == 1 || b == 8)) {
            return true;
        }
        return a == 2 && (b == 1 || b == 8);
    }

    /**
     * Reports whether set changed; a null collection throws NullPointerException, and a Bag is
     * replaced by its element set so each distinct element is checked once.
     */
    public static boolean removeAll(Set<?> set, Collection<?> collection) {
        Objects.requireNonNull(collection);
        Object obj = collection;
        if (obj instanceof Bag) {
            obj = ((Bag) obj).elementSet();
        }

        // When the other side is a larger Set, walking set and probing with contains costs less,
        // and removal goes through the iterator; otherwise each element of the collection is
        // removed from set directly.
        if (obj instanceof Set && ((Set) obj).size() > set.size()) {
            Iterator<?> it = set.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                if (((Collection) obj).contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }

            return changed;
        }

        return removeAllFrom(set, ((Collection<?>) obj).iterator());
    }

    public static boolean isSpecialCode(int code) {
        // True only for 5, 6 and 4, the same values of a that isIncompatible tests against an
        // allow-list.
        return code == 5 || code == 6 || code == 4;
    }
}
