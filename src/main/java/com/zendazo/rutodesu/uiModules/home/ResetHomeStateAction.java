/*
 * Zero-argument callback that sets the checkRootCountStore preference of the activity's
 * preferences back to 0.
 */
package com.zendazo.rutodesu.uiModules.home;

import app.prefs.AppPreferences;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResetHomeStateAction extends Lambda implements Function0 {

    public final ActivityHome activity;

    public ResetHomeStateAction(ActivityHome activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {

        ActivityHome activity = this.activity;
        AppPreferences mPref = activity.getPrefs();
        // The delegate receives the preferences object and the property reference at index 3 of
        // propertyRefs, and stores 0 through them.
        mPref.checkRootCountStore.setValue(mPref, AppPreferences.propertyRefs[3], 0);

        return Unit.INSTANCE;
    }
}
