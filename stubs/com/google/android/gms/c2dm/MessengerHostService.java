// Stand-in for Google Play services' registration messenger service (bound with the action
// com.google.android.c2dm.intent.REGISTER): it answers each request Message on its replyTo with a
// Bundle computed from the request, and flags operations it does not know as unsupported.
package com.google.android.gms.c2dm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class MessengerHostService extends Service {
    /**
     * Requests answered so far.
     */
    public int handled;
    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * Request data is {oneWay, pkg, data}; arg1 is the request id. A one-way request gets
     * {ack}; a two-way one gets {data}: its payload plus the caller's package and a registration
     * id made from both. A payload whose "op" is neither absent nor "register" gets
     * {unsupported}.
     */
    private boolean answer(Message request) {
        if (request.replyTo == null) {
            return true;
        }
        Bundle in = request.getData();
        String pkg = in.getString("pkg");
        Bundle payload = in.getBundle("data");
        Bundle out = new Bundle();
        String op = payload == null ? null : payload.getString("op");
        if (op != null && !op.equals("register")) {
            out.putBoolean("unsupported", true);
        } else if (in.getBoolean("oneWay")) {
            out.putBoolean("ack", true);
        } else {
            Bundle data = payload == null ? new Bundle() : new Bundle(payload);
            data.putString("from", pkg);
            data.putString("registration_id", pkg + ":" + request.arg1);
            out.putBundle("data", data);
        }
        Message reply = Message.obtain();
        reply.what = request.what;
        reply.arg1 = request.arg1;
        reply.setData(out);
        handled++;
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            return true;
        }
        return true;
    }
}
