package com.zendazo.rutodesu.uiModules.home;

import android.view.View;

import c4.dy;

import intents.IntentLauncher;

import x7.l_2;

/**
 * Click handler: the clicked view is not used; only the activity and the pro package name from a
 * string resource reach IntentLauncher.
 */
public final class ProPackageOpener extends y7.f_2 implements l_2 {

    public final ActivityHome activity;

    public ProPackageOpener(ActivityHome activityHome) {
        super(1);
        this.activity = activityHome;
    }

    @Override
    public Object d(Object it) {
        dy.c((View) it, "it");
        ActivityHome activity = this.activity;
        String string = activity.getString(com.zendazo.rutodesu.R.string.pro_package_name);
        dy.b(string, "getString(R.string.pro_package_name)");
        IntentLauncher.launch(activity, string);
        return u7.h_2.a;
    }
}
