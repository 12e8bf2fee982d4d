/*
 * Styles a MaterialButton from the home activity's theme: the button is the receiver, its fill is
 * set to colorPrimary, its text and outline to colorTextMain, and its outline width comes from a
 * dimension resource; the function then returns Unit.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.content.res.ColorStateList;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import theme.ThemeColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ButtonStyler extends Lambda implements Function1 {

    /**
     * Theme attributes are resolved against this context, so the colors follow whatever theme the
     * activity has applied.
     */
    public final ActivityHome activity;

    public ButtonStyler(ActivityHome activityHome) {
        super(1);
        this.activity = activityHome;
    }

    @Override
    public Object invoke(Object obj) {
        MaterialButton materialButton = (MaterialButton) obj;
        Intrinsics.checkNotNullParameter(materialButton, "$this$invoke");
        ActivityHome activity = this.activity;
        materialButton.setBackgroundColor(ThemeColors.attrColor(activity, com.zendazo.rutodesu.R.attr.colorPrimary));
        materialButton.setTextColor(ThemeColors.attrColor(activity, com.zendazo.rutodesu.R.attr.colorTextMain));
        // setStrokeColor takes a ColorStateList, so the single resolved color is wrapped to apply
        // in every state.
        materialButton.setStrokeColor(ColorStateList.valueOf(ThemeColors.attrColor(activity, com.zendazo.rutodesu.R.attr.colorTextMain)));
        materialButton.setStrokeWidthResource(com.zendazo.rutodesu.R.dimen.btn_stroke_width);
        return Unit.INSTANCE;
    }
}
