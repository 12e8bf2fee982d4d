/*
 * Shows on a text view whether the device appears rooted, using the activity's DeviceInfo. It
 * first runs which su and counts any output line as rooted. Only if that finds nothing does it ask
 * the RootBeer native library to probe a list of su candidate paths. The outcome picks the rooted
 * or not-rooted title and a green or red text color.
 */
package com.zendazo.rutodesu.uiModules.home;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textview.MaterialTextView;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

import app.util2.DeviceInfo;

import theme.ThemeColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RootStatusUpdater extends Lambda implements Function1 {

    public final ActivityHome activity;

    public RootStatusUpdater(ActivityHome activityHome) {
        super(1);
        this.activity = activityHome;
    }

    @Override
    public Object invoke(Object obj) {
        boolean isDeviceRooted;
        MaterialTextView materialTextView = (MaterialTextView) obj;
        Intrinsics.checkNotNullParameter(materialTextView, "$this$invoke");
        // If the activity has not yet set mRootChecker, the else branch throws
        // UninitializedPropertyAccessException and the text view is left untouched.
        DeviceInfo deviceInfo = this.activity.mRootChecker;
        if (deviceInfo != null) {
            Objects.requireNonNull(deviceInfo.rootChecker);
            boolean nativeRooted = false;
            Process process = null;
            // Look for an su binary on the PATH
            try {
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                // Only the first line is read: which prints a path when su is on the PATH and
                // prints nothing otherwise, so a null line means not found.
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
                // If the native library did not load, the check is skipped with a log line and the
                // result stays false.
                if (new RootBeerNative().wasNativeLibraryLoaded()) {
                    String[] paths = r7.a_2.a();
                    int length = paths.length;
                    String[] suCandidates = new String[length];
                    int i = 0;
                    while (i < length) {
                        // This is plain concatenation with no separator added, so an entry
                        // "/sbin/" yields "/sbin/su".
                        suCandidates[i] = paths[i] + "su";
                        i++;
                    }
                    RootBeerNative rootBeerNative = new RootBeerNative();
                    try {
                        rootBeerNative.setLogDebugMessages(true);
                        // Any count above zero marks the device as rooted; zero, a negative count
                        // or an UnsatisfiedLinkError leaves the result false.
                        if (rootBeerNative.checkForRoot(suCandidates) > 0) {
                            nativeRooted = true;
                        }
                    } catch (UnsatisfiedLinkError e) {
                    }
                } else {
                    QLog.e("We could not load the native library to test for root");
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
            Intrinsics.throwUninitializedPropertyAccessException("mRootChecker");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
