/*
 * Queues requests onto a messenger connection and returns each request's task. One process-wide
 * instance is created lazily under the class lock, with a single-thread scheduled executor.
 * Requests go to the current Connection; when it refuses one, a fresh Connection replaces it and
 * takes the request. Instance methods synchronize on the instance, which guards state and queue.
 */
package messenger;

import android.content.Context;
import android.util.Log;

import adcore.ExecutorSource;

import executors.ExecutorRegistry;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

public final class MessengerIpcClient {

    public final ScheduledExecutorService executor;
    @GuardedBy("MessengerIpcClient.class")
    public static MessengerIpcClient instance;
    public final Context context;
    @GuardedBy("this")
    public int state;
    @GuardedBy("this")
    public Connection queue;

    public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
        this.queue = new Connection(this);
        this.state = 1;
        this.executor = executor;
        // Only the application context is kept, so the client does not hold onto an activity.
        this.context = context.getApplicationContext();
    }

    public synchronized <T> Task<T> sendRequest(Request<T> request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String queueStringRequest = String.valueOf(request);
            StringBuilder sb = new StringBuilder(9 + queueStringRequest.length());
            sb.append("Queueing ").append(queueStringRequest);
            Log.d("MessengerIpcClient", sb.toString());
        }
        // A refused request means the current connection no longer accepts work; its replacement
        // also becomes the queue for later calls.
        if (!this.queue.enqueue(request)) {
            this.queue = new Connection(this);
            this.queue.enqueue(request);
        }
        return request.taskSource.getTask();
    }

    /**
     * The context is used only on the first call; contexts passed later are ignored.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            ExecutorSource source = ExecutorRegistry.source;
            instance = new MessengerIpcClient(context,
                    Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }
}
