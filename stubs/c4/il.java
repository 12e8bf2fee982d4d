// Stand-in for the ad SDK's app-event listener interface (a binder interface).
package c4;

import android.os.IInterface;

public interface il extends IInterface {
}
