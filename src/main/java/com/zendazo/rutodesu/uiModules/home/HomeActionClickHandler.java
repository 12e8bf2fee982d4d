/*
 * Handles a click on a home-screen view. It ignores which view was clicked and passes the home
 * motion layout, with the shared MotionLayoutToggler instance, to ThemeColors.apply.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.view.View;

import binding.HomeBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import theme.ThemeColors;

public final class HomeActionClickHandler extends Lambda implements Function1 {

    public final HomeBinding binding;

    public HomeActionClickHandler(HomeBinding host) {
        super(1);
        this.binding = host;
    }

    @Override
    public Object invoke(Object item) {
        View it = (View) item;
        // A null view makes checkNotNullParameter throw before anything runs.
        Intrinsics.checkNotNullParameter(it, "it");

        ThemeColors.apply(binding.motionLayout, MotionLayoutToggler.instance);
        return Unit.INSTANCE;
    }

}
