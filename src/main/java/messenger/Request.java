/*
 * Each request carries its id and payload Bundle and owns a TaskCompletionSource. Connection fails
 * it on errors and timeouts, while subclasses decode replies in handleResponse and call finish.
 * TaskCompletionSource throws if completed twice, so only one of the reply and failure paths may
 * reach a given request.
 */
package messenger;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the messenger service. Its task completes once, with the reply (handleResponse)
 * or with a MessengerException (fail).
 */
public abstract class Request<T> {
    /**
     * Matched against the reply's arg1 and used as the key in pendingRequests. RpcClient draws it
     * from MessengerIpcClient's state field.
     */
    public final int id;
    /**
     * Sent as the "data" entry of the outgoing message Bundle.
     */
    public final Bundle data;
    public final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();

    public Request(int id, Bundle data) {
        this.id = id;
        this.data = data;
    }

    /**
     * Completes the task with the result decoded from the reply.
     */
    public void finish(T result) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Finishing " + this + " with " + result);
        }
        taskSource.setResult(result);
    }

    public void fail(MessengerException exception) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Failing " + this + " with " + exception);
        }
        taskSource.setException(exception);
    }

    /**
     * Decodes the data Bundle of the service's reply message.
     */
    public abstract void handleResponse(Bundle response);

    /**
     * One-way requests are sent as what 2 and answered with an ack only; two-way ones as what 1.
     */
    public abstract boolean isOneWay();

    @Override
    public String toString() {
        // Two-way id 5 gives "Request { what=1 id=5 oneWay=false}".
        return "Request { what=" + (isOneWay() ? 2 : 1) + " id=" + id + " oneWay=" + isOneWay() + "}";
    }

    /**
     * A request answered with a Bundle: the reply's "data", or an empty Bundle when it has none.
     */
    public static final class TwoWay extends Request<Bundle> {
        public TwoWay(int id, Bundle data) {
            super(id, data);
        }

        @Override
        public void handleResponse(Bundle response) {
            Bundle data = response.getBundle("data");
            // A missing "data" entry yields Bundle.EMPTY, so the result is never null.
            finish(data == null ? Bundle.EMPTY : data);
        }

        @Override
        public boolean isOneWay() {
            // Always two-way, so it is sent with what 1.
            return false;
        }
    }
}
