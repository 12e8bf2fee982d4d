/*
 * Tracks two groups: waiting holds every source not yet completed, and queued holds requests made
 * before the Messenger exists. execute adds to them and binds once; onServiceConnected sends the
 * queue. Any bind or connection failure fails all waiting sources, and each completion removes its
 * source and unbinds once the set is empty.
 */
package app.review;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import app.errors.ReviewError;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Binding to the store's review service. Requests handed to execute are sent once the service
 * is bound; the binding is released when no request waits for an answer any more. Main thread
 * only.
 */
public final class ReviewConnection implements ServiceConnection {
    private final Context context;
    private final Intent bindIntent;
    private final List<RequestReviewTask> queued = new ArrayList<>();
    private final Set<TaskCompletionSource> waiting = new HashSet<>();
    private Messenger store;
    private boolean bound;

    public ReviewConnection(Context context, Intent bindIntent) {
        this.context = context;
        this.bindIntent = bindIntent;
    }

    /**
     * Sends request to the store, binding it first if needed; source is failed when the store
     * can't be reached, and ends the request's wait when it completes.
     */
    public void execute(RequestReviewTask request, TaskCompletionSource source) {
        waiting.add(source);
        // The listener is registered before sending, so every completion, success or failure,
        // reaches finished; without an executor, Tasks runs it on the main thread.
        source.getTask().addOnCompleteListener(done -> finished(source));
        if (store != null) {
            request.send(store);
            return;
        }
        queued.add(request);
        // While a bind is pending, or the service is disconnected but still bound, the request
        // only waits in queued.
        if (!bound) {
            try {
                // A false return and a SecurityException both leave bound false.
                bound = context.bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                bound = false;
            }
            if (!bound) {
                ReviewService.logger.error("Failed to bind to the review service");
                // Fails every waiting source, including those from earlier calls, and drops the
                // queue.
                failWaiting();
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            ReviewService.logger.error("The review service returned no binder");
            failWaiting();
            return;
        }
        store = new Messenger(binder);
        for (RequestReviewTask request : queued) {
            request.send(store);
        }
        queued.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        store = null;
        failWaiting();
    }

    private void failWaiting() {
        queued.clear();
        // Iterates over a copy, since finished removes completed sources from waiting.
        for (TaskCompletionSource source : new ArrayList<>(waiting)) {
            source.trySetException(new ReviewError(-1, ReviewError.ORIGIN_CLIENT));
        }
    }

    /** Unbinds once the last waiting request has its answer. */
    private void finished(TaskCompletionSource source) {
        // remove returns false for a source already handled, so the binding is not released twice.
        // With two requests out, the first completion leaves one waiting and keeps the binding,
        // and the second unbinds.
        if (waiting.remove(source) && waiting.isEmpty() && bound) {
            bound = false;
            // store is cleared so that the next execute binds again instead of sending through a
            // released Messenger.
            store = null;
            context.unbindService(this);
        }
    }
}
