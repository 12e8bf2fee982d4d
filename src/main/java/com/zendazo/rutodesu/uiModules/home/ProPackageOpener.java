/*
 * Click handler that reads the pro package name from a string resource and passes it, with the
 * home activity, to IntentLauncher.openStoreListing; the clicked View is only checked for null and
 * is otherwise unused.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import launch.IntentLauncher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ProPackageOpener extends Lambda implements Function1 {

    public final ActivityHome activity;

    public ProPackageOpener(ActivityHome activityHome) {
        super(1);
        this.activity = activityHome;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        ActivityHome activity = this.activity;
        String string = activity.getString(com.zendazo.rutodesu.R.string.pro_package_name);
        // Throws if getString returned null, before the name reaches the launcher.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pro_package_name)");
        IntentLauncher.openStoreListing(activity, string);
        return Unit.INSTANCE;
    }
}
