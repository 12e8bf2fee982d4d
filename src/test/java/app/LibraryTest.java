/*
 * Robolectric tests for several small library pieces: a parcel round trip between two parcel
 * classes, options copied from a builder, the package helper singleton and its instant-app check,
 * the chip outline provider, and collectionToArray. The tests clear the static caches they touch,
 * PackageHelperFactory.INSTANCE.helper and InstantAppChecker.appContext, before use, because those
 * caches outlive a single test. Every test runs against the Robolectric application held in app.
 */
package app;

import static collections.CollectionToArrayKt.collectionToArray;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.*;
import android.os.*;
import android.view.ContextThemeWrapper;
import app.chip.ChipOutlineProvider;
import app.parcel.*;
import app.pkg.*;
import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void parcelRoundTripSkipsUnknownField() {
        Binder l = new Binder(), x = new Binder();
        Parcel p = Parcel.obtain();
        new AppEventParcel(true, l, x).writeToParcel(p, 0);
        p.setDataPosition(0);
        // The test expects the very same Binder instances back, not copies.
        AppEventParcel e = AppEventParcel.CREATOR.createFromParcel(p);
        assertTrue(e.granted);
        assertSame(l, e.listener.asBinder());
        assertSame(x, e.extraBinder);
        p.setDataPosition(0); // field 3 is unknown to BinderParcel
        BinderParcel b = BinderParcel.CREATOR.createFromParcel(p);
        assertTrue(b.granted);
        assertSame(l, b.binder);
        // In the reverse direction, a BinderParcel written with no binder and read as an
        // AppEventParcel gives granted false and a null listener.
        p = Parcel.obtain();
        new BinderParcel(false, null).writeToParcel(p, 0);
        p.setDataPosition(0);
        e = AppEventParcel.CREATOR.createFromParcel(p);
        assertFalse(e.granted);
        assertNull(e.listener);
    }

    @Test
    public void parsedOptionsCopiesBuilder() {
        ParsedOptions.Builder o = new ParsedOptions.Builder();
        o.frequency = new x2.n_2();
        o.consent = 2;
        // Builder fields carry over by reference. invocationCount was never set and is expected to
        // come out as -1.
        ParsedOptions opts = new ParsedOptions(o);
        assertSame(o.frequency, opts.frequency);
        assertEquals(-1, opts.invocationCount);
        assertEquals(2, opts.consent);
    }

    @Test
    public void packageHelper() throws Exception {
        // Clearing the cached helper makes the next getHelper build a new one. The second call
        // passes a different context but must return the same instance, and the helper must keep
        // the application rather than the wrapper.
        PackageHelperFactory.INSTANCE.helper = null;
        PackageInfoHelper h = PackageHelperFactory.getHelper(new ContextWrapper(app));
        assertSame(h, PackageHelperFactory.getHelper(app));
        assertSame(app, h.context);
        String pkg = app.getPackageName();
        assertEquals(pkg, h.getAppInfo(pkg, 0).packageName);
        assertEquals("Rutodesu", h.getAppLabel(pkg).toString());
        assertEquals(pkg, h.getPkgInfo(pkg, 0).packageName);
        assertThrows(NameNotFoundException.class, () -> h.getPkgInfo("no.such", 0));
        // The cached context is cleared so that the instant-app check below does not reuse a
        // context left by an earlier test.
        InstantAppChecker.appContext = null;
        assertFalse(h.isInstantAppCaller());
    }

    @Test
    public void instantAppCachedPerContext() {
        InstantAppChecker.appContext = null;
        assertFalse(InstantAppChecker.isInstantApp(app));
        // After bit 7 is set, the next call still answers false, because the first result stays
        // cached until appContext is cleared again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.privateFlags |= 1 << 7; // instant
        assertFalse(InstantAppChecker.isInstantApp(app));
        InstantAppChecker.appContext = null;
        assertTrue(InstantAppChecker.isInstantApp(app));
        // Reads are little-endian. Bytes 0x34 then 0x12 at offset 1 give 0x1234, and four 0xFF
        // bytes give 4294967295 as a long rather than -1.
        assertEquals(0x1234, InstantAppChecker.readUnsignedShort(new byte[]{0, 0x34, 0x12}, 1));
        assertEquals(0xFFFFFFFFL, InstantAppChecker.readUnsignedInt(new byte[]{-1, -1, -1, -1}, 0));
    }

    @Test
    public void chipOutlineFromDrawable() {
        Chip chip = new Chip(new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light));
        // The outline is expected to match the chip drawable's bounds exactly, here 90 by 30 at
        // the origin.
        chip.getChipDrawable().setBounds(0, 0, 90, 30);
        Outline o = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, o);
        Rect r = new Rect();
        assertTrue(o.getRect(r));
        assertEquals(new Rect(0, 0, 90, 30), r);
    }

    /** A collection whose size() reports n whatever it holds. */
    static Collection<Object> liar(int n, Object... items) {
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
            public int size() { return n; }
        };
    }

    @Test
    public void collectionToArrayFollowsIterator() {
        // The result follows the iterator, not size(): three items reported as size 1 still give
        // three elements, and one item reported as size 4 gives one.
        assertArrayEquals(new Object[]{1, 2, 3}, collectionToArray(liar(1, 1, 2, 3)));
        assertArrayEquals(new Object[]{1}, collectionToArray(liar(4, 1)));
        // When the supplied array is large enough, that same array is returned. Slot 0 gets the
        // element, slot 1 is set to null, and slot 2 keeps its 9.
        Object[] a = {9, 9, 9};
        assertSame(a, collectionToArray(liar(2, 1), a));
        assertArrayEquals(new Object[]{1, null, 9}, a);
        // A supplied array with one slot is too small for three iterated items, so a new array
        // holding all of them is returned.
        assertArrayEquals(new Object[]{1, 2, 3}, collectionToArray(liar(2, 1, 2, 3), new Object[1]));
    }
}
