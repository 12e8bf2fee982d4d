package com.zendazo.rutodesu.uiModules.home;

import c4.dy;

import com.google.android.material.textview.MaterialTextView;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

import app.util2.DeviceInfo;

import theme.ThemeColors;

import x7.l_2;

/**
 * Shows rooted in green or not rooted in red. The native check runs only when the su lookup finds
 * nothing.
 */
public final class RootStatusUpdater extends y7.f_2 implements l_2 {

    public final ActivityHome activity;

    public RootStatusUpdater(ActivityHome activityHome) {
        super(1);
        this.activity = activityHome;
    }

    @Override
    public Object d(Object obj) {
        boolean isDeviceRooted;
        MaterialTextView materialTextView = (MaterialTextView) obj;
        dy.c(materialTextView, "$this$invoke");
        DeviceInfo deviceInfo = this.activity.mRootChecker;
        if (deviceInfo != null) {
            // Throws NullPointerException here if the checker held by DeviceInfo is null.
            Objects.requireNonNull(deviceInfo.rootChecker);
            boolean nativeRooted = false;
            Process process = null;
            // Look for an su binary on the PATH
            try {
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                // Any output line counts as su found; empty output, or any exec failure caught
                // below, counts as not rooted.
                boolean suFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                if (process != null) {
                    process.destroy();
                }
                isDeviceRooted = suFound;
            } catch (Throwable e) {
                if (process != null) {
                    process.destroy();
                }
                isDeviceRooted = false;
            }
            // Fall back to the native su check
            if (!isDeviceRooted) {
                Objects.requireNonNull(deviceInfo.rootChecker);
                // When RootBeerNative.a is false, nativeRooted stays false.
                if (RootBeerNative.a) {
                    String[] paths = r7.a_2.a();
                    int length = paths.length;
                    String[] suCandidates = new String[length];
                    int i = 0;
                    while (i < length) {
                        // Entries are joined to "su" with no separator, so each must end in one,
                        // e.g. "/x/" gives "/x/su".
                        suCandidates[i] = paths[i] + "su";
                        i++;
                    }
                    RootBeerNative rootBeerNative = new RootBeerNative();
                    try {
                        rootBeerNative.setLogDebugMessages(true);
                        // Any positive count means rooted; an UnsatisfiedLinkError is swallowed
                        // and leaves the result false.
                        if (rootBeerNative.checkForRoot(suCandidates) > 0) {
                            nativeRooted = true;
                        }
                    } catch (UnsatisfiedLinkError e) {
                    }
                } else {
                    s7.a_2.a("We could not load the native library to test for root");
                }
                isDeviceRooted = nativeRooted;
            }
            if (isDeviceRooted) {
                materialTextView.setText(this.activity.getString(com.zendazo.rutodesu.R.string.title_rooted));
                materialTextView.setTextColor(ThemeColors.color(this.activity, com.zendazo.rutodesu.R.color.colorGreen));
            } else {
                materialTextView.setText(this.activity.getString(com.zendazo.rutodesu.R.string.title_not_rooted));
                materialTextView.setTextColor(ThemeColors.color(this.activity, com.zendazo.rutodesu.R.color.colorReiRed));
            }
        } else {
            // Reached only when mRootChecker is null; throw null ensures this branch never returns
            // normally.
            dy.f("mRootChecker");
            throw null;
        }
        return u7.h_2.a;
    }
}
