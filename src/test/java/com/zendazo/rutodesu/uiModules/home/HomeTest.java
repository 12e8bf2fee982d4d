/*
 * Robolectric tests for the home activity: the theme applied at startup and the defaults of unset
 * preferences, the root status line, the drawer's MotionLayout, navigation between sections, the
 * pro button, the root check counter, and the language and theme choices in settings.
 * AppPreferences is a process-wide singleton, so setUp and tearDown clear it, and tearDown also
 * restores the night mode and locale that the settings test changes. start builds the activity and
 * drains the main looper, and tap clicks a drawer row and drains again, so each check sees
 * finished fragment transactions. Preferences are read and written through their delegate stores,
 * each paired with its KProperty from REFS.
 */
package com.zendazo.rutodesu.uiModules.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import app.about.AboutFragment;
import app.prefs.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.zendazo.rutodesu.R;
import com.zendazo.rutodesu.RutodesuApp;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Locale;
import kotlin.UninitializedPropertyAccessException;
import kotlin.reflect.KProperty;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import settings.FragmentSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Indices used below: 0 is the language code, 1 the language name, 2 the theme mode and 3 the
     * root check count. Each store must be given its own reference.
     */
    private static final KProperty[] REFS = AppPreferences.propertyRefs;
    private final Locale locale = Locale.getDefault();
    private AppPreferences prefs;
    private ActivityController<ActivityHome> controller;
    private ActivityHome home;

    @Before
    public void setUp() {
        // The singleton outlives each test's application.
        AppPreferences.instance = null;
        prefs = AppPreferences.companion.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppPreferences.instance = null;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Locale.setDefault(locale);
    }

    private ActivityHome start() {
        controller = Robolectric.buildActivity(ActivityHome.class).setup();
        shadowOf(getMainLooper()).idle();
        return home = controller.get();
    }

    private void tap(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen after start can be tapped.
        home.binding.rvDrawer.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void animate(View view) {
        // Each of the 120 frames advances the clock by 16 ms and draws, which covers 1.92 seconds
        // of transition. The bitmap canvas only gives draw a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 120; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    @Test
    public void appStartAppliesStoredThemeAndUnsetPrefsReadDefaults() {
        // Before anything is stored, the theme mode reads 0 and the language code reads null.
        assertEquals(0, prefs.getThemeMode());
        assertNull(prefs.languageCodeStore.getValue(prefs, REFS[0]));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        start();
        tap(1);
        assertEquals(R.id.rbThemeSystem, ((RadioGroup) home.findViewById(R.id.rgTheme)).getCheckedRadioButtonId());
        // After night mode is stored, running the application's onCreate again must apply it,
        // which shows that startup reads the stored theme mode.
        prefs.themeModeStore.setValue(prefs, REFS[2], AppCompatDelegate.MODE_NIGHT_YES);
        ((RutodesuApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void rootStatusFollowsSuLookup() throws Exception {
        // which prints a path only when su is found on the host, so any output line counts as
        // rooted, and the activity's status text and colour must agree with that.
        Process which = Runtime.getRuntime().exec(new String[]{"which", "su"});
        boolean su = new BufferedReader(new InputStreamReader(which.getInputStream())).readLine() != null;
        start();
        assertEquals(home.getString(su ? R.string.title_rooted : R.string.title_not_rooted),
                home.binding.tvRootStatus.getText().toString());
        assertEquals(home.getColor(su ? R.color.colorGreen : R.color.colorReiRed),
                home.binding.tvRootStatus.getCurrentTextColor());
    }

    @Test
    public void menuOpensAndCloseClosesDrawer() {
        start();
        home.binding.ivMenu.performClick();
        animate(home.binding.motionLayout);
        // end and start are the MotionLayout states for the open and the closed drawer.
        assertEquals(R.id.end, home.binding.motionLayout.getCurrentState());
        home.binding.ivClose.performClick();
        animate(home.binding.motionLayout);
        assertEquals(R.id.start, home.binding.motionLayout.getCurrentState());
    }

    @Test
    public void drawerRowsShowSectionsThenHome() {
        start();
        FragmentManager fm = home.getSupportFragmentManager();
        tap(1);
        assertTrue(fm.findFragmentByTag("Settings") instanceof FragmentSettings);
        // Opening a section hides the home content.
        assertEquals(View.GONE, home.binding.homeContent.getVisibility());
        tap(2);
        assertTrue(fm.findFragmentByTag("About") instanceof AboutFragment);
        // Moving from Settings to About leaves one back stack entry and marks row 2 as selected.
        assertEquals(1, fm.getBackStackEntryCount());
        assertEquals(2, home.mAdapterDrawer.getSelectedItem());
        // Row 0 returns home: it empties the back stack, selects row 0 and shows the home content
        // again.
        tap(0);
        assertEquals(0, fm.getBackStackEntryCount());
        assertEquals(0, home.mAdapterDrawer.getSelectedItem());
        assertEquals(View.VISIBLE, home.binding.homeContent.getVisibility());
        // With the adapter cleared, the click reaches a lateinit property that is unset, and
        // Kotlin reports this as UninitializedPropertyAccessException.
        home.mAdapterDrawer = null;
        assertThrows(UninitializedPropertyAccessException.class, () -> tap(0));
    }

    @Test
    public void proButtonIsStyledAndOpensProListing() {
        MaterialButton pro = start().binding.btnPro;
        // The button's text and its outline both use colorTextMain, and its stroke width comes
        // from btn_stroke_width.
        int textMain = home.getColor(R.color.colorTextMain);
        assertEquals(textMain, pro.getCurrentTextColor());
        assertEquals(textMain, pro.getStrokeColor().getDefaultColor());
        assertEquals(home.getResources().getDimensionPixelSize(R.dimen.btn_stroke_width), pro.getStrokeWidth());
        pro.performClick();
        // The click opens a listing whose data ends with "id=" followed by the pro package name
        // string.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
                .endsWith("id=" + home.getString(R.string.pro_package_name)));
    }

    @Test
    public void freshHomeResetsRootCheckCount() {
        // A stored count of 5 must be reset to 0 once home starts.
        prefs.checkRootCountStore.setValue(prefs, REFS[3], 5);
        start();
        assertEquals(0, prefs.checkRootCountStore.getValue(prefs, REFS[3]));
    }

    @Test
    public void settingsSaveAndApplyLanguageAndTheme() {
        start();
        tap(1);
        RadioGroup languages = home.findViewById(R.id.rgLanguage);
        // Child 1 of the language group stores both the code "ja" and its display name.
        languages.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("ja", prefs.languageCodeStore.getValue(prefs, REFS[0]));
        assertEquals("日本語", prefs.languageNameStore.getValue(prefs, REFS[1]));
        // The activity is fetched again from the controller, because changing the language may
        // recreate it and only the current instance carries the new configuration.
        home = controller.get();
        assertEquals("ja", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing dark stores MODE_NIGHT_YES and applies it as the default night mode straight
        // away.
        home.findViewById(R.id.rbThemeDark).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
