/*
 * Handles Handler messages in one of two ways, chosen by the constructor. For a Connection, arg1
 * carries the request id: the matching pending request is removed under the connection's lock,
 * then completed with the message data outside it, or failed when the data flags the request as
 * unsupported. For a ListenerRegistry, each holder with pending changes has its flags built and
 * delivered to the registry's callback.
 */
package messenger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import adcore.Flags;
import adcore.FlagsBuilder;
import adcore.HandlerHolder;
import adcore.IterationCallback;
import adcore.ListenerRegistry;

import java.util.Iterator;

public final class MessageCallback implements Handler.Callback {
    public final Object target;
    public final int kind;
    public MessageCallback(Connection connection){
        this.kind = 0;
        this.target = connection;
    }
    public MessageCallback(ListenerRegistry registry){
        this.kind = 1;
        this.target = registry;
    }
    @Override
    public final boolean handleMessage(Message message){
        switch (this.kind){
            case 0: {
                Request<?> request;
                Connection connection = (Connection) this.target;
                int arg1 = message.arg1;
                if (Log.isLoggable("MessengerIpcClient", 3)) {
                    StringBuilder sb = new StringBuilder(41);
                    sb.append("Received response to request: ");
                    sb.append(arg1);
                    Log.d("MessengerIpcClient", sb.toString());
                }
                synchronized (connection) {
                    request = connection.pendingRequests.get(arg1);
                    // Unknown or already answered ids, such as a duplicate reply, are logged and
                    // dropped. The method still returns true, so the message counts as handled.
                    if (request == null) {
                        StringBuilder sb2 = new StringBuilder(50);
                        sb2.append("Received response for unknown request: ");
                        sb2.append(arg1);
                        Log.w("MessengerIpcClient", sb2.toString());
                        return true;
                    }
                    // Removing the request before completing it sends a second reply with the same
                    // id to the unknown branch. onRequestFinished runs while the lock is still
                    // held.
                    connection.pendingRequests.remove(arg1);
                    connection.onRequestFinished();
                }
                Bundle data = message.getData();
                // getBoolean with default false means a reply without the unsupported key is
                // treated as a normal response.
                if (data.getBoolean("unsupported", false)) {
                    request.fail(new MessengerException("Not supported by GmsCore", null));
                } else {
                    request.handleResponse(data);
                }
                return true;
            }
            default: {
                ListenerRegistry registry = (ListenerRegistry) this.target;
                for (Iterator iterator = registry.holders.iterator(); iterator.hasNext();) {
                    com.google.android.gms.internal.ads.d_2 holder = (com.google.android.gms.internal.ads.d_2) iterator.next();
                    IterationCallback callback = registry.callback;
                    // A holder is flushed only when d is false and c is true. Its builder is
                    // replaced and c is cleared before the callback runs, so the same flags are
                    // not delivered twice.
                    if (!holder.d && holder.c) {
                        Flags flags = holder.b.build();
                        holder.b = new FlagsBuilder(1);
                        holder.c = false;
                        callback.onIterationFinished(holder.a, flags);
                    }
                    // Stop early when another message is already waiting to be handled.
                    if (((HandlerHolder) registry.handlerHolder).handler.hasMessages(0)) {
                        break;
                    }
                }
                return true;
            }
        }
    }
}
