package com.zendazo.rutodesu;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.AppPreferences;

import app.util2.ContextUpdater;

import base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class RutodesuApp extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // The context is updated before super attaches it, because a base context can be attached
        // only once.
        super.attachBaseContext(ContextUpdater.updateContext(ContextUpdater.INSTANCE, base, null, null, 6));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Reapplied after super handles the change, so the updated context follows the new
        // configuration.
        ContextUpdater.updateContext(ContextUpdater.INSTANCE, this, null, null, 6);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any activity is created, so screens can read preferences.
        AppPreferences.Companion.init(this);
        // The stored theme mode applies to every screen from the start. Nothing stored reads as
        // MODE_NIGHT_AUTO_TIME (0), which Settings does not offer: the app then follows the system.
        int themeMode = AppPreferences.companion.getInstance(this).getThemeMode();
        AppCompatDelegate.setDefaultNightMode(themeMode == AppCompatDelegate.MODE_NIGHT_AUTO_TIME
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : themeMode);
    }
}
