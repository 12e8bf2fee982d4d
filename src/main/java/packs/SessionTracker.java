/*
 * Keeps sessions in a ConcurrentHashMap keyed by session id, so executor tasks and reporting
 * threads can use it at the same time. SessionTask reaches the pack service through
 * serviceProvider and finds sessions through getSession, and execute hands tasks to the injected
 * executor. getPackName takes a session's pack from its update Bundle.
 */
package packs;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.logging.Logger;

/**
 * Tracks asset-pack download sessions by session id, as the store reports them.
 */
public class SessionTracker {
    public static final Logger LOG = new Logger("SessionTracker");

    public final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
    public final Provider<PackService> serviceProvider;
    public final CompletionListener completionListener;
    private final Executor executor;

    public SessionTracker(Provider<PackService> serviceProvider, CompletionListener completionListener,
            Executor executor) {
        this.serviceProvider = serviceProvider;
        this.completionListener = completionListener;
        this.executor = executor;
    }

    /** Told the name of a pack whose session has finished. */
    public interface CompletionListener {
        void onCompleted(String packName);
    }

    public Session getSession(int sessionId) {
        Session session = sessions.get(sessionId);
        // An unknown id throws instead of returning null, so callers get either a Session or an
        // exception.
        if (session == null) {
            throw new IllegalStateException("Unknown session " + sessionId);
        }
        return session;
    }

    public void execute(SessionTask task) {
        executor.execute(task);
    }

    /** The first name in the extras' pack_names. */
    public static String getPackName(Bundle extras) {
        List<String> names = extras.getStringArrayList("pack_names");
        // A missing list and an empty list both throw. With several names, only the first is used:
        // ["a", "b"] gives "a".
        if (names == null || names.isEmpty()) {
            throw new IllegalArgumentException("Session without pack received.");
        }
        return names.get(0);
    }
}
