// Stand-in for the ad SDK's app-event listener proxy: wraps a remote binder.
package c4;

import android.os.IBinder;

public class hl implements il {
    private final IBinder remote;

    public hl(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
