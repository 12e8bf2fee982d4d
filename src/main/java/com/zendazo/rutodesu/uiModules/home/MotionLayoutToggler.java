package com.zendazo.rutodesu.uiModules.home;

import androidx.constraintlayout.motion.widget.MotionLayout;

import c4.dy;

import x7.l_2;

public final class MotionLayoutToggler extends y7.f_2 implements l_2 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final MotionLayoutToggler instance = new MotionLayoutToggler();

    public MotionLayoutToggler() {
        super(1);
    }

    @Override
    public Object d(Object obj) {
        MotionLayout motionLayout = (MotionLayout) obj;
        dy.c(motionLayout, "$this$invoke");
        // Only the exact end state calls u(0.0f); every other state, including mid-transition,
        // calls I().
        if (motionLayout.getCurrentState() == com.zendazo.rutodesu.R.id.end) {
            motionLayout.u(0.0f);
        } else {
            motionLayout.I();
        }
        return u7.h_2.a;
    }
}
