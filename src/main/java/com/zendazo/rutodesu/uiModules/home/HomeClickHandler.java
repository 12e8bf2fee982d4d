/*
 * Handles a click on a home view by handing the binding's motion layout and the shared
 * MotionLayoutToggler to ThemeColors.apply. The clicked view itself is not used.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.view.View;

import binding.HomeBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import theme.ThemeColors;

public final class HomeClickHandler extends Lambda implements Function1 {

    public final HomeBinding binding;

    public HomeClickHandler(HomeBinding host) {
        super(1);
        this.binding = host;
    }

    @Override
    public Object invoke(Object item) {

        View it = (View) item;
        // The view must be non-null, or this check throws.
        Intrinsics.checkNotNullParameter(it, "it");

        ThemeColors.apply(binding.motionLayout, MotionLayoutToggler.instance);
        return Unit.INSTANCE;
    }

}
