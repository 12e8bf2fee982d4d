package com.zendazo.rutodesu.uiModules.home;

import android.view.View;

import binding.HomeBinding;

import checks.NullChecks;

import core.UnitValue;

import functions.UnaryFunction;

import lambdas.ArityLambda;

import theme.ThemeColors;

/**
 * Click handler for the home action. It rejects a null view and then applies the shared toggler to
 * the bound motion layout.
 */
public final class HomeActionClickHandler extends ArityLambda implements UnaryFunction {

    public final HomeBinding binding;

    public HomeActionClickHandler(HomeBinding host) {
        super(1);
        this.binding = host;
    }

    @Override
    public Object invoke(Object item) {
        View it = (View) item;
        NullChecks.checkParameter(it, "it");

        ThemeColors.apply(binding.motionLayout, MotionLayoutToggler.instance);
        return UnitValue.INSTANCE;
    }

}
