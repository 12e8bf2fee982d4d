package packs;

import java.util.List;

/**
 * The store's asset-pack service, told again about a session whose update came in stale.
 */
public interface PackService {
    /** Reports the session's pack as completed. */
    void notifySession(int sessionId, String packName);

    /** Cancels the session's download. */
    void cancelSession(int sessionId);

    /** Removes the named packs. */
    void removePacks(List<String> packNames);
}
