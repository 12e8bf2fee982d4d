package com.zendazo.rutodesu.uiModules.home;

import app.prefs.AppPreferences;

import core.UnitValue;

import functions.Action;

import lambdas.ArityLambda;

/**
 * Takes no arguments and resets the stored root check count to zero.
 */
public final class ResetHomeStateAction extends ArityLambda implements Action {

    public final ActivityHome activity;

    public ResetHomeStateAction(ActivityHome activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {

        ActivityHome activity = this.activity;
        AppPreferences mPref = activity.getPrefs();
        // The delegate is given delegatedProperties[3] as its property when it writes the value.
        mPref.prefCheckRootCountDelegate.setValue(mPref, AppPreferences.delegatedProperties[3], 0);

        return UnitValue.INSTANCE;
    }
}
