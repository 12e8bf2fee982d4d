/*
 * Flips a MotionLayout between its two states: when the current state is R.id.end it animates back
 * to the start, and otherwise it animates to the end.
 */
package com.zendazo.rutodesu.uiModules.home;

import androidx.constraintlayout.motion.widget.MotionLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MotionLayoutToggler extends Lambda implements Function1 {

    /**
     * Holds no per-call state, so this one shared instance can serve every caller.
     */
    public static final MotionLayoutToggler instance = new MotionLayoutToggler();

    public MotionLayoutToggler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MotionLayout motionLayout = (MotionLayout) obj;
        Intrinsics.checkNotNullParameter(motionLayout, "$this$invoke");
        // Any state other than end, including the start state, leads to transitionToEnd.
        if (motionLayout.getCurrentState() == com.zendazo.rutodesu.R.id.end) {
            motionLayout.transitionToStart();
        } else {
            motionLayout.transitionToEnd();
        }
        return Unit.INSTANCE;
    }
}
