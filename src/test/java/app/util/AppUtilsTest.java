/*
 * Robolectric tests for the static AppUtils helpers: permission checks that also consult app ops,
 * table verification and file restriction on a real SQLite database in the cache directory, Base64
 * in the standard and URL-safe alphabets, set helpers, and a few integer code predicates.
 */
package app.util;

import static app.util.AppUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Process;
import android.util.Log;
import app.shared.Bag;
import com.google.android.gms.measurement.internal.b_2;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Adapts an ArrayList to Bag so that removeAll can be tried with a collection holding
     * duplicates. elementSet returns the distinct elements.
     */
    static class ListBag<E> extends ArrayList<E> implements Bag<E> {
        ListBag(List<E> items) { super(items); }
        public Set<E> elementSet() { return new HashSet<>(this); }
    }

    @Test
    public void hasPermissionHonoursAppOp() {
        Application app = RuntimeEnvironment.getApplication();
        String p = Manifest.permission.ACCESS_FINE_LOCATION;
        // -1 means denied and 0 means granted. When the permission is granted but its app op is
        // set to ignored, the result becomes -2.
        assertEquals(-1, hasPermission(app, p));
        shadowOf(app).grantPermissions(p);
        assertEquals(0, hasPermission(app, p));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(p),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, hasPermission(app, p));
    }

    @Test
    public void verifyTableAndRestrictFile() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        b_2 log = new b_2("V");
        // The array holds pairs of a column name and the statement that adds it. "y" already
        // exists, so its "bad sql" is not needed, while the missing "b" is added by its ALTER
        // statement. The extra column x is only logged.
        verifyTable(log, db, "t", "CREATE TABLE t (a INT, x INT, y INT)", "a",
                new String[]{"y", "bad sql", "b", "ALTER TABLE t ADD COLUMN b INT"});
        Cursor c = db.rawQuery("SELECT * FROM t", null);
        assertArrayEquals(new String[]{"a", "x", "y", "b"}, c.getColumnNames());
        c.close();
        assertEquals("Table has extra columns. table, columns: t, x",
                ShadowLog.getLogsForTag("V").get(0).msg);
        // Asking for a column c that is missing, with no fix-up pairs, throws SQLiteException, and
        // the second log line is at error level.
        assertThrows(SQLiteException.class, () -> verifyTable(log, db, "t", "", "a,c", null));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("V").get(1).type);
        // Afterwards only the file's owner may read and write it.
        restrictDatabaseFile(log, db);
        assertEquals("rw-------", PosixFilePermissions.toString(
                Files.getPosixFilePermissions(f.toPath())));
        db.close();
    }

    @Test
    public void base64() {
        byte[] b = {-5, -1, 0};
        // {-5, -1, 0} encodes to "+/8A" in the standard alphabet and to "-_8A" in the URL-safe
        // one, where '+' and '/' become '-' and '_'.
        assertEquals("+/8A", encodeBase64(b, false));
        assertEquals("-_8A", encodeBase64(b, true));
        assertArrayEquals(b, decodeBase64("-_8A", true));
        // The message is "Unable to decode " followed by the input, so a lone space leaves two
        // spaces at the end.
        assertEquals("Unable to decode  ", assertThrows(IllegalArgumentException.class,
                () -> decodeBase64(" ", false)).getMessage());
    }

    @Test
    public void setHelpers() {
        Set<Object> s = new HashSet<>(Arrays.asList("a", null));
        // setHashCode must agree with HashSet's own hash, including when the set holds null.
        assertEquals(s.hashCode(), setHashCode(s));
        s = new HashSet<>(List.of(1, 2, 3));
        // Starting from {1, 2, 3}, the bag removes 2, the set removes 3, and an iterator over 5
        // removes nothing and returns false, which leaves {1}.
        assertTrue(removeAll(s, new ListBag<>(List.of(2, 2, 2, 2, 9))));
        assertTrue(removeAll(s, Set.of(3, 7, 8, 9)));
        assertFalse(removeAllFrom(s, List.of(5).iterator()));
        assertEquals(Set.of(1), s);
    }

    @Test
    public void codesAndSampleOutput() {
        // isKnownCode accepts 7 but not 4, and isSpecialCode accepts 4 but not 3. isIncompatible
        // depends on argument order: (5, 6) and (3, 2) are true, while the swapped pairs are
        // false.
        assertTrue(isKnownCode(7) && !isKnownCode(4));
        assertTrue(isSpecialCode(4) && !isSpecialCode(3));
        assertTrue(isIncompatible(5, 6) && isIncompatible(3, 2));
        assertFalse(isIncompatible(6, 5) || isIncompatible(2, 3));
        // The callback receives n = 7, end of input true and part 0, so it returns n, and
        // invokeWithFlags hands back that 7.
        assertEquals(7, invokeWithFlags((src, n, eoi, part) -> eoi && part == 0 ? n : -1, null, 7, true));
    }
}
