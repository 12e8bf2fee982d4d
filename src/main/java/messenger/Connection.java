/*
 * Carries MessengerIpcClient requests over one bound service. enqueue starts binding on the first
 * request. onServiceConnected checks the binder, marks the connection connected and drains the
 * queue through sendQueued, which registers each request in pendingRequests with a timeout before
 * sending it. Replies and timeouts remove entries, and onRequestFinished unbinds after the last
 * one. Any failure goes through fail, which fails every waiting request at once. All state is
 * guarded by this monitor, while the actual send happens outside the lock.
 */
package messenger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import javax.annotation.concurrent.GuardedBy;

/**
 * One binding to the Google Play services messenger service. Requests wait in a queue until the
 * service is connected, then stay in pendingRequests, keyed by id, until their reply arrives.
 * state: 0 idle, 1 binding, 2 connected, 3 unbinding, 4 dead. Once unbinding or dead it refuses
 * new requests, so the owner opens a new connection.
 */
public final class Connection implements ServiceConnection {
    /**
     * Supplies the context for binding and the scheduled executor used for connect handling,
     * sending and timeouts.
     */
    public final MessengerIpcClient owner;
    @GuardedBy("this")
    public int state;
    @GuardedBy("this")
    public final Queue<Request<?>> queue = new ArrayDeque<>();
    @GuardedBy("this")
    public final SparseArray<Request<?>> pendingRequests = new SparseArray<>();
    /**
     * Replies arrive on the main looper and are matched to their request by MessageCallback.
     */
    public final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), new MessageCallback(this)));
    @GuardedBy("this")
    public Messenger service;

    /**
     * Only stores the owner: it is called before the owner's context and executor are set.
     */
    public Connection(MessengerIpcClient owner) {
        this.owner = owner;
    }

    /**
     * Queues the request, binding first when idle. Returns false once this connection is
     * unbinding or dead.
     */
    public synchronized boolean enqueue(Request<?> request) {
        switch (state) {
            case 0:
                // Queued before binding so that sendQueued finds the request once connected.
                queue.add(request);
                state = 1;
                // The intent is pinned to the com.google.android.gms package, so only that
                // package's service can be bound.
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
                boolean bound;
                try {
                    bound = owner.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (bound) {
                    // Schedules DisconnectTask with code 1 to run in 30 seconds, the bind-timeout
                    // cause that fail logs.
                    owner.executor.schedule(new DisconnectTask(this, 1), 30, TimeUnit.SECONDS);
                } else {
                    // Fails this request and any others queued. The state goes from 1 to 4, so
                    // later enqueue calls return false and the owner must open a new connection.
                    fail(0, "Unable to bind to service");
                }
                // Returns true even when the bind failed, because the request was accepted and its
                // task has already been failed.
                return true;
            case 1:
                queue.add(request);
                // While binding, requests only wait; onServiceConnected drains them later.
                return true;
            case 2:
                queue.add(request);
                // Sending moves to the executor, so the caller is not blocked and the lock is not
                // held during the send.
                owner.executor.execute(this::sendQueued);
                return true;
            default:
                // States 3 and 4 refuse every new request.
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The system calls this on the main thread; the work moves to the executor.
        owner.executor.execute(() -> {
            synchronized (this) {
                // Ignores a late connect after a timeout or failure has already moved the state
                // past binding.
                if (state != 1) {
                    return;
                }
                if (binder == null) {
                    fail(0, "Null service connection");
                    return;
                }
                try {
                    String descriptor = binder.getInterfaceDescriptor();
                    // Only a messenger binder is accepted, because it is wrapped in a Messenger
                    // below.
                    if (!"android.os.IMessenger".equals(descriptor)) {
                        fail(0, "Invalid interface descriptor: " + descriptor);
                        return;
                    }
                } catch (RemoteException e) {
                    fail(0, e.getMessage());
                    return;
                }
                service = new Messenger(binder);
                state = 2;
            }
            // Called outside the synchronized block, since sendQueued takes the lock for each item
            // itself.
            sendQueued();
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Treated as DisconnectTask with code 0, run on the executor.
        owner.executor.execute(new DisconnectTask(this, 0));
    }

    /**
     * Sends every queued request while connected; each one gets a 30 s reply timeout.
     */
    public void sendQueued() {
        while (true) {
            Request<?> request;
            Messenger target;
            synchronized (this) {
                // Stops if a failure or unbind changed the state during the loop.
                if (state != 2) {
                    return;
                }
                request = queue.poll();
                if (request == null) {
                    // With the queue empty, onRequestFinished unbinds only if every reply has also
                    // arrived.
                    onRequestFinished();
                    return;
                }
                // Registered before sending, so a reply that arrives at once still finds its
                // request.
                pendingRequests.put(request.id, request);
                int id = request.id;
                // The timeout captures the id, not the request. If the reply comes first, timeOut
                // finds nothing and returns.
                owner.executor.schedule(() -> timeOut(id), 30, TimeUnit.SECONDS);
                // Read under the lock so that the send itself can run outside it.
                target = service;
            }
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                Log.d("MessengerIpcClient", "Sending " + request);
            }
            Message message = Message.obtain();
            // A what of 2 marks one-way and 1 marks two-way. arg1 carries the id that the reply is
            // matched by.
            message.what = request.isOneWay() ? 2 : 1;
            message.arg1 = request.id;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", owner.context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                target.send(message);
            } catch (RemoteException e) {
                // A failed send ends the whole connection with code 2 and fails every other
                // waiting request too.
                fail(2, e.getMessage());
            }
        }
    }

    /**
     * Fails the request if it is still waiting for its reply.
     */
    public void timeOut(int id) {
        Request<?> request;
        synchronized (this) {
            request = pendingRequests.get(id);
            if (request == null) {
                return;
            }
            // Removing the entry first lets onRequestFinished unbind an idle connection after its
            // last timeout.
            pendingRequests.remove(id);
            onRequestFinished();
        }
        // Failed outside the lock, so the task's listeners never run while this monitor is held.
        request.fail(new MessengerException("Timed out waiting for response", null));
    }

    /**
     * Unbinds once connected with nothing queued or waiting for a reply.
     */
    public synchronized void onRequestFinished() {
        // Only a connected connection unbinds. State 3 refuses new requests, so the owner opens a
        // fresh connection for later ones.
        if (state == 2 && queue.isEmpty() && pendingRequests.size() == 0) {
            if (Log.isLoggable("MessengerIpcClient", 2)) {
                Log.v("MessengerIpcClient", "Finished handling requests, unbinding");
            }
            state = 3;
            // After this unbind, a later fail only moves the state from 3 to 4.
            owner.context.unbindService(this);
        }
    }

    /**
     * Ends the connection, failing every queued and pending request with message. code tells
     * the cause (0 bind, 1 bind timeout, 2 service lost) and is logged only.
     */
    public synchronized void fail(int code, String message) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Disconnected (" + code + "): " + message);
        }
        switch (state) {
            case 0:
                // Failing before any bind attempt is treated as a programming error.
                throw new IllegalStateException();
            case 1:
            case 2:
                // State 4 is final: later enqueue calls return false, and late connect callbacks
                // stop at their state check.
                state = 4;
                owner.context.unbindService(this);
                MessengerException exception = new MessengerException(message, null);
                for (Request<?> request : queue) {
                    request.fail(exception);
                }
                queue.clear();
                // SparseArray is walked by index, and every entry is cleared afterwards.
                for (int i = 0; i < pendingRequests.size(); i++) {
                    pendingRequests.valueAt(i).fail(exception);
                }
                pendingRequests.clear();
                return;
            case 3:
                // Already unbound by onRequestFinished, so the connection is only marked dead.
                state = 4;
                return;
            default:
                return;
        }
    }
}
