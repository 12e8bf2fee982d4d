package adcore;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.a_2;

/**
 * A listener registered with the player's ListenerRegistry.
 */
public interface PlayerListener {
    /** Gets the player, the event flags of one flush and the EventInfo of each flag. */
    void onEvents(a_2 player, Flags flags, SparseArray<EventInfo> eventInfos);
}
