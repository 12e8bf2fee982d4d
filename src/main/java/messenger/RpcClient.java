/*
 * Takes the next request id from MessengerIpcClient under that client's lock, counts the send, and
 * hands a TwoWay request to the client. The resulting task is mapped by RpcResponseParser.
 */
package messenger;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * Sends registration RPCs to Google Play services as two-way messenger requests.
 */
public final class RpcClient {
    /**
     * How many requests every RpcClient of the process has sent so far.
     */
    public static int counter;
    public final Context context;

    public RpcClient(Context context) {
        this.context = context;
    }

    /**
     * Sends data and completes with the reply's Bundle; any failure of the request becomes an
     * IOException("SERVICE_NOT_AVAILABLE") through RpcResponseParser.
     */
    @SuppressWarnings("unchecked")
    public Task<Bundle> send(Bundle data) {
        MessengerIpcClient client = MessengerIpcClient.getInstance(context);
        int id;
        synchronized (client) {
            // Post-increment under the client's monitor gives each request its own id, for example
            // 0, 1 and 2 in call order.
            id = client.state++;
        }
        synchronized (RpcClient.class) {
            // Locked on the class because counter is static and shared by all instances.
            counter++;
        }
        return client.sendRequest(new Request.TwoWay(id, data))
                .continueWith(Runnable::run, RpcResponseParser.INSTANCE);
    }
}
