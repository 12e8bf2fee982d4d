package app.util2;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * Device facts shown on the home screen; holds the root checker.
 */
public final class DeviceInfo {

    public final RootBeer rootChecker;

    public DeviceInfo(Context context) {
        this.rootChecker = new RootBeer(context);
    }
}
