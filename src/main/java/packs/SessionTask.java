/*
 * Runs on SessionTracker's executor, and any kind other than 0 does nothing. For kind 0 it reads
 * the session's status when it runs, not when it was queued, and makes one call on the pack
 * service. Statuses other than 4, 5 and 6 make no call.
 */
package packs;

import java.util.Collections;

/**
 * Work on one tracked session. Kind 0 tells the pack service the final state of a finished
 * session: completed (4) is notified, failed (5) cancelled, canceled (6) has its pack removed.
 */
public class SessionTask implements Runnable {
    private final SessionTracker tracker;
    private final int sessionId;
    private final int kind;

    public SessionTask(SessionTracker tracker, int sessionId, int kind) {
        this.tracker = tracker;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        // Throws IllegalStateException if the session id is not tracked.
        PackState state = tracker.getSession(sessionId).packState;
        // The service is obtained from the provider on every run.
        PackService service = tracker.serviceProvider.get();
        if (state.status == 4) {
            service.notifySession(sessionId, state.name);
        } else if (state.status == 5) {
            service.cancelSession(sessionId);
        } else if (state.status == 6) {
            service.removePacks(Collections.singletonList(state.name));
        }
    }
}
